/*
 * Composite key of a price derivation rule, made of store ID and rule ID. Its setters let callers
 * build a key for a lookup. equals and hashCode both use the same two fields, as an embeddable key
 * needs.
 */
package oracle.retail.stores.storeservices.entities.price;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Key of a price derivation rule: the store and the rule ID.
 */
@Embeddable
public class PricingRuleID implements Serializable
{
    private static final long serialVersionUID = 1L;

    @Column(name = "ID_STR_RT")
    private String storeID;

    @Column(name = "ID_RU_PRDV")
    private String ruleID;

    public String getStoreID()
    {
        return storeID;
    }

    public void setStoreID(String storeID)
    {
        this.storeID = storeID;
    }

    public String getRuleID()
    {
        return ruleID;
    }

    public void setRuleID(String ruleID)
    {
        this.ruleID = ruleID;
    }

    @Override
    public boolean equals(Object other)
    {
        // Equal only when both the store and the rule ID match. Objects.equals treats two nulls as
        // equal, so two keys whose fields are all null are equal too.
        return other instanceof PricingRuleID && Objects.equals(storeID, ((PricingRuleID)other).storeID)
                && Objects.equals(ruleID, ((PricingRuleID)other).ruleID);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(storeID, ruleID);
    }
}
