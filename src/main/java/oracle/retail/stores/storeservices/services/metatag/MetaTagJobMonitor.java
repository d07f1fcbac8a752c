package oracle.retail.stores.storeservices.services.metatag;

import java.sql.Timestamp;
import java.util.ArrayList;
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
import javax.jms.TextMessage;
import javax.naming.Context;
import javax.naming.NamingException;

import oracle.retail.stores.common.context.BeanLocator;
import oracle.retail.stores.common.metatag.ImportFillTypeEnum;
import oracle.retail.stores.common.metatag.ImportTypeEnum;
import oracle.retail.stores.common.metatag.ProcessingStatusEnum;
import oracle.retail.stores.common.metatag.item.ItemMetaTagConfiguration;
import oracle.retail.stores.foundation.common.ApplicationException;
import oracle.retail.stores.foundation.common.ServiceLocator;
import oracle.retail.stores.storeservices.entities.metatag.item.ItemMetaTagJob;
import oracle.retail.stores.storeservices.services.common.ServiceException;
import oracle.retail.stores.storeservices.services.metatag.item.ItemMetaTagDAOIfc;
import oracle.retail.stores.storeservices.services.metatag.item.ItemMetaTagJobServiceIfc;

import org.apache.commons.lang3.Range;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * This class is responsible for updating the Item MetaTag tables.
 */
public class MetaTagJobMonitor implements MetaTagJobMonitorIfc
{
    /**
     * Item meta tag jobs move through these statuses: PREPROCESSING, then PROCESSING, then
     * PROCESSED. A job can instead become UNPROCESSABLE, or SUSPENDED and later resumed.
     */
    private static final Logger logger = Logger.getLogger(MetaTagJobMonitor.class);

    /** Value indicating whether the monitoring should be executed. */
    protected boolean executeMonitoring;
    /** Maximum number of processors a job is split across */
    protected int maxProcessors = 1;
    /** Queue connection factory jndi name for JMS queue */
    protected String queueConnectionFactoryJndiName;
    /** JNDI name of the JMS queue */
    protected String processorQueueJndiName;
    /** JNDI name of the JMS queue */
    protected String monitorQueueJndiName;
    /** The start message text. */
    protected String startMessageText;
    /** The continue message text. */
    protected String continueMessageText;

    /** bean containing Item Meta Tag configuration parameters. */
    protected ItemMetaTagConfiguration config;
    /** The item meta tag DAO service. */
    protected ItemMetaTagDAOIfc dao = null;

