/*
 * Runs getItemsForAdvancedSearch, and once getItemsByMetaTagText, against the container's item
 * service over rows that the item-search.sql script loads once before any test. Each check builds
 * fresh criteria from criteria(), changes one or two fields and compares the found item IDs or
 * prices with the expected ones. ids() and prices() sort by item ID, so those comparisons do not
 * depend on the order the service returns. Only searchByDescriptionDecoratesResults checks that
 * order directly. The static service is set in setUp and shared by every test and helper.
 */
package oracle.retail.stores.storeservices.services.item;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import oracle.retail.stores.common.item.AdvItemSearchResults;
import oracle.retail.stores.common.item.ItemSearchResult;
import oracle.retail.stores.common.utility.LocaleRequestor;
import oracle.retail.stores.domain.arts.PLURequestor;
import oracle.retail.stores.domain.arts.PLURequestor.RequestType;
import oracle.retail.stores.domain.stock.ItemSearchCriteria;
import oracle.retail.stores.storeservices.ContainerTestSupport;
import oracle.retail.stores.storeservices.custom.services.ServiceJndiNamesIfc;
import oracle.retail.stores.storeservices.services.common.ServiceException;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * getItemsForAdvancedSearch through the container: the SQL built for each criterion, the result
 * decoration and the maximum-matches rule.
 */
public class ItemServiceAdvancedSearchTest
{
    /**
     * Assigned once in setUp before any test runs; every test and helper calls through this
     * reference.
     */
    private static ItemServiceIfc service;

    @BeforeClass
    public static void setUp() throws Exception
    {
        service = ContainerTestSupport.lookup(ServiceJndiNamesIfc.ITEM_SERVICE);
        // Loads the rows the tests search in stores I2 and I4. It runs once per class, so every
        // test reads the same data.
        ContainerTestSupport.script("/item-search.sql");
    }

    /**
     * Returns a new object on each call, so a field set for one check cannot leak into the next;
     * tests that need store I4 override the store afterwards.
     */
    private static ItemSearchCriteria criteria()
    {
        ItemSearchCriteria criteria = new ItemSearchCriteria();
        criteria.setStoreNumber("I2");
        criteria.setLocaleRequestor(new LocaleRequestor(Locale.ENGLISH));
        criteria.setSearchLocale(Locale.ENGLISH);
        // Ten is above every result size expected here (at most three), so ordinary searches are
        // not cut short; only maximumMatches lowers it.
        criteria.setMaximumMatches(10);
        // The item-image requestor; the decoration test expects the image location to be filled
        // in.
        criteria.setPLURequestor(new PLURequestor(RequestType.ItemImage));
        return criteria;
    }

    /** The IDs of the found items, sorted. */
    private static List<String> ids(ItemSearchCriteria criteria) throws Exception
    {
        List<String> ids = new ArrayList<String>();
        for (ItemSearchResult result : service.getItemsForAdvancedSearch(criteria).getReturnItems())
        {
            ids.add(result.getItemID());
        }
        // Sorting makes the comparison independent of result order.
        Collections.sort(ids);
        return ids;
    }

    @Test
    public void searchByDescriptionDecoratesResults() throws Exception
    {
        ItemSearchCriteria criteria = criteria();
        criteria.setDescription("jacket");
        AdvItemSearchResults results = service.getItemsForAdvancedSearch(criteria);
        assertFalse(results.isExceedLimit());
        List<ItemSearchResult> items = results.getReturnItems();
        // sorted by department description, the service item without one first
        assertEquals(3, items.size());
        assertEquals("IAS3", items.get(0).getItemID());
        ItemSearchResult jacket = items.get(1);
        assertEquals("IAS1", jacket.getItemID());
        assertEquals("O'Neil jacket", jacket.getItemShortDescription());
        assertEquals("Outerwear", jacket.getDepartmentDescription());
        assertEquals("Blue", jacket.getColorDescription());
        assertEquals("Small", jacket.getSizeDescription());
        assertEquals("Hooded", jacket.getStyleDescription());
        assertEquals("Kilogram", jacket.getUnitOfMeasureDescription());
        // compareTo rather than equals, so a difference of scale such as 20 against 20.00 does not
        // fail the check.
        assertEquals(0, new BigDecimal("20.00").compareTo(jacket.getPrice()));
        assertEquals("img/ias1.png", jacket.getImageLocation());
        assertEquals("Ask for the matching hat", jacket.getItemScreenMessage());
        // The planogram IDs are an array, so the elements are compared, not the array reference.
        assertArrayEquals(new String[] {"IPLN-A"}, jacket.getPlanogramID());
        assertEquals("O'Neil Ltd", jacket.getManufacture());
        assertTrue(jacket.isTaxable());
        assertTrue(jacket.isDiscountable());
        // The related item comes back with both its ID and its description, so related items are
        // decorated as well.
        assertEquals("IAS2", jacket.getRelatedItemSearchResult().get(0).getItemID());
        assertEquals("Wool jacket", jacket.getRelatedItemSearchResult().get(0).getItemDescription());
        // The third result must be IAS2, the only item the clearance filter finds in
        // eachCriterionRunsAlone.
        assertTrue(items.get(2).isOnClearance());
        assertFalse(jacket.isOnClearance());
    }

