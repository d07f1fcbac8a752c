package oracle.retail.stores.storeservices.services.currency;

import java.math.BigDecimal;
import java.util.List;

import javax.ejb.Remote;

import oracle.retail.stores.storeservices.entities.currency.CurrencyRoundingRule;
import oracle.retail.stores.storeservices.services.common.ServiceException;

/**
 * Remote service for looking up currency rounding rules.
 */
@Remote
public interface CurrencyRoundingRuleServiceIfc
{

    /**
     * Finds the currency rounding rules for the given rounding type,
     * denomination and currency code.
     * 
     * @param currencyRoundingType the rounding type
     * @param currencyRoundingDenomination the rounding denomination
     * @param isoCurrencyCode the ISO currency code
     * @return the matching currency rounding rules
     * @throws ServiceException if the lookup fails
     */
    List<CurrencyRoundingRule> findCurrencyRoundingRules(String currencyRoundingType,
            BigDecimal currencyRoundingDenomination, String isoCurrencyCode) throws ServiceException;
}
