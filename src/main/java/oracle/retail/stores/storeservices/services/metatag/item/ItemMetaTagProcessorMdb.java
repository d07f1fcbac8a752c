/*
 * Takes item metatag jobs off a JMS queue and runs each one through the item metatag processor
 * bean. onMessage unwraps an ObjectMessage payload as an ItemMetaTagJob, fetches the processor
 * from BeanLocator for each message and calls process, which blocks until the job is done.
 * Messages of other types are ignored, and JMS read errors are logged. The container delivers
 * without a transaction and with a 24-hour timeout setting.
 */
package oracle.retail.stores.storeservices.services.metatag.item;

import javax.ejb.ActivationConfigProperty;
import javax.ejb.MessageDriven;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

import oracle.retail.stores.common.context.BeanLocator;
import oracle.retail.stores.storeservices.entities.metatag.item.ItemMetaTagJob;
import oracle.retail.stores.storeservices.services.metatag.MetaTagProcessorIfc;

import org.apache.log4j.Logger;

import weblogic.javaee.TransactionTimeoutSeconds;

/**
 * MDB that receives item metatag jobs as object messages
 * and hands them to the item metatag processor.
 */
@MessageDriven(name = "ItemMetaTagProcessorMdb",
mappedName = "jms/MTProcessor",
activationConfig = {
@ActivationConfigProperty(propertyName = "messageListenerInterface", propertyValue = "javax.jms.MessageListener"),
@ActivationConfigProperty(propertyName="destinationType",
propertyValue="javax.jms.Queue"),
@ActivationConfigProperty(propertyName="ConnectionFactoryName",
propertyValue="ApplicationQCF")})

@TransactionTimeoutSeconds(86400)  // 24hrs
@TransactionManagement(TransactionManagementType.CONTAINER)
@TransactionAttribute(value = TransactionAttributeType.NOT_SUPPORTED)
public class ItemMetaTagProcessorMdb implements MessageListener
{
    /** logger object */
    private static final Logger logger = Logger.getLogger(ItemMetaTagProcessorMdb.class);

    /**
     * Construct processor MDB
     */
    public ItemMetaTagProcessorMdb()
    {
        super();
    }

    /**
     * onMessage() implementation
     */
    public void onMessage(Message message)
    {
        // Only JMSException is caught. A payload that is not an ItemMetaTagJob raises a
        // ClassCastException, which reaches the container, as do runtime failures from the bean
        // lookup.
        try
        {
            if (message instanceof ObjectMessage)
            {
                ObjectMessage objMsg = (ObjectMessage)message;

                ItemMetaTagJob job = (ItemMetaTagJob)objMsg.getObject();
                MetaTagProcessorIfc processor =
                    (MetaTagProcessorIfc) BeanLocator.getServiceBean(MetaTagProcessorIfc.META_TAG_ITEM_PROCESSOR_BEAN);

                // The processor catches its own processing failures, so this call normally returns
                // even when the job ends unprocessable.
                processor.process(job);
            }
        }
        catch (JMSException e)
        {
            logger.error( "Unabled to handle message: " + message, e);
        }
    }
}
