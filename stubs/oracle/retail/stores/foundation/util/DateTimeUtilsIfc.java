/*
 * Stand-in for the foundation module's date utilities interface (not served by any registry).
 */
package oracle.retail.stores.foundation.util;

import java.text.ParseException;
import java.util.Date;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.XMLGregorianCalendar;

public interface DateTimeUtilsIfc {
    /** Parses a stored business date, "yyyy-MM-dd", to midnight of that day. */
    Date parseBusinessDate(String businessDate) throws ParseException;

    /** Converts a date to an XML calendar in the default time zone. */
    XMLGregorianCalendar toXMLGregorianCalendar(Date date) throws DatatypeConfigurationException;
}
