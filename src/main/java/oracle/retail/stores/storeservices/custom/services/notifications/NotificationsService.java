package oracle.retail.stores.storeservices.custom.services.notifications;

import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;

import oracle.retail.stores.storeservices.services.notifications.AbstractNotificationsService;
import oracle.retail.stores.storeservices.services.notifications.NotificationsServiceIfc;

/**
 * Notifications service.
 */

@Stateless(name = "NotificationsServiceJEE", mappedName = "NotificationsServiceJEE")
@Remote(NotificationsServiceIfc.class)
@TransactionManagement(TransactionManagementType.CONTAINER)
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
public class NotificationsService extends AbstractNotificationsService {}
