/*
 * Base class for JPA-backed services: it holds one entity manager and routes queries, entity
 * operations, ID generation and transaction calls through a pluggable JPAHelperIfc. With the
 * default container-managed helper, a subclass must call initialize with an injected manager
 * before anything else. With an application-managed helper set through setJpaHelper, the manager
 * is created on first use instead.
 */
package oracle.retail.stores.storeservices.services.common;

import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.persistence.EntityManager;
import javax.persistence.Query;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;

import org.apache.log4j.Logger;

/**
 * A Superclass for Services that are utilizing JPA
 *
 */
public abstract class StoresDataService implements StoresDataServiceIfc {
    private EntityManager                  em;

    public void initialize(EntityManager entityManager) {
        em = entityManager;
    }

    /**
     * Defaults to the container-managed helper, whose transaction and close methods do nothing.
     */
    protected JPAHelperIfc jpaHelper = new ContainerManagedJPAHelper();

    @Override
    public void closeManager() {
        jpaHelper.closeManager(em);
    }

    @Override
    public void closeFactory() {
        jpaHelper.closeFactory();
    }

    /**
     * Creates a manager lazily, and only once, when the helper is application-managed. For the
     * container-managed helper it returns whatever initialize stored, which is null if initialize
     * was never called. Synchronized so two threads do not each create a manager.
     */
    private synchronized EntityManager getEntityManager() {
        if (jpaHelper instanceof AppManagedJPAHelperIfc && em == null) {
            em = ((AppManagedJPAHelperIfc) jpaHelper).getEntityManager();
        }
        return em;
    }

    protected final Query createQuery(String qry, Class<?> cls) {
        return getEntityManager().createQuery(qry, cls);
    }

    protected final Query createNamedQuery(String qryName, Class<?> cls) {
        return getEntityManager().createNamedQuery(qryName, cls);
    }

    protected final Query createNativeQuery(String sql) {
        return getEntityManager().createNativeQuery(sql);
    }

    protected final void persist(BaseEntity entity) {
        EntityManager em = getEntityManager();
        jpaHelper.persist(entity, em);
    }

    protected final BaseEntity merge(BaseEntity entity) {
        EntityManager em = getEntityManager();
        return jpaHelper.merge(entity, em);
    }

    protected final void remove(BaseEntity entity) {
        EntityManager em = getEntityManager();
        jpaHelper.remove(entity, em);
    }

    protected void detach(BaseEntity entity){
    	getEntityManager().detach(entity);
    }
    
    @TransactionAttribute(TransactionAttributeType.SUPPORTS)
    protected int getNextID(String tableName) {
        return jpaHelper.getNextID(tableName, getEntityManager());
    }

    protected final Object find(Class<?> entClass, Object primaryKey) {
        EntityManager em = getEntityManager();
        return jpaHelper.find(entClass, primaryKey, em);
    }

    /**
     * Unlike the overload above, this goes to the manager directly rather than through the helper.
     */
    protected final Object find(Class<?> entClass, String id) {
        return getEntityManager().find(entClass, id);
    }

    @Override
    public void setJpaHelper(JPAHelperIfc jpaHelper) {
        this.jpaHelper = jpaHelper;
    }

    @Override
    public void beginTransaction() {
        jpaHelper.beginTransaction(getEntityManager());
    }

    @Override
    public void commitTransaction() {
        jpaHelper.commitTransaction(getEntityManager());
    }

    @Override
    public void rollbackTransaction() {
        jpaHelper.rollbackTransaction(getEntityManager());
    }

    /**
     * Always throws after logging, so a call to it ends the calling method.
     */
    protected void logAndThrowServiceException(String message,
            Throwable cause, Object[] params, String templateName, Logger logger) throws ServiceException{
        logger.error(message, cause);
        throw new ServiceException(message, cause, params, templateName);
    }

    /**
     * Doubles each single quote and backslash, the escaping used in quoted SQL string literals:
     * it's becomes it''s and a\b becomes a\\b. The index steps past each inserted character so the
     * original is not doubled again on the next pass.
     */
    protected String protectString(String protectString) {
        StringBuilder buf = new StringBuilder(protectString);
        int count = 0;
        for (int i = 0; i < buf.length(); i++) {
            switch (buf.charAt(i)) {
            case '\'':
                buf.insert(i, '\'');
                i++;
                break;
            case '\\':
                count = i++;
                buf = buf.insert(count, '\\');
                break;
            }
        }
        return buf.toString();
    }


}