    /**
     * Receives the monitoring activation which prompts an attempt to discover
     * a prepared job to be processed which if found will be assigned to processors.
     *
     * @throws ApplicationException
     */
    @Override
    public void monitoringInitiated()
            throws ApplicationException
    {
        logger.debug("Job Monitoring initiated");

        if (getExecuteMonitoring())
        {
            // Both beans are fetched again on each run and kept in fields that the helper methods
            // below read.
            config = (ItemMetaTagConfiguration)BeanLocator.getServiceBean("service_ItemMetaTagConfigurationBean");
            dao = (ItemMetaTagDAOIfc)BeanLocator.getPersistenceBean(ItemMetaTagDAOIfc.DAO_BEAN_KEY);

            try
            {
                // Null when no job is waiting or the lookup failed. The job name comes from a DAO
                // call that also reserves the job.
                ItemMetaTagJob job = getNextAvailableUnprocessedJob();

                if (job != null)
                {
                    preProcess(job);

                    // preProcess reports failure only through the status, never by throwing, so
                    // the status is checked here. An UNPROCESSABLE job is left as already saved.
                    if (!ProcessingStatusEnum.UNPROCESSABLE.equals(ProcessingStatusEnum.get(job.getStatus())))
                    {
                        // PROCESSING is saved before any message goes out, so processors start
                        // against a job already marked as processing.
                        job.setStatus(ProcessingStatusEnum.PROCESSING);

                        // indicate the job is processing
                        getItemMetaTagJobService().update(job);

                        List<ItemMetaTagJob> jobAssignments = getUnassignedJobs(job);
                        // The list is empty for unsupported import types or when the DAO finds no
                        // rows, and then every assignment stays empty.
                        List<Range<Integer>> updateIdRanges = getUpdateIdRanges(job);

                        // populate the assignments with MIN_ID, MAX_ID
                        for (Range<Integer> idRange : updateIdRanges)
                        {
                            // Every range is split over the same assignments, so for ITEM jobs one
                            // assignment can hold both a preload slice and an item slice.
                            makeAssignments(idRange, jobAssignments);
                        }

                        // register the combined number of active processors
                        for (ItemMetaTagJob jobAssignment : jobAssignments)
                        {
                            if (jobAssignment.hasAssignment())
                            {
                                // Counts are registered for all assignments in a separate pass
                                // before the first start message is sent, so the total is in place
                                // before any processor runs.
                                dao.incrementTotalProcessorCount(jobAssignment);
                            }
                        }

                        // send a job 'start' message for each job assignment
                        boolean beginProcMsgSent = false;
                        for (ItemMetaTagJob jobAssignment : jobAssignments)
                        {
                            if (jobAssignment.hasAssignment())
                            {
                                logger.debug("Starting job." + jobAssignment);
                                // A send failure throws to the catch below. Messages already sent
                                // stay sent, and the counts registered above remain.
                                sendBeginProcessingMessage(jobAssignment);
                                beginProcMsgSent = true;
                            }
                        }

                        // There is nothing to dispatch when there are no ranges or zero
                        // processors, so the job goes straight to post-processing.
                        if (!beginProcMsgSent)
                        {
                            logger.warn("Preprocessing of Job resulted in zero Processor assignments. " + job);

                            // PROCESSING is saved, but PROCESSED is only set in memory here.
                            // postProcess saves it only if it wins the reservation.
                            job.setStatus(ProcessingStatusEnum.PROCESSING);
                            getItemMetaTagJobService().update(job);
                            job.setStatus(ProcessingStatusEnum.PROCESSED);
                            postProcess(job);
                        }
                    }
                }
            }
            catch (Exception e)
            {
                // Failures after the job was reserved are only logged, and the job keeps the last
                // status saved.
                logger.error("Encountered item metatag job processing failure", e);
            }
        }
        else
        {
            logger.debug("ExecuteMonitoring = " + getExecuteMonitoring());
        }
        logger.debug("Job Monitoring completed");
    }

    /**
     * Prepare job assignments.
     *
     * @param job
     * @return
     */
    protected List<ItemMetaTagJob> getUnassignedJobs(ItemMetaTagJob job)
    {
        // One assignment per processor, numbered 0 to maxProcessors - 1. Zero processors gives an
        // empty list, and a negative count makes the ArrayList constructor throw.
        List<ItemMetaTagJob> jobAssignments = new ArrayList<ItemMetaTagJob>(getMaxProcessors());

        // prepare the assignments
        for (int i = 0; i < getMaxProcessors(); i++)
        {
            ItemMetaTagJob jobAssignment = new ItemMetaTagJob();
            jobAssignment.setProcessID(i);
            jobAssignment.setBeginProcessDateTime(job.getBeginProcessDateTime());
            jobAssignment.setCreateDateTime(job.getCreateDateTime());
            jobAssignment.setEndProcessDateTime(job.getEndProcessDateTime());
            jobAssignment.setEntityExtension(job.getEntityExtension());
            jobAssignment.setFillType(job.getFillType().getName());
            jobAssignment.setImportBundleID(job.getImportBundleID());
            jobAssignment.setImportType(job.getImportType().getName());
            jobAssignment.setMetaTagTableName(job.getMetaTagTableName());
            jobAssignment.setStatus(job.getStatus());
            // The job's table name is carried as the assignment's temp table name.
            jobAssignment.setTempTableName(job.getTableName());
            jobAssignment.setUpdateDateTime(job.getUpdateDateTime());
            jobAssignments.add(jobAssignment);
        }

        return jobAssignments;
    }

