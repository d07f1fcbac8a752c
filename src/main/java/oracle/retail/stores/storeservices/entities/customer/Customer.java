/*
 * Customer entity with identity, tax, pricing and status columns, six eagerly loaded child lists,
 * and named queries that find customers by key, tax ID, employee, batch, contact name, email,
 * phone or postal code. Callers fill a customer through its setters and add methods, then persist
 * or merge it. The cascade writes every child list except the affiliations, and on reload each
 * child is found only through the key value it shares with the customer.
 */
package oracle.retail.stores.storeservices.entities.customer;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;

/**
 * A customer. Its contacts, addresses, phones, email addresses and business-customer rows are
 * keyed by its party ID (their own keys hold the party ID, so these joins are read-only); its
 * affiliations to customer groups are keyed by its customer ID. All are loaded eagerly because
 * customers travel detached to remote clients.
 */
@Entity
@Table(name = "PA_CT")
@NamedQueries({
    // Name searches compare the upper-case contact columns with LIKE against UPPER of the
    // argument, so callers supply the wildcards: "sm%" matches a stored "Smith" through "SMITH".
    // DISTINCT keeps a customer with several matching contacts or phones from appearing twice.
    // Business searches also require customerType 'BUSINESS'. Phone and email match exactly, and
    // postal code uses LIKE without upper-casing. The employee and batch lists are ordered by the
    // primary key, so repeated calls return the same order. The COUNT query counts exactly the
    // rows the employee lookup returns.
    @NamedQuery(name = "CUSTOMER_LOOKUP_CUSTOMER_BY_CUSTOMER_ID",
            query = "SELECT c FROM Customer c WHERE c.customerID = :customerID"),
    @NamedQuery(name = "CUSTOMER_LOOKUP_CUSTOMER_BY_PARTYID",
            query = "SELECT c FROM Customer c WHERE c.partyID = :partyID"),
    @NamedQuery(name = "CUSTOMER_LOOKUP_CUSTOMER_BY_MASKED_TAX_ID",
            query = "SELECT c FROM Customer c WHERE c.maskedCustomerTaxID = :maskedCustomerTaxID"),
    @NamedQuery(name = "CUSTOMER_LOOKUP_CUSTOMER_BY_ENC_TAX_ID",
            query = "SELECT c FROM Customer c WHERE c.encryptedCustomerTaxID = :encryptedCustomerTaxID"),
    @NamedQuery(name = "CUSTOMER_LOOKUP_CUSTOMER_COUNT_BY_EMPID",
            query = "SELECT COUNT(c) FROM Customer c WHERE c.employeeID = :employeeID"),
    @NamedQuery(name = "CUSTOMER_LOOKUP_CUSTOMER_BY_EMPID",
            query = "SELECT c FROM Customer c WHERE c.employeeID = :employeeID ORDER BY c.customerID"),
    @NamedQuery(name = "CUSTOMER_LOOKUP_CUSTOMER_BY_EMAIL_ADDRESS",
            query = "SELECT DISTINCT c FROM Customer c JOIN c.emailAddresses e WHERE e.emailAddress = :emailAddress"),
    @NamedQuery(name = "CUSTOMER_LOOKUP_CUSTOMER_BY_BUSINESS_NAME",
            query = "SELECT DISTINCT c FROM Customer c JOIN c.contacts ct WHERE c.customerType = 'BUSINESS'"
                    + " AND ct.upperLastName LIKE UPPER(:organizationName)"),
    @NamedQuery(name = "CUSTOMER_LOOKUP_CUSTOMER_BY_FULL_NAME",
            query = "SELECT DISTINCT c FROM Customer c JOIN c.contacts ct WHERE ct.upperLastName LIKE UPPER(:lastName)"
                    + " AND ct.upperFirstName LIKE UPPER(:firstName)"),
    @NamedQuery(name = "CUSTOMER_LOOKUP_CUSTOMER_BY_FULL_NAME_AND_PHONE",
            query = "SELECT DISTINCT c FROM Customer c JOIN c.contacts ct JOIN c.phones p"
                    + " WHERE ct.upperLastName LIKE UPPER(:lastName) AND ct.upperFirstName LIKE UPPER(:firstName)"
                    + " AND p.phoneNumber = :phoneNumber"),
    @NamedQuery(name = "CUSTOMER_LOOKUP_CUSTOMER_BY_BUSINESS_NAME_AND_PHONE",
            query = "SELECT DISTINCT c FROM Customer c JOIN c.contacts ct JOIN c.phones p WHERE c.customerType = 'BUSINESS'"
                    + " AND ct.upperLastName LIKE UPPER(:organizationName) AND p.phoneNumber = :phoneNumber"),
    @NamedQuery(name = "CUSTOMER_LOOKUP_CUSTOMER_BY_POSTAL_CODE",
            query = "SELECT DISTINCT c FROM Customer c JOIN c.addresses a WHERE a.postalCode LIKE :postalCode"),
    @NamedQuery(name = "CUSTOMER_LOOKUP_CUSTOMER_BY_PHONE_NUMBER",
            query = "SELECT DISTINCT c FROM Customer c JOIN c.phones p WHERE p.phoneNumber = :phoneNumber"),
    @NamedQuery(name = "CUSTOMER_LOOKUP_CUSTOMERS_BY_BATCH_ID",
            query = "SELECT c FROM Customer c WHERE c.customerBatchID = :customerBatchID ORDER BY c.customerID")
})
public class Customer extends BaseEntity {
    private static final long serialVersionUID = 1L;

