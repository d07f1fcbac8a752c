/*
 * Gift certificate entity on table CO_GF_CF; it adds the issuing transaction's identifying columns
 * to the shared certificate columns.
 */
package oracle.retail.stores.storeservices.entities.certificate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * Gift certificate, keyed by its certificate ID.
 */
@Entity
@Table(name = "CO_GF_CF")
@NamedQueries({
    // The first query needs the training flag to match. The ISSUED query omits it and finds the
    // certificate by ID alone, in whichever mode it was issued.
    @NamedQuery(name = "STORES_LOOKUP_GIFT_CERTIFICATE",
            query = "SELECT g FROM GiftCertificateModel g WHERE g.certificateID = :certificateID AND g.trainingMode = :trainingMode"),
    @NamedQuery(name = "STORES_LOOKUP_GIFT_CERTIFICATE_ISSUED",
            query = "SELECT g FROM GiftCertificateModel g WHERE g.certificateID = :certificateID") })
public class GiftCertificateModel extends CertificateModel implements GiftCertificateModelIfc
{
    @Column(name = "ID_STR_RT")
    private String storeID;

    @Column(name = "ID_WS")
    private String workstationID;

    @Column(name = "AI_TRN")
    private int sequenceNumber;

    // Kept as a plain string, so no date conversion or validation happens on load.
    @Column(name = "DC_DY_BSN")
    private String businessDate;

    @Column(name = "AI_LN_ITM")
    private int itemSequenceNumber;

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

    public int getItemSequenceNumber()
    {
        return itemSequenceNumber;
    }
}
