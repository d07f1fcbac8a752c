/*
 * Stand-in for the commerce services' JAXB binding (not served by any registry): root element of
 * the gift certificate lookup answer.
 */
package oracle.retail.stores.commerceservices.util.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "GiftCertificateDocument")
@XmlAccessorType(XmlAccessType.FIELD)
public class GiftCertificateDocument {
    @XmlElement(name = "GiftCertificateElement")
    private GiftCertificateElement giftCertificateElement;

    public GiftCertificateElement getGiftCertificateElement() {
        return giftCertificateElement;
    }

    public void setGiftCertificateElement(GiftCertificateElement giftCertificateElement) {
        this.giftCertificateElement = giftCertificateElement;
    }
}
