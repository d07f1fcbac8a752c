/*
 * Declares the remote contract for customer records: creating, updating and removing customers,
 * looking them up by many single keys or by search criteria, and reading customer groups, pricing
 * groups and their price derivation rule eligibilities. Every operation reports failure as
 * ServiceException. Lookups that can match several customers return lists. Searches by
 * CustomerSearchCriteriaIfc come in list, count and ResultList forms. Batch operations tag and
 * fetch customers by an int batch ID.
 */
package oracle.retail.stores.storeservices.services.customer;

import java.util.List;

import javax.ejb.Remote;

import oracle.retail.stores.common.utility.ResultList;
import oracle.retail.stores.domain.utility.CustomerSearchCriteriaIfc;
import oracle.retail.stores.storeservices.entities.customer.Customer;
import oracle.retail.stores.storeservices.entities.customer.CustomerAffiliation;
import oracle.retail.stores.storeservices.entities.customer.CustomerAffiliationPriceDerRuleEligibility;
import oracle.retail.stores.storeservices.entities.customer.CustomerGroup;
import oracle.retail.stores.storeservices.entities.customer.PricingGroup;
import oracle.retail.stores.storeservices.services.common.ServiceException;

/**
 * As an EJB remote interface, arguments and results pass by value, so changes a caller makes to a
 * returned Customer do not reach the stored record until updateCustomer is called.
 */
@Remote
public interface CustomerServiceIfc
{
    /**
     * Shared status value for deleted customers, so callers and implementations compare against
     * one named constant rather than the literal 2.
     */
    public static final int CUST_STATUS_DELETED = 2;

    public String createCustomer(Customer customer) throws ServiceException;

    /**
     * Both single-customer lookups return one Customer: this one by the int party ID, the next by
     * the String customer ID.
     */
    public Customer findCustomerByPartyID(int partyID) throws ServiceException;

    public Customer findCustomerByID(String customerID) throws ServiceException;

    /**
     * The three tax ID lookups each expect the value already in the form their name gives (masked,
     * encrypted or encrypted POS) and may match several customers.
     */
    public List<Customer> findCustomerByMaskedTaxID(String maskedTaxID) throws ServiceException;

    public List<Customer> findCustomerByEncryptedTaxID(String encryptedTaxID) throws ServiceException;
    
    public List<Customer> findCustomerByEncryptedPOSTaxID(String encryptedPOSTaxID) throws ServiceException;

    /**
     * maximumResults of zero or less means no limit.
     */
    public List<Customer> findCustomerByEmployeeID(String employeeID, int maximumResults) throws ServiceException;

    /**
     * Count form of the employee lookup. It takes no result limit, unlike
     * findCustomerByEmployeeID.
     */
    public int findCustomerCountByEmployeeID(String employeeID) throws ServiceException;
    
    public List<Customer> findCustomerByEmailAddress(String emailAddress) throws ServiceException;

    public List<Customer> findCustomerByBusinessName(String businessName) throws ServiceException;

    /**
     * Name lookups take first and last name as separate arguments; the next two methods narrow a
     * name or business name search with a phone number.
     */
    public List<Customer> findCustomerByFullName(String firstName, String lastName) throws ServiceException;

    public List<Customer> findCustomerByPostalCode(String postalCode) throws ServiceException;

    public List<Customer> findCustomerByPhoneNumber(String phoneNumber) throws ServiceException;

    public List<Customer> findCustomerByFullNameAndPhone(String firstName, String lastName, String phoneNumber)
        throws ServiceException;

    public List<Customer> findCustomerByBusinessNameAndPhone(String businessName, String phoneNumber)
        throws ServiceException;

    /**
     * The criteria searches differ in result shape: ResultList here and in the limited form, a
     * plain List, or an int count from findCustomersCountByCustomerInfo.
     */
    public ResultList findCustomerBySearchCriteria(CustomerSearchCriteriaIfc searchCriteria)
        throws ServiceException;

    public List<Customer> findCustomerByCustomerInfo(CustomerSearchCriteriaIfc searchCriteria)
        throws ServiceException;

    public int findCustomersCountByCustomerInfo(CustomerSearchCriteriaIfc searchCriteria) throws ServiceException;

    public List<Customer> findBusinessCustomerByCustomerInfo(CustomerSearchCriteriaIfc searchCriteria)
        throws ServiceException;

    public void updateCustomer(Customer customer) throws ServiceException;

    public void removeCustomer(String customerID) throws ServiceException;

    public List<CustomerAffiliation> findDiscountRulesByCustomerID(String customerID) throws ServiceException;

    /**
     * Takes the same int batch ID as the findCustomerIDsByBatchID lookups below.
     */
    public void updateCustomerBatchID(String customerID, int batchID) throws ServiceException;

    /**
     * Keyed by workstation and store together, and returns an int result.
     */
    public int updateCustomerSequenceNumber(String workstationID, String retailStoreID, int customerSequenceNumber) throws ServiceException;

    public List<Customer> findCustomerIDsByBatchID(int batchID) throws ServiceException;

    /**
     * Overload that adds a batchSize argument to the batch ID lookup.
     */
    public List<Customer> findCustomerIDsByBatchID(int batchID, int batchSize) throws ServiceException;

    public CustomerGroup findCustomerGroupByID(int customerGroupID) throws ServiceException;

    public List<CustomerGroup> findAllCustomerGroups() throws ServiceException;

    public List<PricingGroup> findAllPricingGroups() throws ServiceException;

    public List<CustomerAffiliationPriceDerRuleEligibility> findPriceDerRuleEligibilitiesByGroupID(int groupID)
        throws ServiceException;

    public ResultList findCustomerByCustomerInfoLimited(CustomerSearchCriteriaIfc searchCriteria)
        throws ServiceException;

}
