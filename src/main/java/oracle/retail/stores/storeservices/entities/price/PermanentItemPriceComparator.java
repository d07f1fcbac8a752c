package oracle.retail.stores.storeservices.entities.price;

import java.sql.Timestamp;
import java.util.Comparator;

/**
 * Orders permanent item prices by the effective date of their price change. Entries without a
 * price change or an effective date come last.
 */
public class PermanentItemPriceComparator implements Comparator<PermanentItemPrice>
{
    /** newest effective date first */
    private static final Comparator<PermanentItemPrice> DESCENDING =
            new PermanentItemPriceComparator();

    /**
     * @return a comparator that puts the newest effective date first
     */
    public static Comparator<? super PermanentItemPrice> getDescendingInstance()
    {
        return DESCENDING;
    }

    public int compare(PermanentItemPrice first, PermanentItemPrice second)
    {
        Timestamp firstDate = effectiveDate(first);
        Timestamp secondDate = effectiveDate(second);
        if (firstDate == null || secondDate == null)
        {
            return firstDate == secondDate ? 0 : (firstDate == null ? 1 : -1);
        }
        return secondDate.compareTo(firstDate);
    }

    /**
     * @return the effective date of the entry's price change, or null
     */
    private static Timestamp effectiveDate(PermanentItemPrice itemPrice)
    {
        PermanentPrice price = itemPrice.getPermanentPrice();
        return price == null ? null : price.getEffectiveDate();
    }
}