    /**
     * Find the identifier ranges to update for the job.
     *
     * @param job
     * @return
     */
    protected List<Range<Integer>> getUpdateIdRanges(ItemMetaTagJob job)
    {
        List<Range<Integer>> updateIdRanges = new ArrayList<Range<Integer>>();

        // ITEM jobs can yield two ranges, preload and item, and each is skipped when the DAO
        // returns null. Other import types yield none.
        switch (job.getImportType())
        {
            case ITEM:
                Range<Integer> plIdRange = dao.getPreloadIdentifierRange(job);
                if (plIdRange != null)
                {
                    logger.debug("ITEM-PRELOAD RANGE = " + plIdRange.getMinimum() + ", " + plIdRange.getMaximum());
                    updateIdRanges.add(plIdRange);
                }

                Range<Integer> itemIdRange = dao.getItemIdentifierRange(job);
                if (itemIdRange != null)
                {
                    logger.debug("ITEM RANGE = " + itemIdRange.getMinimum() + ", " + itemIdRange.getMaximum());
                    updateIdRanges.add(itemIdRange);
                }
                break;

            case MERCHANDISE_HIERARCHY:
                Range<Integer> idRange = dao.getIdentifierRange(job);
                if (idRange != null)
                {
                    logger.debug("MERCHANDISE_HIERARCHY RANGE = " + idRange.getMinimum() + ", " + idRange.getMaximum());
                    updateIdRanges.add(idRange);
                }
                break;

            default:
                // unsupported job type
                break;
        }

        return updateIdRanges;
    }

