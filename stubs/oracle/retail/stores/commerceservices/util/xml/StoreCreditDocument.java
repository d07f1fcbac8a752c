/*
 * Stand-in for the commerce services' JAXB binding (not served by any registry): root element of
 * the store credit lookup answer.
 */
package oracle.retail.stores.commerceservices.util.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "StoreCreditDocument")
@XmlAccessorType(XmlAccessType.FIELD)
public class StoreCreditDocument {
    @XmlElement(name = "StoreCreditElement")
    private StoreCreditElement storeCreditElement;

    public StoreCreditElement getStoreCreditElement() {
        return storeCreditElement;
    }

    public void setStoreCreditElement(StoreCreditElement storeCreditElement) {
        this.storeCreditElement = storeCreditElement;
    }
}
