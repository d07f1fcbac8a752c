/*
 * Declares the persistence operations that item meta tag job processing works through. They cover
 * batch size and filter settings, job reservation, and bulk loading of meta tags through batch
 * inserts and a temporary table. They also cover deleting tags, index upkeep on the meta tag and
 * stock tables, identifier ranges for splitting work, and per-job processor counters.
 */
package oracle.retail.stores.storeservices.services.metatag.item;

import java.util.List;

import oracle.retail.stores.common.metatag.item.ItemMetaTagSourceEnum;
import oracle.retail.stores.storeservices.entities.metatag.item.ItemMetaTag;
import oracle.retail.stores.storeservices.entities.metatag.item.ItemMetaTagJob;
import oracle.retail.stores.storeservices.entities.metatag.item.ItemMetaTagUpdate;

import org.apache.commons.lang3.Range;

public interface ItemMetaTagDAOIfc
{
    /**
     * Lookup key for an implementation bean, in the same style as the monitor bean key that the
     * monitor MDB passes to BeanLocator.
     */
    static final String DAO_BEAN_KEY = "persistence_ItemMetaTagDAO"; 
    
    int getBatchSize();
    
    void setBatchSize(int batchSize);
    
    void setFilterExclusions(String[] filterExclusions);
    
    String[] getFilterExclusions();
    
    boolean reserveJobForPostProcessing(ItemMetaTagJob job);

    void fillForMerchandiseHierarchyUpdate(ItemMetaTagJob job);
    
    void dropUpdateTable(ItemMetaTagJob job);

    /**
     * insertBatchAdd takes a list of tags while insertBatchExecute takes only the job, so adding
     * and executing are separate calls against the same job.
     */
    void insertBatchAdd(ItemMetaTagJob job, List<ItemMetaTag> metaTags);

    void insertBatchExecute(ItemMetaTagJob job);

    void createTempItemMetaTagTable(ItemMetaTagJob job);

    void dropTempItemMetaTagTable(ItemMetaTagJob job);

    void fillItemMetaTagTableFromTempItemMetaTagTable(ItemMetaTagJob job);
    
    void truncateItemMetaTagTable();

    void disableItemMetaTagTableIndexes();    

    void enableItemMetaTagTableIndexes();
    
    void deleteMetaTags(ItemMetaTagJob job, String identifier);

    void deleteMetaTagsByItemID(ItemMetaTagJob job, String itemId,
            ItemMetaTagSourceEnum source, String languageCode, String countryCode);

    void deleteMetaTagsByRefID(ItemMetaTagJob job, String refId, ItemMetaTagSourceEnum source,
            String languageCode, String countryCode);
    
    void createUpdateTableIndex(ItemMetaTagJob job);
        
    void createStockTableColorIndex();
    
    void dropStockTableColorIndex();
    
    void createStockTableSizeIndex();

    void dropStockTableSizeIndex();

    void createStockTableStyleIndex();

    void dropStockTableStyleIndex();
    
    // ------------------------------------------------------------------------
    //                                DATA RETRIEVAL
    // ------------------------------------------------------------------------
    Range<Integer> getIdentifierRange(ItemMetaTagJob job);
    
    Range<Integer> getPreloadIdentifierRange(ItemMetaTagJob job);
    
    Range<Integer> getItemIdentifierRange(ItemMetaTagJob job);
    
    List<ItemMetaTagUpdate> getUpdates(ItemMetaTagJob job, int startId, int endId);

    // ------------------------------------------------------------------------
    //                           DATA MODIFICATION
    // ------------------------------------------------------------------------
    void incrementTotalProcessorCount(ItemMetaTagJob job);
    
    void incrementCompletedProcessorCount(ItemMetaTagJob job);
    
    void incrementActiveProcessorCount(ItemMetaTagJob job);
    
    void decrementActiveProcessorCount(ItemMetaTagJob job);
    
    // ------------------------------------------------------------------------
    //                                 MISC.
    // ------------------------------------------------------------------------
    String getReserveNextAvailableUnprocessedJob();
}