    /**
     * Assign ID ranges to job processors.
     *
     * @param idRange
     * @param jobAssignments
     */
    protected void makeAssignments(Range<Integer> idRange, List<ItemMetaTagJob> jobAssignments)
    {
        // This is the number of ids per processor, rounded up. For example, a range 1..10 over 3
        // processors gives ceil(10 / 3.0) = 4.
        int recordsPerProcessor = (int)Math.ceil(((float)(idRange.getMaximum() - idRange.getMinimum() + 1)) /
                getMaxProcessors());
        int jobStartingID = idRange.getMinimum();
        int jobEndingID = idRange.getMinimum() - 1;

        for (int i = 0; i < jobAssignments.size(); i++)
        {
            ItemMetaTagJob jobAssignment = jobAssignments.get(i);

            // Each slice ends recordsPerProcessor past the previous end, capped at the range
            // maximum. The next slice starts one past that end, so slices never overlap.
            jobEndingID = Math.min((jobEndingID + recordsPerProcessor), idRange.getMaximum());
            jobAssignment.addAssignment(Range.between(jobStartingID, jobEndingID));

            jobStartingID = jobEndingID + 1;
            // Once the maximum is covered, the remaining assignments get nothing from this range.
            if (jobStartingID > idRange.getMaximum())
            {
                break;
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void processingStopped(ItemMetaTagJob Job)
            throws ServiceException
    {
        // UNPROCESSABLE jobs are only time-stamped and saved here and never reach postProcess.
        // SUSPENDED jobs restart from their last id. Any other status goes to postProcess, where
        // the reservation lets only one caller finish.
        switch (ProcessingStatusEnum.get(Job.getStatus()))
        {
            case UNPROCESSABLE:
                Job.setUpdateDateTime(new Timestamp(System.currentTimeMillis()));
                getItemMetaTagJobService().update(Job);
                break;

            case SUSPENDED:
                resumeProcess(Job);
                break;

            default:
                postProcess(Job);
                break;
        }
    }

    /**
     * Preliminary actions prior to processing a preloading job.
     *
     * @param job The job being preprocessed
     * @throws ServiceException if an error occurs
     */
    protected void preProcess(ItemMetaTagJob job)
            throws ServiceException
    {
        logger.info("Begin Pre-Processing for job: " + job);

        // flag the job as updating
        Timestamp start = new Timestamp(System.currentTimeMillis());
        // The begin and update times are set before any status is saved, so every saved state
        // carries them.
        job.setBeginProcessDateTime(start);
        job.setUpdateDateTime(start);

        // With no active sources the job is marked UNPROCESSABLE without touching any tables.
        if (config.getActiveSources().isEmpty())
        {
            // There are no active meta tag sources configured.  No work to do.
            logger.warn("Skipping processing because the Item Meta Tag Source configuration does not include any" +
                    " active sources");
            job.setStatus(ProcessingStatusEnum.UNPROCESSABLE);
            getItemMetaTagJobService().update(job);
        }
        else
        {
            // PREPROCESSING is saved before any index or table work starts.
            job.setStatus(ProcessingStatusEnum.PREPROCESSING);
            getItemMetaTagJobService().update(job);

            try
            {
                // create the update paging index
                dao.createUpdateTableIndex(job);

                // Failures creating the stock table indexes are logged and ignored. postProcess
                // drops these indexes again for ITEM jobs.
                if (ImportTypeEnum.ITEM.equals(job.getImportType()))
                {
                    try
                    {
                        dao.createStockTableColorIndex();
                        dao.createStockTableSizeIndex();
                        dao.createStockTableStyleIndex();
                    }
                    catch (Exception e)
                    {
                        logger.error("Failure during creation of Color,Size,Style indexes", e);
                        // DO NOT PROPAGRATE THIS EXCEPTION, AS IT WILL INTERRUPT NORMAL PROCESSING
                    }

                    // postProcess refills ITEM_META_TAG from this temp table and then drops it.
                    if (ImportFillTypeEnum.KILL_AND_FILL.equals(job.getFillType()))
                    {
                        // kill and fill jobs need a temp for preloading
                        dao.createTempItemMetaTagTable(job);
                    }
                }

                if (ImportTypeEnum.MERCHANDISE_HIERARCHY.equals(job.getImportType()))
                {
                    // prepare the merchandise hierarchy data for the update
                    dao.fillForMerchandiseHierarchyUpdate(job);
                }
            }
            catch (Exception e)
            {
                // something went wrong during pre-processing.  Mark this job unprocessable
                job.setStatus(ProcessingStatusEnum.UNPROCESSABLE);
                // The error is not rethrown. The caller learns of it only through the
                // UNPROCESSABLE status.
                getItemMetaTagJobService().update(job);

                logger.error("Failed during processing of " + job.getTableName(), e);
            }

            logger.info("Pre-Processing completed for job: " + job);
        }
    }

    /**
     * Resumes suspended processing for existing job.
     *
     * @param job The suspended job
     */
    protected void resumeProcess(ItemMetaTagJob job)
    {
        try
        {
            Range<Integer> currentAssignment = job.getAssignment();
            // Restart one past the last id done, capped at the assignment maximum. For example,
            // 100..200 with lastID 149 becomes 150..200, and with lastID 200 becomes 200..200.
            Range<Integer> revisedAssignment = Range.between(
                    Math.min(job.getLastID() + 1, currentAssignment.getMaximum()),
                    currentAssignment.getMaximum());

            Range<Integer> replaced = job.replaceAssignment(currentAssignment, revisedAssignment);

            logger.debug("Resuming job.  MinID revised from: " + replaced.getMinimum() + " to " +
                    " " + revisedAssignment.getMinimum() + " -- " + job);

            job.setStatus(ProcessingStatusEnum.PROCESSING);
            job.setUpdateDateTime(new Timestamp(System.currentTimeMillis()));

            // update job record in the database
            getItemMetaTagJobService().update(job);

            // send the begin processing message
            sendBeginProcessingMessage(job);
        }
        catch (Exception ex)
        {
            // Failures are only logged, leaving the job in its last saved status.
            logger.error("Failure while resuming processing for job: " + job, ex);
        }
    }

    /**
     * Completes a job once it is reserved for post processing: drops the update
     * table, for item jobs drops the stock table indexes and, for kill and fill
     * jobs, refills the ITEM_META_TAG table from the temporary table, then marks
     * the job as processed and signals the monitor to continue.
     *
     * @param job The job to post process
     * @throws ServiceException if an error occurs
     */
    protected synchronized void postProcess(ItemMetaTagJob job)
            throws ServiceException
    {
        // Both the monitor lock and the DAO reservation must be won. Only the caller that wins
        // finishes the job, and any other caller returns without effect.
        if (reserveJobForPostProcessing(job))
        {
            logger.info("Job reserved for Post-Processing: " + job);

            // From here on, DAO exceptions propagate with the reservation already taken.
            dao.dropUpdateTable(job);

            if (ImportTypeEnum.ITEM.equals(job.getImportType()))
            {
                dao.dropStockTableColorIndex();
                dao.dropStockTableSizeIndex();
                dao.dropStockTableStyleIndex();

                if (ImportFillTypeEnum.KILL_AND_FILL.equals(job.getFillType()))
                {
                    // The table is emptied, its indexes are disabled for the fill and enabled
                    // again after it, and the temp table is dropped only once its rows are copied.
                    dao.truncateItemMetaTagTable();
                    dao.disableItemMetaTagTableIndexes();
                    dao.fillItemMetaTagTableFromTempItemMetaTagTable(job);
                    dao.enableItemMetaTagTableIndexes();

                    dao.dropTempItemMetaTagTable(job);
                }
            }

            // mark the job as processed
            Timestamp stop = new Timestamp(System.currentTimeMillis());
            job.setEndProcessDateTime(stop);
            job.setUpdateDateTime(stop);
            job.setStatus(ProcessingStatusEnum.PROCESSED);

            // PROCESSED is saved before the continue message is sent, so the next monitoring run
            // starts with this job finished.
            getItemMetaTagJobService().update(job);

            // send an MDB message to start up the monitor
            sendContinueJobMonitoringMessage();

            // complete
            logger.info("Completed Post-Processing job: " + job);
        }
    }

    /**
     * Retrieve the next available unprocessed job.
     */
    protected ItemMetaTagJob getNextAvailableUnprocessedJob()
    {
        ItemMetaTagJob job = null;

        try
        {
            // The DAO reserves the next job and returns its update table name. Null or empty means
            // no job is waiting.
            String updateTableName = dao.getReserveNextAvailableUnprocessedJob();

            if (StringUtils.isNotEmpty(updateTableName))
            {
                job = getItemMetaTagJobService().findJob(updateTableName);
            }
        }
        catch (ServiceException e)
        {
            // A lookup failure yields null, which the caller treats as no job.
            logger.error("An error prevented locating an unprocessed job", e);
        }

        return job;
    }

    /**
     * Returns the number of processors used to insert records into the
     * ITEM_META_TAG_TABLE.
     *
     * @return number of processors used to insert records.
     */
    public int getMaxProcessors()
    {
        return maxProcessors;
    }

    /**
     * Sets the number of processors used to insert records into the
     * ITEM_META_TAG_TABLE table.
     *
     * @param maxProcessors maximum processors
     */
    public void setMaxProcessors(int maxProcessors)
    {
        this.maxProcessors = maxProcessors;
    }

    /**
     * Returns true if the monitoring should be executed.
     *
     * @return the executeMonitoring
     */
    public boolean getExecuteMonitoring()
    {
        return executeMonitoring;
    }

    /**
     * @param executeFlag the executeMonitoring to set
     */
    public void setExecuteMonitoring(boolean executeFlag)
    {
        executeMonitoring = executeFlag;
        logger.info("MetaTagJobMonitor.setExecuteMonitoring: " + executeFlag);
    }

    /**
     * Retrieves the ItemMetaTagJobService.
     *
     * @return ItemMetaTagJobService
     */
    protected ItemMetaTagJobServiceIfc getItemMetaTagJobService()
    {
        ItemMetaTagJobServiceIfc ifc = null;
        try
        {
            // The service is looked up by JNDI on every call. A NamingException is rethrown as an
            // unchecked EJBException.
            ifc =  (ItemMetaTagJobServiceIfc)ServiceLocator.getInstance().getContext().lookup("ItemMetaTagJobServiceJEE#" +
                    ItemMetaTagJobServiceIfc.class.getName());
            return ifc;
        }
        catch (NamingException ne)
        {
            throw new EJBException(ne);
        }
    }

    /**
     * Designed to reserve the specified job for post processing or return false if someone else has it.
     *
     * @param job The job to reserve.
     * @return false if the job was reserved by someone else.
     */
    protected synchronized boolean reserveJobForPostProcessing(ItemMetaTagJob job)
    {
        // This local lookup shadows the dao field, so the reservation does not depend on the field
        // having been set.
        ItemMetaTagDAOIfc dao = (ItemMetaTagDAOIfc)BeanLocator.getPersistenceBean(ItemMetaTagDAOIfc.DAO_BEAN_KEY);
        boolean result = dao.reserveJobForPostProcessing(job);
        return result;
    }

    /**
     * It sends JMS continue message
     */
    protected void sendContinueJobMonitoringMessage()
    {
        QueueConnection queueConnection = null;
        QueueSender queueSender = null;
        QueueSession queueSession = null;
        try
        {
            Context context = ServiceLocator.getInstance().getContext();
            // Failures here are logged, not thrown, so a failed send leaves the job post-processed
            // without prompting another monitoring run.
            QueueConnectionFactory queueFactory = (QueueConnectionFactory)context.lookup(getQueueConnectionFactoryJndiName());
            queueConnection = queueFactory.createQueueConnection();
            Queue queue = (Queue)context.lookup(getMonitorQueueJndiName());

            queueSession = queueConnection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
            queueSender = queueSession.createSender(queue);
            TextMessage textMsg = queueSession.createTextMessage();
            textMsg.setText(getContinueMessageText());
            queueSender.send(textMsg);
            queueSender.close();
            queueSession.close();
        }
        catch (Exception e)
        {
            logger.error("Exception occurred while sending message", e);
        }
        finally {
            // The connection is closed in every case. Closing it also closes a session or sender
            // left open by an exception.
            if (queueConnection != null) {
                try {
                    queueConnection.close();
                    queueConnection = null;
                }
                catch (JMSException e) {
                    logger.error("Exception occurred while closing jms connection", e);
                    queueConnection = null;
                }
            }
        }

    }

    /**
     * This method will create jms queue session and send item meta tag job
     * details into JMS queue.
     *
     * @param job
     * @throws Exception
     */
    protected void sendBeginProcessingMessage(ItemMetaTagJob job) throws Exception
    {
        QueueConnection queueConnection = null;
        QueueSender queueSender = null;
        QueueSession queueSession = null;
        try
        {
            Context context = ServiceLocator.getInstance().getContext();
            QueueConnectionFactory queueFactory = (QueueConnectionFactory)context.lookup(getQueueConnectionFactoryJndiName());
            queueConnection = queueFactory.createQueueConnection();
            Queue queue = (Queue)context.lookup(getProcessorQueueJndiName());

            queueSession = queueConnection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
            queueSender = queueSession.createSender(queue);
            // Unlike the continue message, failures here propagate to the caller. The job travels
            // as a serialized ObjectMessage on a non-transacted, auto-acknowledged session.
            ObjectMessage objMsg = queueSession.createObjectMessage(job);
            queueSender.send(objMsg);
            queueSender.close();
            queueSession.close();
        }
        finally
        {
            if (queueConnection != null)
            {
                try
                {
                    queueConnection.close();
                    queueConnection = null;
                }
                catch (JMSException e)
                {
                    logger.error("Exception occurred while closing jms connection", e);
                    queueConnection = null;
                }
            }
        }
    }

    /**
     * Returns the queueConnectionFactoryJndiName.
     *
     * @return Returns the queueConnectionFactoryJndiName.
     */
    @Override
    public String getQueueConnectionFactoryJndiName()
    {
        return queueConnectionFactoryJndiName;
    }

    /**
     * Setter for queue connection factory jndi name for JMS queue.
     *
     * @param queueConnectionFactoryJndiName new JNDI name value
     */
    public void setQueueConnectionFactoryJndiName(String queueConnectionFactoryJndiName)
    {
        this.queueConnectionFactoryJndiName = queueConnectionFactoryJndiName;
    }

    /**
     * Returns the queueJndiName.
     *
     * @return Returns the queueJndiName.
     */
    public String getProcessorQueueJndiName()
    {
        return processorQueueJndiName;
    }

    /**
     * Setter for JNDI name of the JMS queue.
     *
     * @param queueJndiName new JNDI name value
     */
    public void setProcessorQueueJndiName(String queueJndiName)
    {
        this.processorQueueJndiName = queueJndiName;
    }

    /**
     * Retrieves the monitorQueueJndiName name
     *
     * @return name of the messagesource
     */
    @Override
    public String getMonitorQueueJndiName()
    {
        return monitorQueueJndiName;
    }

    /**
     * Sets the monitorQueueJndiName name.
     *
     * @param jndiName
     */
    public void setMonitorQueueJndiName(String jndiName)
    {
        this.monitorQueueJndiName = jndiName;
    }

    /**
     * Returns the startMessageText.
     *
     * @return the startMessageText.
     */
    @Override
    public String getStartMessageText()
    {
        return startMessageText;
    }

    /**
     * Sets the startMessageText.
     *
     * @param text the startMessageText to set.
     */
    public void setStartMessageText(String text)
    {
        startMessageText = text;
    }

    /**
     * Returns the continueMessageText.
     *
     * @return the continueMessageText.
     */
    @Override
    public String getContinueMessageText()
    {
        return continueMessageText;
    }

    /**
     * Sets the continueMessageText.
     *
     * @param text the continueMessageText to set.
     */
    public void setContinueMessageText(String text)
    {
        continueMessageText = text;
    }

}
