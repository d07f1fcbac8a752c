/*
 * Stand-in for the commerce services' date-time service (not served by any registry): formats in
 * the default time zone, always with the ISO (Gregorian) calendar and ASCII digits, so a business
 * date reads the same whatever the locale; the locale only names months and days.
 */
package oracle.retail.stores.commerceservices.common.datetime;

import java.time.Instant;
import java.time.ZoneId;
import java.time.chrono.IsoChronology;
import java.time.format.DateTimeFormatter;
import java.time.format.DecimalStyle;
import java.util.Date;
import java.util.Locale;

public class DateTimeService implements DateTimeServiceIfc {
    public String formatDate(Date date, Locale locale, String pattern) {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(pattern, locale)
                .withChronology(IsoChronology.INSTANCE).withDecimalStyle(DecimalStyle.STANDARD);
        return formatter.format(Instant.ofEpochMilli(date.getTime()).atZone(ZoneId.systemDefault()));
    }
}
