package oracle.retail.stores.storeservices.entities.price;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;

/**
 * A group (item) price derivation rule, with the date and time ranges in which it applies.
 */
@Entity
@DiscriminatorValue("IT")
public class GroupPriceDerivationRule extends CorePriceDerivationRule
{
    private static final long serialVersionUID = 1L;

    /** Not owning: removing entries changes only the loaded list */
    @OneToMany(mappedBy = "groupPriceDerivationRule", fetch = FetchType.EAGER)
    private List<TimeDatePriceDerivationRuleEligibility> timeDatePriceDerivationRuleEligibility =
            new ArrayList<TimeDatePriceDerivationRuleEligibility>();

    public List<TimeDatePriceDerivationRuleEligibility> getTimeDatePriceDerivationRuleEligibility()
    {
        return timeDatePriceDerivationRuleEligibility;
    }
}
