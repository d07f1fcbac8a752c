/*
 * Service bean that stores notifications with generated IDs, reads them back by store, by age or
 * by pending delivery, marks them as delivered, and purges old ones, all through the JPA helpers
 * inherited from StoresDataService. Those helpers only work after init has passed them the
 * injected entity manager. Each read returns detached entities, so callers change the database
 * only through createNotification or updateNotifiedFlag. The by-days read and the purge share
 * getDateOffset, so both measure age from local midnight, not from the current time.
 */
package oracle.retail.stores.storeservices.services.notifications;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.persistence.TemporalType;

import oracle.retail.stores.storeservices.entities.notifications.Notification;
import oracle.retail.stores.storeservices.services.common.ServiceException;
import oracle.retail.stores.storeservices.services.common.StoresDataService;

import org.apache.log4j.Logger;

/**
 * Implements logic to interact with Notifications entities.
 */
public abstract class AbstractNotificationsService extends StoresDataService implements NotificationsServiceIfc
{
    /** logger for logging messages. */
    private Logger logger = Logger.getLogger(this.getClass());

    /**
     * Reference to the JPA entity manager
     */
    @PersistenceContext(unitName = "oracle_retail_stores")
    private EntityManager entityManager;

    /**
     * Post construction initialization.
     * <p>
     * Invokes {@link StoresDataService#initialize(javax.persistence.EntityManager)}
     * to initialize the instance.
     */
    @PostConstruct
    public void init()
    {
        // The container calls this after injecting entityManager, so the inherited helpers
        // (persist, find, createNamedQuery, detach) receive a usable manager before any business
        // method runs.
        super.initialize(entityManager);
    }

    /**
     * Assigns the next notification ID to a {@link Notification} instance and persists it.
     *
     * @param notification
     *            Notification instance to be persisted.
     * @throws ServiceException
     *             if any error persisting and attributes
     */
    @Override
    @TransactionAttribute(value=TransactionAttributeType.REQUIRED)
    public void createNotification(Notification notification) throws ServiceException
    {
        logger.debug("createNotifications: " + notification);

        try {
        	
            // The ID is fetched and set before persist so the entity already carries its key when
            // it is stored.
            int notificationID = getNextID("CO_STR_NTFC");
            notification.setNotificationID(notificationID);
            this.persist(notification);

        } catch (Exception e) {

            logger.error(e.getMessage());
            // Every failure, including a failed ID lookup, reaches callers as a ServiceException
            // built from the caught exception's cause.
            throw new ServiceException("Unable to create Notification", e.getCause(), null);
        }

    }

    /**
     * Creates each notification through createNotification inside the caller's transaction; the
     * loop stops at the first failure, and that failure is wrapped in another ServiceException
     * here.
     */
    @Override
	@TransactionAttribute(value=TransactionAttributeType.REQUIRED)
	public void createNotifications(List<Notification> notifications) throws ServiceException {
		logger.debug("createNotifications: " + notifications);

		try {

			for (Notification notification : notifications) {
				createNotification(notification);
			}
		} catch (Exception e) {

			logger.error(e.getMessage());
			throw new ServiceException("Unable to create Notification", e.getCause(), null);
		}

	}

    /**
     * 
     * @see oracle.retail.stores.storeservices.services.notifications.NotificationsServiceIfc#retrieveNotifications(java.lang.String)
     */
	@Override
	@TransactionAttribute(value=TransactionAttributeType.SUPPORTS)
	public List<Notification> retrieveNotifications(String storeID) throws ServiceException {
		logger.debug("retrieveNotifications: " + storeID);

		List<Notification> notifications = null;

		try {
			// The named query is bound to Notification.class and filtered only by storeID; any
			// ordering comes from the query definition.
			Query qNotificationsByStoreId = createNamedQuery("NOTIFICATIONS_RETRIEVE_NOTIFICATIONS_BY_STORE_ID",
					Notification.class).setParameter("storeID", storeID);

			notifications = qNotificationsByStoreId.getResultList();

			for (Notification notification : notifications) {
				// Detaching each result means changes made by callers to the returned objects are
				// not written back to the database.
				detach(notification);
			}

		} catch (Exception e) {

			logger.error(e.getMessage());
			throw new ServiceException("Unable to find notifications By store Id", e.getCause(), null);
		}

		return notifications;
	}

