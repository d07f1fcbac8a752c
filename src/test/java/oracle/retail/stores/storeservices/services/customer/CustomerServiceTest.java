/*
 * Drives the customer service bean through the container, against rows from customer-data.sql and
 * customers the tests create themselves. The tests cover creating a customer with its child rows,
 * finds by each key, criteria searches with their totals and row caps, update and logical removal,
 * discount rules and groups, batch and workstation sequence updates, tax ID matching through the
 * keystore encryption service, and a failing create. All tests share one database, so each one
 * that creates customers uses IDs of its own. Results are compared through ids(), which sorts, so
 * result order never matters.
 */
package oracle.retail.stores.storeservices.services.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import oracle.retail.stores.common.context.BeanLocator;
import oracle.retail.stores.common.utility.ResultList;
import oracle.retail.stores.domain.utility.CustomerSearchCriteria;
import oracle.retail.stores.domain.utility.CustomerSearchCriteriaIfc.SearchType;
import oracle.retail.stores.keystoreencryption.EncryptionServiceException;
import oracle.retail.stores.keystoreencryption.KeyStoreEncryptionServiceIfc;
import oracle.retail.stores.storeservices.ContainerTestSupport;
import oracle.retail.stores.storeservices.custom.services.ServiceJndiNamesIfc;
import oracle.retail.stores.storeservices.entities.customer.Address;
import oracle.retail.stores.storeservices.entities.customer.BusinessCustomer;
import oracle.retail.stores.storeservices.entities.customer.Contact;
import oracle.retail.stores.storeservices.entities.customer.Customer;
import oracle.retail.stores.storeservices.entities.customer.CustomerAffiliation;
import oracle.retail.stores.storeservices.entities.customer.CustomerAffiliationPriceDerRuleEligibility;
import oracle.retail.stores.storeservices.entities.customer.CustomerGroup;
import oracle.retail.stores.storeservices.entities.customer.EmailAddress;
import oracle.retail.stores.storeservices.entities.customer.Phone;
import oracle.retail.stores.storeservices.entities.customer.PhoneID;
import oracle.retail.stores.storeservices.entities.customer.PricingGroup;
import oracle.retail.stores.storeservices.entities.price.GroupPriceDerivationRule;
import oracle.retail.stores.storeservices.services.common.ServiceException;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The customer service through the started container, on customer-data.sql and on customers the
 * tests create.
 */
public class CustomerServiceTest {
    private static CustomerServiceIfc service;

    @BeforeClass
    public static void setUp() throws Exception {
        // The lookup boots the container and its database before the script loads the customers.
        service = ContainerTestSupport.lookup(ServiceJndiNamesIfc.CUSTOMER_SERVICE);
        ContainerTestSupport.script("/customer-data.sql");
    }

    // ---- jobs

    @Test
    public void createsACustomerWithItsChildren() throws Exception {
        // newCustomer masks the 10-digit tax ID to six stars followed by 6789.
        Customer customer = newCustomer("CUN1", "Nettlefield", "Nora", "5550104001", "73401", "9123456789");
        customer.addEmailAddress(new EmailAddress());
        customer.getEmailAddresses().get(0).setEmailAddress("nora@cu.example");
        customer.getBusinessCustomers().add(new BusinessCustomer());

        assertEquals("CUN1", service.createCustomer(customer));

        Customer stored = service.findCustomerByID("CUN1");
        // The party ID is assigned by the service on create and was never set on the object passed
        // in.
        assertTrue(stored.getPartyID() > 0);
        assertEquals("Nettlefield", stored.getContacts().get(0).getLastName());
        assertEquals("73401", stored.getAddresses().get(0).getPostalCode());
        assertEquals("5550104001", stored.getPhones().get(0).getPhoneNumber());
        assertEquals(1, stored.getBusinessCustomers().size());
        // a customer with a business customer gets email type 1
        assertEquals(1, stored.getEmailAddresses().get(0).getEmailAddressID().getEmailAddressTypeCode());
    }

