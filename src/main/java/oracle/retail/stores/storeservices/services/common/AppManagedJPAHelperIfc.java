/*
 * Adds manager creation to the helper contract for helpers that own their factory.
 */
package oracle.retail.stores.storeservices.services.common;

import javax.persistence.EntityManager;

public interface AppManagedJPAHelperIfc extends JPAHelperIfc {
    public EntityManager getEntityManager();
}
