/*
 * Stand-in for the foundation module's service locator interface (not served by any registry).
 */
package oracle.retail.stores.foundation.common;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

public interface ServiceLocatorIfc {
    Context getContext() throws NamingException;

    JAXBContext getJAXBContext(String contextPath) throws JAXBException;
}