    @Test
    public void findsByEachKey() throws Exception {
        Customer alice = service.findCustomerByID("CUF1");
        assertEquals("Alice Hawthorne", alice.getCustomerName());
        assertEquals(2, alice.getPhones().size());
        // An unknown customer ID gives null, not an exception.
        assertNull(service.findCustomerByID("CU-NONE"));
        assertEquals("CUF1", service.findCustomerByPartyID(910001).getCustomerID());
        // The masked form matches what newCustomer produces for a 9-digit ID: five stars, then the
        // last four digits.
        assertEquals(ids("CUF2"), ids(service.findCustomerByMaskedTaxID("*****0102")));
        assertEquals(ids("CUF1"), ids(service.findCustomerByEmailAddress("alice@cu.example")));
        assertEquals(ids("CUB1"), ids(service.findCustomerByBusinessName("quillfeather")));
        // Business name search ignores case and matches names that contain an apostrophe.
        assertEquals(ids("CUA2"), ids(service.findCustomerByBusinessName("o'brien")));
        // interface order: first name, then last name; prefixes, any case
        assertEquals(ids("CUF1"), ids(service.findCustomerByFullName("alice", "hawth")));
        assertEquals(ids("CUA1"), ids(service.findCustomerByFullName("Owen", "O'Brien")));
        assertEquals(ids("CUF1"), ids(service.findCustomerByPostalCode("73301")));
        assertEquals(ids("CUF1"), ids(service.findCustomerByPhoneNumber("5550101009")));
        assertEquals(ids("CUF2"), ids(service.findCustomerByFullNameAndPhone("Bob", "Hawthorne", "5550101002")));
        // The test expects no match for Bob Hawthorne with phone 5550101001, so the name and the
        // phone must both fit the same customer.
        assertEquals(ids(), ids(service.findCustomerByFullNameAndPhone("Bob", "Hawthorne", "5550101001")));
        assertEquals(ids("CUB1"), ids(service.findCustomerByBusinessNameAndPhone("Quill", "5550102001")));
        // the employee lookups include the deleted CUF3; the count ignores the row cap
        assertEquals(ids("CUF1", "CUF2", "CUF3"), ids(service.findCustomerByEmployeeID("CUEMP1", 0)));
    }

    @Test
    public void searchesByCriteria() throws Exception {
        // assertResult checks the total as well as the IDs. The test expects a total of 0 for the
        // customer ID and tax ID searches, and the match count for the others.
        assertResult(service.findCustomerBySearchCriteria(search(SearchType.SEARCH_BY_CUSTOMER_ID, "CUF1")), 0, "CUF1");
        assertResult(service.findCustomerBySearchCriteria(search(SearchType.SEARCH_BY_TAX_ID, "*****0102")), 0, "CUF2");
        assertResult(service.findCustomerBySearchCriteria(search(SearchType.SEARCH_BY_PHONE_NUMBER, "5550101002")), 1, "CUF2");
        CustomerSearchCriteria byEmployee = search(SearchType.SEARCH_BY_EMPLOYEE_ID, "CUEMP1");
        byEmployee.setMaximumMatches(2);
        // A cap of 2 returns two of the three employee matches, while the total still reports 3.
        assertResult(service.findCustomerBySearchCriteria(byEmployee), 3, "CUF1", "CUF2");
        // deleted CUF3 left out; CUF1 once although it has two phones
        assertResult(service.findCustomerBySearchCriteria(search(SearchType.SEARCH_BY_CUSTOMER_INFO, "hawthorne")), 2, "CUF1", "CUF2");
        assertResult(service.findCustomerBySearchCriteria(search(SearchType.SEARCH_BY_BUSINESS_INFO, "quillfeather w")), 1, "CUB1");
        try {
            service.findCustomerBySearchCriteria(new CustomerSearchCriteria(SearchType.UNDEFINED));
            fail("UNDEFINED accepted");
        } catch (RuntimeException expected) {
            // the IllegalArgumentException reaches the client as a system exception
        }
    }

