/*
 * Maps one CU_GP_ELG_PRDV row, which makes a customer group eligible for a price derivation rule
 * in a store, and exposes the matching GroupPriceDerivationRule. The named query lists one group's
 * rows ordered by rule ID. CustomerGroup holds these rows as its eligibility list, joined on
 * ID_GP_CT.
 */
package oracle.retail.stores.storeservices.entities.customer;

import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;
import oracle.retail.stores.storeservices.entities.price.GroupPriceDerivationRule;

/**
 * Eligibility of a customer group for a price derivation rule of a store; the rule is read
 * through the rule and store IDs (loaded eagerly, null when no group rule has that key).
 */
@Entity
@Table(name = "CU_GP_ELG_PRDV")
@NamedQuery(name = "CUSTOMER_LOOKUP_CUSTOMER_PRICE_RULE_ELIGIBILITIES_BY_GROUP_ID",
        query = "SELECT e FROM CustomerAffiliationPriceDerRuleEligibility e WHERE e.customerGroupID = :customerGroupID"
                + " ORDER BY e.ruleID")
public class CustomerAffiliationPriceDerRuleEligibility extends BaseEntity {
    private static final long serialVersionUID = 1L;

    /**
     * Group, rule and store IDs together form the key, so one group can be eligible for the same
     * rule in several stores.
     */
    @Id
    @Column(name = "ID_GP_CT")
    private int customerGroupID;

    @Id
    @Column(name = "ID_RU_PRDV")
    private String ruleID;

    @Id
    @Column(name = "ID_STR_RT")
    private String storeID;

    /**
     * Reuses the ID_RU_PRDV and ID_STR_RT key columns, so the link is read-only (insertable and
     * updatable false) and no foreign key constraint is generated.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumns(value = {
        @JoinColumn(name = "ID_RU_PRDV", referencedColumnName = "ID_RU_PRDV", insertable = false, updatable = false),
        @JoinColumn(name = "ID_STR_RT", referencedColumnName = "ID_STR_RT", insertable = false, updatable = false) },
            foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
    private GroupPriceDerivationRule groupPriceDerivationRule;

    public GroupPriceDerivationRule getGroupPriceDerivationRule() {
        return groupPriceDerivationRule;
    }
}
