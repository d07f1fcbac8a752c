/*
 * Tests the localized reason-code lookup by store, code list name and code, on entries loaded from
 * storesearch-codelist.sql. The tests expect the store's own entry with descriptions for each
 * locale, a fallback to the entry held under CORP when the store has none, and a ServiceException
 * when neither exists.
 */
package oracle.retail.stores.storeservices.services.codelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import oracle.retail.stores.storeservices.ContainerTestSupport;
import oracle.retail.stores.storeservices.custom.services.ServiceJndiNamesIfc;
import oracle.retail.stores.storeservices.entities.codelist.CodeList;
import oracle.retail.stores.storeservices.services.common.ServiceException;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Reason code lookup through the started container, on the entries of storesearch-codelist.sql.
 */
public class CodeListServiceTest {
    private static CodeListServiceIfc service;

    @BeforeClass
    public static void setUp() throws Exception {
        // The lookup boots the container and its database before the script runs against it.
        service = ContainerTestSupport.lookup(ServiceJndiNamesIfc.CODELIST_SERVICE);
        ContainerTestSupport.script("/storesearch-codelist.sql");
    }

    @Test
    public void findsTheStoresOwnEntry() throws Exception {
        CodeList entry = service.getLocalizedReasonCode("SC1", "SReason", "R1");
        assertEquals("SC1", entry.getRetailStoreID());
        // Descriptions are a map keyed by language code; one entry holds a text for each language.
        assertEquals("Damaged", entry.getDescriptions().get("en"));
        assertEquals("Endommage", entry.getDescriptions().get("fr"));
    }

    @Test
    public void fallsBackToTheCorporateEntry() throws Exception {
        // The test expects the script to hold R2 for CORP and not for SC1, so the lookup falls
        // back to the corporate entry.
        assertEquals("CORP", service.getLocalizedReasonCode("SC1", "SReason", "R2").getRetailStoreID());
    }

    @Test
    public void noStoreNorCorporateEntryGivesServiceException() throws Exception {
        try {
            service.getLocalizedReasonCode("SC1", "SReason", "R9");
            fail("no ServiceException");
        } catch (ServiceException expected) {
            // expected
        }
    }
}
