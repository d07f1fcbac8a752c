/*
 * Stand-in for the commerce services' JAXB binding (not served by any registry): root element of
 * a gift certificate or store credit lookup request.
 */
package oracle.retail.stores.commerceservices.util.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CertificateSearchCriteria")
@XmlAccessorType(XmlAccessType.FIELD)
public class CertificateSearchCriteria {
    @XmlElement(name = "CertificateSearchInfo")
    private CertificateSearchInfo certificateSearchInfo;

    public CertificateSearchInfo getCertificateSearchInfo() {
        return certificateSearchInfo;
    }
}