    @Test
    public void eachCriterionRunsAlone() throws Exception
    {
        // Each block starts from fresh criteria, so only the fields it sets narrow the search.
        ItemSearchCriteria criteria = criteria();
        criteria.setDepartmentID("ID2");
        assertEquals(Arrays.asList("IAS1", "IAS2"), ids(criteria));
        criteria = criteria();
        criteria.setItemTypeCode("SRVC");
        assertEquals(Arrays.asList("IAS3"), ids(criteria));
        criteria = criteria();
        criteria.setItemTypeCode("STCK");
        assertEquals(Arrays.asList("IAS1", "IAS2"), ids(criteria));
        criteria = criteria();
        criteria.setItemColorCode("IBLU");
        assertEquals(Arrays.asList("IAS1"), ids(criteria));
        criteria = criteria();
        criteria.setItemUOMCode("IPC");
        assertEquals(Arrays.asList("IAS2"), ids(criteria));
        criteria = criteria();
        criteria.setItemSizeCode("ISS");
        criteria.setItemStyleCode("ISTZ");
        assertEquals(Arrays.asList("IAS1"), ids(criteria));
        criteria = criteria();
        // With taxable 0 and discountable 1 only IAS3 matches, while 3 for both, below, returns
        // all three items.
        criteria.setTaxable(0);
        criteria.setDiscountable(1);
        assertEquals(Arrays.asList("IAS3"), ids(criteria));
        criteria = criteria();
        criteria.setTaxable(3);
        criteria.setDiscountable(3);
        assertEquals(3, ids(criteria).size());
        // the hierarchy group and its descendants
        criteria = criteria();
        // The default hierarchy ID is set together with the group ID; group IG1 is expected to
        // reach IAS1 and IAS2.
        criteria.setDefaultHierarchyID(94);
        criteria.setHierarchyID("IG1");
        assertEquals(Arrays.asList("IAS1", "IAS2"), ids(criteria));
        // price and clearance filters
        criteria = criteria();
        criteria.setDepartmentID("ID2");
        // Within department ID2 a price of 20 keeps only IAS1, whose price the decoration test
        // reads as 20.00.
        criteria.setPrice(new BigDecimal("20"));
        assertEquals(Arrays.asList("IAS1"), ids(criteria));
        criteria = criteria();
        // Clearance filtering uses two flags: the switch that turns the filter on and the wanted
        // clearance value.
        criteria.setSearchItemByClearance(true);
        criteria.setOnClearance(true);
        assertEquals(Arrays.asList("IAS2"), ids(criteria));
    }

    @Test
    public void textWithQuotesAndWildcards() throws Exception
    {
        // The apostrophe must reach the query as data, and lower-case o'neil must still match the
        // stored O'Neil.
        ItemSearchCriteria criteria = criteria();
        criteria.setDescription("o'neil");
        assertEquals(Arrays.asList("IAS1"), ids(criteria));
        criteria = criteria();
        criteria.setManufacturer("O'Neil");
        assertEquals(Arrays.asList("IAS1"), ids(criteria));
        criteria = criteria();
        // A pattern that already holds % is used as a wildcard; only IAS2 contains wool.
        criteria.setDescription("%wool%");
        assertEquals(Arrays.asList("IAS2"), ids(criteria));
        criteria = criteria();
        // ias% finds all three items and IAP2 finds IAS2, so an item number is matched against
        // both item IDs and POS item IDs.
        criteria.setItemNumber("ias%");
        assertEquals(3, ids(criteria).size());
        criteria = criteria();
        criteria.setItemNumber("IAP2");
        assertEquals(Arrays.asList("IAS2"), ids(criteria));
        criteria = criteria();
        // The list mixes a lower-case item ID with a POS item ID, and both items are found.
        criteria.setItemIdList(Arrays.asList("ias1", "IAP3"));
        assertEquals(Arrays.asList("IAS1", "IAS3"), ids(criteria));
        criteria = criteria();
        criteria.setPosItemID("iap%");
        assertEquals(3, ids(criteria).size());
        // an item ID is matched against the item ID, not the POS item ID
        criteria = criteria();
        criteria.setItemID("IAS2");
        assertEquals(Arrays.asList("IAS2"), ids(criteria));
    }

