/*
 * Tests the currency rounding rule lookup by type, denomination and currency against
 * storesearch-currency.sql. The rounded values that come back are collected into a sorted set and
 * compared with the expected set, so neither order nor duplicate rules affect the result.
 */
package oracle.retail.stores.storeservices.services.currency;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import oracle.retail.stores.storeservices.ContainerTestSupport;
import oracle.retail.stores.storeservices.entities.currency.CurrencyRoundingRule;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Currency rounding rule lookup through the started container (the bean has no
 * ServiceJndiNamesIfc entry: it is looked up by its mapped name), on storesearch-currency.sql.
 */
public class CurrencyRoundingRuleServiceTest {
    private static CurrencyRoundingRuleServiceIfc service;

    @BeforeClass
    public static void setUp() throws Exception {
        // The lookup boots the container and its database before the script loads the rules.
        service = ContainerTestSupport.lookup("CurrencyRoundingRuleServiceJEE");
        ContainerTestSupport.script("/storesearch-currency.sql");
    }

    @Test
    public void findsTheRulesOfTypeDenominationAndCurrency() throws Exception {
        List<CurrencyRoundingRule> rules = service.findCurrencyRoundingRules("SCASH", new BigDecimal("0.05"), "CAD");
        Set<BigDecimal> rounded = new TreeSet<>();
        for (CurrencyRoundingRule rule : rules) {
            // stripTrailingZeros makes values such as 0.050 and 0.05 read alike in assertion
            // messages. The TreeSet orders and deduplicates by compareTo.
            rounded.add(rule.getRoundedValue().stripTrailingZeros());
        }
        assertEquals(new TreeSet<>(Arrays.asList(BigDecimal.ZERO, new BigDecimal("0.05"))), rounded);
    }
}
