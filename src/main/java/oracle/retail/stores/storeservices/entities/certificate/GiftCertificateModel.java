package oracle.retail.stores.storeservices.entities.certificate;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Gift certificate, keyed by its certificate ID.
 */
@Entity
@Table(name = "CO_GF_CF")
@NamedQueries({
    @NamedQuery(name = "STORES_LOOKUP_GIFT_CERTIFICATE",
            query = "SELECT g FROM GiftCertificateModel g WHERE g.certificateID = :certificateID AND g.trainingMode = :trainingMode"),
    @NamedQuery(name = "STORES_LOOKUP_GIFT_CERTIFICATE_ISSUED",
            query = "SELECT g FROM GiftCertificateModel g WHERE g.certificateID = :certificateID") })
public class GiftCertificateModel implements GiftCertificateModelIfc
{
    @Id
    @Column(name = "ID_CF")
    private String certificateID;

    @Column(name = "ID_STR_RT")
    private String storeID;

    @Column(name = "ID_WS")
    private String workstationID;

    @Column(name = "AI_TRN")
    private int sequenceNumber;

    @Column(name = "DC_DY_BSN")
    private String businessDate;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "TS_ISS")
    private Date issueDate;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "TS_RDM")
    private Date redeemDate;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "TS_VD")
    private Date voidDate;

    @Column(name = "AI_LN_ITM")
    private int itemSequenceNumber;

    @Column(name = "MO_AMT", precision = 13, scale = 2)
    private BigDecimal amount;

    @Column(name = "CD_CNY_ISO")
    private String isoCode;

    @Column(name = "SC_CF")
    private String status;

    @Column(name = "SC_CF_PRV")
    private String previousStatus;

    @Column(name = "FL_TRG_TRN")
    private boolean trainingMode;

    public String getCertificateID()
    {
        return certificateID;
    }

    public String getStoreID()
    {
        return storeID;
    }

    public String getWorkstationID()
    {
        return workstationID;
    }

    public int getSequenceNumber()
    {
        return sequenceNumber;
    }

    public String getBusinessDate()
    {
        return businessDate;
    }

    public Date getIssueDate()
    {
        return issueDate;
    }

    public Date getRedeemDate()
    {
        return redeemDate;
    }

    public Date getVoidDate()
    {
        return voidDate;
    }

    public int getItemSequenceNumber()
    {
        return itemSequenceNumber;
    }

    public BigDecimal getAmount()
    {
        return amount;
    }

    public String getIsoCode()
    {
        return isoCode;
    }

    public String getStatus()
    {
        return status;
    }

    public String getPreviousStatus()
    {
        return previousStatus;
    }

    public boolean isTrainingMode()
    {
        return trainingMode;
    }
}