	/**
	 * @see oracle.retail.stores.storeservices.services.notifications.NotificationsServiceIfc#retrieveNotifications(java.lang.String,
	 *      int, int)
	 */
	@Override
	@TransactionAttribute(value=TransactionAttributeType.SUPPORTS)
	public List<Notification> retrieveNotifications(String storeID, int days, int searchLimit) throws ServiceException {
		logger.debug("retrieveNotifications: " + storeID);

		List<Notification> notifications = null;

		try {
			// Gives the cutoff as midnight at the start of the day, days days back; for example,
			// days = 7 gives 00:00 seven days before today.
			Date date = getDateOffset(days);

			Query qNotificationsByCriteria = createNamedQuery("NOTIFICATIONS_RETRIEVE_NOTIFICATIONS_BY_STOREID_DAYS",
					Notification.class);
			qNotificationsByCriteria.setParameter("storeID", storeID);
			qNotificationsByCriteria.setParameter("fromDate", date, TemporalType.TIMESTAMP);
			// A searchLimit of zero or less applies no cap, so the query returns every row after
			// the cutoff.
			if (searchLimit > 0) {
				qNotificationsByCriteria.setMaxResults(searchLimit);
			}

			notifications = qNotificationsByCriteria.getResultList();

			for (Notification notification : notifications) {
				detach(notification);
			}

		} catch (Exception e) {

			logger.error(e.getMessage());
			throw new ServiceException("Unable to find notifications By store Id and days", e.getCause(), null);
		}

		return notifications;
	}

	/** 
	 * @see oracle.retail.stores.storeservices.services.notifications.NotificationsServiceIfc#retrieveNotificationsToBeNotified()
	 */
	@Override
	@TransactionAttribute(value=TransactionAttributeType.SUPPORTS)
	public List<Notification> retrieveNotificationsToBeNotified() throws ServiceException {
		logger.debug("retrieveNotificationsToBeNotified ");

		List<Notification> notifications = null;

		try {
			// No parameters are bound; which notifications count as not yet delivered is decided
			// by the named query.
			Query qNotificationsToBeNotified = createNamedQuery(
					"NOTIFICATIONS_FIND_NOTIFICATIONS_AVAILABLE_TO_BE_NOTIFIED", Notification.class);

			notifications = qNotificationsToBeNotified.getResultList();

			for (Notification notification : notifications) {
				detach(notification);
			}

		} catch (Exception e) {

			logger.error(e.getMessage());
			throw new ServiceException("Unable to find notifications to be notified", e.getCause(), null);
		}

		return notifications;
	}

    /**
     * 
     * @see oracle.retail.stores.storeservices.services.notifications.NotificationsServiceIfc#purgeNotifications(int)
     */
	@Override
	@TransactionAttribute(value=TransactionAttributeType.REQUIRED)
	public void purgeNotifications(int daysToKeepNotificaitonData) throws ServiceException {
		logger.debug("purgeNotifications: " + daysToKeepNotificaitonData);

		try {
			// Rows are judged old against local midnight, so with 30 days to keep, a row from late
			// in the day 31 days back is still older than the cutoff.
			Date date = getDateOffset(daysToKeepNotificaitonData);

			Query qPurgeNotificationsOlderDays = createNamedQuery(
					"NOTIFICATIONS_PURGE_NOTIFICATIONS_OLDER_THAN_X_DAYS", Notification.class).setParameter(
					"notificationDate", date, TemporalType.TIMESTAMP);

			// A bulk executeUpdate runs directly against the database and skips the persistence
			// context; the returned count is the number of rows the named query removed.
			int deltedRows = qPurgeNotificationsOlderDays.executeUpdate();
			logger.info("Total number of Notifications Purged " + deltedRows);

		} catch (Exception e) {

			logger.error(e.getMessage());
			throw new ServiceException("Unable to find notifications By store Id", e.getCause(), null);
		}

	}

	/**
	 * The flag is set on a freshly loaded managed copy found by ID, not on the caller's instances,
	 * which may be detached; IDs that no longer exist are skipped silently.
	 */
	@Override
	@TransactionAttribute(value=TransactionAttributeType.REQUIRED)
	public void updateNotifiedFlag(List<Notification> notifications) throws ServiceException {
		logger.debug("updateNotifiedFlag ");

		try {
			for (Notification notification : notifications) {

				Notification retrievedNotification = (Notification) find(Notification.class,
						notification.getNotificationID());

				if (retrievedNotification != null) {
					retrievedNotification.setNotifiedToDestinations(true);
					merge(retrievedNotification);
				}
			}

		} catch (Exception e) {

			logger.error(e.getMessage());
			throw new ServiceException("Unable to update notified flag for notification", e.getCause(), null);
		}

	}

    /**
     * Utility method to get a date offset to current date by the number of days
     * @param offset number of days to go back from today
     * @return the start of the day that lies offset days before today
     */
	protected static Date getDateOffset(int offset) {

		// Calendar.getInstance uses the default time zone and locale, so "midnight" means local
		// midnight on the server.
		Calendar calendar = Calendar.getInstance();

		// reset hour, minutes, seconds and millis
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);

		// Subtracting after zeroing the time keeps the result at midnight; for example, at 15:30
		// on the 10th, offset 3 gives 00:00 on the 7th, and a negative offset gives a future date.
		calendar.add(Calendar.DATE, -offset);
		Date date = calendar.getTime();
		return date;
	}
}
