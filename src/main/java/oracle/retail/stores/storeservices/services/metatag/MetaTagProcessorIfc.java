package oracle.retail.stores.storeservices.services.metatag;

import oracle.retail.stores.storeservices.entities.metatag.item.ItemMetaTagJob;

/**
 * Processes one ItemMetaTagJob. META_TAG_ITEM_PROCESSOR_BEAN is the bean name for the item
 * processor.
 */
public interface MetaTagProcessorIfc
{
    /** The META_TAG_ITEM_PROCESSOR_BEAN Bean */
    public static final String META_TAG_ITEM_PROCESSOR_BEAN = "service_ItemMetaTagProcessor";

    /**
     * Executes the processing of the given job.
     * 
     * @param job The job to process
     */
    public void process(ItemMetaTagJob job);
}
