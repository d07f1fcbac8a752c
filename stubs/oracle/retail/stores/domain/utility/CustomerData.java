/*
 * Stand-in for the domain module's customer data (not served by any registry): a customer's ID,
 * names and phone as a client gives them.
 */
package oracle.retail.stores.domain.utility;

import java.io.Serializable;

public class CustomerData implements CustomerDataIfc, Serializable {
    private static final long serialVersionUID = 1L;

    private final String customerID;
    private final String firstName;
    private final String lastName;
    private final String companyName;
    private final String phoneNumber;

    public CustomerData(String customerID, String firstName, String lastName, String companyName, String phoneNumber) {
        this.customerID = customerID;
        this.firstName = firstName;
        this.lastName = lastName;
        this.companyName = companyName;
        this.phoneNumber = phoneNumber;
    }

    public String getCustomerID() {
        return customerID;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
