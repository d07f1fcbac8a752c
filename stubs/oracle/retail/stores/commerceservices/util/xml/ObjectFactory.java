/*
 * Stand-in for the commerce services' JAXB binding (not served by any registry): the registry of
 * the package, through which JAXBContext.newInstance(package) finds its classes.
 */
package oracle.retail.stores.commerceservices.util.xml;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {
    public CertificateSearchCriteria createCertificateSearchCriteria() {
        return new CertificateSearchCriteria();
    }

    public GiftCertificateDocument createGiftCertificateDocument() {
        return new GiftCertificateDocument();
    }

    public GiftCertificateElement createGiftCertificateElement() {
        return new GiftCertificateElement();
    }

    public TransactionID createTransactionID() {
        return new TransactionID();
    }

    public StoreCreditDocument createStoreCreditDocument() {
        return new StoreCreditDocument();
    }

    public StoreCreditElement createStoreCreditElement() {
        return new StoreCreditElement();
    }
}
