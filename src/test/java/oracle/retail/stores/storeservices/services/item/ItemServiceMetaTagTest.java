package oracle.retail.stores.storeservices.services.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import oracle.retail.stores.common.item.AdvItemSearchResults;
import oracle.retail.stores.common.item.ItemSearchResult;
import oracle.retail.stores.common.utility.LocaleRequestor;
import oracle.retail.stores.domain.stock.ItemSearchCriteria;
import oracle.retail.stores.storeservices.ContainerTestSupport;
import oracle.retail.stores.storeservices.custom.services.ServiceJndiNamesIfc;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * getItemsByMetaTagText through the container: every word must match, stock items come first, up
 * to the maximum.
 */
public class ItemServiceMetaTagTest
{
    private static ItemServiceIfc service;

    @BeforeClass
    public static void setUp() throws Exception
    {
        service = ContainerTestSupport.lookup(ServiceJndiNamesIfc.ITEM_SERVICE);
        ContainerTestSupport.script("/item-metatag.sql");
    }

    private static AdvItemSearchResults search(String text, int max) throws Exception
    {
        ItemSearchCriteria criteria = new ItemSearchCriteria();
        criteria.setStoreNumber("I3");
        criteria.setLocaleRequestor(new LocaleRequestor(Locale.ENGLISH));
        criteria.setSearchLocale(Locale.ENGLISH);
        criteria.setMetaTagSearchStr(text);
        criteria.setMaximumMatches(max);
        return service.getItemsByMetaTagText(criteria);
    }

    private static List<String> ids(AdvItemSearchResults results)
    {
        List<String> ids = new ArrayList<String>();
        for (ItemSearchResult result : results.getReturnItems())
        {
            ids.add(result.getItemID());
        }
        return ids;
    }

    @Test
    public void everyWordMustMatchStockFirst() throws Exception
    {
        AdvItemSearchResults results = search("iqshirt iqred", 10);
        assertEquals(Arrays.asList("IMT1", "IMT3"), ids(results));
        assertFalse(results.isExceedLimit());
        ItemSearchResult shirt = results.getReturnItems().get(0);
        assertEquals("Red shirt", shirt.getItemShortDescription());
        // the manufacturer comes from the numeric ID_MF column
        assertEquals("Maker", shirt.getManufacture());
        assertTrue(shirt.isTaxable());
        // spaces around and between the words make no empty word
        assertEquals(Arrays.asList("IMT1", "IMT3"), ids(search(" iqshirt  iqred", 10)));
    }

    @Test
    public void wildcards() throws Exception
    {
        assertEquals(Arrays.asList("IMT1", "IMT2", "IMT3"), sorted(ids(search("IQRED IQSH*", 10))));
        assertEquals(Arrays.asList("IMT2"), ids(search("iqsho*", 10)));
        // without a wildcard a word must equal a whole tag
        assertEquals(0, search("IQSH", 10).getReturnItems().size());
    }

    @Test
    public void maximumMatches() throws Exception
    {
        // two stock items reach a maximum of 2: the limit counts as exceeded
        AdvItemSearchResults results = search("IQBLUE", 2);
        assertEquals(Arrays.asList("IMT2", "IMT4"), sorted(ids(results)));
        assertTrue(results.isExceedLimit());
        results = search("IQBLUE", 3);
        assertEquals(2, results.getReturnItems().size());
        assertFalse(results.isExceedLimit());
        // stock items take the slots first; the service item fills the rest (IMT5 is not in I3)
        results = search("IQSHIRT", 4);
        List<String> ids = ids(results);
        assertEquals("IMT3", ids.remove(2));
        assertEquals(Arrays.asList("IMT1", "IMT4"), sorted(ids));
        assertFalse(results.isExceedLimit());
    }

    private static List<String> sorted(List<String> ids)
    {
        Collections.sort(ids);
        return ids;
    }
}
