/*
 * Stand-in for the domain module's customer search criteria interface (not served by any
 * registry): what a client searches customers by, and how many matches it wants.
 */
package oracle.retail.stores.domain.utility;

import java.io.Serializable;

public interface CustomerSearchCriteriaIfc extends Serializable {
    enum SearchType {
        UNDEFINED,
        SEARCH_BY_CUSTOMER_ID,
        SEARCH_BY_EMPLOYEE_ID,
        SEARCH_BY_TAX_ID,
        SEARCH_BY_CUSTOMER_INFO,
        SEARCH_BY_BUSINESS_INFO,
        SEARCH_BY_PHONE_NUMBER
    }

    SearchType getSearchType();

    String getCustomerID();

    String getEmployeeID();

    String getTaxID();

    String getFirstName();

    String getLastName();

    String getCompanyName();

    String getPhoneNumber();

    String getPostal();

    int getMaximumMatches();
}
