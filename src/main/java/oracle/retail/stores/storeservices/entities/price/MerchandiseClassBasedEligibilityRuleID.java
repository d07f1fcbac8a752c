/*
 * Maps rows of CO_EL_PRDV_MRHRC, each tying a merchandise class in a store to a price derivation
 * rule, with a flag telling a group rule from a deal. The named query takes one merchandise class
 * code and a collection of store IDs and returns every matching row. Callers then read the store
 * and rule from the embedded key.
 */
package oracle.retail.stores.storeservices.entities.price;

import javax.persistence.AttributeOverride;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;

/**
 * Eligibility of the items of a merchandise class for a price derivation rule.
 */
@Entity
@Table(name = "CO_EL_PRDV_MRHRC")
@NamedQuery(name = "PRICING_FIND_MERCH_CLASS_GROUP_BASED_RULE_IDS",
        query = "SELECT e FROM MerchandiseClassBasedEligibilityRuleID e"
                + " WHERE e.merchandiseClassBasedEligibilityID.eligibleID = :merchandiseClassCode"
                + " AND e.merchandiseClassBasedEligibilityID.storeID IN :storeIDs")
public class MerchandiseClassBasedEligibilityRuleID extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    /**
     * The shared key type maps eligibleID to ID_EL by default; the override moves it to
     * CD_MRHRC_CLS, the column the query's eligibleID condition is matched against.
     */
    @EmbeddedId
    @AttributeOverride(name = "eligibleID", column = @Column(name = "CD_MRHRC_CLS"))
    private PriceDerivationRuleEligibilityID merchandiseClassBasedEligibilityID;

    /** true for a group rule, false for a deal */
    @Column(name = "FL_RU_GP")
    private boolean validGroupRule;

    public PriceDerivationRuleEligibilityID getMerchandiseClassBasedEligibilityID()
    {
        return merchandiseClassBasedEligibilityID;
    }

    public boolean isValidGroupRule()
    {
        return validGroupRule;
    }
}
