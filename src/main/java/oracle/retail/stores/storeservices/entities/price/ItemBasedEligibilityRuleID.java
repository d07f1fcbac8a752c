package oracle.retail.stores.storeservices.entities.price;

import javax.persistence.AttributeOverride;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;

/**
 * Eligibility of an item (or, with item ID "*", of every item of the store) for a price derivation rule.
 */
@Entity
@Table(name = "CO_EL_PRDV_ITM")
@NamedQuery(name = "PRICING_FIND_ITEM_GROUP_BASED_RULE_IDS",
        query = "SELECT e FROM ItemBasedEligibilityRuleID e"
                + " WHERE e.itemBasedEligibilityID.eligibleID = :itemID"
                + " AND e.itemBasedEligibilityID.storeID IN :storeIDs")
public class ItemBasedEligibilityRuleID extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    @EmbeddedId
    @AttributeOverride(name = "eligibleID", column = @Column(name = "ID_ITM"))
    private PriceDerivationRuleEligibilityID itemBasedEligibilityID;

    /** true for a group rule, false for a deal */
    @Column(name = "FL_RU_GP")
    private boolean validGroupRule;

    public PriceDerivationRuleEligibilityID getItemBasedEligibilityID()
    {
        return itemBasedEligibilityID;
    }

    public boolean isValidGroupRule()
    {
        return validGroupRule;
    }
}
