/*
 * Tests the gift certificate and store credit documents served by the certificate service. The
 * tests build XML search requests, get the returned XML strings and unmarshal them with the JAXB
 * context of the commerce XML package. The rows come from others-certificate.sql, loaded once for
 * the class after the lookup has booted the container. Expected dates are built with
 * GregorianCalendar in the JVM's default zone and compared as epoch milliseconds. Malformed,
 * wrong-root and entity-bearing requests must all fail with ServiceException.
 */
package oracle.retail.stores.storeservices.services.certificate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringReader;
import java.math.BigDecimal;
import java.util.GregorianCalendar;

import javax.xml.bind.JAXBContext;
import javax.xml.datatype.XMLGregorianCalendar;

import oracle.retail.stores.commerceservices.util.xml.GiftCertificateDocument;
import oracle.retail.stores.commerceservices.util.xml.GiftCertificateElement;
import oracle.retail.stores.commerceservices.util.xml.StoreCreditDocument;
import oracle.retail.stores.commerceservices.util.xml.StoreCreditElement;
import oracle.retail.stores.foundation.common.ServiceLocator;
import oracle.retail.stores.storeservices.ContainerTestSupport;
import oracle.retail.stores.storeservices.custom.services.ServiceJndiNamesIfc;
import oracle.retail.stores.storeservices.services.common.ServiceException;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Gift certificate and store credit documents through the started container.
 */
public class CertificateServiceTest {
    private static CertificateServiceIfc service;
    private static JAXBContext jaxb;

    /**
     * The lookup comes before the script because it boots the container and the database that the
     * script writes into.
     */
    @BeforeClass
    public static void setUp() throws Exception {
        service = ContainerTestSupport.lookup(ServiceJndiNamesIfc.CERTIFICATE_SERVICE);
        jaxb = ServiceLocator.getInstance().getJAXBContext("oracle.retail.stores.commerceservices.util.xml");
        ContainerTestSupport.script("/others-certificate.sql");
    }

    /**
     * The id is inserted without escaping, which lets the bad-input test place an entity reference
     * in it. UseTrainingMode controls whether the TrainingMode value applies as a filter.
     */
    private static String request(String id, boolean useTrainingMode, boolean trainingMode) {
        return "<CertificateSearchCriteria><CertificateSearchInfo><CertificateID>" + id + "</CertificateID><UseTrainingMode>"
                + useTrainingMode + "</UseTrainingMode><TrainingMode>" + trainingMode
                + "</TrainingMode></CertificateSearchInfo></CertificateSearchCriteria>";
    }

    /**
     * Unmarshals the returned XML and unwraps the gift certificate element; the cast fails if the
     * root is a different document type.
     */
    private static GiftCertificateElement gift(String xml) throws Exception {
        return ((GiftCertificateDocument) jaxb.createUnmarshaller().unmarshal(new StringReader(xml))).getGiftCertificateElement();
    }

    /**
     * Converting to milliseconds compares instants, so differences in zone offset inside the XML
     * do not matter.
     */
    private static long time(XMLGregorianCalendar calendar) {
        return calendar.toGregorianCalendar().getTimeInMillis();
    }

    @Test
    public void giftCertificateDocumentCarriesTheCertificate() throws Exception {
        GiftCertificateElement e = gift(service.getGiftCertificateDocument(request("C-GC-1", false, false)));
        assertEquals("C-GC-1", e.getCertificateID());
        assertEquals("C0101", e.getIssuingTransactionID().getStoreID());
        assertEquals("021", e.getIssuingTransactionID().getWorkstationID());
        assertEquals(345, e.getIssuingTransactionID().getSequenceNumber());
        XMLGregorianCalendar businessDate = e.getIssuingTransactionID().getBusinessDate();
        // The business date is compared by its fields only, so its time and zone play no part.
        assertEquals("2024-03-01", String.format("%04d-%02d-%02d", businessDate.getYear(), businessDate.getMonth(), businessDate.getDay()));
        // GregorianCalendar months start at 0: 2 is March, so this is 2024-03-01 10:15.
        assertEquals(new GregorianCalendar(2024, 2, 1, 10, 15).getTimeInMillis(), time(e.getIssueDate()));
        // Month 3 is April, so the redeem date is 2024-04-02 11:00.
        assertEquals(new GregorianCalendar(2024, 3, 2, 11, 0).getTimeInMillis(), time(e.getRedeemDate()));
        assertNull(e.getVoidDate());
        assertEquals(2, e.getItemSequenceNumber());
        assertEquals(new BigDecimal("25.50"), e.getAmount());
        assertEquals("USD", e.getIsoCode());
        assertEquals("REDEEMED", e.getStatus());
        assertEquals("ISSUED", e.getPreviousStatus());
        assertFalse(e.isTrainingMode());
        // An unknown certificate gives null, not an exception.
        assertNull(service.getGiftCertificateDocument(request("C-GC-NONE", false, false)));
    }

