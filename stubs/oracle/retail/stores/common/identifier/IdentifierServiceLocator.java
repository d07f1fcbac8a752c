/*
 * Stand-in for the common module's identifier service locator (not served by any registry).
 */
package oracle.retail.stores.common.identifier;

import oracle.retail.stores.common.context.BeanLocator;

public class IdentifierServiceLocator {
    public static final String SERVICE_IDENTIFIER = "service_IdentifierService";

    public static IdentifierServiceIfc getIdentifierService() {
        return (IdentifierServiceIfc) BeanLocator.getServiceBean(SERVICE_IDENTIFIER);
    }
}
