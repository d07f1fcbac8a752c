package oracle.retail.stores.storeservices.entities.certificate;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Store credit, keyed by its certificate ID.
 */
@Entity
@Table(name = "CO_STR_CRD")
@NamedQuery(name = "STORES_LOOKUP_STORE_CREDIT",
        query = "SELECT s FROM StoreCreditModel s WHERE s.certificateID = :certificateID AND s.trainingMode = :trainingMode")
public class StoreCreditModel implements StoreCreditModelIfc
{
    @Id
    @Column(name = "ID_CF")
    private String certificateID;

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

    @Column(name = "FN_CT")
    private String firstName;

    @Column(name = "LN_CT")
    private String lastName;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "TS_ISS")
    private Date issueDate;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "TS_RDM")
    private Date redeemDate;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "TS_VD")
    private Date voidDate;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "TS_EP")
    private Date expirationDate;

    public String getCertificateID()
    {
        return certificateID;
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

    public String getFirstName()
    {
        return firstName;
    }

    public String getLastName()
    {
        return lastName;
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

    public Date getExpirationDate()
    {
        return expirationDate;
    }
}
