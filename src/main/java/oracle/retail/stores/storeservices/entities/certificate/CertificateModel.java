/*
 * Maps the columns that gift certificates and store credits share, keyed by certificate ID.
 * Subclasses add their own table and columns. JPA fills these fields directly, since @Id sits on a
 * field and there are no setters.
 */
package oracle.retail.stores.storeservices.entities.certificate;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Columns shared by gift certificates and store credits, keyed by the certificate ID.
 */
@MappedSuperclass
public abstract class CertificateModel
{
    @Id
    @Column(name = "ID_CF")
    private String certificateID;

    /**
     * Precision 13 with scale 2 allows up to 11 integer digits, e.g. 99999999999.99.
     */
    @Column(name = "MO_AMT", precision = 13, scale = 2)
    private BigDecimal amount;

    @Column(name = "CD_CNY_ISO")
    private String isoCode;

    @Column(name = "SC_CF")
    private String status;

    @Column(name = "SC_CF_PRV")
    private String previousStatus;

    /**
     * Matched by the lookup queries' trainingMode parameter, which lets them tell training rows
     * from live ones.
     */
    @Column(name = "FL_TRG_TRN")
    private boolean trainingMode;

    /**
     * TIMESTAMP keeps the time of day as well as the date.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "TS_ISS")
    private Date issueDate;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "TS_RDM")
    private Date redeemDate;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "TS_VD")
    private Date voidDate;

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
}
