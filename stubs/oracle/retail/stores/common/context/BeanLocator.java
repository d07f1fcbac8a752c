/*
 * Stand-in for the common module's bean locator (not served by any registry). It serves the beans
 * defined in the Spring file storeservices-beans.xml shipped with the main code; a prototype bean
 * is created anew on each call.
 */
package oracle.retail.stores.common.context;

import org.springframework.context.support.ClassPathXmlApplicationContext;

public class BeanLocator {
    public static final String BEANS_RESOURCE = "storeservices-beans.xml";

    private static ClassPathXmlApplicationContext context;

    private static synchronized ClassPathXmlApplicationContext getContext() {
        if (context == null) {
            context = new ClassPathXmlApplicationContext(BEANS_RESOURCE);
        }
        return context;
    }

    public static Object getServiceBean(String name) {
        return getContext().getBean(name);
    }

    public static Object getApplicationBean(String name) {
        return getContext().getBean(name);
    }

    public static Object getPersistenceBean(String name) {
        return getContext().getBean(name);
    }
}
