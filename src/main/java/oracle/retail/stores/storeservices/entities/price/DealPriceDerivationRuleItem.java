/*
 * Maps a deal entry whose whole row is the composite ItemPricingRuleID key, read through its
 * single getter. The named query matches the promotional ID and comparison basis code exactly and
 * the store ID against a bound list, so one call gathers the matching entries of several stores at
 * once.
 */
package oracle.retail.stores.storeservices.entities.price;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;

/**
 * An entry of a deal: an item ("0"), department ("1") or merchandise class ("2") it applies to.
 */
@Entity
@Table(name = "CO_PRDV_ITM")
@NamedQuery(name = "PRICING_FIND_DEAL_BASED_RULE_IDS",
        query = "SELECT d FROM DealPriceDerivationRuleItem d WHERE d.itemPricingRuleID.storeID IN :storeIDs"
                + " AND d.itemPricingRuleID.promotionalID = :promotionalID"
                + " AND d.itemPricingRuleID.comparisonBasisCode = :comparisonBasisCode")
public class DealPriceDerivationRuleItem extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    @EmbeddedId
    private ItemPricingRuleID itemPricingRuleID;

    public ItemPricingRuleID getItemPricingRuleID()
    {
        return itemPricingRuleID;
    }
}
