package oracle.retail.stores.storeservices.custom.services.currency;

import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;

import oracle.retail.stores.storeservices.services.currency.AbstractCurrencyRoundingRuleService;
import oracle.retail.stores.storeservices.services.currency.CurrencyRoundingRuleServiceIfc;

/**
 * Service implementation of the CurrencyRoundingRuleServiceIfc
 * 
 * @see oracle.retail.stores.storeservices.services.currency.CurrencyRoundingRuleServiceIfc
 */
@Stateless(name = "CurrencyRoundingRuleServiceJEE", mappedName = "CurrencyRoundingRuleServiceJEE")
@Remote(CurrencyRoundingRuleServiceIfc.class)
@TransactionManagement(TransactionManagementType.CONTAINER)
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
public class CurrencyRoundingRuleService extends AbstractCurrencyRoundingRuleService {}
