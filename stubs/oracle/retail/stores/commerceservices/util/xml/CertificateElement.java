/*
 * Stand-in for the commerce services' JAXB binding (not served by any registry): the properties a
 * gift certificate and a store credit share; each subclass places them in its own element order.
 */
package oracle.retail.stores.commerceservices.util.xml;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlTransient
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class CertificateElement {
    @XmlElement(name = "CertificateID")
    private String certificateID;
    @XmlElement(name = "IssueDate")
    private XMLGregorianCalendar issueDate;
    @XmlElement(name = "RedeemDate")
    private XMLGregorianCalendar redeemDate;
    @XmlElement(name = "VoidDate")
    private XMLGregorianCalendar voidDate;
    @XmlElement(name = "Amount")
    private BigDecimal amount;
    @XmlElement(name = "IsoCode")
    private String isoCode;
    @XmlElement(name = "Status")
    private String status;
    @XmlElement(name = "PreviousStatus")
    private String previousStatus;
    @XmlElement(name = "TrainingMode")
    private boolean trainingMode;

    public String getCertificateID() { return certificateID; }
    public void setCertificateID(String certificateID) { this.certificateID = certificateID; }
    public XMLGregorianCalendar getIssueDate() { return issueDate; }
    public void setIssueDate(XMLGregorianCalendar issueDate) { this.issueDate = issueDate; }
    public XMLGregorianCalendar getRedeemDate() { return redeemDate; }
    public void setRedeemDate(XMLGregorianCalendar redeemDate) { this.redeemDate = redeemDate; }
    public XMLGregorianCalendar getVoidDate() { return voidDate; }
    public void setVoidDate(XMLGregorianCalendar voidDate) { this.voidDate = voidDate; }
    public BigDecimal getAmount() { return amount; }
    public void setAmount(BigDecimal amount) { this.amount = amount; }
    public String getIsoCode() { return isoCode; }
    public void setIsoCode(String isoCode) { this.isoCode = isoCode; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getPreviousStatus() { return previousStatus; }
    public void setPreviousStatus(String previousStatus) { this.previousStatus = previousStatus; }
    public boolean isTrainingMode() { return trainingMode; }
    public void setTrainingMode(boolean trainingMode) { this.trainingMode = trainingMode; }
}
