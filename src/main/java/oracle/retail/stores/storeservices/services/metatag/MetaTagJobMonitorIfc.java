package oracle.retail.stores.storeservices.services.metatag;

import oracle.retail.stores.foundation.common.ApplicationException;
import oracle.retail.stores.storeservices.entities.metatag.item.ItemMetaTagJob;
import oracle.retail.stores.storeservices.services.common.ServiceException;

/**
 * Coordinates item meta tag jobs. monitoringInitiated picks up a waiting job and splits it across
 * processors, and processingStopped decides what follows when processing of a job halts. The
 * getters supply the message text and JNDI names used to post to the monitor queue.
 */
public interface MetaTagJobMonitorIfc
{
    /** The META_TAG_JOB_MONITOR_BEAN Bean */
    public static final String META_TAG_JOB_MONITOR_BEAN = "service_MetaTagJobMonitor";

    /**
     * Listens to a JMS queue to be activated to detecting job monitoring
     * activities that may be handled.
     *
     * @throws ApplicationException if a failure occurs
     */
    public void monitoringInitiated() throws ApplicationException;

    /**
     * Received notification that processing has stopped for the specified job.
     * Notifies the monitor regarding the fact that the processing operation has halted.
     * 
     * @param Job the job having been processed
     * @throws ServiceException if an error occurs
     */
    public void processingStopped(ItemMetaTagJob Job)
            throws ServiceException;

    /**
     * Returns the startMessageText.
     * 
     * @return the startMessageText.
     */
    public String getStartMessageText();
    
    /**
     * Returns the continueMessageText.
     * 
     * @return the continueMessageText.
     */
    public String getContinueMessageText();
    
    /**
     * Retrieve the JNDI name for the monitor queue.
     * 
     * @return JNDI name for the monitor queue.
     */
    public String getMonitorQueueJndiName();
    
    /**
     * Retrieve the JNDI name for the monitor queue connection factory.
     * 
     * @return JNDI name for the monitor queue connection factory.
     */
    public String getQueueConnectionFactoryJndiName();
}
