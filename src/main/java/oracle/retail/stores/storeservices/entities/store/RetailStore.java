/*
 * Maps a retail store row together with its address and its names in each language, all fetched in
 * the same load. The address is reached through the shared store ID. The names come from a
 * collection table that the store owns.
 */
package oracle.retail.stores.storeservices.entities.store;

import java.util.List;

import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;

/**
 * A retail store with its address and its names per language. Both are loaded eagerly because
 * search results travel to remote callers.
 */
@Entity
@Table(name = "PA_STR_RTL")
public class RetailStore extends BaseEntity {
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID_STR_RT")
    private String storeID;

    @Column(name = "ID_PRTY")
    private int partyID;

    /**
     * PrimaryKeyJoinColumn joins on the primary keys, so the address is the LO_ADS_STR row with
     * the same store ID. PA_STR_RTL needs no foreign key column for it.
     */
    @OneToOne(fetch = FetchType.EAGER)
    @PrimaryKeyJoinColumn
    private RetailStoreAddress address;

    /**
     * Each PA_STR_RTL_I8 row whose ID_STR_RT equals this store's ID becomes one RetailStoreI18N
     * value. The values have no identity of their own and belong to the store.
     */
    @ElementCollection(fetch = FetchType.EAGER)
    @CollectionTable(name = "PA_STR_RTL_I8", joinColumns = @JoinColumn(name = "ID_STR_RT"))
    private List<RetailStoreI18N> localizedDescriptions;

    public String getStoreID() {
        return storeID;
    }

    public RetailStoreAddress getAddress() {
        return address;
    }

    public List<RetailStoreI18N> getLocalizedDescriptions() {
        return localizedDescriptions;
    }
}
