/*
 * Stand-in for the commerce services' date-time service (not served by any registry): formats in
 * the default time zone, in the value's ISO calendar and with the formatter's standard ASCII
 * digits whatever the locale; the locale only names months and days.
 */
package oracle.retail.stores.commerceservices.common.datetime;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;

public class DateTimeService implements DateTimeServiceIfc {
    public String formatDate(Date date, Locale locale, String pattern) {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(pattern, locale);
        return formatter.format(Instant.ofEpochMilli(date.getTime()).atZone(ZoneId.systemDefault()));
    }
}
