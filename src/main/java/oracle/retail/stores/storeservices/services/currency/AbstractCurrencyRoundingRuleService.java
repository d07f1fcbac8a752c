/*
 * Looks up currency rounding rule entities through a named JPA query keyed by rounding type,
 * denomination and ISO currency code, as a base for concrete rounding-rule services. The container
 * injects the entity manager, and init then passes it to the StoresDataService superclass before
 * any lookup runs. findCurrencyRoundingRules builds the query through the inherited
 * createNamedQuery, binds its three parameters and returns the matching rows. Any failure on the
 * way is routed to the inherited logAndThrowServiceException.
 */
package oracle.retail.stores.storeservices.services.currency;

import java.math.BigDecimal;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import oracle.retail.stores.storeservices.entities.currency.CurrencyRoundingRule;
import oracle.retail.stores.storeservices.services.common.ServiceException;
import oracle.retail.stores.storeservices.services.common.StoresDataService;

import org.apache.log4j.Logger;

public abstract class AbstractCurrencyRoundingRuleService extends StoresDataService
        implements
        CurrencyRoundingRuleServiceIfc
{
    /**
     * Named after the runtime subclass, because getClass() is evaluated on the concrete instance,
     * not on this abstract class.
     */
    protected Logger logger = Logger.getLogger(getClass());

    /**
     * Filled by the container from the oracle_retail_stores persistence unit; this class reads it
     * only in init.
     */
    @PersistenceContext(unitName = "oracle_retail_stores")
    private EntityManager entityManager;

    /**
     * Runs after injection, so entityManager is already set when the superclass receives it.
     */
    @PostConstruct
    public void init()
    {
        super.initialize(entityManager);
    }

    /**
     * SUPPORTS joins the caller's transaction when there is one and otherwise runs without one,
     * which fits a query that only reads.
     */
    @TransactionAttribute(TransactionAttributeType.SUPPORTS)
    public List<CurrencyRoundingRule> findCurrencyRoundingRules(String currencyRoundingType,
            BigDecimal currencyRoundingDenomination, String isoCurrencyCode) throws ServiceException
    {
        logger.debug("findCurrencyRoundingRules: currencyRoundingType "
                + currencyRoundingType + " currencyRoundingDenomination "
                + currencyRoundingDenomination + " isoCurrencyCode "
                + isoCurrencyCode);
        List<CurrencyRoundingRule> currencyRoundingRules = null;
        try
        {

            Query qCurrencyRoundingRules = createNamedQuery(
                        "STORES_FIND_CURRENCY_ROUNDING_RULES",
                        CurrencyRoundingRule.class);
            qCurrencyRoundingRules.setParameter("currencyRoundingType",
                    currencyRoundingType);
            qCurrencyRoundingRules.setParameter(
                    "currencyRoundingDenomination",
                    currencyRoundingDenomination);
            qCurrencyRoundingRules.setParameter("isoCurrencyCode",
                    isoCurrencyCode);

            currencyRoundingRules = qCurrencyRoundingRules.getResultList();

        }
        catch (Exception exception)
        {
            String message = "Error looking up Currency Rounding Rules for currencyRoundingType: "
                    + currencyRoundingType
                    + " currencyRoundingDenomination "
                    + currencyRoundingDenomination
                    + " isoCurrencyCode " + isoCurrencyCode;
            // The message repeats all three search keys so the failing lookup can be traced; if
            // this call returns instead of throwing, the method returns null.
            logAndThrowServiceException(message, exception, null, null, logger);
        }
        return currencyRoundingRules;
    }

}
