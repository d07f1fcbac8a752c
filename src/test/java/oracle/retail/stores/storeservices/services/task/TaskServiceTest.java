package oracle.retail.stores.storeservices.services.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import oracle.retail.stores.storeservices.ContainerTestSupport;
import oracle.retail.stores.storeservices.custom.services.ServiceJndiNamesIfc;

import org.junit.Test;

/**
 * Task creation through the started container.
 */
public class TaskServiceTest {
    @Test
    public void createdTaskIsStoredUnderTheReturnedID() throws Exception {
        TaskServiceIfc service = ContainerTestSupport.lookup(ServiceJndiNamesIfc.TASK_SERVICE);
        String id = service.createTask("T-user", "T-type", "Count the shelf", "T-src", "T-dst", "T-wf");
        assertNotEquals(id, service.createTask("T-user", "T-type", "second", "T-src", "T-dst", "T-wf"));
        try (Connection connection = ContainerTestSupport.connection();
                PreparedStatement ps = connection.prepareStatement(
                        "SELECT ID_USR, TY_TSK, DE_TSK, TX_SRC, TX_DST, ID_WF FROM CO_TSK WHERE ID_TSK = ?")) {
            ps.setInt(1, Integer.parseInt(id));
            try (ResultSet rs = ps.executeQuery()) {
                rs.next();
                assertEquals("T-user|T-type|Count the shelf|T-src|T-dst|T-wf", rs.getString(1) + "|" + rs.getString(2) + "|"
                        + rs.getString(3) + "|" + rs.getString(4) + "|" + rs.getString(5) + "|" + rs.getString(6));
            }
        }
    }
}
