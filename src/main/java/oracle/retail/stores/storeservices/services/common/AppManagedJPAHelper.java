/*
 * Application-managed variant of the JPA helper: it owns an EntityManagerFactory, opens entity
 * managers from it on request and drives their resource-local transactions itself. Entity
 * operations pass straight through to the given manager, while ID generation works on the JDBC
 * connection behind that manager. Callers close each manager with closeManager and the factory
 * with closeFactory. After closeFactory, getEntityManager only logs an error and returns null.
 */
package oracle.retail.stores.storeservices.services.common;

import java.sql.Connection;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import oracle.retail.stores.common.identifier.IdentifierServiceLocator;
import oracle.retail.stores.storeservices.entities.common.BaseEntity;

import org.apache.log4j.Logger;

public class AppManagedJPAHelper implements AppManagedJPAHelperIfc {
    private static final Logger  logger             = Logger
            .getLogger(AppManagedJPAHelper.class);

    private static final long    serialVersionUID   = 5944940217309553588L;

    private EntityManagerFactory emf;

    public AppManagedJPAHelper(EntityManagerFactory entityManagerFactory) {
        emf = entityManagerFactory;
        // Opens and at once closes one manager, so a factory that cannot create managers fails
        // when the helper is built; a null factory only logs an error here.
        closeManager(getEntityManager());
    }

    @Override
    public EntityManager getEntityManager() {
        logger.info("Creating JPA EntityManager...");
        EntityManager em = null;
        // A null factory, whether never set or cleared by closeFactory, yields a null manager that
        // callers must handle.
        if (getEntityManagerFactory() != null) {
            long start = System.currentTimeMillis();
            em = getEntityManagerFactory().createEntityManager();
            if (logger.isDebugEnabled()) {
                logger.debug("Created EntityManager in "
                        + (System.currentTimeMillis() - start) + "ms.");
            }
        } else {
            logger.error("EntityManagerFactory is null. Could not create an EntityManager.");
        }
        return em;
    }

    @Override
    public void closeManager(EntityManager em) {
        if (em != null) {
            em.close();
            em = null;
        }
    }

    @Override
    public void closeFactory() {
        if (emf != null) {
            emf.close();
            emf = null;
        }
    }

    @Override
    public boolean isAppManaged() {
        return true;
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

    @Override
    public int getNextID(String tableName, EntityManager em) {
        int nextID = -1;
        // The identifier service is handed the JDBC connection unwrapped from this manager, rather
        // than looking the ID up by table name alone.
        Connection conn = getDatabaseConnection(em);
        nextID = IdentifierServiceLocator.getIdentifierService()
                .getNextID(conn, tableName);
        return nextID;
    }

    @Override
    public void beginTransaction(EntityManager em) {
        // Begins only when no transaction is active, so a second call reuses the running
        // transaction instead of failing on a second begin.
        if (em.getTransaction() != null && !em.getTransaction().isActive()) {
            em.getTransaction().begin();
        }
    }

    @Override
    public void rollbackTransaction(EntityManager em) {
        // Rollback here and commit below act only on an active transaction, so calling either
        // after the transaction has ended does nothing.
        if (em.getTransaction() != null && em.getTransaction().isActive()) {
            em.getTransaction().rollback();
        }
    }

    @Override
    public void commitTransaction(EntityManager em) {
        if (em.getTransaction() != null && em.getTransaction().isActive()) {
            em.getTransaction().commit();
        }
    }

    public EntityManagerFactory getEntityManagerFactory() {
        return emf;
    }

    public void setEntityManagerFactory(EntityManagerFactory entityManagerFactory) {
        emf = entityManagerFactory;
    }

    private Connection getDatabaseConnection(EntityManager em) {
        return em.unwrap(Connection.class);
    }
}
