/*
 * Stand-in for the commerce services' date-time service locator (not served by any registry).
 */
package oracle.retail.stores.commerceservices.common.datetime;

public class DateTimeServiceLocator {
    private static final DateTimeServiceIfc service = new DateTimeService();

    public static DateTimeServiceIfc getDateTimeService() {
        return service;
    }
}
