/*
 * Drives the notifications service bean from the running container, with rows either created
 * through the service or inserted straight into CO_STR_NTFC by SQL with fixed IDs and dates. Dates
 * are built relative to today's local midnight, so the day-window, limit and purge checks hold
 * whatever day the tests run. Each test uses its own store ID because all tests share one
 * database. The unfiltered to-be-notified list is checked only with containsAll and contains,
 * since other tests' rows may appear in it.
 */
package oracle.retail.stores.storeservices.services.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import oracle.retail.stores.storeservices.ContainerTestSupport;
import oracle.retail.stores.storeservices.custom.services.ServiceJndiNamesIfc;
import oracle.retail.stores.storeservices.entities.notifications.Notification;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Notifications through the started container; store IDs start with N, fixed IDs above 900000.
 */
public class NotificationsServiceTest {
    /**
     * Shared by all tests and assigned in setUp before any of them runs.
     */
    private static NotificationsServiceIfc service;

    @BeforeClass
    public static void setUp() throws Exception {
        service = ContainerTestSupport.lookup(ServiceJndiNamesIfc.NOTIFICATIOINS_SERVICE);
    }

    /**
     * Builds an unsaved notification. Callers pass 0 as the ID when the service is to assign one,
     * or a known ID with a null date and message when only the ID matters.
     */
    static Notification notification(int id, String storeID, Date date, String message) {
        Notification notification = new Notification();
        notification.setNotificationID(id);
        notification.setStoreID(storeID);
        notification.setNotificationDate(date);
        notification.setMessage(message);
        return notification;
    }

    /**
     * Writes a row directly, bypassing the service. The message is "row " plus the ID, and the
     * notified flag is bound as a boolean parameter.
     */
    private static void insert(int id, String storeID, Date date, boolean notified) throws Exception {
        ContainerTestSupport.sql("INSERT INTO CO_STR_NTFC (ID_NTFC, ID_STR_RT, TS_NTFC, TX_NTFC, FL_NTFD) VALUES (?, ?, ?, ?, ?)",
                id, storeID, new Timestamp(date.getTime()), "row " + id, notified);
    }

    /** Midnight of the day daysAgo days before today, moved by the given seconds. */
    private static Date midnight(int daysAgo, int seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DATE, -daysAgo);
        // Seconds are added after the day shift and may be negative: midnight(0, -1) is 23:59:59
        // yesterday, one second before today's window starts.
        calendar.add(Calendar.SECOND, seconds);
        return calendar.getTime();
    }

    private static List<Integer> ids(List<Notification> notifications) {
        List<Integer> ids = new ArrayList<>();
        for (Notification notification : notifications) {
            ids.add(notification.getNotificationID());
        }
        return ids;
    }

    @Test
    public void createdNotificationsGetIdentifierServiceIDs() throws Exception {
        service.createNotification(notification(0, "N100", new Date(), "one"));
        service.createNotifications(Arrays.asList(notification(0, "N100", new Date(), "two"), notification(0, "N100", new Date(), "three")));
        List<Notification> stored = service.retrieveNotifications("N100");
        assertEquals(3, stored.size());
        List<Integer> ids = ids(stored);
        // ID_NXT is read after the creates. The assertion expects it to equal the highest of the
        // three IDs just issued, so the three new rows hold last-2, last-1 and last in some order.
        int last = Integer.parseInt(ContainerTestSupport.query("SELECT ID_NXT FROM CO_ID_NXT WHERE NM_TBL = 'CO_STR_NTFC'").get(0));
        assertTrue(ids + " up to " + last, ids.containsAll(Arrays.asList(last, last - 1, last - 2)));
        List<String> messages = new ArrayList<>();
        for (Notification notification : stored) {
            messages.add(notification.getMessage());
        }
        assertTrue(messages.containsAll(Arrays.asList("one", "two", "three")));
    }

    @Test
    public void retrieveCountsDaysFromMidnightNewestFirstWithinTheLimit() throws Exception {
        // From newest to oldest the rows are today 00:00:00, yesterday 23:59:59, yesterday
        // 00:00:00 and noon two days ago; only the last is already notified.
        insert(920001, "N200", midnight(0, 0), false);
        insert(920002, "N200", midnight(0, -1), false);
        insert(920003, "N200", midnight(1, 0), false);
        insert(920004, "N200", midnight(2, 12 * 3600), true);
        // days counts back from today's midnight, and a row exactly on the boundary is included:
        // days 1 starts at yesterday 00:00:00, so it takes 920003 but not 920004. A limit of 0 or
        // -1 caps nothing, while a limit of 2 keeps the two newest.
        assertEquals(Arrays.asList(920001), ids(service.retrieveNotifications("N200", 0, 0)));
        assertEquals(Arrays.asList(920001, 920002, 920003), ids(service.retrieveNotifications("N200", 1, 0)));
        assertEquals(Arrays.asList(920001, 920002), ids(service.retrieveNotifications("N200", 1, 2)));
        assertEquals(Arrays.asList(920001, 920002, 920003, 920004), ids(service.retrieveNotifications("N200", 2, -1)));
        assertEquals(Arrays.asList(920001, 920002, 920003, 920004), ids(service.retrieveNotifications("N200")));
        // Only unnotified rows are due, so 920004 must be absent.
        List<Integer> toBeNotified = ids(service.retrieveNotificationsToBeNotified());
        assertTrue(toBeNotified.containsAll(Arrays.asList(920001, 920002, 920003)));
        assertFalse(toBeNotified.contains(920004));
    }

    @Test
    public void updateNotifiedFlagSetsStoredRowsAndIgnoresUnknownIDs() throws Exception {
        insert(930001, "N300", midnight(0, 60), false);
        insert(930002, "N300", midnight(0, 120), false);
        // 939999 has no row and must be skipped without an exception.
        service.updateNotifiedFlag(Arrays.asList(notification(930001, "N300", null, null), notification(939999, "N300", null, null)));
        List<Notification> stored = service.retrieveNotifications("N300");
        // Newest first: 930002 at 00:02 comes before 930001 at 00:01.
        assertEquals(Arrays.asList(930002, 930001), ids(stored));
        assertFalse(stored.get(0).isNotifiedToDestinations());
        assertTrue(stored.get(1).isNotifiedToDestinations());
        assertFalse(ids(service.retrieveNotificationsToBeNotified()).contains(930001));
    }

    @Test
    public void purgeDeletesNotificationsDatedBeforeTheCutOffDay() throws Exception {
        // The cut-off is midnight ten days ago. 940001 sits exactly on it and survives, 940002 is
        // one second earlier and is deleted, and 940003 is deleted despite its notified flag.
        insert(940001, "N400", midnight(10, 0), false);
        insert(940002, "N400", midnight(10, -1), false);
        insert(940003, "N400", midnight(30, 0), true);
        service.purgeNotifications(10);
        assertEquals(Arrays.asList(940001), ids(service.retrieveNotifications("N400")));
    }
}
