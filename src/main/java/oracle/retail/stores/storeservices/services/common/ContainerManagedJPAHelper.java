/*
 * Container-managed variant of the JPA helper: the container supplies and closes the entity
 * manager and sets transaction boundaries. Its close and transaction methods therefore do nothing,
 * and entity operations pass straight through to the given manager.
 */
package oracle.retail.stores.storeservices.services.common;

import java.sql.Connection;

import javax.persistence.EntityManager;

import oracle.retail.stores.common.identifier.IdentifierServiceLocator;
import oracle.retail.stores.storeservices.entities.common.BaseEntity;

public class ContainerManagedJPAHelper implements JPAHelperIfc {
    private static final long serialVersionUID = -5166641397299469609L;

    public ContainerManagedJPAHelper() {
    }

    @Override
    public void closeManager(EntityManager em) {
        // Container managed will be closed automatically.
    }

    @Override
    public void closeFactory() {
        // Container managed will be closed automatically.
    }

    /**
     * StoresDataService decides whether to create a manager itself by the helper's type, not by
     * this flag.
     */
    @Override
    public boolean isAppManaged() {
        return false;
    }

    @Override
    public void persist(BaseEntity entity, EntityManager em) {
        em.persist(entity);
    }

    @Override
    public void remove(BaseEntity entity, EntityManager em) {
        em.remove(entity);
    }

    @Override
    public BaseEntity merge(BaseEntity entity, EntityManager em) {
        return em.merge(entity);
    }

    @Override
    public Object find(Class<?> entClass, Object primaryKey, EntityManager em) {
        return em.find(entClass, primaryKey);
    }

    /**
     * Ignores the manager and asks the identifier service for the next ID by table name alone,
     * without a JDBC connection.
     */
    @Override
    public int getNextID(String tableName, EntityManager em) {
        return IdentifierServiceLocator.getIdentifierService().getNextID(
                tableName);
    }

    /**
     * Empty because transaction boundaries come from the container, such as the
     * TransactionAttribute settings on the service beans.
     */
    @Override
    public void beginTransaction(EntityManager em) {
    }

    @Override
    public void commitTransaction(EntityManager em) {
    }

    @Override
    public void rollbackTransaction(EntityManager em) {
    }

    @SuppressWarnings("unused")
    private Connection getDatabaseConnection(EntityManager em) {
        return em.unwrap(Connection.class);
    }
}
