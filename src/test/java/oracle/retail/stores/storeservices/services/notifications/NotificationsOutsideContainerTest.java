/*
 * Runs NotificationsService outside the container. It is built with new and given an
 * AppManagedJPAHelper over a resource-local factory on an in-memory H2 database. A notification is
 * created inside a begin/commit pair and read back. The ID it got is then compared with the
 * database's next-ID row, read over a plain JDBC connection.
 */
package oracle.retail.stores.storeservices.services.notifications;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import oracle.retail.stores.storeservices.custom.services.notifications.NotificationsService;
import oracle.retail.stores.storeservices.entities.notifications.Notification;
import oracle.retail.stores.storeservices.services.common.AppManagedJPAHelper;
import oracle.retail.stores.storeservices.services.common.StoresDataServiceIfc;

import org.junit.Test;

/**
 * The notifications service created with new and run over an application-managed, resource-local
 * entity manager factory on a database of its own.
 */
public class NotificationsOutsideContainerTest {
    /**
     * DB_CLOSE_DELAY=-1 keeps the named in-memory database alive after the factory closes, so the
     * later JDBC connection sees the same data. INIT runs the common script when a connection
     * opens.
     */
    private static final String URL = "jdbc:h2:mem:notifications;MODE=Oracle;DB_CLOSE_DELAY=-1;"
            + "INIT=RUNSCRIPT FROM 'classpath:META-INF/sql/common.sql'";

    @Test
    public void createAndRetrieveWithAppManagedHelper() throws Exception {
        Map<String, String> properties = new HashMap<>();
        properties.put("javax.persistence.transactionType", "RESOURCE_LOCAL");
        // The JTA data source is blanked so the JDBC driver, URL and user below take effect.
        properties.put("javax.persistence.jtaDataSource", "");
        properties.put("javax.persistence.jdbc.driver", "org.h2.Driver");
        properties.put("javax.persistence.jdbc.url", URL);
        properties.put("javax.persistence.jdbc.user", "sa");
        EntityManagerFactory factory = Persistence.createEntityManagerFactory(StoresDataServiceIfc.PERSISTENCE_UNIT_NAME, properties);

        NotificationsService service = new NotificationsService();
        // The helper supplies the entity manager and its transaction to the service.
        service.setJpaHelper(new AppManagedJPAHelper(factory));
        Notification notification = NotificationsServiceTest.notification(0, "N900", new Date(), "outside");
        // The create runs inside this transaction, and the retrieve below runs after the commit.
        service.beginTransaction();
        service.createNotification(notification);
        service.commitTransaction();
        List<Notification> stored = service.retrieveNotifications("N900");
        // The manager is closed before the factory that made it.
        service.closeManager();
        service.closeFactory();

        assertEquals(1, stored.size());
        assertEquals("outside", stored.get(0).getMessage());
        // The ID came from this database's identifier table, through the entity manager's connection.
        try (Connection connection = DriverManager.getConnection(URL, "sa", "");
                ResultSet rs = connection.createStatement().executeQuery("SELECT ID_NXT FROM CO_ID_NXT WHERE NM_TBL = 'CO_STR_NTFC'")) {
            rs.next();
            // The stored ID must match the next-ID value read back from CO_ID_NXT.
            assertEquals(rs.getInt(1), notification.getNotificationID());
            assertEquals(notification.getNotificationID(), stored.get(0).getNotificationID());
        }
    }
}
