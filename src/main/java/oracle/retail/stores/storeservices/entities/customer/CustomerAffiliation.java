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
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;

/**
 * Membership of a customer in a customer group, with the price derivation rules the group is
 * eligible for (read through the group ID, loaded eagerly).
 */
@Entity
@Table(name = "CU_AFL")
@NamedQuery(name = "CUSTOMER_LOOKUP_CUSTOMER_AFFILIATION_BY_CUSTOMER_ID",
        query = "SELECT ca FROM CustomerAffiliation ca WHERE ca.customerID = :customerID ORDER BY ca.customerGroupID")
public class CustomerAffiliation extends BaseEntity {
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID_CT")
    private String customerID;

    @Id
    @Column(name = "ID_GP_CT")
    private int customerGroupID;

    @OneToMany(fetch = FetchType.EAGER)
    @JoinColumn(name = "ID_GP_CT", referencedColumnName = "ID_GP_CT", insertable = false, updatable = false,
            foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
    private List<CustomerAffiliationPriceDerRuleEligibility> customerDiscountRuleEligibility =
            new ArrayList<CustomerAffiliationPriceDerRuleEligibility>();

    public int getCustomerGroupID() {
        return customerGroupID;
    }

    /** A copy of the list; its elements are the eligibilities themselves. */
    public ArrayList<CustomerAffiliationPriceDerRuleEligibility> getCustomerDiscountRuleEligibility() {
        return new ArrayList<CustomerAffiliationPriceDerRuleEligibility>(customerDiscountRuleEligibility);
    }
}
