/*
 * Maps a CU_PRCGP row with a pricing group's ID and name; the named query lists all groups ordered
 * by that ID.
 */
package oracle.retail.stores.storeservices.entities.customer;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;

/**
 * A pricing group a customer belongs to (Customer.pricingGroupID).
 */
@Entity
@Table(name = "CU_PRCGP")
@NamedQuery(name = "CUSTOMER_LOOKUP_ALL_PRICING_GROUPS", query = "SELECT p FROM PricingGroup p ORDER BY p.pricingGroupID")
public class PricingGroup extends BaseEntity {
    private static final long serialVersionUID = 1L;

    /**
     * This key is also the sort order of CUSTOMER_LOOKUP_ALL_PRICING_GROUPS.
     */
    @Id
    @Column(name = "ID_PRCGP")
    private int pricingGroupID;

    @Column(name = "NM_PRCGP")
    private String pricingGroupName;

    public int getPricingGroupID() {
        return pricingGroupID;
    }
}