    // The String primary key; the affiliations join on it.
    @Id
    @Column(name = "ID_CT")
    private String customerID;

    // Target of the five party-keyed child joins, which name it as referencedColumnName instead of
    // the primary key. unique = true marks it unique in a generated schema.
    @Column(name = "ID_PRTY", unique = true)
    private int partyID;

    @Column(name = "NM_CT")
    private String customerName;

    // The encrypted tax-ID query matches by exact equality, so callers must pass the value in its
    // stored encrypted form.
    @Column(name = "ID_TX_ENC")
    private String encryptedCustomerTaxID;

    @Column(name = "ID_TX_MSK")
    private String maskedCustomerTaxID;

    @Column(name = "ID_PRCGP")
    private int pricingGroupID;

    @Column(name = "LCL")
    private String customerPreferredLocale;

    // The batch query selects on this ID; as an int it is 0 on a new customer until set.
    @Column(name = "ID_BTCH")
    private int customerBatchID;

    /** 2 marks a deleted customer (see CustomerServiceIfc.CUST_STATUS_DELETED). */
    @Column(name = "SC_CT")
    private int customerStatusCode;

    /** REGULAR or BUSINESS. */
    @Column(name = "TY_CT")
    private String customerType;

    // Both the employee count query and the employee list query select on this ID.
    @Column(name = "ID_EM")
    private String employeeID;

    // Cascade PERSIST and MERGE write new or changed contacts along with the customer. The join
    // column is neither inserted nor updated, though, so each contact's own key must already carry
    // this customer's party ID or the contact will not load back with it.
    @OneToMany(cascade = { CascadeType.PERSIST, CascadeType.MERGE }, fetch = FetchType.EAGER)
    @JoinColumn(name = "ID_PRTY", referencedColumnName = "ID_PRTY", insertable = false, updatable = false)
    private List<Contact> contacts = new ArrayList<Contact>();

    // Addresses, phones, email addresses and business rows follow the contacts' rule: they are
    // cascaded on persist and merge, and matched back only by the party ID in their own keys.
    @OneToMany(cascade = { CascadeType.PERSIST, CascadeType.MERGE }, fetch = FetchType.EAGER)
    @JoinColumn(name = "ID_PRTY", referencedColumnName = "ID_PRTY", insertable = false, updatable = false)
    private List<Address> addresses = new ArrayList<Address>();

