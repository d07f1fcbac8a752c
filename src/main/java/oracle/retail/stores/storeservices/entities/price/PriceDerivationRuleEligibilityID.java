package oracle.retail.stores.storeservices.entities.price;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Key of an eligibility of a price derivation rule: the store, the rule and what is eligible (an
 * item, a department or a merchandise class, whose column each entity names).
 */
@Embeddable
public class PriceDerivationRuleEligibilityID implements Serializable
{
    private static final long serialVersionUID = 1L;

    @Column(name = "ID_STR_RT")
    private String storeID;

    @Column(name = "ID_RU_PRDV")
    private String ruleID;

    @Column(name = "ID_EL")
    private String eligibleID;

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
        if (!(other instanceof PriceDerivationRuleEligibilityID))
        {
            return false;
        }
        PriceDerivationRuleEligibilityID id = (PriceDerivationRuleEligibilityID)other;
        return Objects.equals(storeID, id.storeID) && Objects.equals(ruleID, id.ruleID)
                && Objects.equals(eligibleID, id.eligibleID);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(storeID, ruleID, eligibleID);
    }
}
