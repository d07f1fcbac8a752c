/*
 * Stand-in for the domain module's customer data (not served by any registry): the customer an
 * order search looks for.
 */
package oracle.retail.stores.domain.utility;

public interface CustomerDataIfc {
    String getCustomerID();

    String getFirstName();

    String getLastName();

    String getCompanyName();

    String getPhoneNumber();
}
