/*
 * Stand-in for the domain module's customer search criteria (not served by any registry): the
 * serializable criteria a client fills in and passes to the customer service.
 */
package oracle.retail.stores.domain.utility;

public class CustomerSearchCriteria implements CustomerSearchCriteriaIfc {
    private static final long serialVersionUID = 1L;

    private SearchType searchType;

    private String customerID;

    private String employeeID;

    private String taxID;

    private String firstName;

    private String lastName;

    private String companyName;

    private String phoneNumber;

    private String postal;

    private int maximumMatches;

    public CustomerSearchCriteria(SearchType searchType) {
        this.searchType = searchType;
    }

    @Override
    public SearchType getSearchType() {
        return searchType;
    }

    @Override
    public String getCustomerID() {
        return customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    @Override
    public String getEmployeeID() {
        return employeeID;
    }

    public void setEmployeeID(String employeeID) {
        this.employeeID = employeeID;
    }

    @Override
    public String getTaxID() {
        return taxID;
    }

    public void setTaxID(String taxID) {
        this.taxID = taxID;
    }

    @Override
    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    @Override
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public String getPostal() {
        return postal;
    }

    public void setPostal(String postal) {
        this.postal = postal;
    }

    @Override
    public int getMaximumMatches() {
        return maximumMatches;
    }

    public void setMaximumMatches(int maximumMatches) {
        this.maximumMatches = maximumMatches;
    }
}
