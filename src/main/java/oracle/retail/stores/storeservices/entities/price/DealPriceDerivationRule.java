package oracle.retail.stores.storeservices.entities.price;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

/**
 * A deal (mix and match) price derivation rule.
 */
@Entity
@DiscriminatorValue("MM")
public class DealPriceDerivationRule extends CorePriceDerivationRule
{
    private static final long serialVersionUID = 1L;
}
