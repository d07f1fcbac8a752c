package oracle.retail.stores.storeservices.entities.certificate;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A gift certificate as the certificate service reads it.
 */
public interface GiftCertificateModelIfc
{
    String getCertificateID();

    /** Store, workstation, sequence number and business date of the issuing transaction. */
    String getStoreID();

    String getWorkstationID();

    int getSequenceNumber();

    /** Business date of the issuing transaction, stored as "yyyy-MM-dd". */
    String getBusinessDate();

    Date getIssueDate();

    Date getRedeemDate();

    Date getVoidDate();

    int getItemSequenceNumber();

    BigDecimal getAmount();

    String getIsoCode();

    String getStatus();

    String getPreviousStatus();

    boolean isTrainingMode();
}
