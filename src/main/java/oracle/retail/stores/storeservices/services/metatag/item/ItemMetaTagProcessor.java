/*
 * Turns the update rows of an item metatag job into searchable metatag records and reports the
 * job's final status on a JMS queue. process() records a start time and bumps the job's
 * active-processor count in the DAO. It then calls processUpdates, which walks each assignment's
 * update-ID range in DAO-sized batches and sends each row to processPreload or processItem. Those
 * handlers delete old tags or expand reference IDs into words through the job service and the
 * configuration flags, and queue ItemMetaTag rows that insertBatchExecute writes once per batch.
 * The job, dao and start fields are set by process() and read by every later step, so the other
 * methods rely on process() having run first.
 */
package oracle.retail.stores.storeservices.services.metatag.item;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.ejb.EJBException;
import javax.jms.JMSException;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.naming.Context;
import javax.naming.NamingException;

import oracle.retail.stores.common.context.BeanLocator;
import oracle.retail.stores.common.metatag.ImportFillTypeEnum;
import oracle.retail.stores.common.metatag.ProcessingStatusEnum;
import oracle.retail.stores.common.metatag.item.ItemMetaTagConfiguration;
import oracle.retail.stores.common.metatag.item.ItemMetaTagSourceEnum;
import oracle.retail.stores.foundation.common.ServiceLocator;
import oracle.retail.stores.storeservices.entities.metatag.item.Color;
import oracle.retail.stores.storeservices.entities.metatag.item.ItemMetaTag;
import oracle.retail.stores.storeservices.entities.metatag.item.ItemMetaTagID;
import oracle.retail.stores.storeservices.entities.metatag.item.ItemMetaTagJob;
import oracle.retail.stores.storeservices.entities.metatag.item.ItemMetaTagUpdate;
import oracle.retail.stores.storeservices.entities.metatag.item.Manufacturer;
import oracle.retail.stores.storeservices.entities.metatag.item.MerchClassification;
import oracle.retail.stores.storeservices.entities.metatag.item.MerchHierarchyGroup;
import oracle.retail.stores.storeservices.entities.metatag.item.POSDepartment;
import oracle.retail.stores.storeservices.entities.metatag.item.Size;
import oracle.retail.stores.storeservices.entities.metatag.item.Style;
import oracle.retail.stores.storeservices.entities.metatag.item.Supplier;
import oracle.retail.stores.storeservices.services.common.ServiceException;
import oracle.retail.stores.storeservices.services.metatag.MetaTagProcessorIfc;

import org.apache.log4j.Logger;

/**
 * Each process call overwrites job, dao, start and stop, so two calls running at once on one
 * instance would share those fields.
 */
public class ItemMetaTagProcessor implements MetaTagProcessorIfc
{
    /** logger object */
    private static final Logger logger = Logger.getLogger(ItemMetaTagProcessor.class);

    /** Start timestamp for debug logging */
    protected Timestamp start = null;

    /** End timestamp for debug logging */
    protected Timestamp stop = null;

    /** Item Meta Tags DAO */
    protected ItemMetaTagDAOIfc dao = null;

    /** Current Job */
    protected ItemMetaTagJob job = null;

    /** Meta Tag Configuration bean */
    protected ItemMetaTagConfiguration config =
        (ItemMetaTagConfiguration) BeanLocator.getServiceBean("service_ItemMetaTagConfigurationBean");

    /**
     * JNDI name that sendProcessingStoppedMessage looks up to create the JMS connection; it stays
     * null until the setter is called.
     */
    protected String queueConnectionFactoryJndiName;
    /**
     * JNDI name of the queue that receives the job once processing stops.
     */
    protected String queueJndiName;
    /** Max runtime in milliseconds */
    protected long maxRuntime;

    /**
     * processUpdates measures elapsed runtime from this value, so it is null until process() sets
     * it.
     */
    public Timestamp getStart()
    {
        return start;
    }

    /**
     * Set only at the end of process(), so while a run is in progress it still holds the previous
     * run's value, or null.
     */
    public Timestamp getStop()
    {
        return stop;
    }

