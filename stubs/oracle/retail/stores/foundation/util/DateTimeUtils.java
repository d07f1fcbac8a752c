/*
 * Stand-in for the foundation module's date utilities (not served by any registry): parses stored
 * business dates and converts dates for XML documents.
 */
package oracle.retail.stores.foundation.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

public class DateTimeUtils implements DateTimeUtilsIfc {
    private static final DateTimeUtils instance = new DateTimeUtils();

    public static DateTimeUtilsIfc getInstance() {
        return instance;
    }

    @Override
    public Date parseBusinessDate(String businessDate) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setLenient(false);
        return format.parse(businessDate);
    }

    @Override
    public XMLGregorianCalendar toXMLGregorianCalendar(Date date) throws DatatypeConfigurationException {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        return DatatypeFactory.newInstance().newXMLGregorianCalendar(calendar);
    }
}
