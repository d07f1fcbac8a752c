/*
 * Strategy interface that StoresDataService hands persistence, ID generation and transaction
 * control to. It lets one service run with either a container-supplied or an application-owned
 * entity manager. Every entity and transaction operation takes the manager as an argument.
 */
package oracle.retail.stores.storeservices.services.common;

import java.io.Serializable;

import javax.persistence.EntityManager;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;

public interface JPAHelperIfc extends Serializable {
    public void closeManager(EntityManager em);

    public void closeFactory();

    public boolean isAppManaged();

    public void persist(BaseEntity entity, EntityManager em);

    public BaseEntity merge(BaseEntity entity, EntityManager em);

    public void remove(BaseEntity entity, EntityManager em);

    public int getNextID(String tableName, EntityManager em);

    public Object find(Class<?> entClass, Object primaryKey, EntityManager em);

    public void beginTransaction(EntityManager em);

    public void commitTransaction(EntityManager em);

    public void rollbackTransaction(EntityManager em);
}
