/*
 * Stand-in for the commerce services' JAXB binding (not served by any registry): one gift
 * certificate in a gift certificate document.
 */
package oracle.retail.stores.commerceservices.util.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(propOrder = { "certificateID", "issuingTransactionID", "issueDate", "redeemDate", "voidDate",
        "itemSequenceNumber", "amount", "isoCode", "status", "previousStatus", "trainingMode" })
public class GiftCertificateElement extends CertificateElement {
    @XmlElement(name = "IssuingTransactionID")
    private TransactionID issuingTransactionID;
    @XmlElement(name = "ItemSequenceNumber")
    private int itemSequenceNumber;

    public TransactionID getIssuingTransactionID() { return issuingTransactionID; }
    public void setIssuingTransactionID(TransactionID issuingTransactionID) { this.issuingTransactionID = issuingTransactionID; }
    public int getItemSequenceNumber() { return itemSequenceNumber; }
    public void setItemSequenceNumber(int itemSequenceNumber) { this.itemSequenceNumber = itemSequenceNumber; }
}
