package oracle.retail.stores.storeservices.entities.certificate;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A store credit as the certificate service reads it.
 */
public interface StoreCreditModelIfc
{
    String getCertificateID();

    BigDecimal getAmount();

    String getIsoCode();

    String getStatus();

    String getPreviousStatus();

    boolean isTrainingMode();

    /** Name of the customer the credit was issued to. */
    String getFirstName();

    String getLastName();

    Date getIssueDate();

    Date getRedeemDate();

    Date getVoidDate();

    Date getExpirationDate();
}
