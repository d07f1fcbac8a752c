/*
 * Stand-in for the commerce services' JAXB binding (not served by any registry): what a
 * certificate lookup request asks for.
 */
package oracle.retail.stores.commerceservices.util.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class CertificateSearchInfo {
    @XmlElement(name = "CertificateID")
    private String certificateID;
    @XmlElement(name = "UseTrainingMode")
    private boolean useTrainingMode;
    @XmlElement(name = "TrainingMode")
    private boolean trainingMode;

    public String getCertificateID() {
        return certificateID;
    }

    public boolean isUseTrainingMode() {
        return useTrainingMode;
    }

    public boolean isTrainingMode() {
        return trainingMode;
    }
}
