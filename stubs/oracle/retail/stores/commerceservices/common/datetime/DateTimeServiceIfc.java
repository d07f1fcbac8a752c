/*
 * Stand-in for the commerce services' date-time service (not served by any registry): formats
 * dates for a locale.
 */
package oracle.retail.stores.commerceservices.common.datetime;

import java.util.Date;
import java.util.Locale;

public interface DateTimeServiceIfc {
    /** The date in the given pattern (e.g. "yyyy-MM-dd") and locale. */
    String formatDate(Date date, Locale locale, String pattern);
}
