/*
 * Checks that getApplicationParameter returns the CO_PRM_APP value of a stored name. For a name
 * with no row, it must return a Parameter carrying that name and the caller's default.
 */
package oracle.retail.stores.storeservices.services.parameter;

import static org.junit.Assert.assertEquals;

import oracle.retail.stores.storeservices.ContainerTestSupport;
import oracle.retail.stores.storeservices.entities.parameter.Parameter;

import org.junit.Test;

/**
 * Application parameters through the started container (the bean's mapped name has no
 * ServiceJndiNamesIfc entry).
 */
public class ParameterServiceTest {
    @Test
    public void storedParameterOrDefault() throws Exception {
        ParameterServiceIfc service = ContainerTestSupport.lookup("ParameterServiceJEE");
        // Inserted directly, so the stored 42 differs from the default 7 passed below.
        ContainerTestSupport.sql("INSERT INTO CO_PRM_APP (NM_PRM, VL_PRM) VALUES (?, ?)", "T_STORED", "42");
        Parameter stored = service.getApplicationParameter("T_STORED", "7");
        assertEquals("T_STORED=42", stored.getName() + "=" + stored.getValue());
        Parameter missing = service.getApplicationParameter("T_MISSING", "7");
        assertEquals("T_MISSING=7", missing.getName() + "=" + missing.getValue());
    }
}
