/*
 * Stand-in for the foundation module's service locator (not served by any registry). It hands out
 * the naming context of the running container, which the program's start registers, and caches one
 * JAXB context per context path.
 */
package oracle.retail.stores.foundation.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

public class ServiceLocator implements ServiceLocatorIfc {
    private static final ServiceLocator instance = new ServiceLocator();

    private final Map<String, JAXBContext> jaxbContexts = new ConcurrentHashMap<>();

    private volatile Context context;

    public static ServiceLocator getInstance() {
        return instance;
    }

    /** Registers the context in which the container's names resolve. */
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() throws NamingException {
        Context current = context;
        return current != null ? current : new InitialContext();
    }

    @Override
    public JAXBContext getJAXBContext(String contextPath) throws JAXBException {
        JAXBContext jaxbContext = jaxbContexts.get(contextPath);
        if (jaxbContext == null) {
            jaxbContext = JAXBContext.newInstance(contextPath);
            jaxbContexts.put(contextPath, jaxbContext);
        }
        return jaxbContext;
    }
}
