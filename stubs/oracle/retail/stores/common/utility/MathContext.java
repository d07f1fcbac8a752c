/*
 * Stand-in for the common module's math context of amounts (not served by any registry): the
 * number of decimal places of an amount and how it is rounded to them.
 */
package oracle.retail.stores.common.utility;

import java.math.RoundingMode;

public class MathContext
{
    /** amounts in cents, halves rounded up */
    public static final MathContext DEFAULT = new MathContext(2, RoundingMode.HALF_UP);

    private final int digits;

    private final RoundingMode roundingMode;

    public MathContext(int digits, RoundingMode roundingMode)
    {
        this.digits = digits;
        this.roundingMode = roundingMode;
    }

    /**
     * @return the number of decimal places of an amount
     */
    public int getDigits()
    {
        return digits;
    }

    public RoundingMode getRoundingMode()
    {
        return roundingMode;
    }
}