    @Test
    public void percentAndAmountOffApplyToThePermanentPrice() throws Exception
    {
        // The same two items are reached by ID list and by the IQOFF meta tag, so both search
        // paths must report the reduced permanent prices, 40.00 and 45.00.
        ItemSearchCriteria criteria = criteria();
        criteria.setStoreNumber("I4");
        criteria.setItemIdList(Arrays.asList("IPC1", "IPC2"));
        assertEquals(Arrays.asList("40.00", "45.00"), prices(service.getItemsForAdvancedSearch(criteria)));
        criteria = criteria();
        criteria.setStoreNumber("I4");
        criteria.setMetaTagSearchStr("IQOFF");
        assertEquals(Arrays.asList("40.00", "45.00"), prices(service.getItemsByMetaTagText(criteria)));
    }

    @Test
    public void pricesAreThoseOfThePricingDate() throws Exception
    {
        ItemSearchCriteria criteria = criteria();
        criteria.setStoreNumber("I4");
        criteria.setItemIdList(Arrays.asList("IPC1", "IPC3"));
        // At this past date IPC3 costs 17.00 and at the current time 15.00, while IPC1 stays
        // 40.00, so the price follows the pricing date.
        criteria.setPricingDate(Timestamp.valueOf("2019-06-15 00:00:00"));
        AdvItemSearchResults results = service.getItemsForAdvancedSearch(criteria);
        assertEquals(Arrays.asList("40.00", "17.00"), prices(results));
        // The first returned item's related item is also priced at the pricing date: 17.00.
        assertEquals("17.00", results.getReturnItems().get(0).getRelatedItemSearchResult().get(0).getPrice().toString());
        // Only the date changes on the same criteria, so the date alone accounts for the different
        // price.
        criteria.setPricingDate(new Timestamp(System.currentTimeMillis()));
        assertEquals(Arrays.asList("40.00", "15.00"), prices(service.getItemsForAdvancedSearch(criteria)));
    }

    /** The prices of the found items, by item ID. */
    private static List<String> prices(AdvItemSearchResults results)
    {
        // Sorts a copy, so the list the service returned is not reordered.
        List<ItemSearchResult> items = new ArrayList<ItemSearchResult>(results.getReturnItems());
        // Ordering by item ID fixes the order of the expected list, for example IPC1 before IPC2.
        Collections.sort(items, (a, b) -> a.getItemID().compareTo(b.getItemID()));
        List<String> prices = new ArrayList<String>();
        for (ItemSearchResult item : items)
        {
            prices.add(item.getPrice().toString());
        }
        return prices;
    }

    @Test
    public void maximumMatches() throws Exception
    {
        ItemSearchCriteria criteria = criteria();
        criteria.setDepartmentID("ID2");
        // Department ID2 has two matches. A maximum of 2 returns both with exceedLimit false; a
        // maximum of 1 returns only IAS1 and sets exceedLimit.
        criteria.setMaximumMatches(2);
        AdvItemSearchResults results = service.getItemsForAdvancedSearch(criteria);
        assertEquals(2, results.getReturnItems().size());
        assertFalse(results.isExceedLimit());
        criteria.setMaximumMatches(1);
        results = service.getItemsForAdvancedSearch(criteria);
        assertEquals("IAS1", results.getReturnItems().get(0).getItemID());
        assertTrue(results.isExceedLimit());
        // A maximum of 1000 must be refused with a ServiceException; reaching fail means it was
        // accepted.
        criteria.setMaximumMatches(1000);
        try
        {
            service.getItemsForAdvancedSearch(criteria);
            fail("maximum 1000 accepted");
        }
        catch (ServiceException expected)
        {
            // refused before any SQL runs
        }
    }
}
