/*
 * Looks up, creates and updates customer records over JPA for a container-managed service. Most
 * customer finders run a named or assembled JPQL query, then enrich the price derivation rules
 * reached through each customer's affiliations. The enrichment attaches localized descriptions and
 * drops date-window eligibilities that are not in force, after which each result is detached and
 * returned. Writes run under REQUIRED transactions and reads under SUPPORTS, and every persistence
 * call goes through inherited helpers that init must seed with the injected EntityManager first.
 * Free-form searches are assembled by the two createCustomerInfo query builders, and
 * findCustomerBySearchCriteria dispatches on the search type to the matching finder and count.
 */
package oracle.retail.stores.storeservices.services.customer;

import static javax.ejb.TransactionAttributeType.REQUIRED;
import static javax.ejb.TransactionAttributeType.SUPPORTS;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.PostConstruct;
import javax.ejb.TransactionAttribute;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import oracle.retail.stores.common.context.BeanLocator;
import oracle.retail.stores.common.data.JdbcUtilities;
import oracle.retail.stores.common.utility.ApplicationConfigurationBean;
import oracle.retail.stores.common.utility.ResultList;
import oracle.retail.stores.domain.utility.CustomerSearchCriteriaIfc;
import oracle.retail.stores.keystoreencryption.EncryptionServiceException;
import oracle.retail.stores.keystoreencryption.KeyStoreEncryptionServiceIfc;
import oracle.retail.stores.storeservices.entities.customer.Address;
import oracle.retail.stores.storeservices.entities.customer.AddressID;
import oracle.retail.stores.storeservices.entities.customer.BusinessCustomer;
import oracle.retail.stores.storeservices.entities.customer.BusinessCustomerID;
import oracle.retail.stores.storeservices.entities.customer.Contact;
import oracle.retail.stores.storeservices.entities.customer.ContactID;
import oracle.retail.stores.storeservices.entities.customer.Customer;
import oracle.retail.stores.storeservices.entities.customer.CustomerAffiliation;
import oracle.retail.stores.storeservices.entities.customer.CustomerAffiliationPriceDerRuleEligibility;
import oracle.retail.stores.storeservices.entities.customer.CustomerGroup;
import oracle.retail.stores.storeservices.entities.customer.EmailAddress;
import oracle.retail.stores.storeservices.entities.customer.EmailAddressID;
import oracle.retail.stores.storeservices.entities.customer.Party;
import oracle.retail.stores.storeservices.entities.customer.Phone;
import oracle.retail.stores.storeservices.entities.customer.PhoneID;
import oracle.retail.stores.storeservices.entities.customer.PricingGroup;
import oracle.retail.stores.storeservices.entities.financial.Workstation;
import oracle.retail.stores.storeservices.entities.price.GroupPriceDerivationRule;
import oracle.retail.stores.storeservices.entities.price.PricingRuleI18N;
import oracle.retail.stores.storeservices.entities.price.TimeDatePriceDerivationRuleEligibility;
import oracle.retail.stores.storeservices.services.common.ServiceException;
import oracle.retail.stores.storeservices.services.common.StoresDataService;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * Abstract base for customer services.
 *
 */
