/*
 * Feeds job monitoring from a JMS queue, looking up the monitor bean for each message. A text
 * message equal to the monitor's start or continue text calls monitoringInitiated. An object
 * message carrying an ItemMetaTagJob calls processingStopped with that job. Any other message is
 * ignored without logging. JMSException and ApplicationException are logged and swallowed so
 * onMessage returns normally, while runtime exceptions are not caught here.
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
import javax.jms.TextMessage;

import oracle.retail.stores.common.context.BeanLocator;
import oracle.retail.stores.foundation.common.ApplicationException;
import oracle.retail.stores.storeservices.entities.metatag.item.ItemMetaTagJob;
import oracle.retail.stores.storeservices.services.metatag.MetaTagJobMonitorIfc;

import org.apache.log4j.Logger;

import weblogic.javaee.TransactionTimeoutSeconds;

@MessageDriven(
        name="ItemMetaTagJobMonitorMdb",
        mappedName="jms/MTJobMonitor",
        activationConfig={
            @ActivationConfigProperty(propertyName="messageListenerInterface",propertyValue="javax.jms.MessageListener"),
            @ActivationConfigProperty(propertyName="destinationType",propertyValue="javax.jms.Queue"),
            @ActivationConfigProperty(propertyName="ConnectionFactoryName",propertyValue="ApplicationQCF"),
            // one message at a time: all deliveries share the one monitor bean
            @ActivationConfigProperty(propertyName="maxSessions",propertyValue="1")
        })
@TransactionTimeoutSeconds(3600)
@TransactionManagement(TransactionManagementType.CONTAINER)
@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
public class ItemMetaTagJobMonitorMdb implements MessageListener
{
    private final static Logger logger = Logger.getLogger(ItemMetaTagJobMonitorMdb.class);
    
    @Override
    public void onMessage(Message message) {
        try {
            // Looked up on every delivery rather than cached in a field; an ApplicationException
            // from this lookup or from the monitor calls is handled by the catch below.
            MetaTagJobMonitorIfc monitor = (MetaTagJobMonitorIfc) BeanLocator.getServiceBean(
                    MetaTagJobMonitorIfc.META_TAG_JOB_MONITOR_BEAN);
            if (message instanceof TextMessage) {
                TextMessage textMsg = (TextMessage) message;
                // The monitor's text is the receiver of equals, so a message with null text
                // compares false rather than throwing, as long as the monitor's texts are set.
                // Start and continue both lead to the same monitoringInitiated call.
                if (monitor.getStartMessageText().equals(textMsg.getText())
                        || monitor.getContinueMessageText().equals(textMsg.getText())) {
                    monitor.monitoringInitiated();
                }
            } else if (message instanceof ObjectMessage) {
                ObjectMessage objMsg = (ObjectMessage) message;
                // A payload of any other type is dropped without a log entry.
                if (objMsg.getObject() instanceof ItemMetaTagJob) {
                    ItemMetaTagJob job = (ItemMetaTagJob) objMsg.getObject();
                    monitor.processingStopped(job);
                }
            }
        } catch (JMSException|ApplicationException e) {
            logger.error("Unabled to handle message: " + message, e);
        }
    }
}