    @Test
    public void searchesByCustomerInfo() throws Exception {
        // The '*' matches inside the last name, and the first name "a" is a prefix that narrows
        // the result to Alice.
        CustomerSearchCriteria info = search(SearchType.SEARCH_BY_CUSTOMER_INFO, "Haw*rne");
        info.setFirstName("a");
        assertEquals(ids("CUF1"), ids(service.findCustomerByCustomerInfo(info)));
        assertEquals(1, service.findCustomersCountByCustomerInfo(info));
        // Clearing the first name and setting a phone narrows the search by phone instead.
        info.setFirstName(null);
        info.setPhoneNumber("5550101002");
        assertEquals(ids("CUF2"), ids(service.findCustomerByCustomerInfo(info)));
        assertEquals(ids("CUA1"), ids(service.findCustomerByCustomerInfo(search(SearchType.SEARCH_BY_CUSTOMER_INFO, "o'b*"))));

        CustomerSearchCriteria capped = search(SearchType.SEARCH_BY_CUSTOMER_INFO, "hawthorne");
        capped.setMaximumMatches(1);
        // The cap limits the list to 1, while the count method ignores the cap and reports both
        // matches.
        assertEquals(1, service.findCustomerByCustomerInfo(capped).size());
        assertEquals(2, service.findCustomersCountByCustomerInfo(capped));

        CustomerSearchCriteria business = search(SearchType.SEARCH_BY_BUSINESS_INFO, "Quill");
        // The postal code adds a filter to the business-name search.
        business.setPostal("73304");
        assertEquals(ids("CUB1"), ids(service.findBusinessCustomerByCustomerInfo(business)));
        assertEquals(1, service.findCustomersCountByCustomerInfo(business));

        // the limited search wants whole names (any case) and reports the list size
        assertResult(service.findCustomerByCustomerInfoLimited(search(SearchType.SEARCH_BY_CUSTOMER_INFO, "HawThorne")),
                2, "CUF1", "CUF2");
        // A last-name prefix matches nothing in the limited search, and its total is 0.
        assertResult(service.findCustomerByCustomerInfoLimited(search(SearchType.SEARCH_BY_CUSTOMER_INFO, "Hawth")), 0);
        // CUD1 has no phone and two contacts of its name: found, once
        assertEquals(ids("CUD1"), ids(service.findCustomerByCustomerInfo(search(SearchType.SEARCH_BY_CUSTOMER_INFO, "Dunmore"))));
        assertEquals(1, service.findCustomersCountByCustomerInfo(search(SearchType.SEARCH_BY_CUSTOMER_INFO, "Dunmore")));
        assertResult(service.findCustomerByCustomerInfoLimited(search(SearchType.SEARCH_BY_CUSTOMER_INFO, "Dunmore")), 1, "CUD1");
    }

    @Test
    public void updatesAndRemovesACustomer() throws Exception {
        Customer uma = service.findCustomerByID("CUU1");
        uma.setCustomerName("Uma Marchbanks");
        uma.getContacts().get(0).setLastName("Marchbanks");
        service.updateCustomer(uma);
        assertEquals("Uma Marchbanks", service.findCustomerByID("CUU1").getCustomerName());
        assertEquals(ids("CUU1"), ids(service.findCustomerByFullName("UMA", "marchbanks")));

        // Removal is logical: the row stays, with the deleted status code, and customer-info
        // searches leave it out.
        service.removeCustomer("CUU1");
        assertEquals(CustomerServiceIfc.CUST_STATUS_DELETED, service.findCustomerByID("CUU1").getCustomerStatusCode());
        assertEquals(ids(), ids(service.findCustomerByCustomerInfo(search(SearchType.SEARCH_BY_CUSTOMER_INFO, "Marchbanks"))));
        try {
            // Removing an unknown customer raises ServiceException, while updateCustomerBatchID
            // below ignores an unknown ID.
            service.removeCustomer("CU-NONE");
            fail("unknown customer removed");
        } catch (ServiceException expected) {
            // expected
        }
    }

    @Test
    public void findsDiscountRulesAndGroups() throws Exception {
        // assertCurrentRule checks the same group's rules by three routes: the discount-rule find,
        // the customer's affiliations, and the group ID.
        List<CustomerAffiliation> affiliations = service.findDiscountRulesByCustomerID("CUF1");
        assertEquals(1, affiliations.size());
        assertEquals(9101, affiliations.get(0).getCustomerGroupID());
        assertCurrentRule(affiliations.get(0).getCustomerDiscountRuleEligibility());
        assertCurrentRule(service.findCustomerByID("CUF1").getCustomerAffiliations().get(0).getCustomerDiscountRuleEligibility());
        assertCurrentRule(service.findPriceDerRuleEligibilitiesByGroupID(9101));

        assertEquals("CU Gold", service.findCustomerGroupByID(9101).getCustomerGroupName());
        assertNull(service.findCustomerGroupByID(9199));
        List<Integer> groupIDs = new ArrayList<Integer>();
        for (CustomerGroup group : service.findAllCustomerGroups()) {
            groupIDs.add(group.getCustomerGroupID());
        }
        // containsAll lets other groups exist besides the two this test checks.
        assertTrue(groupIDs.containsAll(Arrays.asList(9101, 9102)));
        boolean pricingGroup = false;
        for (PricingGroup group : service.findAllPricingGroups()) {
            pricingGroup |= group.getPricingGroupID() == 9101;
        }
        assertTrue(pricingGroup);
    }