    @Test
    public void trainingModeFiltersOnlyWhenUsed() throws Exception {
        // C-GC-2 was issued in training mode.
        assertNull(service.getGiftCertificateDocument(request("C-GC-2", true, false)));
        // With the filter on and TrainingMode true, the training certificate is returned. With the
        // filter off, the next line finds it anyway.
        assertTrue(gift(service.getGiftCertificateDocument(request("C-GC-2", true, true))).isTrainingMode());
        assertEquals("022", gift(service.getGiftCertificateDocument(request("C-GC-2", false, false))).getIssuingTransactionID().getWorkstationID());
        // The test expects the store credit lookup to return no match for the non-training C-SC-1
        // when TrainingMode is true, even with UseTrainingMode false.
        assertNull(service.getStoreCreditDocument(request("C-SC-1", false, true)));
    }

    @Test
    public void storeCreditDocumentCarriesTheCredit() throws Exception {
        String xml = service.getStoreCreditDocument(request("C-SC-1", false, false));
        StoreCreditElement e = ((StoreCreditDocument) jaxb.createUnmarshaller().unmarshal(new StringReader(xml))).getStoreCreditElement();
        assertEquals("C-SC-1", e.getCertificateID());
        assertEquals(new BigDecimal("40.00"), e.getAmount());
        assertEquals("CAD", e.getIsoCode());
        assertEquals("VOIDED", e.getStatus());
        assertEquals("ISSUED", e.getPreviousStatus());
        assertFalse(e.isTrainingMode());
        assertEquals("Ann", e.getFName());
        assertEquals("Lee", e.getLName());
        // Month 4 is May. The expiration asserted below is midnight one year after the issue day.
        assertEquals(new GregorianCalendar(2024, 4, 6, 12, 30).getTimeInMillis(), time(e.getIssueDate()));
        assertNull(e.getRedeemDate());
        assertEquals(new GregorianCalendar(2024, 4, 7, 8, 0).getTimeInMillis(), time(e.getVoidDate()));
        assertEquals(new GregorianCalendar(2025, 4, 6).getTimeInMillis(), time(e.getExpirationDate()));
        assertNull(service.getStoreCreditDocument(request("C-SC-NONE", false, false)));
    }

    @Test
    public void badInputGivesServiceException() throws Exception {
        // Three cases: text that is not XML, a well-formed document with the wrong root, and a
        // DOCTYPE defining an entity that would expand to a real certificate ID. Each must fail
        // for both document kinds.
        String[] requests = { "not xml", "<GiftCertificateDocument/>",
                "<!DOCTYPE r [<!ENTITY id \"C-GC-1\">]>" + request("&id;", false, false) };
        for (String request : requests) {
            expectServiceException(request, true);
            expectServiceException(request, false);
        }
        // A business date that does not parse fails the whole document.
        expectServiceException(request("C-GC-3", false, false), true);
    }

    private static void expectServiceException(String request, boolean giftCertificate) {
        try {
            // fail throws an AssertionError, which the catch does not handle, so any return,
            // including null, ends the test as a failure.
            String xml = giftCertificate ? service.getGiftCertificateDocument(request) : service.getStoreCreditDocument(request);
            fail("no ServiceException for " + request + ": " + xml);
        } catch (ServiceException expected) {
            // expected
        }
    }
}
