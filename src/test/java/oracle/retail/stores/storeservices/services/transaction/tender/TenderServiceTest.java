/*
 * Queries the tender service for the tender change lines of one transaction loaded from a script,
 * first all of them and then only those of one tender type. The transaction key is a static field
 * filled in setUp and shared by both tests.
 */
package oracle.retail.stores.storeservices.services.transaction.tender;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.List;

import oracle.retail.stores.storeservices.ContainerTestSupport;
import oracle.retail.stores.storeservices.custom.services.ServiceJndiNamesIfc;
import oracle.retail.stores.storeservices.entities.transaction.TransactionID;
import oracle.retail.stores.storeservices.entities.transaction.tender.TenderChangeLineItem;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Tender change lines of a transaction through the started container, on order-tender.sql.
 */
public class TenderServiceTest {
    private static TenderServiceIfc service;
    private static TransactionID txn = new TransactionID();

    @BeforeClass
    public static void setUp() throws Exception {
        service = ContainerTestSupport.lookup(ServiceJndiNamesIfc.TENDER_SERVICE);
        ContainerTestSupport.script("/order-tender.sql");
        // Store, workstation, sequence number and business date together name the transaction, and
        // no line of any other transaction may appear.
        txn.setStoreId("OT1");
        txn.setWorkstationId("W1");
        txn.setTransactionSequenceNumber(7);
        txn.setBusinessDate("2024-05-01");
    }

    @Test
    public void changeLinesOfExactlyThatTransactionInLineOrder() throws Exception {
        List<TenderChangeLineItem> lines = service.findTenderChangeLineItemsByTransaction(txn);
        // Exactly two lines, ordered by line sequence number: GIFT_CERT at 1, then CASH.
        assertEquals(2, lines.size());
        assertEquals(1, lines.get(0).getId().getLineItemSequenceNumber());
        assertEquals("GIFT_CERT", lines.get(0).getTenderType());
        assertEquals("CASH", lines.get(1).getTenderType());
    }

    @Test
    public void changeLinesOfOneTenderType() throws Exception {
        List<TenderChangeLineItem> lines = service.findTenderChangeLineItemsByTransactionAndTenderType(txn, "CASH");
        assertEquals(1, lines.size());
        // Compared with BigDecimal.equals, so the amount must carry scale 2.
        assertEquals(new BigDecimal("5.00"), lines.get(0).getAmount());
    }
}