    @Test
    public void updatesBatchesAndSequenceNumbers() throws Exception {
        service.updateCustomerBatchID("CUB1", 9177);
        // An unknown ID raises nothing; only CUB1, CUF1 and CUF2 then carry batch 9177.
        service.updateCustomerBatchID("CU-NONE", 9177);
        assertEquals(ids("CUB1", "CUF1", "CUF2"), ids(service.findCustomerIDsByBatchID(9177)));
        // The overload with a limit returns at most that many IDs.
        assertEquals(2, service.findCustomerIDsByBatchID(9177, 2).size());

        // Returns 1 when the workstation row is updated and -1 when the workstation is unknown.
        assertEquals(1, service.updateCustomerSequenceNumber("CUWS1", "CUS1", 42));
        assertEquals(-1, service.updateCustomerSequenceNumber("CUWS9", "CUS1", 42));
        // The stored value is read back by plain SQL, outside the service.
        try (Connection connection = ContainerTestSupport.connection();
                ResultSet rs = connection.createStatement().executeQuery("SELECT AI_CT_SEQ FROM AS_WS WHERE ID_WS = 'CUWS1'")) {
            rs.next();
            assertEquals(42, rs.getInt(1));
        }
    }

    // ---- rules

    @Test
    public void posTaxIDSearchDecryptsToTellApartSameLastFourDigits() throws Exception {
        // CUT1 and CUT2 share the last four digits 4321, so both mask to five stars plus 4321.
        // Only decryption and a full comparison can tell them apart.
        service.createCustomer(newCustomer("CUT1", "Tollemache", "Tia", "5550105001", "73501", "111224321"));
        service.createCustomer(newCustomer("CUT2", "Tollemache", "Tom", "5550105002", "73502", "999884321"));
        String encrypted = encrypt("999884321");

        assertEquals(ids("CUT2"), ids(service.findCustomerByEncryptedTaxID(encrypted)));
        assertEquals(ids("CUT2"), ids(service.findCustomerByEncryptedPOSTaxID(encrypted)));
        // The same last four digits with different leading digits match no one.
        assertEquals(ids(), ids(service.findCustomerByEncryptedPOSTaxID(encrypt("555554321"))));
        // a single customer with the same last four digits is compared in full too
        service.createCustomer(newCustomer("CUT3", "Tollemache", "Tad", "5550105003", "73503", "111117777"));
        // A single candidate is also compared in full: 111117777 matches CUT3, and 999997777 below
        // does not.
        assertEquals(ids("CUT3"), ids(service.findCustomerByEncryptedPOSTaxID(encrypt("111117777"))));
        assertEquals(ids(), ids(service.findCustomerByEncryptedPOSTaxID(encrypt("999997777"))));
        assertEquals(ids(), ids(service.findCustomerByEncryptedPOSTaxID(null)));
        try {
            // Five bytes that encrypt() did not produce fail decryption. The service wraps the
            // EncryptionServiceException as the cause of a ServiceException.
            service.findCustomerByEncryptedPOSTaxID(Base64.getEncoder().encodeToString(new byte[5]));
            fail("undecryptable tax ID accepted");
        } catch (ServiceException expected) {
            assertTrue(expected.getCause() instanceof EncryptionServiceException);
        }
    }

    @Test
    public void createFailuresBecomeServiceExceptions() throws Exception {
        // A 4-digit tax ID gets max(0, 0) = 0 stars, so its masked form is 1234.
        Customer keyless = newCustomer("CUE1", "Emberly", "Eve", "5550106001", "73601", "1234");
        keyless.getPhones().get(0).setPhoneKey(null);
        try {
            service.createCustomer(keyless);
            fail("phone without key accepted");
        } catch (ServiceException expected) {
            // expected
        }
        // The failed create leaves no customer row behind.
        assertNull(service.findCustomerByID("CUE1"));
    }

