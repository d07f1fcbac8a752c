package oracle.retail.stores.storeservices.entities.price;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Key of a date and time range of a price derivation rule: the rule's key and the start.
 */
@Embeddable
public class TimeDatePriceDerivationRuleEligibilityID implements Serializable
{
    private static final long serialVersionUID = 1L;

    @Column(name = "ID_STR_RT")
    private String storeID;

    @Column(name = "ID_RU_PRDV")
    private String ruleID;

    @Column(name = "DC_EF")
    private Timestamp effectiveDate;

    /**
     * @return the start of the range, or null when open
     */
    public Timestamp getEffectiveDate()
    {
        return effectiveDate;
    }

    @Override
    public boolean equals(Object other)
    {
        if (!(other instanceof TimeDatePriceDerivationRuleEligibilityID))
        {
            return false;
        }
        TimeDatePriceDerivationRuleEligibilityID id = (TimeDatePriceDerivationRuleEligibilityID)other;
        return Objects.equals(storeID, id.storeID) && Objects.equals(ruleID, id.ruleID)
                && Objects.equals(effectiveDate, id.effectiveDate);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(storeID, ruleID, effectiveDate);
    }
}
