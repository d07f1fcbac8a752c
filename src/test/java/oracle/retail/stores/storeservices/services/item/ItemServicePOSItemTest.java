/*
 * Fetches single items with getPOSItem from the container's item service, over rows that
 * item-pos.sql loads once, and checks which parts of the returned PLUItemAggregationIfc are filled
 * in. criteria() fixes store I1, the corporate pricing store, the geo code and English, and takes
 * the PLURequestor that selects the decoration. A null requestor is expected to give the fully
 * decorated item, while a requestor listing request types gives only those parts. Further checks
 * cover which of item number, item ID and POS item ID wins when several are set, and that an
 * unknown POS item ID returns null.
 */
package oracle.retail.stores.storeservices.services.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Locale;

import oracle.retail.stores.common.utility.LocaleRequestor;
import oracle.retail.stores.domain.arts.PLURequestor;
import oracle.retail.stores.domain.arts.PLURequestor.RequestType;
import oracle.retail.stores.domain.stock.ItemSearchCriteria;
import oracle.retail.stores.storeservices.ContainerTestSupport;
import oracle.retail.stores.storeservices.custom.services.ServiceJndiNamesIfc;
import oracle.retail.stores.storeservices.entities.item.PLUItemAggregationIfc;
import oracle.retail.stores.storeservices.entities.item.RelatedItem;
import oracle.retail.stores.storeservices.entities.item.StockItem;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * getPOSItem through the container: the lookup by item ID, POS item ID and item number and the
 * decoration the PLU requestor asks for.
 */
public class ItemServicePOSItemTest
{
    /**
     * Assigned once in setUp before any test runs.
     */
    private static ItemServiceIfc service;

    @BeforeClass
    public static void setUp() throws Exception
    {
        service = ContainerTestSupport.lookup(ServiceJndiNamesIfc.ITEM_SERVICE);
        // Loads the rows for store I1 that every test reads, once per class.
        ContainerTestSupport.script("/item-pos.sql");
    }

    /**
     * Makes fresh criteria on each call so tests share no fields; only the requestor differs
     * between calls.
     */
    private static ItemSearchCriteria criteria(PLURequestor requestor)
    {
        ItemSearchCriteria criteria = new ItemSearchCriteria();
        criteria.setStoreNumber("I1");
        criteria.setCorporatePricingRuleStoreID("ICORP");
        criteria.setGeoCode("IGEO");
        criteria.setLocaleRequestor(new LocaleRequestor(Locale.ENGLISH));
        criteria.setPLURequestor(requestor);
        return criteria;
    }

    @Test
    public void fullyDecoratedItemByItemNumber() throws Exception
    {
        // With a null requestor the item comes back fully decorated, unlike the Price-only request
        // in requestTypesSwitchDecorationOff.
        ItemSearchCriteria criteria = criteria(null);
        criteria.setItemNumber("IP1");
        PLUItemAggregationIfc plu = service.getPOSItem(criteria);

        StockItem item = (StockItem)plu.getItem();
        assertEquals("IST1", item.getItemID());
        assertEquals(1, plu.getPermanentItemPrices().size());
        assertEquals(1, plu.getTemporaryItemPrices().size());
        assertEquals(0, plu.getClearanceItemPrices().size());
        // the item's own tax group has no rate, the department's has one
        assertEquals(1, plu.getTaxRules().size());
        // The pricing rules are split by kind: two group rules and one deal rule, IR2.
        assertEquals(2, plu.getGroupPriceRules().size());
        assertEquals(1, plu.getDealPriceRules().size());
        assertEquals("IR2", plu.getDealPriceRules().get(0).getPricingRuleID().getRuleID());
        // Sums the descriptions over all group rules, so the check holds whichever rule carries
        // the single description.
        int described = 0;
        for (int i = 0; i < plu.getGroupPriceRules().size(); i++)
        {
            described += plu.getGroupPriceRules().get(i).getLocalizedDescriptions().size();
        }
        assertEquals(1, described);
        assertEquals("Slim", item.getItemStyle().getLocalizedDescriptions().get(0).getStyleDesc());
        // Exactly one color description is expected for the English locale requestor.
        assertEquals(1, item.getItemColor().getLocalizedDescriptions().size());
        assertEquals("Red", item.getItemColor().getLocalizedDescriptions().get(0).getColorDescription());
        assertEquals("Medium", item.getItemSize().getLocalizedDescriptions().get(0).getTableDescription());
        assertEquals("IM", plu.getAvailableItemSizes().get(0).getItemSizeID());
        assertEquals(1, item.getLocalizedDescriptions().size());
        assertEquals("Shirt", item.getLocalizedDescriptions().get(0).getShortDescription());
        assertEquals("Shirts", item.getPosDepartment().getLocalizedDescriptions().get(0).getName());
        assertEquals("Acme", item.getLocalizedManufactures().get(0).getManufactureName());
        assertEquals("Each", item.getUnitOfMeasure().getLocaleDescriptions().get(0).getName());
        assertEquals("Handle with care",
                item.getItemMessages().get(0).getLocalizedAssetMessages().get(0).getDescription());

        // the related item is found by its own ID, not the item number, and priced by the calculator
        RelatedItem related = item.getRelatedItems().get(0);
        // compareTo ignores scale, so 5 and 5.00 count as equal.
        assertEquals(0, new BigDecimal("5.00").compareTo(related.getPrice()));
        assertEquals("Tie", related.getLocalizedItemDescriptions().get(0).getShortDescription());
        assertEquals("ID1", related.getDepartmentID());
    }

