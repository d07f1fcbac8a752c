/*
 * Lifecycle and transaction operations that JPA-backed services expose; PERSISTENCE_UNIT_NAME
 * matches the unit the code-list service injects.
 */
package oracle.retail.stores.storeservices.services.common;

public interface StoresDataServiceIfc {
    public static final String PERSISTENCE_UNIT_NAME = "oracle_retail_stores";

    public void closeManager();

    public void closeFactory();

    public void setJpaHelper(JPAHelperIfc jpaHelper);

    public void beginTransaction();

    public void commitTransaction();
    
    public void rollbackTransaction();
    
}