public abstract class AbstractCustomerService extends StoresDataService
implements CustomerServiceIfc
{
    /**
     * The category comes from getClass(), so log lines are filed under the concrete subclass's
     * name rather than this abstract class.
     */
    private Logger logger = Logger.getLogger(getClass());

    /**
     * Injected by the container for the "oracle_retail_stores" persistence unit. This class never
     * uses it directly; it is only handed to the base class in init.
     */
    @PersistenceContext(unitName="oracle_retail_stores")
    private EntityManager entityManager;

    @PostConstruct
    public void init()
    {
        super.initialize(this.entityManager);
    }

    /**
     * Persists a new Party and then the Customer, after keying every child collection to one party
     * ID drawn from the "PA_PRTY" sequence. All of it runs in one REQUIRED transaction, so a
     * failure partway rolls back with the caller's transaction rather than leaving a lone Party.
     * The customer's contact, address, phone, email and business-customer lists are iterated
     * directly, so each must be non-null.
     */
    @Override
    @TransactionAttribute(value = REQUIRED)
    public String createCustomer(Customer customer) throws ServiceException {
        logger.debug("createCustomer: " + customer);
        try {
            // This single value is reused as the party ID of every child key, the contact ID and
            // the business organization ID, so all rows written here share it.
            int partyID = getNextID("PA_PRTY");
            Party party = new Party();
            party.setPartyID(partyID);
            party.setPartyTypeCode("CUST");
            persist(party);

            List<Contact> contacts = customer.getContacts();
            // Every contact gets a fresh ContactID whose contact ID and party ID both equal the
            // new party ID, with contact type "CUST"; any key the caller set is replaced.
            for (Contact contact : contacts) {
                ContactID cid = new ContactID();
                cid.setContactID(partyID);
                cid.setPartyID(partyID);
                cid.setContactType("CUST");
                contact.setContactKey(cid);
            }
            List<Address> addresses = customer.getAddresses();
            // Each address draws its own ID from the "LO_ADS" sequence, so three addresses cost
            // three getNextID calls, while all of them get address type code 0.
            for (Address address : addresses) {
                AddressID aid = new AddressID();
                aid.setAddressID(getNextID("LO_ADS"));
                aid.setPartyID(partyID);
                aid.setAddressTypeCode(0);
                address.setAddressKey(aid);
            }
            List<Phone> phones = customer.getPhones();
            // Unlike the other children, phones keep the PhoneID the caller supplied and only have
            // its party ID overwritten, so each phone must arrive with a non-null key carrying its
            // own phone ID and type.
            for (Phone phone : phones) {
                PhoneID pid = phone.getPhoneKey();
                pid.setPartyID(partyID);
                phone.setPhoneKey(pid);
            }
            List<EmailAddress> emails = customer.getEmailAddresses();
            // The email type code is decided by whether the customer has any business customers,
            // so it is the same for every email: with one business customer all emails get 1, with
            // none they get 0.
            for (EmailAddress emailAddress : emails) {
                EmailAddressID eid = new EmailAddressID();
                eid.setPartyID(partyID);
                if (customer.getBusinessCustomers().size() > 0) {
                    eid.setEmailAddressTypeCode(1);
                } else {
                    eid.setEmailAddressTypeCode(0);
                }                
                emailAddress.setEmailAddressID(eid);
            }
            // key the business customers to the new party
            List<BusinessCustomer> bcs = customer.getBusinessCustomers();
            for (BusinessCustomer businessCustomer : bcs) {
                BusinessCustomerID bid = new BusinessCustomerID();
                bid.setPartyID(partyID);
                // The organization ID is set to the party ID as well, so the business customer key
                // carries the same number twice.
                bid.setOrganizationID(partyID);
                businessCustomer.setBusinessCustomerPK(bid);
            }
            // The Party was persisted first, and the customer now references it by the same ID
            // before being persisted itself.
            customer.setPartyID(partyID);
            persist(customer);
        }
        catch (Exception e) {
            // Only the message is logged, and the ServiceException is built from e.getCause(), so
            // the caught exception itself is not passed on; when it has no cause, that argument is
            // null.
            logger.error(e.getMessage());
            throw new ServiceException("Unable to create Customer", e.getCause(), null);
        }
        // No customer ID is assigned in this method; the value returned is whatever the Customer
        // holds after persist.
        return customer.getCustomerID();
    }

    /**
     * Fetches one customer by customer ID, or returns null when no row matches.
     */
    @Override
    @TransactionAttribute(value = SUPPORTS)
    public Customer findCustomerByID(String customerID) throws ServiceException
    {
        logger.debug("findCustomerByID: " + customerID);
        Customer customer = null;

        try {
            Query qCustomerByCustomerId =
                createNamedQuery("CUSTOMER_LOOKUP_CUSTOMER_BY_CUSTOMER_ID", Customer.class).setParameter("customerID", customerID);

            // The query is executed twice: getResultList checks for any row, then getSingleResult
            // fetches it. If more than one row matches, getSingleResult throws
            // NonUniqueResultException, which ends up as a ServiceException.
            if (qCustomerByCustomerId.getResultList().size() > 0) {
                customer = (Customer) qCustomerByCustomerId.getSingleResult();
            }
            if (customer != null) {
                // May need to eager load the disc rules and disc lists
                setRuleLocalizedDescriptions(customer.getCustomerAffiliations());
                // Enrichment runs before detach, so the returned customer carries the localized
                // rule descriptions and the already-filtered date eligibility lists.
                detach(customer);
            }
        }
        catch (Exception e) {
            logger.error(e.getMessage());
            throw new ServiceException("Unable to find Customer By ID", e.getCause(), null);
        }
        return customer;
    }

    /**
     * Walks each affiliation's discount rule eligibility list and enriches it through
     * setRuleLocalizedDescriptionsForEligibilities. The lists are changed in place, so callers see
     * the effect on the same entity objects they passed in.
     */
    protected void setRuleLocalizedDescriptions(List<CustomerAffiliation> customerAffiliations) {
        // May need to eager load the disc rules and disc lists
        for (CustomerAffiliation customerAffiliation : customerAffiliations) {
            ArrayList<CustomerAffiliationPriceDerRuleEligibility> custElg =
                customerAffiliation.getCustomerDiscountRuleEligibility();
            setRuleLocalizedDescriptionsForEligibilities(custElg);
        }
    }

    /**
     * For each eligibility that has a group price derivation rule, issues one query for that
     * rule's localized descriptions across all locales, keyed by the rule ID and store ID of its
     * pricing rule ID. It then trims the rule's date eligibilities. Ten eligibilities with rules
     * mean ten queries.
     */
    protected void setRuleLocalizedDescriptionsForEligibilities(List<CustomerAffiliationPriceDerRuleEligibility> customerEligibilities) {
        for (CustomerAffiliationPriceDerRuleEligibility customerAffiliationPriceDerRuleEligibility : customerEligibilities) {
            GroupPriceDerivationRule priceDervRule = customerAffiliationPriceDerRuleEligibility.getGroupPriceDerivationRule();
            // Eligibilities without a rule are skipped entirely, so they get neither descriptions
            // nor date filtering.
            if (priceDervRule != null) {
                Query qLocalizedDescriptions =
                    createNamedQuery("PRICING_FIND_I18N_PRICING_RULE_ALL_LOCALES", PricingRuleI18N.class)
                        .setParameter("ruleID", priceDervRule.getPricingRuleID().getRuleID())
                        .setParameter("storeID", priceDervRule.getPricingRuleID().getStoreID());
                List<PricingRuleI18N> ruleDescriptions = qLocalizedDescriptions.getResultList();
                // An empty result leaves any descriptions already on the rule untouched instead of
                // replacing them with an empty list.
                if (ruleDescriptions.size() > 0) {
                    priceDervRule.setLocalizedDescriptions(ruleDescriptions);
                }
                // The date filter runs whether or not any localized descriptions were found.
                filterTimeDatePriceDerivationRuleEligibilityRecords(priceDervRule);
            }
        }
    }

    // Removes the date/time eligibilities of the rule that are not yet effective or already expired.
    protected void filterTimeDatePriceDerivationRuleEligibilityRecords(GroupPriceDerivationRule priceDervRule) {
        // collect the entries first, then remove them from the relationship
        List<TimeDatePriceDerivationRuleEligibility> dateTimeEligibilities = priceDervRule.getTimeDatePriceDerivationRuleEligibility();
        // Removing from dateTimeEligibilities inside the for-each loop would typically throw
        // ConcurrentModificationException, so the loop only gathers matches here.
        List<TimeDatePriceDerivationRuleEligibility> toDelete = new ArrayList<>();
        for (TimeDatePriceDerivationRuleEligibility tde : dateTimeEligibilities) {
            // The current time is taken afresh for each entry, so all entries are compared against
            // effectively the same moment, not a fixed cut-off passed in.
            Calendar cal = Calendar.getInstance();
            Timestamp today = new Timestamp(cal.getTime().getTime());
            // if effDate > today; wait to set disc; toDelete.add(discTD)
            // if expDate < today; discount expired; toDelete.add(discTD)
            if ((tde.getTimeDatePriceDerivationRuleEligibilityID().getEffectiveDate() != null &&
                today.compareTo(tde.getTimeDatePriceDerivationRuleEligibilityID().getEffectiveDate()) < 0) ||
                (tde.getExpirationDate() != null && today.compareTo(tde.getExpirationDate()) > 0)) {
                // An entry effective tomorrow compares after today and is removed. An entry that
                // expired yesterday is removed too. An entry with both dates null, or effective
                // yesterday and expiring tomorrow, is kept.
                toDelete.add(tde);
            }
        }
        for (TimeDatePriceDerivationRuleEligibility tde : toDelete) {
            // remove(Object) deletes the first element equal to tde, and it edits the rule's own
            // list, so the filtered entries disappear from the entity itself.
            dateTimeEligibilities.remove(tde);
        }
    }

    /**
     * Same lookup-enrich-detach flow as findCustomerByID, keyed on the integer party ID, including
     * the double query execution and the ServiceException when more than one row matches.
     */
    @Override
    @TransactionAttribute(value = SUPPORTS)
    public Customer findCustomerByPartyID(int partyID) throws ServiceException
    {
        logger.debug("findCustomerByPartyID: " + partyID);
        Customer customer = null;

        try {
            Query qCustomerByPartyId =
                createNamedQuery("CUSTOMER_LOOKUP_CUSTOMER_BY_PARTYID", Customer.class).setParameter("partyID", partyID);

            if (qCustomerByPartyId.getResultList().size() > 0) {
                customer = (Customer) qCustomerByPartyId.getSingleResult();
            }
            if (customer != null) {
                // May need to eager load the disc rules and disc lists
                setRuleLocalizedDescriptions(customer.getCustomerAffiliations());
                detach(customer);
            }
        }
        catch (Exception e) {
            logger.error(e.getMessage());
            throw new ServiceException("Unable to find Customer By Party ID", e.getCause(), null);
        }
        return customer;
    }

    /**
     * A masked tax ID keeps only its trailing characters visible, so several customers can share
     * it, and all of them are returned. With no match, JPA returns an empty list rather than null.
     */
    @Override
    @TransactionAttribute(value = SUPPORTS)
    public List<Customer> findCustomerByMaskedTaxID(String maskedCustomerTaxID) throws ServiceException
    {
        logger.debug("findCustomerByMaskedTaxID: " + maskedCustomerTaxID);
        List<Customer> customers = null;

        try {
            Query qCustomerByMaskedTaxId =
                createNamedQuery("CUSTOMER_LOOKUP_CUSTOMER_BY_MASKED_TAX_ID", Customer.class)
                    .setParameter("maskedCustomerTaxID", maskedCustomerTaxID);

            customers = qCustomerByMaskedTaxId.getResultList();
            for (Customer customer : customers) {
                // May need to eager load the disc rules and disc lists
                setRuleLocalizedDescriptions(customer.getCustomerAffiliations());
                detach(customer);
            }
        }
        catch (Exception e) {
            logger.error(e.getMessage());
            throw new ServiceException("Unable to find Customer By Masked Tax ID", e.getCause(), null);
        }
        return customers;
    }

    /**
     * The encrypted value is passed to the query as given, so it only matches customers whose
     * stored ciphertext is identical. findCustomerByEncryptedPOSTaxID instead compares decrypted
     * clear text.
     */
    @Override
    @TransactionAttribute(value = SUPPORTS)
    public List<Customer> findCustomerByEncryptedTaxID(String encryptedCustomerTaxID) throws ServiceException
    {
        logger.debug("findCustomerByEncryptedTaxID: " + encryptedCustomerTaxID);
        List<Customer> customers = null;

        try {
            Query qCustomerByEncryptedTaxId =
                createNamedQuery("CUSTOMER_LOOKUP_CUSTOMER_BY_ENC_TAX_ID", Customer.class).setParameter("encryptedCustomerTaxID", encryptedCustomerTaxID);

            customers = qCustomerByEncryptedTaxId.getResultList();
            for (Customer customer : customers) {
                // May need to eager load the disc rules and disc lists
                setRuleLocalizedDescriptions(customer.getCustomerAffiliations());
                detach(customer);
            }
        }
        catch (Exception e) {
            logger.error(e.getMessage());
            throw new ServiceException("Unable to find Customer By Encrypted TaxID", e.getCause(), null);
        }
        return customers;
    }
    
    /**
     * This method finds customers by checking for encrypted TIDs and returning
     * those that have a match. The findByTaxId finds by a masked TID and as
     * such, can return multiple people with the same last 4 digits for a match.
     * <P>
     * If the encrypted ID is null, an empty list is returned.
     * 
     * @param encryptedCustomerTaxID
     * @return list of customers matching the above taxID
     * @throws ServiceException
     */
    @Override
    @TransactionAttribute(value = SUPPORTS)
    public List<Customer> findCustomerByEncryptedPOSTaxID(String encryptedCustomerTaxID)
            throws ServiceException
    {
        // This list holds only confirmed full matches; it is also what a null argument returns.
        List<Customer> customers = new ArrayList<Customer>();

        if (encryptedCustomerTaxID != null)
        {
            try
            {
                // The Base64 text is decoded to bytes and decrypted. The clear text is built with
                // the platform default charset, as is the byte form later handed to maskTaxID.
                byte[] decodedBytes = JdbcUtilities.base64decode(encryptedCustomerTaxID);
                String clearText = new String(getEncryptionService().decrypt(decodedBytes));

                // mask the tax ID
                String maskedID = maskTaxID(clearText.getBytes());

                // The masked lookup narrows the search to customers sharing the visible trailing
                // digits. Each candidate is then confirmed below, because the mask alone cannot
                // tell apart different IDs that end alike.
                List<Customer> custs = findCustomerByMaskedTaxID(maskedID);

                // do match decrypted data for full match, also for a single candidate
                if (custs.size() >= 1)
                {
                    // Each candidate's stored encrypted ID is decrypted with the same service and
                    // compared with the caller's clear text, so only true matches reach the
                    // result.
                    for (int i = 0; i < custs.size(); i++)
                    {
                        Customer cust = custs.get(i);
                        String encryptedTaxID = cust.getEncryptedCustomerTaxID();

                        // Candidates with no stored encrypted ID cannot be confirmed and are
                        // dropped.
                        if (StringUtils.isNotEmpty(encryptedTaxID))
                        {
                            // decrypt tax id and match it (after decrypting
                            // encryptedCustomerTaxID)
                            String decryptedTaxID = new String(
                                    getEncryptionService().decrypt(JdbcUtilities.base64decode(encryptedTaxID)));

                            // The comparison ignores case, so IDs differing only in letter case
                            // count as the same.
                            if (decryptedTaxID.equalsIgnoreCase(clearText))
                            {
                                customers.add(cust);
                            }
                        }
                    }

                    return customers;
                }

                // Reached only when the masked lookup found nothing, so this returns that empty
                // list.
                return custs;
            }
            catch (EncryptionServiceException e)
            {
                // Only encryption failures are wrapped here, with e itself as the cause; other
                // exceptions, such as a ServiceException from findCustomerByMaskedTaxID, pass
                // through unchanged.
                logger.error(e);
                throw new ServiceException("Unable to find customer by Encrypted POS TaxID", e, null);
            }
        }

        return customers;
    }

    /**
     * Returns how many customers the named count query finds for the employee ID.
     * findCustomerBySearchCriteria pairs it with findCustomerByEmployeeID for paging totals.
     */
    @Override
    @TransactionAttribute(value = SUPPORTS)
    public int findCustomerCountByEmployeeID(String employeeID) throws ServiceException
    {
        logger.debug("findCustomerCountByEmployeeID: " + employeeID);
        Long totalRecords = new Long(0);

        try {
            Query qCustomerCountByEmployeeId =
                createNamedQuery("CUSTOMER_LOOKUP_CUSTOMER_COUNT_BY_EMPID", Customer.class).setParameter("employeeID", employeeID);
            // The count query's single result is cast to Long; intValue would wrap a count above
            // Integer.MAX_VALUE.
            totalRecords = (Long) qCustomerCountByEmployeeId.getSingleResult();
        }
        catch (Exception e) {
            logger.error(e.getMessage());
            throw new ServiceException("Unable to find Customer count By Employee ID", e.getCause(), null);
        }
        return totalRecords.intValue();
    }
    
    /**
     * maximumResults of zero or less leaves the query unlimited; a positive value caps the rows
     * fetched, for example 50 returns at most fifty customers.
     */
    @Override
    @TransactionAttribute(value = SUPPORTS)
    public List<Customer> findCustomerByEmployeeID(String employeeID, int maximumResults) throws ServiceException
    {
        logger.debug("findCustomerByEmployeeID: " + employeeID);
        List<Customer> customers = null;

        try {
            Query qCustomerByEmployeeId =
                createNamedQuery("CUSTOMER_LOOKUP_CUSTOMER_BY_EMPID", Customer.class).setParameter("employeeID", employeeID);
            if (maximumResults > 0) {
                qCustomerByEmployeeId.setMaxResults(maximumResults);
            }

            customers = qCustomerByEmployeeId.getResultList();
            for (Customer customer : customers) {
                // May need to eager load the disc rules and disc lists
                setRuleLocalizedDescriptions(customer.getCustomerAffiliations());
                detach(customer);
            }
        }
        catch (Exception e) {
            logger.error(e.getMessage());
            throw new ServiceException("Unable to find Customer By EmployeeID", e.getCause(), null);
        }
        return customers;
    }

    /**
     * The email address is bound as given, with no wildcard appended, unlike the name and postal
     * code finders.
     */
    @Override
    @TransactionAttribute(value = SUPPORTS)
    public List<Customer> findCustomerByEmailAddress(String emailAddress) throws ServiceException
    {
        logger.debug("findCustomerByEmailAddress: " + emailAddress);
        List<Customer> customers = null;

        try {
            Query qCustomerByEmailAddress =
                createNamedQuery("CUSTOMER_LOOKUP_CUSTOMER_BY_EMAIL_ADDRESS", Customer.class).setParameter("emailAddress", emailAddress);

            customers = qCustomerByEmailAddress.getResultList();
            for (Customer customer : customers) {
                // May need to eager load the disc rules and disc lists
                setRuleLocalizedDescriptions(customer.getCustomerAffiliations());
                detach(customer);
            }
        }
        catch (Exception e) {
            logger.error(e.getMessage());
            throw new ServiceException("Unable to find Customer By Email Address", e.getCause(), null);
        }
        return customers;
    }

    /**
     * The trailing '%' makes this a prefix search, so "Acme" also matches "Acme Supply"; each
     * matching customer is enriched and detached.
     */
    @Override
    @TransactionAttribute(value = SUPPORTS)
    public List<Customer> findCustomerByBusinessName(String organizationName) throws ServiceException
    {
        logger.debug("findCustomerByBusinessName: " + organizationName);
        List<Customer> customers = null;

        try {
            // The name gets a trailing '%', so a null argument is searched as the
            // literal text "null%".
            String tempOrgName = organizationName + "%";
            Query qCustomerByBusinessName =
                createNamedQuery("CUSTOMER_LOOKUP_CUSTOMER_BY_BUSINESS_NAME", Customer.class);
            qCustomerByBusinessName.setParameter("organizationName", tempOrgName);
            customers = qCustomerByBusinessName.getResultList();
            for (Customer customer : customers) {
                // May need to eager load the disc rules and disc lists
                setRuleLocalizedDescriptions(customer.getCustomerAffiliations());
                detach(customer);
            }
        }
        catch (Exception e) {
            logger.error(e.getMessage());
            throw new ServiceException("Unable to find Customer By Business Name", e.getCause(), null);
        }
        return customers;
    }

    /**
     * Both names get a trailing '%', so first "Jo" and last "Sm" match "John Smith" and "Joan
     * Smythe"; a null name becomes the literal "null%". Unlike createCustomerInfoQuery, a '*' here
     * is not turned into a wildcard.
     */
    @Override
    @TransactionAttribute(value = SUPPORTS)
    public List<Customer> findCustomerByFullName(String firstName, String lastName) throws ServiceException
    {
        logger.debug("findCustomerByFullName: " + lastName + " " + firstName);
        List<Customer> customers = null;

        try {
            String tempLastName = lastName + "%";
            String tempFirstName = firstName + "%";
            Query qCustomerByFullName =
                createNamedQuery("CUSTOMER_LOOKUP_CUSTOMER_BY_FULL_NAME", Customer.class);
            qCustomerByFullName.setParameter("lastName", tempLastName);
            qCustomerByFullName.setParameter("firstName", tempFirstName);

            customers = qCustomerByFullName.getResultList();
            for (Customer customer : customers) {
                // May need to eager load the disc rules and disc lists
                setRuleLocalizedDescriptions(customer.getCustomerAffiliations());
                detach(customer);
            }
        }
        catch (Exception e) {
            logger.error(e.getMessage());
            throw new ServiceException("Unable to find Customer By Full Name", e.getCause(), null);
        }
        return customers;
    }

    /**
     * Names are prefix-matched as in findCustomerByFullName, while the phone number is bound
     * exactly as given.
     */
    @Override
    @TransactionAttribute(value = SUPPORTS)
    public List<Customer> findCustomerByFullNameAndPhone(String firstName, String lastName, String phoneNumber) throws ServiceException
    {
        logger.debug("findCustomerByFullNameAndPhone: " + lastName + " " + firstName + " " + phoneNumber);
        List<Customer> customers = null;

        try {
            String tempLastName = lastName + "%";
            String tempFirstName = firstName + "%";
            Query qCustomerByFullNameAndPhone =
                createNamedQuery("CUSTOMER_LOOKUP_CUSTOMER_BY_FULL_NAME_AND_PHONE", Customer.class);
            qCustomerByFullNameAndPhone.setParameter("lastName", tempLastName);
            qCustomerByFullNameAndPhone.setParameter("firstName", tempFirstName);
            qCustomerByFullNameAndPhone.setParameter("phoneNumber", phoneNumber);

            customers = qCustomerByFullNameAndPhone.getResultList();
            for (Customer customer : customers) {
                // May need to eager load the disc rules and disc lists
                setRuleLocalizedDescriptions(customer.getCustomerAffiliations());
                detach(customer);
            }
        }
        catch (Exception e) {
            logger.error(e.getMessage());
            throw new ServiceException("Unable to find Customer By Full Name And Phone", e.getCause(), null);
        }
        return customers;
    }

    /**
     * The organization name is prefix-matched and the phone number bound exactly, so both must
     * agree for a customer to be returned.
     */
    @Override
    @TransactionAttribute(value = SUPPORTS)
    public List<Customer> findCustomerByBusinessNameAndPhone(String organizationName, String phoneNumber) throws ServiceException
    {
        logger.debug("findCustomerByBusinessName: " + organizationName);
        List<Customer> customers = null;

        try {
            String tempOrgName = organizationName + "%";
            Query qCustomerByBusinessNameAndPhone =
                createNamedQuery("CUSTOMER_LOOKUP_CUSTOMER_BY_BUSINESS_NAME_AND_PHONE", Customer.class);
            qCustomerByBusinessNameAndPhone.setParameter("organizationName", tempOrgName);
            qCustomerByBusinessNameAndPhone.setParameter("phoneNumber", phoneNumber);
            customers = qCustomerByBusinessNameAndPhone.getResultList();
            for (Customer customer : customers) {
                // May need to eager load the disc rules and disc lists
                setRuleLocalizedDescriptions(customer.getCustomerAffiliations());
                detach(customer);
            }
        }
        catch (Exception e) {
            logger.error(e.getMessage());
            throw new ServiceException("Unable to find Customer By Business Name And Phone", e.getCause(), null);
        }
        return customers;
    }

    /**
     * As a prefix search, "750" matches every postal code starting with those digits.
     */
    @Override
    @TransactionAttribute(value = SUPPORTS)
    public List<Customer> findCustomerByPostalCode(String postalCode) throws ServiceException
    {
        logger.debug("findCustomerByPostalCode: " + postalCode);
        List<Customer> customers = null;

        try {
            // The postal code gets a trailing '%', and a null argument
            // becomes "null%".
            String tempPostalCode = postalCode + "%";
            Query qCustomerByPostalCode =
                createNamedQuery("CUSTOMER_LOOKUP_CUSTOMER_BY_POSTAL_CODE", Customer.class).setParameter("postalCode", tempPostalCode);

            customers = qCustomerByPostalCode.getResultList();
            for (Customer customer : customers) {
                // May need to eager load the disc rules and disc lists
                setRuleLocalizedDescriptions(customer.getCustomerAffiliations());
                detach(customer);
            }
        }
        catch (Exception e) {
            logger.error(e.getMessage());
            throw new ServiceException("Unable to find Customer By Postal Code", e.getCause(), null);
        }
        return customers;
    }

    /**
     * The phone number is bound unchanged, so any formatting difference from the stored value
     * prevents a match.
     */
    @Override
    @TransactionAttribute(value = SUPPORTS)
    public List<Customer> findCustomerByPhoneNumber(String phoneNumber) throws ServiceException
    {
        logger.debug("findCustomerByPhoneNumber: " + phoneNumber);
        List<Customer> customers = null;

        try {
            Query qCustomerByPhoneNumber =
                createNamedQuery("CUSTOMER_LOOKUP_CUSTOMER_BY_PHONE_NUMBER", Customer.class).setParameter("phoneNumber", phoneNumber);

            customers = qCustomerByPhoneNumber.getResultList();
            for (Customer customer : customers) {
                // May need to eager load the disc rules and disc lists
                setRuleLocalizedDescriptions(customer.getCustomerAffiliations());
                detach(customer);
            }
        }
        catch (Exception e) {
            logger.error(e.getMessage());
            throw new ServiceException("Unable to find Customer By Phone Number", e.getCause(), null);
        }
        return customers;
    }
    
    /**
     * Counts the customers that the free-form search would return. Because the count is not
     * limited by maximum matches, it can exceed the size of the list the finder returns.
     */
    @Override
    @TransactionAttribute(value = SUPPORTS)
    public int findCustomersCountByCustomerInfo(CustomerSearchCriteriaIfc customerSearchCriteria) throws ServiceException
    {
        logger.debug("findCustomerCountByCustomerInfo: " + customerSearchCriteria);
        Query qCustomerByCustomerInfo = null;
        Long totalRecords = new Long(0);
        try {
            // Only SEARCH_BY_CUSTOMER_INFO counts regular customers; any other type, for example
            // SEARCH_BY_BUSINESS_INFO, builds the business count query.
            if (customerSearchCriteria.getSearchType().compareTo(CustomerSearchCriteriaIfc.SearchType.SEARCH_BY_CUSTOMER_INFO) == 0) {
                qCustomerByCustomerInfo = createCustomerInfoQuery(customerSearchCriteria, false, true);
            } else {
                qCustomerByCustomerInfo = createCustomerInfoQuery(customerSearchCriteria, true, true);
            }
            totalRecords = (Long) qCustomerByCustomerInfo.getSingleResult();
        }
        catch (Exception e) {
            logger.error(e.getMessage());
            throw new ServiceException("Unable to find Customer By Customer Info", e.getCause(), null);
        }
        return totalRecords.intValue();
    }        

    /**
     * Always builds the regular-customer query (businessCust false), whatever search type the
     * criteria carry.
     */
    @Override
    @TransactionAttribute(value = SUPPORTS)
    public List<Customer> findCustomerByCustomerInfo(CustomerSearchCriteriaIfc customerSearchCriteria) throws ServiceException
    {
        logger.debug("findCustomerByCustomerInfo: " + customerSearchCriteria);
        Query qCustomerByCustomerInfo = null;
        List<Customer> customers = null;

        try {
            qCustomerByCustomerInfo = createCustomerInfoQuery(customerSearchCriteria, false, false);

            // The cap applies only to the fetched list; the separate count query stays unlimited.
            if (customerSearchCriteria.getMaximumMatches() > 0) {
                qCustomerByCustomerInfo.setMaxResults(customerSearchCriteria.getMaximumMatches());
            }
            customers = qCustomerByCustomerInfo.getResultList();
            for (Customer customer : customers) {
                // May need to eager load the disc rules and disc lists
                setRuleLocalizedDescriptions(customer.getCustomerAffiliations());
                detach(customer);
            }
        }
        catch (Exception e) {
            logger.error(e.getMessage());
            throw new ServiceException("Unable to find Customer By Customer Info", e.getCause(), null);
        }
        return customers;
    }       
    
    /**
     * Removes repeated customers by customer ID, keeping each one's first position.
     */
    protected List<Customer> filterOutDup(List<Customer> origList) {
        List<Customer> customers = new ArrayList<Customer>();
        // A list with zero or one entry is returned as the same instance, not a copy.
        if (origList.size() < 2) {
            return origList;
        }
        Set<String> existingIDS = new HashSet<String>();
        for ( int i = 0; i < origList.size(); i++) {
            String custID = origList.get(i).getCustomerID();
            // Only the first customer seen for an ID is kept, so IDs A, B, A yield A, B; customers
            // with a null ID also collapse to one, since HashSet accepts null.
            if (! existingIDS.contains(custID)) {
                customers.add(origList.get(i));
                existingIDS.add(custID);
            }
        }
        return customers;
    }

    /**
     * Builds the business variant of the free-form query, which joins businessCustomers and
     * requires customer type 'BUSINESS', then enriches and detaches like the regular search.
     */
    @Override
    @TransactionAttribute(value = SUPPORTS)
    public List<Customer> findBusinessCustomerByCustomerInfo(CustomerSearchCriteriaIfc customerSearchCriteria) throws ServiceException
    {
        logger.debug("findBusinessCustomerByCustomerInfo: " + customerSearchCriteria);
        Query qBusCustomerByCustomerInfo = null;
        List<Customer> customers = null;

        try {
            qBusCustomerByCustomerInfo = createCustomerInfoQuery(customerSearchCriteria, true, false);
            if (customerSearchCriteria.getMaximumMatches() > 0) {
                qBusCustomerByCustomerInfo.setMaxResults(customerSearchCriteria.getMaximumMatches());
            }
            
            customers = qBusCustomerByCustomerInfo.getResultList();
            for (Customer customer : customers) {
                // May need to eager load the disc rules and disc lists
                setRuleLocalizedDescriptions(customer.getCustomerAffiliations());
                detach(customer);
            }
        }
        catch (Exception e) {
            logger.error(e.getMessage());
            throw new ServiceException("Unable to find Business Customer By Customer Info", e.getCause(), null);
        }
        return customers;
    }

    //--------------------------------------------------------------------------
    /**
       Create a query to fetch a subset of the customer records based on the provided criteria
          @param customerSearchCriteria the search criteria
          @param boolean businessCust - Is this a business Customer Query
          @param boolean count - Is this a count query
          @return Query the resultant query
    **/
    //--------------------------------------------------------------------------
    protected Query createCustomerInfoLimitedQuery(CustomerSearchCriteriaIfc customerSearchCriteria, boolean businessCust, boolean count)
    {
        Query qCustomerByCustomerInfo = null;

        // This variant compares names with '=' on the upper-cased columns instead of LIKE, so only
        // whole-name matches count. DISTINCT keeps a customer matching through several contacts,
        // phones or addresses to one row, and to one count.
        StringBuilder customerInfoQuery = new StringBuilder();
        // Passing count true turns the same FROM and WHERE text into a COUNT(DISTINCT customer)
        // query, whose single Long result the caller must read with getSingleResult.
        customerInfoQuery.append("SELECT  ");
        if (count) {
            customerInfoQuery.append(" COUNT(DISTINCT customer) ");
        } else {
            customerInfoQuery.append(" DISTINCT customer ");
        }
        
        customerInfoQuery.append("FROM   Customer customer ");
        // The contacts join is an inner join, so a customer with no contact row never matches,
        // even when only phone or postal code is given.
        customerInfoQuery.append("JOIN   customer.contacts contacts ");
        if (oracle.retail.stores.common.utility.StringUtils.isNotEmpty(customerSearchCriteria.getPhoneNumber()))
        {
            customerInfoQuery.append("JOIN customer.phones phones ");
        }
        if (oracle.retail.stores.common.utility.StringUtils.isNotEmpty(customerSearchCriteria.getPostal()))
        {
            customerInfoQuery.append("JOIN customer.addresses addresses ");
        }
        if (businessCust)
        {
            customerInfoQuery.append("JOIN customer.businessCustomers businessCustomers ");
        }
        // Rows whose status code is 2 are always left out, for both regular and business searches.
        customerInfoQuery.append("WHERE customer.customerStatusCode <> 2 ");
        if (!businessCust) {
            customerInfoQuery.append("AND customer.customerType = 'REGULAR' ");
            if (oracle.retail.stores.common.utility.StringUtils.isNotEmpty(customerSearchCriteria.getLastName()))
            {
                customerInfoQuery.append("AND contacts.upperLastName = UPPER(:lastName) ");
            }
            if (oracle.retail.stores.common.utility.StringUtils.isNotEmpty(customerSearchCriteria.getFirstName())) {
                customerInfoQuery.append("AND contacts.upperFirstName = UPPER(:firstName) ");
            }            
        } else {
            customerInfoQuery.append("AND customer.customerType = 'BUSINESS' ");
            if (oracle.retail.stores.common.utility.StringUtils.isNotEmpty(customerSearchCriteria.getCompanyName()))
            {
                // For business searches the company name is compared with the contacts'
                // upper-cased last name column.
                customerInfoQuery.append("AND contacts.upperLastName = UPPER(:organizationName) ");
            }
        }
        if (oracle.retail.stores.common.utility.StringUtils.isNotEmpty(customerSearchCriteria.getPhoneNumber())) {
            customerInfoQuery.append("AND phones.phoneNumber = :phoneNumber ");
        }
        if (oracle.retail.stores.common.utility.StringUtils.isNotEmpty(customerSearchCriteria.getPostal()))
        {
            customerInfoQuery.append("AND addresses.postalCode = :postalCode ");
        }
        // Each parameter is bound under exactly the same condition that added its clause above;
        // JPA rejects binding a name absent from the query, so both checks must change together.
        qCustomerByCustomerInfo = createQuery(customerInfoQuery.toString(), Customer.class);
        if (!businessCust)
        {
            if (oracle.retail.stores.common.utility.StringUtils.isNotEmpty(customerSearchCriteria.getLastName())) {
                qCustomerByCustomerInfo.setParameter("lastName", customerSearchCriteria.getLastName());
            }
            if (oracle.retail.stores.common.utility.StringUtils.isNotEmpty(customerSearchCriteria.getFirstName())) {
                qCustomerByCustomerInfo.setParameter("firstName", customerSearchCriteria.getFirstName());
            }            
        } else {
            if (oracle.retail.stores.common.utility.StringUtils.isNotEmpty(customerSearchCriteria.getCompanyName())) {
                qCustomerByCustomerInfo.setParameter("organizationName", customerSearchCriteria.getCompanyName());
            }            
        }
        if (oracle.retail.stores.common.utility.StringUtils.isNotEmpty(customerSearchCriteria.getPhoneNumber())) {
            qCustomerByCustomerInfo.setParameter("phoneNumber", customerSearchCriteria.getPhoneNumber());
        }
        if (oracle.retail.stores.common.utility.StringUtils.isNotEmpty(customerSearchCriteria.getPostal())) {
            qCustomerByCustomerInfo.setParameter("postalCode", customerSearchCriteria.getPostal());
        }
        return qCustomerByCustomerInfo;
    }    
    
    //--------------------------------------------------------------------------
    /**
       Create a query to fetch a subset of the customer records based on the provided criteria
          @param customerSearchCriteria the search criteria
          @param boolean businessCust - Is this a business Customer Query
          @param boolean count - Is this a count query
          @return Query the resultant query
    **/
    //--------------------------------------------------------------------------
    protected Query createCustomerInfoQuery(CustomerSearchCriteriaIfc customerSearchCriteria, boolean businessCust, boolean count)
    {
        // These defaults are bound only when the matching criterion is non-empty, so an empty
        // criterion adds neither a clause nor a parameter.
        String tempLastName = "";
        String tempFirstName = "";
        String tempOrgName = "";
        String tempPhoneNumber = "";
        String tempPostalCode = "";
        Query qCustomerByCustomerInfo = null;

        StringBuilder customerInfoQuery= new StringBuilder();
        customerInfoQuery.append("SELECT  ");
        if (count) {
            customerInfoQuery.append(" COUNT(DISTINCT customer) ");
        } else {
            customerInfoQuery.append(" DISTINCT customer ");
        }
        
        customerInfoQuery.append("FROM   Customer customer ");
        // This inner join means customers without any contact are never found by this query
        // either.
        customerInfoQuery.append("JOIN   customer.contacts contacts ");
        // Phones are joined only for a phone criterion, so a customer with no phone row still
        // matches a name search.
        if (oracle.retail.stores.common.utility.StringUtils.isNotEmpty(customerSearchCriteria.getPhoneNumber()))
        {
            customerInfoQuery.append("JOIN   customer.phones phones ");
        }
        if (oracle.retail.stores.common.utility.StringUtils.isNotEmpty(customerSearchCriteria.getPostal()))
        {
            customerInfoQuery.append("JOIN   customer.addresses addresses ");
        }
        if (businessCust)
        {
            customerInfoQuery.append("JOIN   customer.businessCustomers businessCustomers ");
        }
        // Customers whose status code is 2 never appear in free-form results or counts.
        customerInfoQuery.append("WHERE  customer.customerStatusCode <> 2 ");
        if (!businessCust) {
            customerInfoQuery.append("AND customer.customerType = 'REGULAR' ");
            if (oracle.retail.stores.common.utility.StringUtils.isNotEmpty(customerSearchCriteria.getLastName()))
            {
                // A '*' typed by the user becomes the SQL wildcard '%', and a trailing '%' is
                // appended, so "Sm*th" is bound as "Sm%th%" and matches any last name starting
                // with "Sm" and containing "th" later. In the replacement string "\\%" stands for
                // a literal '%'.
                tempLastName = (customerSearchCriteria.getLastName()).replaceAll("\\*", "\\%") + "%";
                customerInfoQuery.append("AND contacts.upperLastName LIKE UPPER(:lastName) ");
            }
            if (oracle.retail.stores.common.utility.StringUtils.isNotEmpty(customerSearchCriteria.getFirstName())) {
                // The first name gets the same '*'-to-'%' rewrite and trailing '%' as the last
                // name, and UPPER on the parameter makes the match ignore case against the
                // upper-cased column.
                tempFirstName = (customerSearchCriteria.getFirstName()).replaceAll("\\*", "\\%")  + "%";
                customerInfoQuery.append("AND contacts.upperFirstName LIKE UPPER(:firstName) ");
            }            
        } else {
            customerInfoQuery.append("AND customer.customerType = 'BUSINESS' ");
            if (oracle.retail.stores.common.utility.StringUtils.isNotEmpty(customerSearchCriteria.getCompanyName()))
            {
                // The company name only gets a trailing '%'; a '*' in it is sent as a literal
                // character, not a wildcard.
                tempOrgName = customerSearchCriteria.getCompanyName() + "%";
                customerInfoQuery.append("AND contacts.upperLastName LIKE UPPER(:organizationName) ");
            }
        }
        if (oracle.retail.stores.common.utility.StringUtils.isNotEmpty(customerSearchCriteria.getPhoneNumber())) {
            // Phone number and postal code are compared with '=', so they must match the stored
            // value exactly.
            tempPhoneNumber = customerSearchCriteria.getPhoneNumber();
            customerInfoQuery.append("AND phones.phoneNumber = :phoneNumber ");
        }
        if (oracle.retail.stores.common.utility.StringUtils.isNotEmpty(customerSearchCriteria.getPostal()))
        {
            tempPostalCode = customerSearchCriteria.getPostal() ;
            customerInfoQuery.append("AND addresses.postalCode = :postalCode ");
        }
        qCustomerByCustomerInfo = createQuery(customerInfoQuery.toString(), Customer.class);
        // Binding mirrors the clause-building conditions above; adding a criterion means changing
        // both places the same way.
        if (!businessCust)
        {
            if (oracle.retail.stores.common.utility.StringUtils.isNotEmpty(customerSearchCriteria.getLastName())) {
                qCustomerByCustomerInfo.setParameter("lastName", tempLastName);
            }
            if (oracle.retail.stores.common.utility.StringUtils.isNotEmpty(customerSearchCriteria.getFirstName())) {
                qCustomerByCustomerInfo.setParameter("firstName", tempFirstName);
            }            
        } else {
            if (oracle.retail.stores.common.utility.StringUtils.isNotEmpty(customerSearchCriteria.getCompanyName())) {
                qCustomerByCustomerInfo.setParameter("organizationName", tempOrgName);
            }            
        }
        if (oracle.retail.stores.common.utility.StringUtils.isNotEmpty(customerSearchCriteria.getPhoneNumber())) {
            qCustomerByCustomerInfo.setParameter("phoneNumber", tempPhoneNumber);
        }
        if (oracle.retail.stores.common.utility.StringUtils.isNotEmpty(customerSearchCriteria.getPostal())) {
            qCustomerByCustomerInfo.setParameter("postalCode", tempPostalCode);
        }
        // This EclipseLink hint makes the query skip checking the shared cache before it reads, so
        // results reflect the database rather than cached entities.
        qCustomerByCustomerInfo.setHint("eclipselink.cache-usage", "DoNotCheckCache");
        return qCustomerByCustomerInfo;
    }    
    
    /**
     * Runs the exact-match query from createCustomerInfoLimitedQuery for regular customers only
     * and wraps the detached results in a ResultList.
     */
    @Override
    @TransactionAttribute(value = SUPPORTS)
    public ResultList findCustomerByCustomerInfoLimited(CustomerSearchCriteriaIfc customerSearchCriteria) throws ServiceException
    {
        logger.debug("findCustomerByCustomerInfoLimited: " + customerSearchCriteria);
        List<Customer> customersList = new ArrayList<Customer>();
        Query qCustomerByCustomerInfo = null;
        List<Customer> customers = null;

        try {
            qCustomerByCustomerInfo = createCustomerInfoLimitedQuery(customerSearchCriteria, false, false);

            if (customerSearchCriteria.getMaximumMatches() > 0) {
                qCustomerByCustomerInfo.setMaxResults(customerSearchCriteria.getMaximumMatches());
            }
            customers = qCustomerByCustomerInfo.getResultList();
            // Unlike findCustomerByCustomerInfo, no localized descriptions are set and no date
            // eligibilities are filtered before detaching.
            for (Customer customer : customers) {
                detach(customer);
            }
        }
        catch (Exception e) {
            logger.error(e.getMessage());
            throw new ServiceException("Unable to find Customer By Customer Info", e.getCause(), null);
        }
        // get matches for regular customers
        customersList.addAll(customers);

        // The total equals the number of rows returned, so with a maximum of 20 it is at most 20
        // even when more customers match.
        ResultList resultList = new ResultList(customers, customers.size());
        return resultList;
    }
    
    @Override
    @TransactionAttribute(value = SUPPORTS)
    public ResultList findCustomerBySearchCriteria(CustomerSearchCriteriaIfc customerSearchCriteria) throws ServiceException
    {
        logger.debug("findCustomerByCriteria: " + customerSearchCriteria);
        List<Customer> customers = new ArrayList<Customer>();
        int totalRecords = 0;

        // Each search type picks one finder. totalRecords stays 0 for the customer ID and tax ID
        // branches, so callers cannot take it as a total there.
        switch (customerSearchCriteria.getSearchType()) {
            case SEARCH_BY_CUSTOMER_ID:
                // A customer ID that matches nothing leaves the list empty and the total 0.
                if (findCustomerByID(customerSearchCriteria.getCustomerID()) != null) {
                    customers.add(findCustomerByID(customerSearchCriteria.getCustomerID()));
                }
                break;

            case SEARCH_BY_EMPLOYEE_ID:
                customers.addAll(findCustomerByEmployeeID(customerSearchCriteria.getEmployeeID(), customerSearchCriteria.getMaximumMatches()));
                // The employee list respects maximum matches, but the total comes from the
                // unlimited count query, so 5 rows may come back with a total of 40.
                totalRecords = findCustomerCountByEmployeeID(customerSearchCriteria.getEmployeeID());
                break;

            case SEARCH_BY_TAX_ID:
                // Only the masked tax ID is searched here, so every customer sharing the visible
                // digits is returned.
                customers.addAll(findCustomerByMaskedTaxID(customerSearchCriteria.getTaxID()));
                break;

            case SEARCH_BY_CUSTOMER_INFO:
                customers.addAll(findCustomerByCustomerInfo(customerSearchCriteria));
                // The customer-info count runs the regular query, because
                // findCustomersCountByCustomerInfo picks it when the type is
                // SEARCH_BY_CUSTOMER_INFO.
                totalRecords = findCustomersCountByCustomerInfo(customerSearchCriteria);
                break;

            case SEARCH_BY_BUSINESS_INFO:
                customers.addAll(findBusinessCustomerByCustomerInfo(customerSearchCriteria));
                // For SEARCH_BY_BUSINESS_INFO the count method picks the business query, so the
                // list and the total come from matching queries.
                totalRecords = findCustomersCountByCustomerInfo(customerSearchCriteria);
                break;

            case SEARCH_BY_PHONE_NUMBER:
                // The list is replaced outright rather than appended to, and the total is its
                // size, because no separate count query exists for phone numbers.
                customers = findCustomerByPhoneNumber(customerSearchCriteria.getPhoneNumber());
                totalRecords = customers.size();
                break;

            case UNDEFINED:
                // An undefined type throws IllegalArgumentException, not ServiceException, so
                // callers catching only ServiceException will not catch it.
                throw new IllegalArgumentException("Unknown search type");

            default:
                // Any other type returns an empty list with a total of 0.
                break;
        }

        ResultList resultList = new ResultList(customers, totalRecords);
        return resultList;
    }
    
    /**
     * Returns the affiliations of one customer, each with its price derivation rules enriched
     * before detaching.
     */
    @Override
    @TransactionAttribute(value = SUPPORTS)
    public List<CustomerAffiliation> findDiscountRulesByCustomerID(String customerID) throws ServiceException
    {
        logger.debug("findDiscountRulesByCustomerID: " + customerID);
        List<CustomerAffiliation> customerAffiliations = null;

        try {
            Query qCustomerDiscountRules =
                createNamedQuery("CUSTOMER_LOOKUP_CUSTOMER_AFFILIATION_BY_CUSTOMER_ID", CustomerAffiliation.class)
                .setParameter("customerID", customerID);

            customerAffiliations = qCustomerDiscountRules.getResultList();
            // Enrichment runs over the whole list first, then every affiliation is detached, so
            // the returned objects hold the descriptions and the filtered date lists.
            setRuleLocalizedDescriptions(customerAffiliations);
            for (CustomerAffiliation customerAffiliation : customerAffiliations) {
                detach(customerAffiliation);
            }
        }
        catch (Exception e) {
            logger.error(e.getMessage());
            throw new ServiceException("Unable to find Customer discounts by customer ID", e.getCause(), null);
        }
        return customerAffiliations;
    }

    /**
     * Merges the caller's Customer as a whole, so every field on it, including child collections,
     * is written as supplied.
     */
    @Override
    @TransactionAttribute(value = REQUIRED)
    public void updateCustomer(Customer customer) throws ServiceException
    {
        logger.debug("updateCustomer: " + customer);

        try {
            merge(customer);
        }
        catch (Exception e) {
            logger.error(e.getMessage());
            throw new ServiceException("Unable to update Customer", e.getCause(), null);
        }
    }

    @Override
    @TransactionAttribute(value = REQUIRED)
    public void updateCustomerBatchID(String customerID, int batchID) throws ServiceException
    {
        logger.debug("updateCustomerBatchID: " + customerID);

        try {
            // Found by primary key; an unknown customer ID is silently skipped, with no error and
            // no change.
            Customer customer = (Customer) find(Customer.class, customerID);
            if (customer != null) {
                customer.setCustomerBatchID(batchID);
                merge(customer);
            }
        }
        catch (Exception e) {
            logger.error(e.getMessage());
            throw new ServiceException("Unable to update Customer batch id", e.getCause(), null);
        }
    }

    @Override
    @TransactionAttribute(value = REQUIRED)
    public int updateCustomerSequenceNumber(String workstationID, String retailStoreID, int customerSequenceNumber) throws ServiceException
    {
        logger.debug("updateCustomerSequenceNumber: " + workstationID + " " + retailStoreID);
        // Returns 1 when the workstation was found and updated, and -1 when no workstation matches
        // the workstation and store IDs.
        int status = -1;
        Workstation workstation = null;

        try {
            Query qWorkstationById =
                createNamedQuery("CUSTOMER_LOOKUP_WORKSTATION_BY_ID", Workstation.class)
                    .setParameter("workstationID", workstationID)
                    .setParameter("retailStoreID", retailStoreID);
            // The workstation query runs twice, once to test for rows and once to fetch; more than
            // one match ends as a ServiceException through getSingleResult.
            if (qWorkstationById.getResultList().size() > 0) {
                workstation = (Workstation) qWorkstationById.getSingleResult();

                workstation.setCustomerSequenceNumber(customerSequenceNumber);
                merge(workstation);
                status = 1;
            }
        }
        catch (Exception e) {
            logger.error(e.getMessage());
            throw new ServiceException("Unable to update customer sequence number", e.getCause(), null);
        }
        return status;
    }

    @Override
    @TransactionAttribute(value = SUPPORTS)
    public List<Customer> findCustomerIDsByBatchID(int customerBatchID) throws ServiceException
    {
        // -1 makes the overload below leave the query unlimited, since only a positive maximum is
        // applied.
        return findCustomerIDsByBatchID(customerBatchID, -1);
    }

    /**
     * Returns the detached customers of one batch. Unlike most finders, it sets no localized rule
     * descriptions and applies no date filtering.
     */
    @Override
    @TransactionAttribute(value = SUPPORTS)
    public List<Customer> findCustomerIDsByBatchID(int customerBatchID, int maximumResults) throws ServiceException
    {
        logger.debug("findCustomerIDsByBatchID: " + customerBatchID);
        List<Customer> customers = null;

        try {
            Query qCustomerByBatchId =
                createNamedQuery("CUSTOMER_LOOKUP_CUSTOMERS_BY_BATCH_ID", Customer.class)
                    .setParameter("customerBatchID", customerBatchID);

            if (maximumResults > 0) {
                qCustomerByBatchId.setMaxResults(maximumResults);
            }
            customers = qCustomerByBatchId.getResultList();
            for (Customer customer : customers) {
                detach(customer);
            }
        }
        catch (Exception e) {
            logger.error(e.getMessage());
            throw new ServiceException("Unable to find Customers By Batch ID", e.getCause(), null);
        }
        return customers;
    }

    /**
     * Same test-then-fetch pattern as findCustomerByID: null when nothing matches, a
     * ServiceException when more than one group has the ID.
     */
    @Override
    @TransactionAttribute(value = SUPPORTS)
    public CustomerGroup findCustomerGroupByID(int customerGroupID) throws ServiceException
    {
        logger.debug("findCustomerGroupByID: " + customerGroupID);
        CustomerGroup customerGroup = null;

        try {
            Query qCustomerGroupById =
                createNamedQuery("CUSTOMER_LOOKUP_CUSTOMER_GROUP_BY_GROUP_ID", CustomerGroup.class)
                    .setParameter("customerGroupID", customerGroupID);

            if (qCustomerGroupById.getResultList().size() > 0) {
                customerGroup = (CustomerGroup) qCustomerGroupById.getSingleResult();
            }
            if (customerGroup != null) {
                detach(customerGroup);
            }
        }
        catch (Exception e) {
            logger.error(e.getMessage());
            throw new ServiceException("Unable to find Customer group By ID", e.getCause(), null);
        }
        return customerGroup;
    }

    /**
     * Loads every customer group and detaches each before returning; no filtering is applied.
     */
    @Override
    @TransactionAttribute(value = SUPPORTS)
    public List<CustomerGroup> findAllCustomerGroups() throws ServiceException
    {
        logger.debug("findAllCustomerGroups ");
        List<CustomerGroup> customerGroups = null;

        try {

            Query qAllCustomerGroups =
                createNamedQuery("CUSTOMER_LOOKUP_ALL_CUSTOMER_GROUP", CustomerGroup.class);

            customerGroups = qAllCustomerGroups.getResultList();
            for (CustomerGroup customerGroup : customerGroups) {
                detach(customerGroup);
            }
        }
        catch (Exception e) {
            logger.error(e.getMessage());
            throw new ServiceException("Unable to find All Customer Groups", e.getCause(), null);
        }
        return customerGroups;
    }

    /**
     * Loads every pricing group and detaches each; with none stored, JPA yields an empty list.
     */
    @Override
    @TransactionAttribute(value = SUPPORTS)
    public List<PricingGroup> findAllPricingGroups() throws ServiceException
    {
        logger.debug("findAllPricingGroups ");
        List<PricingGroup> pricingGroups = null;

        try {

            Query qAllPricingGroups =
                createNamedQuery("CUSTOMER_LOOKUP_ALL_PRICING_GROUPS", PricingGroup.class);

            pricingGroups = qAllPricingGroups.getResultList();
            for (PricingGroup pricingGroup : pricingGroups) {
                detach(pricingGroup);
            }
        }
        catch (Exception e) {
            logger.error(e.getMessage());
            throw new ServiceException("Unable to find All Pricing Groups", e.getCause(), null);
        }
        return pricingGroups;
    }

    /**
     * Fetches the rule eligibilities of one customer group, enriches their rules with localized
     * descriptions and filters out-of-window date eligibilities, then detaches each.
     */
    @Override
    @TransactionAttribute(value = SUPPORTS)
    public List<CustomerAffiliationPriceDerRuleEligibility> findPriceDerRuleEligibilitiesByGroupID(int customerGroupID) throws ServiceException
    {
        logger.debug("findPriceDerRuleEligibilitiesByGroupID: " + customerGroupID);
        List<CustomerAffiliationPriceDerRuleEligibility> customerEligibilities = null;

        try {
            Query qCustomerDiscountRules =
                createNamedQuery("CUSTOMER_LOOKUP_CUSTOMER_PRICE_RULE_ELIGIBILITIES_BY_GROUP_ID", CustomerAffiliationPriceDerRuleEligibility.class)
                    .setParameter("customerGroupID", customerGroupID);

            customerEligibilities = qCustomerDiscountRules.getResultList();
            // Enrichment must come before the detach loop, so the returned eligibilities carry
            // descriptions and the already-trimmed date lists.
            setRuleLocalizedDescriptionsForEligibilities(customerEligibilities);

            for (CustomerAffiliationPriceDerRuleEligibility customerEligibility : customerEligibilities) {
                detach(customerEligibility);
            }
        }
        catch (Exception e) {
            logger.error(e.getMessage());
            throw new ServiceException("Unable to find Customer discounts by group ID", e.getCause(), null);
        }
        return customerEligibilities;
    }

    /**
     * Deletes only logically: the row stays, with its status code set to CUST_STATUS_DELETED.
     */
    @Override
    @TransactionAttribute(value = REQUIRED)
    public void removeCustomer(String customerID) throws ServiceException
    {
        logger.debug("removeCustomer: " + customerID);

        try {
            /*
             * the customer is only marked deleted through its status code,
             * so we do a find and then merge
             */
            Customer origCust = (Customer) find(Customer.class, customerID);
            // A customer ID with no row makes find return null and this call throw, which the
            // catch turns into a ServiceException.
            origCust.setCustomerStatusCode(CUST_STATUS_DELETED);
            merge(origCust);
        }
        catch (Exception e) {
            logger.error(e.getMessage());

            throw new ServiceException("Unable to delete Customer", e.getCause(), null);
        }
    }

    private Customer buildCustomer() {
        Customer newct = null;
        try {
            // build customer with required components
            int partyID = getNextID("PA_PRTY");
            Party party = new Party();
            party.setPartyID(partyID);
            party.setPartyLegalOrganizationCode("Sample org"+String.valueOf(partyID));
            party.setPartyTypeCode("cust");
            persist(party);
         
            Address a = new Address();
            AddressID aid = new AddressID();
            aid.setAddressID(getNextID("LO_ADS"));
            aid.setPartyID(partyID);
            aid.setAddressTypeCode(0);
            a.setAddressKey(aid);
            a.setAddressLine1("100 sample st 1");
            a.setCity("sampleville");
            a.setCountry("US");
            a.setPostalCode("00000");
            a.setState("TX");
            a.setContactTelephoneLocalNumber("5550100100");
         
            Phone p = new Phone();
            PhoneID pid = new PhoneID();
            pid.setPhoneTypeCode(0);
            pid.setPartyID(partyID);
            pid.setPhoneID(0);
            p.setPhoneKey(pid);
            p.setCountry("USA");
            p.setPhoneNumber("5550100100");
         
            EmailAddress ea = new EmailAddress();
            EmailAddressID emid = new EmailAddressID();
            emid.setPartyID(partyID);
            emid.setEmailAddressTypeCode(0);
            ea.setEmailAddressID(emid);
            ea.setEmailAddress("sample_customer@mail.example");
         
            Contact ct = new Contact();
            ContactID cid = new ContactID();
            cid.setContactID(partyID);
            cid.setPartyID(partyID);
            cid.setContactType("CUST");
            ct.setContactKey(cid);
            ct.setLastName("Sample");
            ct.setFirstName("Pat");
            ct.setSalutation("Mr.");
            ct.setGender(2);
            ct.setAllowMail(true);
         
            newct = new Customer();
            newct.setCustomerID("10000099"+String.valueOf(partyID));
            newct.setPartyID(partyID);
            newct.setCustomerName("Pat Sample");
            newct.setEncryptedCustomerTaxID("23232323232323");
            newct.setPricingGroupID(2);
            newct.setMaskedCustomerTaxID("****7777");
            newct.setCustomerPreferredLocale("en");
            newct.setCustomerBatchID(-1);

            newct.addContact(ct);
            newct.addEmailAddress(ea);
            newct.addPhone(p);
            newct.addAddress(a);
        } catch (Exception e) {
            // no action
        }
        return newct;
    }

    /**
     * Retrieve the encryption service interface.
     * <P>
     * 
     * @return KeyStoreEncryptionServiceIfc
     */
    public KeyStoreEncryptionServiceIfc getEncryptionService()
    {
        // The encryption service is looked up by bean name on every call rather than kept in a
        // field.
        KeyStoreEncryptionServiceIfc encryptionService = (KeyStoreEncryptionServiceIfc) BeanLocator
                .getServiceBean("service_KeyStoreEncryptionService");
        return encryptionService;
    }

    /**
     * Returns the masked version of the tax id. 
     * A null taxCertificate yields an empty string.
     * @param taxCertificate
     * @return the tax id with all but the last four characters masked
     */
    protected String maskTaxID(byte[] taxCertificate)
    {
        // A null input leaves this zero-length array, so the method returns an empty string.
        byte[] masked = new byte[0];
        if ( taxCertificate != null )
        {
            // The output has the input's length, so masking keeps the ID length: nine bytes in,
            // nine bytes out.
            masked = new byte[taxCertificate.length];

            // Retrieve PAN mask from application bean.
            String panMask = getPanMask();

            for (int i = 0; i < taxCertificate.length; i++)
            {
                // All positions except the last four are masked: "123456789" with mask "*" becomes
                // "*****6789". An input of four bytes or fewer is returned unmasked.
                if (i < taxCertificate.length - 4) // leave the last four characters alone
                {
                    // Only the first byte of the mask string is used, whatever its length, and it
                    // is recomputed on each pass.
                    masked[i] = panMask.getBytes()[0];
                }
                else
                {
                    masked[i] = taxCertificate[i];
                }
            }
        }

        // The bytes are turned back into text with the platform default charset, matching how
        // findCustomerByEncryptedPOSTaxID produced them.
        return new String(masked);
    }
    
    /**
     * Reads the mask character from the application configuration bean, looked up by name on each
     * call.
     */
    protected String getPanMask()
    {
        ApplicationConfigurationBean configBean = (ApplicationConfigurationBean) BeanLocator
                .getApplicationBean("application_ApplicationConfigurationBean");
        
        String mask = configBean.getPanMask();
        if ( mask == null || mask.length() == 0 )
        {
            // A null or empty configured mask falls back to "*", so maskTaxID always has at least
            // one byte to mask with.
            mask = "*"; 
        }
        return mask;
    }

}