    // ---- helpers

    /** A regular customer with one contact, address and phone, and its tax ID encrypted and masked. */
    private static Customer newCustomer(String id, String lastName, String firstName, String phoneNumber, String postal,
            String taxID) throws Exception {
        // Builds just enough for createCustomer: one contact, one address, and one phone with an
        // empty key.
        Customer customer = new Customer();
        customer.setCustomerID(id);
        customer.setCustomerName(firstName + " " + lastName);
        customer.setCustomerType("REGULAR");
        customer.setEncryptedCustomerTaxID(encrypt(taxID));
        // Example: "111224321" has 9 digits, so 5 stars are followed by "4321". IDs shorter than 4
        // digits stay unmasked.
        int masked = Math.max(0, taxID.length() - 4);
        customer.setMaskedCustomerTaxID("*".repeat(masked) + taxID.substring(masked));
        Contact contact = new Contact();
        contact.setLastName(lastName);
        contact.setFirstName(firstName);
        customer.addContact(contact);
        Address address = new Address();
        address.setPostalCode(postal);
        customer.addAddress(address);
        Phone phone = new Phone();
        phone.setPhoneKey(new PhoneID());
        phone.setPhoneNumber(phoneNumber);
        customer.addPhone(phone);
        return customer;
    }

    private static KeyStoreEncryptionServiceIfc encryption() {
        // Fetches the encryption bean by name from BeanLocator in the test JVM.
        return (KeyStoreEncryptionServiceIfc) BeanLocator.getServiceBean("service_KeyStoreEncryptionService");
    }

    private static String encrypt(String clear) throws Exception {
        // The encrypted bytes are Base64-encoded, the string form the service's encrypted-ID
        // finders are given here.
        return Base64.getEncoder().encodeToString(encryption().encrypt(clear.getBytes()));
    }

    /**
     * Puts the same value into each key field so one helper serves every search type. The phone is
     * set only for phone searches, because a phone narrows the customer-info search.
     */
    private static CustomerSearchCriteria search(SearchType type, String value) {
        CustomerSearchCriteria criteria = new CustomerSearchCriteria(type);
        criteria.setCustomerID(value);
        criteria.setEmployeeID(value);
        criteria.setTaxID(value);
        criteria.setPhoneNumber(type == SearchType.SEARCH_BY_PHONE_NUMBER ? value : null);
        criteria.setLastName(value);
        criteria.setCompanyName(value);
        return criteria;
    }

    /**
     * Checks the reported total and the sorted IDs of the returned customers.
     */
    private static void assertResult(ResultList result, int total, String... customerIDs) {
        assertEquals(total, result.getTotalRecords());
        assertEquals(ids(customerIDs), ids(result.getResults()));
    }

    /**
     * The test expects exactly one of the two eligibilities to carry the group price rule. The
     * rule must have two localized descriptions and a single time range.
     */
    private static void assertCurrentRule(List<CustomerAffiliationPriceDerRuleEligibility> eligibilities) {
        assertEquals(2, eligibilities.size());
        GroupPriceDerivationRule rule = null;
        for (CustomerAffiliationPriceDerRuleEligibility eligibility : eligibilities) {
            if (eligibility.getGroupPriceDerivationRule() != null) {
                assertNull(rule);
                rule = eligibility.getGroupPriceDerivationRule();
            }
        }
        assertNotNull(rule);
        assertEquals("CURULE1", rule.getPricingRuleID().getRuleID());
        assertEquals(2, rule.getLocalizedDescriptions().size());
        // the future and the past time ranges are dropped
        assertEquals(1, rule.getTimeDatePriceDerivationRuleEligibility().size());
    }

    /**
     * Arrays.asList does not sort, so callers list the expected IDs in ascending order to match
     * the other overload.
     */
    private static List<String> ids(String... customerIDs) {
        return Arrays.asList(customerIDs);
    }

    /** The customer IDs, sorted, duplicates kept. */
    private static List<String> ids(List<?> customers) {
        // Each element is cast to Customer. Keeping duplicates makes a customer returned twice
        // fail a check that expects a single ID.
        List<String> ids = new ArrayList<String>();
        for (Object customer : customers) {
            ids.add(((Customer) customer).getCustomerID());
        }
        Collections.sort(ids);
        return ids;
    }
}
