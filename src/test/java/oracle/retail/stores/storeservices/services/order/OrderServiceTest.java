/*
 * Runs the criteria searches and the snapshot-by-date merge of the order service bean against
 * orders loaded once from a script. Each search helper fills one kind of OrderSearchCriteria,
 * calls getOrderSummaries and reduces the answer through ids(), which makes comparisons order-free
 * and fails if an order comes back twice. The expected sets encode the search rules: which
 * customer field decides, when name wildcards apply, how a card is selected by token or by digits,
 * and which dates and training flag bound a status search.
 */
package oracle.retail.stores.storeservices.services.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import oracle.retail.stores.domain.order.OrderSearchCriteria;
import oracle.retail.stores.domain.order.OrderSearchCriteriaIfc.SearchType;
import oracle.retail.stores.domain.utility.CardData;
import oracle.retail.stores.domain.utility.CustomerData;
import oracle.retail.stores.storeservices.ContainerTestSupport;
import oracle.retail.stores.storeservices.custom.services.ServiceJndiNamesIfc;
import oracle.retail.stores.storeservices.entities.order.OrderSummary;
import oracle.retail.stores.storeservices.services.common.ServiceException;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Order searches and the snapshot merge through the started container, on order-data.sql.
 */
public class OrderServiceTest {
    private static OrderServiceIfc service;

    @BeforeClass
    public static void setUp() throws Exception {
        service = ContainerTestSupport.lookup(ServiceJndiNamesIfc.ORDER_SERVICE);
        // Loaded in setUp, so the rows are in place for every test; no test here writes to them.
        ContainerTestSupport.script("/order-data.sql");
    }

    /**
     * month is 1-based here and shifted for GregorianCalendar, so date(2024, 3, 4) is local
     * midnight of 4 March 2024.
     */
    private static Date date(int year, int month, int day) {
        return new GregorianCalendar(year, month - 1, day).getTime();
    }

    private static Set<String> ids(List<OrderSummary> orders) {
        Set<String> ids = new TreeSet<>();
        for (OrderSummary order : orders) {
            ids.add(order.getOrderId());
        }
        // A duplicate ID shrinks the set, so any search that returns several rows for one order
        // fails here.
        assertEquals("one summary per order", orders.size(), ids.size());
        return ids;
    }

    private static Set<String> set(String... ids) {
        return new TreeSet<>(Arrays.asList(ids));
    }

    /**
     * Arguments go to CustomerData positionally as ID, first name, last name, company and phone.
     * Null, and for the ID an empty string, are used to leave a field out.
     */
    private static Set<String> byCustomer(String id, String first, String last, String company, String phone) throws Exception {
        OrderSearchCriteria criteria = new OrderSearchCriteria(SearchType.SEARCH_BY_CUSTOMER);
        criteria.setCustomer(new CustomerData(id, first, last, company, phone));
        return ids(service.getOrderSummaries(criteria));
    }

    private static Set<String> byCard(String token, String leading, String trailing, Date start, Date end, String item) throws Exception {
        OrderSearchCriteria criteria = new OrderSearchCriteria(SearchType.SEARCH_BY_CHARGE_CARD);
        criteria.setCardData(new CardData(token, leading, trailing));
        criteria.setStartDate(start);
        criteria.setEndDate(end);
        criteria.setItemNumber(item);
        return ids(service.getOrderSummaries(criteria));
    }

    /**
     * Always searches store O100.
     */
    private static Set<String> byStatus(int[] statuses, Date start, Date end, boolean training) throws Exception {
        OrderSearchCriteria criteria = new OrderSearchCriteria(SearchType.SEARCH_BY_STATUS);
        criteria.setOrderStatuses(statuses);
        criteria.setStoreID("O100");
        criteria.setStartDate(start);
        criteria.setEndDate(end);
        criteria.setTrainingMode(training);
        return ids(service.getOrderSummaries(criteria));
    }

    @Test
    public void orderIdSearchHonoursTrainingFlag() throws Exception {
        OrderSearchCriteria criteria = new OrderSearchCriteria(SearchType.SEARCH_BY_ORDER_ID);
        criteria.setOrderID("O-1001");
        List<OrderSummary> found = service.getOrderSummaries(criteria);
        assertEquals(1, found.size());
        assertEquals("O-1001", found.get(0).getOrderId());
        assertEquals(2, found.get(0).getStoreOrderStatus());

        // O-1003 is a training order. With training mode off, the answer is a one-element list
        // holding null; turning the flag on returns the order.
        criteria.setOrderID("O-1003");
        found = service.getOrderSummaries(criteria);
        assertEquals(1, found.size());
        assertNull(found.get(0));
        criteria.setTrainingMode(true);
        assertEquals("O-1003", service.getOrderSummaries(criteria).get(0).getOrderId());
    }

    @Test
    public void customerIdThenCompanyThenBothNamesThenOneName() throws Exception {
        // Given a customer ID, the result is that customer's orders even though a last name is
        // also set.
        assertEquals(set("O-1001", "O-1002"), byCustomer("OC1", null, "WHITE", null, null));
        // training and suspended orders of the same name stay out
        assertEquals(set("O-1001", "O-1006"), byCustomer("", "bob", null, "smith*", null));
        // O-1005's delivery contact matches the first name only
        assertEquals(set("O-1001", "O-1006"), byCustomer(null, "ann", "smithson", null, null));
        assertEquals(set("O-1002"), byCustomer(null, null, "jones", null, null));
        assertEquals(set("O-1001", "O-1005", "O-1006"), byCustomer(null, "ann", null, null, null));
        // Apostrophes are taken literally, and "o'neil" and "O'Neil" both find O-1007.
        assertEquals(set("O-1007"), byCustomer(null, null, "o'neil", null, null));
        assertEquals(set("O-1007"), byCustomer(null, "pat", "O'Neil", null, null));
    }