    /** {@inheritDoc} */
    @Override
    public void process(ItemMetaTagJob itemMetaTagJob)
    {
        // The job must be stored before anything else, because processUpdates and every handler
        // read the field rather than a parameter.
        this.job = itemMetaTagJob;

        // The DAO is fetched fresh on each call and then kept in the field for the handlers to
        // use.
        dao = (ItemMetaTagDAOIfc) BeanLocator.getPersistenceBean(ItemMetaTagDAOIfc.DAO_BEAN_KEY);
        dao.incrementActiveProcessorCount(job);
        // Taken before processUpdates because the maxRuntime limit is measured from this instant.
        start = new Timestamp(System.currentTimeMillis());
        logger.debug("Begin processing: " + this);
        boolean maxRuntimeExceeded = false;
        // The job's stored status string is mapped to the enum. An unprocessable job is only
        // logged: no updates are run, no active or completed counts are changed after the
        // increment above, and no message is sent.
        if (ProcessingStatusEnum.UNPROCESSABLE.equals(ProcessingStatusEnum.get(job.getStatus())))
        {
            logger.warn("Unprocessable job: " + job);
        }
        else
        {
            try
            {
                // iterate over the current update table and process each update
                maxRuntimeExceeded = this.processUpdates();
            }
            catch (Exception e)
            {
                // On failure the job is marked unprocessable but the code still goes on to the
                // counters and the stop message. maxRuntimeExceeded stays false here, so the
                // completed count is still incremented.
                job.setStatus(ProcessingStatusEnum.UNPROCESSABLE);
                logger.error("Failed during processing of " + job.getTableName(), e);
            }

            dao.decrementActiveProcessorCount(job);
            // A run that stopped early on maxRuntime returns true and is not counted as completed.
            // A run that consumed all its assignments is counted.
            if (!maxRuntimeExceeded)
            {
                dao.incrementCompletedProcessorCount(job);
            }
            try
            {
                // A send failure is only logged, so the stop timestamp below is still recorded and
                // process() never throws for it.
                sendProcessingStoppedMessage(job);
            }
            catch (Exception e)
            {
                logger.error("Failed to send JMS Message " + job.getTableName(), e);
            }
        }

        stop = new Timestamp(System.currentTimeMillis());
        logger.debug("End processing: " + this);

    }

    /**
     * <p>
     * Iterates over update table and process each one at a time.  In cluster
     * environments, this method may bail at maxRuntime limit to allow another
     * cluster node to complete the iteration.  When maxRuntime is exceeded, the
     * job's status is set to suspended.
     * <p>
     * @return boolean true if maxRuntime is exceeded.
     * @throws ServiceException
     */
    protected boolean processUpdates() throws ServiceException
    {
        // This starts as an empty list and is replaced by each batch fetch.
        List<ItemMetaTagUpdate> updates = Collections.emptyList();
        // Each fully scanned assignment is removed at the end of the block, so the loop ends when
        // the job has none left. A suspended return leaves the current assignment in place on the
        // job.
        while (job.hasAssignment())
        {
            {
                // The ID range is inclusive at both ends, e.g. minimum 1 and maximum 250 gives 250
                // IDs.
                final int count = (job.getAssignment().getMaximum() - job.getAssignment().getMinimum()) + 1;
                boolean maxRuntimeExceeded = false;
                // Steps through the range one batch at a time. With a batch size of 100 over
                // 1..250 it fetches 1-100, then 101-200, then 201-250, because Math.min caps the
                // last batch end at 250.
                for (int i = 0; i < count; i+=dao.getBatchSize())
                {
                    final int batchMinID = job.getAssignment().getMinimum() + i;
                    final int batchMaxID = Math.min(batchMinID + dao.getBatchSize() - 1, job.getAssignment().getMaximum());
                    updates = dao.getUpdates(job, batchMinID, batchMaxID);

                    // An empty batch ends the scan of this assignment. Later ranges of it are not
                    // fetched, and the assignment is then removed as completed.
                    if(updates.isEmpty())
                    {
                        break;
                    }

                    for(ItemMetaTagUpdate mtUpd : updates)
                    {
                        // Rows from a preload source go through reference-ID expansion in
                        // processPreload. All other rows are handled per item in processItem.
                        if (mtUpd.getSource().isPreload())
                        {
                            processPreload(mtUpd);
                        }
                        else
                        {
                            processItem(mtUpd);
                        }

                        // Records the last handled update ID, which the runtime check below
                        // compares with the assignment maximum.
                        job.setLastID(mtUpd.getUpdateID());

                        long runtime = System.currentTimeMillis() - getStart().getTime();
                        // The job is suspended only if the limit has passed and IDs remain in the
                        // assignment. For example, with maxRuntime 60000, a runtime of 61000 and
                        // lastID 150 of 250, the job is suspended; at lastID 250 it is not. The
                        // inner loop has no break, so the rest of the current batch is still
                        // processed.
                        if (runtime > getMaxRuntime() && job.getLastID() < job.getAssignment().getMaximum())
                        {
                            job.setStatus(ProcessingStatusEnum.SUSPENDED);
                            logger.debug("maxRuntime was exceeded ("+(runtime/1000)+" seconds): "
                                    + "last update record = " + mtUpd
                                    + ", job = " + job);
                            maxRuntimeExceeded = true;
                        }
                    }

                    // Writes the inserts that the handlers queued for this batch. It runs before
                    // the suspension return, so rows already handled are not lost.
                    dao.insertBatchExecute(job);
                    if (maxRuntimeExceeded) return true; //exit
                }

                logger.debug("Assignment completed" + " (" + job.getAssignment() + ") " + job);
                job.removeAssignment();
            }
        }

        // Reached only after every assignment is consumed, and it overwrites any earlier status
        // with PROCESSED.
        job.setStatus(ProcessingStatusEnum.PROCESSED);
        return false;
    }

