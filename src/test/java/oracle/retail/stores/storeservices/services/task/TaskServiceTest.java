/*
 * Creates tasks through the task service and reads the stored row back by SQL, to check that each
 * argument lands in its own CO_TSK column.
 */
package oracle.retail.stores.storeservices.services.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Arrays;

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
        // A second create must yield a different ID.
        assertNotEquals(id, service.createTask("T-user", "T-type", "second", "T-src", "T-dst", "T-wf"));
        // The returned ID is numeric text; parsed to an int, it keys the row. The row's six
        // columns, joined by '|', must match the arguments in order.
        assertEquals(Arrays.asList("T-user|T-type|Count the shelf|T-src|T-dst|T-wf"), ContainerTestSupport.query(
                "SELECT ID_USR || '|' || TY_TSK || '|' || DE_TSK || '|' || TX_SRC || '|' || TX_DST || '|' || ID_WF"
                        + " FROM CO_TSK WHERE ID_TSK = ?", Integer.parseInt(id)));
    }
}