    @Test
    public void namesTakeWildcardsOnlyFromStarsAndPhoneNarrows() throws Exception {
        // A name without a star must match whole, so "smith" finds nothing while "*mith*" finds
        // O-1001 and O-1006.
        assertEquals(set("O-1001", "O-1006"), byCustomer(null, null, "*mith*", null, null));
        assertEquals(set(), byCustomer(null, null, "smith", null, null));
        assertEquals(set("O-1006"), byCustomer(null, null, null, null, "5550101"));
        // The phone is combined with the name: "jones" alone finds O-1002, but "jones" with the
        // phone of O-1006 finds nothing.
        assertEquals(set(), byCustomer(null, null, "jones", null, "5550101"));
    }

    @Test
    public void cardSearchUsesTokenElseLeadingAndTrailingDigits() throws Exception {
        // When a token is given it selects the card; without one, the leading and trailing digits
        // do. Criteria with no card data give an empty list rather than an exception.
        assertEquals(set("O-1001"), byCard("OTKN-1", "550000", "1111", null, null, null));
        assertEquals(set("O-1002"), byCard(null, "411111", "2222", null, null, null));
        OrderSearchCriteria noCard = new OrderSearchCriteria(SearchType.SEARCH_BY_CHARGE_CARD);
        assertTrue(service.getOrderSummaries(noCard).isEmpty());
    }

    @Test
    public void cardSearchDateBoundsAndItemAreOptional() throws Exception {
        // An empty trailing string leaves only the leading digits, which two orders share. The
        // start date of 4 March drops O-1001, and the end date of 1 March drops O-1002.
        assertEquals(set("O-1001", "O-1002"), byCard(null, "411111", "", null, null, null));
        assertEquals(set("O-1002"), byCard(null, "411111", "", date(2024, 3, 4), null, null));
        assertEquals(set("O-1001"), byCard(null, "411111", "", null, date(2024, 3, 1), null));
        // two lines of the item: still one summary
        assertEquals(set("O-1002"), byCard(null, "411111", "", null, null, "OITEM-9"));
    }

    @Test
    public void statusSearchOfStoreWithinInclusiveBusinessDates() throws Exception {
        // O-1001 has two snapshots: one summary
        assertEquals(set("O-1001", "O-1002", "O-1005"), byStatus(new int[] { 2, 3 }, null, null, false));
        // Both dates are inclusive business-date bounds, and 2 to 5 March drops O-1001.
        assertEquals(set("O-1002", "O-1005"), byStatus(new int[] { 2, 3 }, date(2024, 3, 2), date(2024, 3, 5), false));
        // With training mode on, O-1003 is the only status-2 match, although it was absent from
        // the searches above.
        assertEquals(set("O-1003"), byStatus(new int[] { 2 }, null, null, true));
    }

    @Test
    public void snapshotsMergeIntoOneSummaryPerOrderByChannel() throws Exception {
        // Snapshots of store O200 from 1 to 5 April are merged per order. Each channel keeps the
        // status and total of its latest snapshot, and a channel without a snapshot reports status
        // -1.
        List<OrderSummary> orders = service.getOrderSnapshotsByDateRange(date(2024, 4, 1), date(2024, 4, 5), "O200", false);
        assertEquals(set("O-2001", "O-2002"), ids(orders));
        // The test does not rely on the order of the summaries, so it picks both by ID.
        OrderSummary first = orders.get(0).getOrderId().equals("O-2001") ? orders.get(0) : orders.get(1);
        OrderSummary second = first == orders.get(0) ? orders.get(1) : orders.get(0);
        // the latest snapshot of each channel wins; the one after the range is not read
        assertEquals(3, first.getStoreOrderStatus());
        // BigDecimal.equals also compares scale, so the total must come back as 12.00, not 12.
        assertEquals(new BigDecimal("12.00"), first.getStoreOrderTotalAmt());
        assertEquals(5, first.getXChannelStatus());
        assertEquals(new BigDecimal("20.00"), first.getXChannelTotalAmt());
        assertEquals("2024-04-02", first.getBusinessDate());
        assertEquals(-1, second.getStoreOrderStatus());
        assertEquals(6, second.getXChannelStatus());

        // A one-day range holding only a store-channel snapshot gives status 1 from it and -1 for
        // the XChannel.
        orders = service.getOrderSnapshotsByDateRange(date(2024, 4, 1), date(2024, 4, 1), "O200", false);
        assertEquals(1, orders.size());
        assertEquals(1, orders.get(0).getStoreOrderStatus());
        assertEquals(-1, orders.get(0).getXChannelStatus());
    }

    @Test
    public void failuresReachTheCallerAsServiceException() throws Exception {
        try {
            // A null end date is expected to fail with exactly this message. fail() throws
            // AssertionError, which the catch for ServiceException does not swallow.
            service.getOrderSnapshotsByDateRange(date(2024, 4, 1), null, "O200", false);
            fail("an unbound end date must fail");
        } catch (ServiceException e) {
            assertEquals("Unable to find order By date", e.getMessage());
        }
        try {
            // Null statuses fail with the generic message "System error" instead.
            byStatus(null, null, null, false);
            fail("a search by status without statuses must fail");
        } catch (ServiceException e) {
            assertEquals("System error", e.getMessage());
        }
    }
}
