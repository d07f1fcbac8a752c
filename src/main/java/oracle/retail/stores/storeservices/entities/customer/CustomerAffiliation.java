package oracle.retail.stores.storeservices.entities.customer;

import java.util.ArrayList;

import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;

/**
 * Membership of a customer in a customer group; the group, with the price derivation rules it is
 * eligible for, is read through the group ID and loaded eagerly.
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

    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "ID_GP_CT", insertable = false, updatable = false,
            foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
    private CustomerGroup customerGroup;

    public int getCustomerGroupID() {
        return customerGroupID;
    }

    /** The group's eligibilities (a new list of the same objects); empty when the group is unknown. */
    public ArrayList<CustomerAffiliationPriceDerRuleEligibility> getCustomerDiscountRuleEligibility() {
        return customerGroup == null ? new ArrayList<CustomerAffiliationPriceDerRuleEligibility>()
                : new ArrayList<CustomerAffiliationPriceDerRuleEligibility>(customerGroup.getPriceDerivationRuleEligibilities());
    }
}
