/*
 * Maps a CU_GP row, which holds a customer group's ID and name, together with every eligibility
 * row in CU_GP_ELG_PRDV that has the same ID_GP_CT. That list is fetched eagerly with the group.
 * One named query fetches a single group by ID and the other fetches all groups ordered by ID.
 * CustomerAffiliation reads a customer's discount rule eligibilities through this list.
 */
package oracle.retail.stores.storeservices.entities.customer;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;

/**
 * A group of customers, with the price derivation rules it is eligible for (loaded eagerly).
 */
@Entity
@Table(name = "CU_GP")
@NamedQueries({
    @NamedQuery(name = "CUSTOMER_LOOKUP_CUSTOMER_GROUP_BY_GROUP_ID",
            query = "SELECT g FROM CustomerGroup g WHERE g.customerGroupID = :customerGroupID"),
    @NamedQuery(name = "CUSTOMER_LOOKUP_ALL_CUSTOMER_GROUP",
            query = "SELECT g FROM CustomerGroup g ORDER BY g.customerGroupID")
})
public class CustomerGroup extends BaseEntity {
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID_GP_CT")
    private int customerGroupID;

    @Column(name = "NM_GP_CT")
    private String customerGroupName;

    // Joined on ID_GP_CT of the eligibility table with no generated constraint and no writes
    // through this side. It starts as an empty list, so a group built in code has no null list.
    @OneToMany(fetch = FetchType.EAGER)
    @JoinColumn(name = "ID_GP_CT", referencedColumnName = "ID_GP_CT", insertable = false, updatable = false,
            foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
    private List<CustomerAffiliationPriceDerRuleEligibility> priceDerivationRuleEligibilities =
            new ArrayList<CustomerAffiliationPriceDerRuleEligibility>();

    public int getCustomerGroupID() {
        return customerGroupID;
    }

    public String getCustomerGroupName() {
        return customerGroupName;
    }

    // Returns the live list, not a copy; CustomerAffiliation copies it before handing it out.
    public List<CustomerAffiliationPriceDerRuleEligibility> getPriceDerivationRuleEligibilities() {
        return priceDerivationRuleEligibilities;
    }
}