    /**
     * Process preload update records
     *
     * @param mtUpd - ItemMetaTagUpdate
     * @throws ServiceException
     */
    protected void processPreload(ItemMetaTagUpdate mtUpd) throws ServiceException
    {
        // Only UPDATE and UPSERT change preload tags; every other change type is silently ignored.
        switch (mtUpd.getChangeType())
        {
            case UPDATE:
            case UPSERT:
                try
                {
                    // Outside kill-and-fill, the existing tags for this reference, source,
                    // language and country are deleted first so that the new words replace them.
                    // Under kill-and-fill, no per-row delete is made.
                    if (!ImportFillTypeEnum.KILL_AND_FILL.equals(job.getFillType()))
                    {
                        dao.deleteMetaTagsByRefID(job,
                                mtUpd.getRefID(),
                                mtUpd.getSource(),
                                mtUpd.getLanguageCode(),
                                mtUpd.getCountryCode());
                    }

                    // With no words, the row only performs the delete above.
                    if (mtUpd.getMetaTagWords().length > 0)
                    {
                        // One reference ID can map to many items. The same update object is reused
                        // with setItemID for each one, so every insert picks up the current item
                        // ID.
                        List<String> itemIDs =
                            getItemMetaTagJobService().findItemIDs(mtUpd.getRefID(), mtUpd.getSource());
                        //insert with each itemID and metatag word(s)
                        for (String itemID : itemIDs)
                        {
                            mtUpd.setItemID(itemID);
                            insertAllMetaTagWords(mtUpd);
                        }
                    }
                }
                catch (Exception e)
                {
                    // The error is logged and the row skipped. processUpdates still advances
                    // lastID past it.
                    logger.error("Failed processing " + mtUpd, e);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Process item update records
     *
     * @param mtUpd - ItemMetaTagUpdate
     */
    protected void processItem(ItemMetaTagUpdate mtUpd)
    {
        // Catching here keeps one bad row from failing the whole batch. This includes the
        // IllegalArgumentException and UnsupportedOperationException thrown by the handlers below.
        try
        {
            switch (mtUpd.getChangeType())
            {
                case ADD:
                    processItemAdd(mtUpd);
                    break;
                case DELETE:
                    processItemDel(mtUpd);
                    break;
                case UPDATE:
                case UPSERT:
                    processItemUpsert(mtUpd);
                    break;
                default:
                    // do nothing
                    break;
            }
        }
        catch (Exception e)
        {
            logger.error("Failed processing " + mtUpd, e);
        }
    }

    /**
     * Handler for processing the item update with a change type of ADD
     *
     * @param mtUpd - ItemMetaTagUpdate
     * @throws ServiceException
     */
    protected void processItemAdd(ItemMetaTagUpdate mtUpd) throws ServiceException
    {
        // Text sources insert the words already on the update. Reference sources first look up
        // names or descriptions and add them as words, then insert.
        switch (mtUpd.getSource())
        {
            case ITEM_ID:
            case ITEM_DESC:
            case ITEM_NAME:
            case POSITEM_ID:
            case MANUFACTURER_UPC:
                insertAllMetaTagWords(mtUpd);
                break;
            case COLOR_ID:
                insertAllColorByReference(mtUpd);
                break;
            case SIZE_ID:
                insertAllSizeByReference(mtUpd);
                break;
            case STYLE_ID:
                insertAllStyleByReference(mtUpd);
                break;
            case MANUFACTURER_ID:
                insertAllManufacturerByReference(mtUpd);
                break;
            case MERCHCLASS_ID:
                insertAllMerchClassificationByReference(mtUpd);
                break;
            case SUPPLIER_ID:
                insertAllSupplierByReference(mtUpd);
                break;
            case POSDEPARTMENT_ID:
                insertAllPosDepartmentByReference(mtUpd);
                break;
            case MERCHIER_ID:
                insertAllMerchandiseHierarchyGroupByReference(mtUpd);
                break;
            default:
                // Thrown for any source without a case above; processItem catches and logs it.
                throw new IllegalArgumentException("Unsupported source: " + mtUpd.getSource());
        }
    }

    /**
     * Handler for processing the item update with a change type of UPSERT
     *
     * @param mtUpd - ItemMetaTagUpdate
     * @throws ServiceException
     */
    protected void processItemUpsert(ItemMetaTagUpdate mtUpd) throws ServiceException
    {
        // Unless the job is kill-and-fill, the item's tags for this source, language and country
        // are deleted, and then re-added as an ADD would add them.
        if (!ImportFillTypeEnum.KILL_AND_FILL.equals(job.getFillType()))
        {
            dao.deleteMetaTagsByItemID(job,
                    mtUpd.getItemID(),
                    mtUpd.getSource(),
                    mtUpd.getLanguageCode(),
                    mtUpd.getCountryCode());
        }

        processItemAdd(mtUpd);
    }

    /**
     * Handler for processing the item update with a change type of DELETE
     * <p>
     * Note: only ITEM_ID source is supported for delete operations
     *
     * @param mtUpd - ItemMetaTagUpdate
     * @throws ServiceException
     */
    protected void processItemDel(ItemMetaTagUpdate mtUpd) throws ServiceException
    {
        // The delete is called with only the job and item ID; no source, language or country
        // filter is passed.
        switch (mtUpd.getSource())
        {
            case ITEM_ID:
                logger.debug("Delete metatags where itemID=" + mtUpd.getItemID());
                dao.deleteMetaTags(job, mtUpd.getItemID());
                break;
            default:
                String errorMsg = "Update unprocessable for DEL changeType. "
                        + "Expected sourcekey " + ItemMetaTagSourceEnum.ITEM_ID.getSourceKey() + " , but found "
                        + "sourcekey " + mtUpd.getSource().getSourceKey();
                // Any source other than ITEM_ID is rejected; processItem logs the exception and
                // skips the row.
                throw new UnsupportedOperationException(errorMsg);
        }
    }

    /**
     * Create a metatag record for each word of the update and add them to the batch insert
     *
     * @param mtUpd - ItemMetaTagUpdate
     * @return int - number of records inserted
     * @throws ServiceException
     */
    protected int insertAllMetaTagWords(ItemMetaTagUpdate mtUpd) throws ServiceException
    {
        // Builds one ItemMetaTag per word without removing duplicates. The rows are only queued by
        // insertBatchAdd and are written when processUpdates calls insertBatchExecute. For
        // example, three words give three rows and a return value of 3.
        String [] words = mtUpd.getMetaTagWords();
        if (words.length > 0)
        {
            List<ItemMetaTag> itemMetaTags = new ArrayList<ItemMetaTag>(words.length);
            for (String word : words)
            {
                ItemMetaTag metaTag = createItemMetaTagUpdate(mtUpd, word);
                itemMetaTags.add(metaTag);
            }
            dao.insertBatchAdd(job, itemMetaTags);
            return itemMetaTags.size();
        }
        return 0;
    }

    /**
     * Look up color name/description and create the insert metatag records.
     * <p>
     * @param mtUpd - ItemMetaTagUpdate
     * @throws ServiceException
     */
    protected void insertAllColorByReference(ItemMetaTagUpdate mtUpd) throws ServiceException
    {
        // When both color flags are off, nothing is looked up or inserted for the row.
        if (!config.isColorName() && !config.isColorDesc())
        {
            logger.debug("Color: not active");
        }
        else
        {
            // For each color linked to the reference ID, the name, the description or both are
            // added as words depending on the flags. Two colors with both flags on add four words.
            List<Color> colors = getItemMetaTagJobService().findColors(mtUpd.getRefID());
            for (Color itemColor : colors)
            {
                if (config.isColorName())
                {
                    mtUpd.addMetaTagWords(itemColor.getName());
                }
                if (config.isColorDesc())
                {
                    mtUpd.addMetaTagWords(itemColor.getDescription());
                }
            }
            // Inserts whatever words the update holds after the additions above.
            insertAllMetaTagWords(mtUpd);
        }
    }

    /**
     * Look up size name/description and create the insert metatag records.
     * <p>
     * @param mtUpd - ItemMetaTagUpdate
     * @throws ServiceException
     */
    protected void insertAllSizeByReference(ItemMetaTagUpdate mtUpd) throws ServiceException
    {
        // When both size flags are off, the row produces no tags.
        if (!config.isSizeName() && !config.isSizeDesc())
        {
            logger.debug("Size: not active");
        }
        else
        {
            // Each size linked to the reference ID adds its name and/or description according to
            // the flags.
            List<Size> sizes = getItemMetaTagJobService().findSizes(mtUpd.getRefID());
            for (Size itemSize : sizes)
            {
                if (config.isSizeName())
                {
                    mtUpd.addMetaTagWords(itemSize.getName());
                }
                if (config.isSizeDesc())
                {
                    mtUpd.addMetaTagWords(itemSize.getDescription());
                }
            }
            insertAllMetaTagWords(mtUpd);
        }
    }

    /**
     * Look up style name/description and create the insert metatag records.
     * <p>
     * @param mtUpd - ItemMetaTagUpdate
     * @throws ServiceException
     */
    protected void insertAllStyleByReference(ItemMetaTagUpdate mtUpd) throws ServiceException
    {
        // When both style flags are off, the row produces no tags.
        if (!config.isStyleName() && !config.isStyleDesc())
        {
            logger.debug("Style: not active");
        }
        else
        {
            // Each style linked to the reference ID adds its name and/or description according to
            // the flags.
            List<Style> styles = getItemMetaTagJobService().findStyles(mtUpd.getRefID());
            for (Style itemStyle : styles)
            {
                if (config.isStyleName())
                {
                    mtUpd.addMetaTagWords(itemStyle.getName());
                }
                if (config.isStyleDesc())
                {
                    mtUpd.addMetaTagWords(itemStyle.getDescription());
                }
            }
            insertAllMetaTagWords(mtUpd);
        }
    }

    /**
     * Look up manufacturer and create the insert metatag records.
     * <p>
     * @param mtUpd - ItemMetaTagUpdate
     * @throws ServiceException
     */
    protected void insertAllManufacturerByReference(ItemMetaTagUpdate mtUpd) throws ServiceException
    {
        // Only manufacturer names are used, gated by a single flag.
        if (config.isManufacturerName())
        {
            List<Manufacturer> manufacturers = getItemMetaTagJobService().findManufacturers(mtUpd.getRefID());
            for (Manufacturer itemManufacturer : manufacturers)
            {
                mtUpd.addMetaTagWords(itemManufacturer.getName());
            }
            insertAllMetaTagWords(mtUpd);
        }
        else
        {
            logger.debug("Manufacturer: not active");
        }
    }

    /**
     * Look up merch classification and create the insert metatag records.
     * <p>
     * @param mtUpd - ItemMetaTagUpdate
     * @throws ServiceException
     */
    protected void insertAllMerchClassificationByReference(ItemMetaTagUpdate mtUpd) throws ServiceException
    {
        // Only classification descriptions are used, gated by a single flag.
        if (config.isMerchClassificationDesc())
        {
            List<MerchClassification> merchClassifications =
                getItemMetaTagJobService().findMerchClassifications(mtUpd.getRefID());
            for (MerchClassification merchClassification : merchClassifications)
            {
                mtUpd.addMetaTagWords(merchClassification.getDescription());
            }
            insertAllMetaTagWords(mtUpd);
        }
        else
        {
            logger.debug("MerchClassification: not active");
        }
    }

    /**
     * Look up supplier name and create the insert metatag records.
     * <p>
     * @param mtUpd - ItemMetaTagUpdate
     * @throws ServiceException
     */
    protected void insertAllSupplierByReference(ItemMetaTagUpdate mtUpd) throws ServiceException
    {
        // Only supplier names are used, gated by a single flag.
        if (config.isSupplierName())
        {
            List<Supplier> suppliers = getItemMetaTagJobService().findSuppliers(mtUpd.getRefID());
            for (Supplier supplier : suppliers)
            {
                mtUpd.addMetaTagWords(supplier.getName());
            }
            insertAllMetaTagWords(mtUpd);
        }
        else
        {
            logger.debug("Supplier: not active");
        }
    }

    /**
     * Look up POS department and create the insert metatag records.
     * <p>
     * @param mtUpd - ItemMetaTagUpdate
     * @throws ServiceException
     */
    protected void insertAllPosDepartmentByReference(ItemMetaTagUpdate mtUpd) throws ServiceException
    {
        // Gated by the department description flag, but each department's name is what gets added
        // as a word.
        if (config.isPosDepartmentDesc())
        {
            List<POSDepartment> departments = getItemMetaTagJobService().findPOSDepartments(mtUpd.getRefID());
            for (POSDepartment department : departments)
            {
                mtUpd.addMetaTagWords(department.getName());
            }
            insertAllMetaTagWords(mtUpd);
        }
        else
        {
            logger.debug("POSDepartment: not active");
        }
    }

    /**
     * Look up merchandise hierarchy name/description and create the insert metatag records.
     * <p>
     * @param mtUpd - ItemMetaTagUpdate
     * @throws ServiceException
     */
    protected void insertAllMerchandiseHierarchyGroupByReference(ItemMetaTagUpdate mtUpd) throws ServiceException
    {
        // When both hierarchy flags are off, the row produces no tags.
        if (!config.isMerchandiseHierarchyName() && !config.isMerchandiseHierarchyDesc())
        {
            logger.debug("MerchHierarchyGroup: not active");
        }
        else
        {
            // Each hierarchy group linked to the reference ID adds its name and/or description
            // according to the flags.
            List<MerchHierarchyGroup> groups =
                getItemMetaTagJobService().findMerchHierarchyGroups(mtUpd.getRefID());
            for (MerchHierarchyGroup group : groups)
            {
                if (config.isMerchandiseHierarchyName())
                {
                    mtUpd.addMetaTagWords(group.getName());
                }
                if (config.isMerchandiseHierarchyDesc())
                {
                    mtUpd.addMetaTagWords(group.getDescription());
                }
            }
            insertAllMetaTagWords(mtUpd);
        }
    }

    /**
     * For given metaTagWord, generate ItemMetaTag instance with all properties required for batch insert.
     * <p>
     *
     * @param mtUpd - ItemMetaTagUpdate
     * @param metaTagWord - the word to set into metatag
     * @return ItemMetaTag for insert
     */
    protected ItemMetaTag createItemMetaTagUpdate(ItemMetaTagUpdate mtUpd, String metaTagWord)
    {
        // The key is item ID, source key and word, so each word gives a distinct key for one item
        // and source.
        ItemMetaTag metaTag = new ItemMetaTag();
        metaTag.setItemMetaTagID(new ItemMetaTagID());
        metaTag.getItemMetaTagID().setItemID(mtUpd.getItemID());
        metaTag.getItemMetaTagID().setSource(mtUpd.getSource().getSourceKey());
        metaTag.getItemMetaTagID().setMetaTag(metaTagWord);
        metaTag.setCountryCode(mtUpd.getCountryCode());
        metaTag.setLanguageCode(mtUpd.getLanguageCode());
        metaTag.setRefID(mtUpd.getRefID());
        // Each tag gets its own creation time, taken when it is built rather than when the batch
        // is written.
        metaTag.setCreateDateTime(new Timestamp(System.currentTimeMillis()));
        return metaTag;
    }

    /**
     * The service is looked up through the global JNDI name on every call. A NamingException is
     * wrapped in an unchecked EJBException, which the per-row catch blocks log.
     */
    protected ItemMetaTagJobServiceIfc getItemMetaTagJobService()
    {
        ItemMetaTagJobServiceIfc ifc = null;
        try
        {
            ifc = (ItemMetaTagJobServiceIfc) ServiceLocator.getInstance().getContext().
                lookup("ItemMetaTagJobServiceJEE#oracle.retail.stores.storeservices.services.metatag.item.ItemMetaTagJobServiceIfc");
        }
        catch (NamingException ne)
        {
            throw new EJBException(ne);
        }
        return ifc;
    }

    public String getQueueConnectionFactoryJndiName()
    {
        return queueConnectionFactoryJndiName;
    }

    public void setQueueConnectionFactoryJndiName(String queueConnectionFactoryJndiName)
    {
        this.queueConnectionFactoryJndiName = queueConnectionFactoryJndiName;
    }

    public String getQueueJndiName()
    {
        return queueJndiName;
    }

    public void setQueueJndiName(String queueJndiName)
    {
        this.queueJndiName = queueJndiName;
    }

    public long getMaxRuntime()
    {
        return maxRuntime;
    }

    /**
     * The value is in milliseconds. At the field default of 0, any elapsed time suspends the job
     * after the first row whose ID is below the assignment maximum.
     */
    public void setMaxRuntime(long maxRuntime)
    {
        this.maxRuntime = maxRuntime;
    }

    /**
     * Looks up the connection factory and queue by their configured JNDI names, then sends the
     * whole job as an ObjectMessage on a non-transacted, auto-acknowledge session.
     */
    protected void sendProcessingStoppedMessage(ItemMetaTagJob job) throws Exception
    {
        QueueConnection queueConnection = null;
        QueueSender queueSender = null;
        QueueSession queueSession = null;
        try
        {
            Context context = ServiceLocator.getInstance().getContext();
            QueueConnectionFactory queueFactory =
                (QueueConnectionFactory) context.lookup(getQueueConnectionFactoryJndiName());

            queueConnection = queueFactory.createQueueConnection();

            Queue queue = (Queue) context.lookup(getQueueJndiName());

            // Create a non-transacted session
            queueSession = queueConnection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);

            queueSender = queueSession.createSender(queue);

            ObjectMessage objMsg = queueSession.createObjectMessage(job);
            // The status string is copied into a message property so it can be read without
            // deserializing the job.
            objMsg.setStringProperty("MetaTagJob_STATUS", job.getStatus());

            queueSender.send(objMsg);

            // The sender and session are closed explicitly only on the success path; the
            // connection is always closed in the finally block.
            queueSender.close();
            queueSession.close();
        }
        finally
        {
            if (queueConnection != null)
            {
                try
                {
                    // Under the JMS API, closing the connection also closes any sessions and
                    // senders left open by an exception above.
                    queueConnection.close();
                    queueConnection = null;
                }
                catch (JMSException e)
                {
                    // A close failure is logged rather than thrown, so an exception from the send
                    // is the one that propagates.
                    logger.error("Exception occurred while closing jms connection", e);
                    queueConnection = null;
                }
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public String toString()
    {
        // This output appears in the begin and end debug logs of process().
        StringBuilder builder = new StringBuilder();
        builder.append("ItemMetaTagProcessor [job=");
        builder.append(job);
        builder.append(", start=");
        builder.append(start);
        builder.append(", stop=");
        builder.append(stop);
        builder.append(", queueConnectionFactoryJndiName=");
        builder.append(queueConnectionFactoryJndiName);
        builder.append(", queueJndiName=");
        builder.append(queueJndiName);
        builder.append(", maxRuntime=");
        builder.append(maxRuntime);
        builder.append("]");
        return builder.toString();
    }
}
