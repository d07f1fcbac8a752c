/*
 * Maps the postal address of a store. Its key is the store's own ID, which lets RetailStore reach
 * it through a primary-key join.
 */
package oracle.retail.stores.storeservices.entities.store;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The postal address of a retail store, keyed by the store ID.
 */
@Entity
@Table(name = "LO_ADS_STR")
public class RetailStoreAddress implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Holds the same value as RetailStore.storeID. No generation strategy is declared, so the key
     * is never generated.
     */
    @Id
    @Column(name = "ID_STR_RT")
    private String storeID;

    @Column(name = "CO_CNY")
    private String country;

    @Column(name = "CO_ST")
    private String state;

    @Column(name = "NM_CI")
    private String city;

    @Column(name = "CO_PSTL")
    private String postalCode;

    public String getCity() {
        return city;
    }
}