    @Test
    public void kitComponentsAndUnknownItem() throws Exception
    {
        // Only kit components and tax rules are requested.
        ItemSearchCriteria criteria = criteria(new PLURequestor(RequestType.KitComponents, RequestType.TaxRules));
        criteria.setPosItemID("IPK");
        PLUItemAggregationIfc kit = service.getPOSItem(criteria);
        assertEquals(2, kit.getKitComponents().size());
        assertEquals("IST1", kit.getKitComponents().get(0).getItem().getItemID());
        // a kit header gets no tax rules; its components do
        assertEquals(0, kit.getTaxRules().size());
        assertEquals(1, kit.getKitComponents().get(1).getTaxRules().size());

        criteria.setPosItemID("INOPE");
        // An unknown POS item ID returns null rather than throwing.
        assertNull(service.getPOSItem(criteria));
    }

    @Test
    public void searchModePrecedence() throws Exception
    {
        // the item number wins over the item ID and is matched against both columns
        ItemSearchCriteria criteria = criteria(new PLURequestor());
        criteria.setItemID("IST1");
        criteria.setItemNumber("IP2");
        // IP2 belongs to IST2, so getting IST2 back shows that the item number was used.
        assertEquals("IST2", service.getPOSItem(criteria).getItem().getItemID());

        // the item ID wins over the POS item ID
        criteria = criteria(new PLURequestor());
        criteria.setPosItemID("IP2");
        criteria.setItemID("IST1");
        // IP2 would have found IST2, so getting IST1 back shows that the item ID was used.
        assertEquals("IST1", service.getPOSItem(criteria).getItem().getItemID());

        // an item number that is an item ID
        criteria = criteria(new PLURequestor());
        criteria.setItemNumber("IST2");
        // The item number IST2 is matched against the item ID column directly.
        assertEquals("IST2", service.getPOSItem(criteria).getItem().getItemID());
    }

    @Test
    public void requestTypesSwitchDecorationOff() throws Exception
    {
        // Only prices are requested: permanent prices load, group price rules stay null, tax rules
        // come back as an empty list, and style, color, descriptions and manufacturers are not
        // loaded.
        ItemSearchCriteria criteria = criteria(new PLURequestor(RequestType.Price));
        criteria.setItemID("IST1");
        PLUItemAggregationIfc plu = service.getPOSItem(criteria);
        StockItem item = (StockItem)plu.getItem();
        assertNotNull(plu.getPermanentItemPrices());
        assertNull(plu.getGroupPriceRules());
        assertTrue(plu.getTaxRules().isEmpty());
        assertNull(item.getItemStyle());
        assertNull(item.getItemColor());
        assertNull(item.getLocalizedDescriptions());
        assertNull(item.getLocalizedManufactures());
        // The related item is still listed but has no price, unlike the 5.00 it gets in the fully
        // decorated lookup.
        assertNull(item.getRelatedItems().get(0).getPrice());
    }
}
