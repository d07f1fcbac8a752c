/*
 * Remote EJB contract for the notifications service: creating notifications, reading them by store
 * or age, finding undelivered ones, marking them delivered and purging old ones.
 */
package oracle.retail.stores.storeservices.services.notifications;

import java.util.List;

import javax.ejb.Remote;

import oracle.retail.stores.storeservices.entities.notifications.Notification;
import oracle.retail.stores.storeservices.services.common.ServiceException;
import oracle.retail.stores.storeservices.services.common.StoresDataServiceIfc;

/**
 * 
 * Remote interface for a notifications service.
 */
@Remote
public interface NotificationsServiceIfc extends StoresDataServiceIfc {

	/**
	 * Adds each element of the list in turn, under the same rules as createNotification.
	 */
	void createNotifications(List<Notification> notifications) throws ServiceException;
	void createNotification(Notification notification) throws ServiceException;

	List<Notification> retrieveNotifications(String storeID) throws ServiceException;
	/**
	 * days gives how far back to search, counted from local midnight; a searchLimit of zero or
	 * less means no cap on results.
	 */
	List<Notification> retrieveNotifications(String storeID, int days, int searchLimit) throws ServiceException;
	
	/**
	 * Deletes notifications dated before midnight of the day that many days back.
	 */
	public void purgeNotifications(int daysToKeepNotificaitonData) throws ServiceException;
	List<Notification> retrieveNotificationsToBeNotified() throws ServiceException;
	public void updateNotifiedFlag(List<Notification> notifications) throws ServiceException;
}
