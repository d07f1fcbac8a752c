/*
 * Store credit entity on table CO_STR_CRD; it adds the customer's name and an expiration to the
 * shared certificate columns. Its one named query needs both the certificate ID and the training
 * flag to match.
 */
package oracle.retail.stores.storeservices.entities.certificate;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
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
public class StoreCreditModel extends CertificateModel implements StoreCreditModelIfc
{
    @Column(name = "FN_CT")
    private String firstName;

    @Column(name = "LN_CT")
    private String lastName;

    /**
     * A TIMESTAMP column, so the expiration carries a time of day, not just a date.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "TS_EP")
    private Date expirationDate;

    public String getFirstName()
    {
        return firstName;
    }

    public String getLastName()
    {
        return lastName;
    }

    public Date getExpirationDate()
    {
        return expirationDate;
    }
}
