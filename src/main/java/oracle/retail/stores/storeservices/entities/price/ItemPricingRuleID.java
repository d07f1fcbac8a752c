package oracle.retail.stores.storeservices.entities.price;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Key of an entry of a deal: the store, the rule and the item, department or merchandise class
 * the deal applies to, told apart by the comparison basis code ("0", "1", "2").
 */
@Embeddable
public class ItemPricingRuleID implements Serializable
{
    private static final long serialVersionUID = 1L;

    @Column(name = "ID_STR_RT")
    private String storeID;

    @Column(name = "ID_RU_PRDV")
    private String ruleID;

    @Column(name = "CD_BAS_CMP", length = 1)
    private String comparisonBasisCode;

    @Column(name = "ID_PRM")
    private String promotionalID;

    public String getStoreID()
    {
        return storeID;
    }

    public String getRuleID()
    {
        return ruleID;
    }

    @Override
    public boolean equals(Object other)
    {
        if (!(other instanceof ItemPricingRuleID))
        {
            return false;
        }
        ItemPricingRuleID id = (ItemPricingRuleID)other;
        return Objects.equals(storeID, id.storeID) && Objects.equals(ruleID, id.ruleID)
                && Objects.equals(comparisonBasisCode, id.comparisonBasisCode)
                && Objects.equals(promotionalID, id.promotionalID);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(storeID, ruleID, comparisonBasisCode, promotionalID);
    }
}
