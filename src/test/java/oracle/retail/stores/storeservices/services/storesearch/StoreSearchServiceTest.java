/*
 * Runs searchRetailStore of the store search bean against stores loaded once from a script. Every
 * criteria object gets a LocaleRequestor first, because a search without one is expected to fail.
 * The search helper reduces the returned array to a sorted set of store IDs and passes a null
 * result through, which is how the service answers when nothing matches. The tests cover name
 * matching, the address filters and the rule that names are looked up in the locale's language.
 */
package oracle.retail.stores.storeservices.services.storesearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import oracle.retail.stores.common.utility.LocaleRequestor;
import oracle.retail.stores.domain.storesearch.StoreSearchCriteria;
import oracle.retail.stores.storeservices.ContainerTestSupport;
import oracle.retail.stores.storeservices.custom.services.ServiceJndiNamesIfc;
import oracle.retail.stores.storeservices.entities.store.RetailStore;
import oracle.retail.stores.storeservices.services.common.ServiceException;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Store search through the started container, on the stores of storesearch-stores.sql.
 */
public class StoreSearchServiceTest {
    private static StoreSearchServiceIfc service;

    @BeforeClass
    public static void setUp() throws Exception {
        service = ContainerTestSupport.lookup(ServiceJndiNamesIfc.STORESEARCH_SERVICE);
        ContainerTestSupport.script("/storesearch-stores.sql");
    }

    private static StoreSearchCriteria criteria(Locale locale) {
        StoreSearchCriteria criteria = new StoreSearchCriteria();
        criteria.setLocaleReq(new LocaleRequestor(locale));
        return criteria;
    }

    /** The IDs of the stores found, or null when the service returns null. */
    private static Set<String> search(StoreSearchCriteria criteria) throws ServiceException {
        RetailStore[] stores = service.searchRetailStore(criteria);
        // The service answers an unmatched search with null rather than an empty array, so the
        // null is kept for assertNull.
        if (stores == null) {
            return null;
        }
        Set<String> ids = new TreeSet<>();
        for (RetailStore store : stores) {
            ids.add(store.getStoreID());
        }
        return ids;
    }

    private static Set<String> ids(String... ids) {
        return new TreeSet<>(Arrays.asList(ids));
    }

    @Test
    public void findsStoreByIdWithAddressAndNames() throws Exception {
        StoreSearchCriteria criteria = criteria(Locale.ENGLISH);
        criteria.setStoreID("SA1");
        // A search by ID alone must still return the address and all localized descriptions.
        RetailStore[] stores = service.searchRetailStore(criteria);
        assertEquals(1, stores.length);
        assertEquals("Austin", stores[0].getAddress().getCity());
        assertEquals(2, stores[0].getLocalizedDescriptions().size());
    }

    @Test
    public void storeNameIsEqualityUnlessStarredAtAnEnd() throws Exception {
        StoreSearchCriteria criteria = criteria(Locale.ENGLISH);
        // Without a star, the name must equal a stored name. A trailing star makes it a prefix
        // match, so SA1 joins SA2.
        criteria.setStoreName("sx harbour");
        assertEquals(ids("SA2"), search(criteria));
        criteria.setStoreName("sx harbour*");
        assertEquals(ids("SA1", "SA2"), search(criteria));
        // an inner * only is matched literally
        criteria.setStoreName("sx a*b");
        assertEquals(ids("SA3"), search(criteria));
        // An apostrophe works in both exact and starred names.
        criteria.setStoreName("Mx O'Hare");
        assertEquals(ids("SA5"), search(criteria));
        criteria.setStoreName("Mx O'*");
        assertEquals(ids("SA5"), search(criteria));
    }

    @Test
    public void addressConditionsAndLanguage() throws Exception {
        StoreSearchCriteria criteria = criteria(Locale.ENGLISH);
        criteria.setCountry("US");
        criteria.setState("TX");
        criteria.setCity("dallas");
        // Country, state and city are combined. Replacing the city with a postal code switches the
        // match from SA2 to SA1.
        assertEquals(ids("SA2"), search(criteria));
        criteria.setCity(null);
        criteria.setPostalCode("78701");
        assertEquals(ids("SA1"), search(criteria));
        // The state must match as stored: "tx" finds nothing, and the service returns null.
        criteria.setState("tx");
        assertNull(search(criteria));

        // only the language of the default locale counts; a store without a name in it is not found
        criteria = criteria(Locale.CANADA_FRENCH);
        criteria.setStoreName("SX CENTRE*");
        // Under Canadian French, SA1 is found by its name in that language, yet SA2, searched by
        // ID, is not found.
        assertEquals(ids("SA1"), search(criteria));
        criteria.setStoreName(null);
        criteria.setStoreID("SA2");
        assertNull(search(criteria));
    }

    @Test
    public void missingLocaleGivesServiceException() throws Exception {
        // No LocaleRequestor is set here, unlike in every other test.
        StoreSearchCriteria criteria = new StoreSearchCriteria();
        criteria.setStoreID("SA1");
        try {
            service.searchRetailStore(criteria);
            fail("no ServiceException without a LocaleRequestor");
        } catch (ServiceException expected) {
            // expected
        }
    }
}