    @OneToMany(cascade = { CascadeType.PERSIST, CascadeType.MERGE }, fetch = FetchType.EAGER)
    @JoinColumn(name = "ID_PRTY", referencedColumnName = "ID_PRTY", insertable = false, updatable = false)
    private List<Phone> phones = new ArrayList<Phone>();

    @OneToMany(cascade = { CascadeType.PERSIST, CascadeType.MERGE }, fetch = FetchType.EAGER)
    @JoinColumn(name = "ID_PRTY", referencedColumnName = "ID_PRTY", insertable = false, updatable = false)
    private List<EmailAddress> emailAddresses = new ArrayList<EmailAddress>();

    @OneToMany(cascade = { CascadeType.PERSIST, CascadeType.MERGE }, fetch = FetchType.EAGER)
    @JoinColumn(name = "ID_PRTY", referencedColumnName = "ID_PRTY", insertable = false, updatable = false)
    private List<BusinessCustomer> businessCustomers = new ArrayList<BusinessCustomer>();

    // With no cascade, persisting or merging a customer leaves the affiliations unwritten; they
    // are loaded eagerly by customer ID.
    @OneToMany(fetch = FetchType.EAGER)
    @JoinColumn(name = "ID_CT", referencedColumnName = "ID_CT", insertable = false, updatable = false)
    private List<CustomerAffiliation> customerAffiliations = new ArrayList<CustomerAffiliation>();

    public String getCustomerID() {
        return customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public int getPartyID() {
        return partyID;
    }

    // Changing the party ID leaves the children's keys untouched, so after a reload the child
    // lists would no longer hold the rows added under the old ID.
    public void setPartyID(int partyID) {
        this.partyID = partyID;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getEncryptedCustomerTaxID() {
        return encryptedCustomerTaxID;
    }

    public void setEncryptedCustomerTaxID(String encryptedCustomerTaxID) {
        this.encryptedCustomerTaxID = encryptedCustomerTaxID;
    }

    public String getMaskedCustomerTaxID() {
        return maskedCustomerTaxID;
    }

    public void setMaskedCustomerTaxID(String maskedCustomerTaxID) {
        this.maskedCustomerTaxID = maskedCustomerTaxID;
    }

    public void setPricingGroupID(int pricingGroupID) {
        this.pricingGroupID = pricingGroupID;
    }

    public void setCustomerPreferredLocale(String customerPreferredLocale) {
        this.customerPreferredLocale = customerPreferredLocale;
    }

    public void setCustomerBatchID(int customerBatchID) {
        this.customerBatchID = customerBatchID;
    }

    public int getCustomerStatusCode() {
        return customerStatusCode;
    }

    public void setCustomerStatusCode(int customerStatusCode) {
        this.customerStatusCode = customerStatusCode;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public void setEmployeeID(String employeeID) {
        this.employeeID = employeeID;
    }

    // Returns the live list, not a copy, so changes made through it are what a later persist or
    // merge cascades.
    public List<Contact> getContacts() {
        return contacts;
    }

    // Appends with no check for duplicates or for a matching party ID; the list starts empty, so
    // this works on a new customer.
    public void addContact(Contact contact) {
        contacts.add(contact);
    }

    public List<Address> getAddresses() {
        return addresses;
    }

    public void addAddress(Address address) {
        addresses.add(address);
    }

    public List<Phone> getPhones() {
        return phones;
    }

    public void addPhone(Phone phone) {
        phones.add(phone);
    }

    public List<EmailAddress> getEmailAddresses() {
        return emailAddresses;
    }

    public void addEmailAddress(EmailAddress emailAddress) {
        emailAddresses.add(emailAddress);
    }

    public List<BusinessCustomer> getBusinessCustomers() {
        return businessCustomers;
    }

    // Also the live list; since affiliations are not cascaded, persisting the customer does not
    // save new entries added here.
    public List<CustomerAffiliation> getCustomerAffiliations() {
        return customerAffiliations;
    }
}
