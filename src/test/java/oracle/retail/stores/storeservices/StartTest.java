/*
 * Checks that the container started by ContainerTestSupport binds the store services under their
 * names. Each public constant of ServiceJndiNamesIfc whose value contains ".storeservices." is
 * looked up, and the bean must implement the interface named after the '#' in that value. Two
 * beans that have no such constant are checked by their mapped names. A second test reaches the
 * task service through the remote client context, on the port the support class picked.
 */
package oracle.retail.stores.storeservices;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;

import oracle.retail.stores.storeservices.custom.services.ServiceJndiNamesIfc;
import oracle.retail.stores.storeservices.services.currency.CurrencyRoundingRuleServiceIfc;
import oracle.retail.stores.storeservices.services.parameter.ParameterServiceIfc;
import oracle.retail.stores.storeservices.services.task.TaskServiceIfc;

import org.junit.Test;

public class StartTest {
    @Test
    public void everyServiceResolvesByItsName() throws Exception {
        for (Field field : ServiceJndiNamesIfc.class.getFields()) {
            String name = (String) field.get(null);
            if (name.contains(".storeservices.")) {
                Object bean = ContainerTestSupport.lookup(name);
                // Example: a value ending in "#a.b.FooIfc" gives "a.b.FooIfc". Without a '#',
                // indexOf returns -1 and the whole value is used.
                String ifc = name.substring(name.indexOf('#') + 1);
                assertTrue(name, Class.forName(ifc).isInstance(bean));
            }
        }
        assertTrue(ContainerTestSupport.lookup("CurrencyRoundingRuleServiceJEE") instanceof CurrencyRoundingRuleServiceIfc);
        assertTrue(ContainerTestSupport.lookup("ParameterServiceJEE") instanceof ParameterServiceIfc);
    }

    @Test
    public void remoteClientsResolveTheNames() throws Exception {
        // Boots the container first, because that is where the remote.port system property read
        // below gets set.
        ContainerTestSupport.context();
        Properties environment = new Properties();
        environment.put(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.client.RemoteInitialContextFactory");
        environment.put(Context.PROVIDER_URL, "ejbd://127.0.0.1:" + System.getProperty("remote.port"));
        assertTrue(new InitialContext(environment).lookup(ServiceJndiNamesIfc.TASK_SERVICE) instanceof TaskServiceIfc);
    }
}
