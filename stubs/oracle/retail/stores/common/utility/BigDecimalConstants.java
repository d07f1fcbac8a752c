/*
 * Stand-in for the common module's BigDecimal constants (not served by any registry).
 */
package oracle.retail.stores.common.utility;

import java.math.BigDecimal;

public class BigDecimalConstants
{
    /** a zero amount of money */
    public static final BigDecimal ZERO_AMOUNT = new BigDecimal("0.00");
}
