/*
 * Stand-in for the commerce services' JAXB binding (not served by any registry): the transaction
 * that issued a gift certificate.
 */
package oracle.retail.stores.commerceservices.util.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
public class TransactionID {
    @XmlElement(name = "StoreID")
    private String storeID;
    @XmlElement(name = "WorkstationID")
    private String workstationID;
    @XmlElement(name = "SequenceNumber")
    private long sequenceNumber;
    @XmlElement(name = "BusinessDate")
    private XMLGregorianCalendar businessDate;

    public String getStoreID() { return storeID; }
    public void setStoreID(String storeID) { this.storeID = storeID; }
    public String getWorkstationID() { return workstationID; }
    public void setWorkstationID(String workstationID) { this.workstationID = workstationID; }
    public long getSequenceNumber() { return sequenceNumber; }
    public void setSequenceNumber(long sequenceNumber) { this.sequenceNumber = sequenceNumber; }
    public XMLGregorianCalendar getBusinessDate() { return businessDate; }
    public void setBusinessDate(XMLGregorianCalendar businessDate) { this.businessDate = businessDate; }
}
