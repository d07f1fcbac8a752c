package oracle.retail.stores.storeservices.services.item;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.sql.Timestamp;

import oracle.retail.stores.common.context.BeanLocator;
import oracle.retail.stores.domain.arts.PLURequestor;
import oracle.retail.stores.domain.stock.ItemSearchCriteria;
import oracle.retail.stores.storeservices.ContainerTestSupport;
import oracle.retail.stores.storeservices.custom.services.ServiceJndiNamesIfc;
import oracle.retail.stores.storeservices.entities.item.PLUItemAggregationIfc;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Item prices from the three price lists that getPOSItem returns for a pricing date, chosen by
 * ItemPriceCalculator for a time and a pricing group.
 */
public class ItemPriceCalculatorTest {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final long NOW = System.currentTimeMillis();
    private static final String STORE = "PST1";

    private static ItemPriceCalculatorIfc calculator;
    private static PLUItemAggregationIfc item1;
    private static PLUItemAggregationIfc item2;

    @BeforeClass
    public static void insertPrices() throws Exception {
        item("PITM1");
        price("PRN", 9101, "PITM1", -30, null, "10.00", null, 0, null);
        price("PRN", 9102, "PITM1", -10, null, "12.00", null, 0, null);
        price("PRN", 9103, "PITM1", 10, null, "15.00", null, 0, null);
        price("TMP", 9111, "PITM1", -5, 5, "9.00", null, 0, null);
        price("TMP", 9112, "PITM1", -5, 5, "8.00", null, 2, null);
        price("TMP", 9113, "PITM1", -20, -15, "7.00", null, 0, null);
        price("CLR", 9121, "PITM1", -2, null, "8.50", null, 0, null);
        item("PITM2");
        price("PRN", 9201, "PITM2", -3, null, "1.15", "0", 0, null);
        price("TMP", 9211, "PITM2", -1, null, "12.34", "9", 0, null);
        price("CLR", 9221, "PITM2", -1, null, "20.00", null, 4, "11.00");
        calculator = (ItemPriceCalculatorIfc)BeanLocator.getServiceBean(
                ItemPriceCalculatorIfc.SERVICE_ITEM_PRICE_CALCULATOR);
        item1 = posItem("PITM1");
        item2 = posItem("PITM2");
    }

    @Test
    public void currentPriceOfThePricesInEffectAtThePricingDate() {
        // the future permanent price and the expired temporary price are not loaded
        assertEquals(2, item1.getPermanentItemPrices().size());
        assertEquals(2, item1.getTemporaryItemPrices().size());
        assertEquals(1, item1.getClearanceItemPrices().size());
        // clearance 8.50 is below the general temporary price 9.00
        assertEquals(new BigDecimal("8.50"), calculator.getPrice(item1.getPermanentItemPrices(),
                item1.getTemporaryItemPrices(), item1.getClearanceItemPrices()));
    }

    @Test
    public void priceSelectionByDateAndPricingGroup() {
        assertEquals("8.00", price(item1, 0, 2));   // the group's temporary price beats clearance
        assertEquals("9.00", price(item1, -3, -1)); // before the clearance
        assertEquals("9.00", price(item1, -3, 3));  // a group without its own price: general one
        assertEquals("12.00", price(item1, -7, 2)); // before the temporary prices: newest permanent
        assertEquals("0.00", price(item1, -40, -1)); // before any price
    }

    @Test
    public void lastDigitIsRoundedToTheNearestAndOverrideWins() {
        assertEquals("1.20", price(item2, -2, -1));  // 1.15 to last digit 0: halfway moves up
        assertEquals("12.39", price(item2, 0, -1));  // 12.34 to last digit 9: halfway moves up
        assertEquals("11.00", price(item2, 0, 4));   // the group's clearance override amount
    }

    /** the price of the item's lists at now plus the days, for the group */
    private static String price(PLUItemAggregationIfc item, int days, int pricingGroupID) {
        return calculator.getPrice(item.getPermanentItemPrices(), item.getTemporaryItemPrices(),
                item.getClearanceItemPrices(), new Timestamp(NOW + days * DAY), pricingGroupID).toString();
    }

    private static void item(String itemID) throws Exception {
        ContainerTestSupport.sql("INSERT INTO AS_ITM (ID_ITM, TY_ITM) VALUES (?, 'SRVC')", itemID);
        ContainerTestSupport.sql("INSERT INTO AS_ITM_RTL_STR (ID_ITM, ID_STR_RT) VALUES (?, ?)", itemID, STORE);
        ContainerTestSupport.sql("INSERT INTO ID_IDN_PS (ID_ITM_POS, ID_ITM, ID_STR_RT) VALUES (?, ?, ?)",
                itemID, itemID, STORE);
    }

    /** a price change of the kind (PRN, TMP, CLR) from now plus the days, and the item's entry */
    private static void price(String kind, int eventID, String itemID, int fromDays, Integer toDays,
            String amount, String lastDigit, int pricingGroupID, String override) throws Exception {
        Timestamp from = new Timestamp(NOW + fromDays * DAY);
        if ("PRN".equals(kind)) {
            ContainerTestSupport.sql("INSERT INTO TR_CHN_PRN_PRC (ID_EV, DC_EF, MO_UN_SLS, TY_UN_SLS, LU_DGT_LS)"
                    + " VALUES (?, ?, ?, 'FixedPrice', ?)", eventID, from, new BigDecimal(amount), lastDigit);
        } else {
            ContainerTestSupport.sql("INSERT INTO TR_CHN_" + kind + "_PRC (ID_EV, DC_EF, DC_EP, MO_UN_SLS,"
                    + " TY_UN_SLS, LU_DGT_LS, ID_PRC_GP) VALUES (?, ?, ?, ?, 'FixedPrice', ?, ?)", eventID, from,
                    toDays == null ? null : new Timestamp(NOW + toDays * DAY), new BigDecimal(amount), lastDigit,
                    pricingGroupID);
        }
        ContainerTestSupport.sql("INSERT INTO TR_CHN_" + kind + "_PRC_ITM (ID_ITM, ID_STR_RT, ID_EV, MO_OVRD_PRC)"
                + " VALUES (?, ?, ?, ?)", itemID, STORE, eventID, override == null ? null : new BigDecimal(override));
    }

    /** the item with its price lists as loaded for the pricing date now */
    private static PLUItemAggregationIfc posItem(String itemID) throws Exception {
        ItemServiceIfc service = ContainerTestSupport.lookup(ServiceJndiNamesIfc.ITEM_SERVICE);
        ItemSearchCriteria criteria = new ItemSearchCriteria();
        criteria.setStoreNumber(STORE);
        criteria.setItemID(itemID);
        criteria.setPricingDate(new Timestamp(NOW));
        criteria.setPLURequestor(new PLURequestor(PLURequestor.RequestType.Price));
        return service.getPOSItem(criteria);
    }
}
