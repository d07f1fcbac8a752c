/*
 * Stand-in for the commerce services' JAXB binding (not served by any registry): one store credit
 * in a store credit document.
 */
package oracle.retail.stores.commerceservices.util.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(propOrder = { "certificateID", "amount", "isoCode", "status", "previousStatus", "trainingMode",
        "fName", "lName", "issueDate", "redeemDate", "voidDate", "expirationDate" })
public class StoreCreditElement extends CertificateElement {
    @XmlElement(name = "FName")
    private String fName;
    @XmlElement(name = "LName")
    private String lName;
    @XmlElement(name = "ExpirationDate")
    private XMLGregorianCalendar expirationDate;

    public String getFName() { return fName; }
    public void setFName(String fName) { this.fName = fName; }
    public String getLName() { return lName; }
    public void setLName(String lName) { this.lName = lName; }
    public XMLGregorianCalendar getExpirationDate() { return expirationDate; }
    public void setExpirationDate(XMLGregorianCalendar expirationDate) { this.expirationDate = expirationDate; }
}
