/*
 * Stand-in for the domain module's price change constants (not served by any registry): the sale
 * unit types a price change can have, indexed by apply code.
 */
package oracle.retail.stores.domain.event;

public interface PriceChangeConstantsIfc
{
    /** Sale unit types by apply code: 0 the amount is the price, 1 percent off, 2 amount off */
    public static final String[] APPLICATION_CODE = { "FixedPrice", "PercentOff", "AmountOff" };
}
