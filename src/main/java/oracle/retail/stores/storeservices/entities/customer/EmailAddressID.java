/*
 * Embedded composite key of EmailAddress, made of party ID and email address type code. Equality
 * and hashing both use these two fields, as JPA needs to identify keys.
 */
package oracle.retail.stores.storeservices.entities.customer;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Key of an email address: party ID and email address type code.
 */
@Embeddable
public class EmailAddressID implements Serializable {
    private static final long serialVersionUID = 1L;

    @Column(name = "ID_PRTY")
    private int partyID;

    @Column(name = "TY_EM_ADS")
    private int emailAddressTypeCode;

    public void setPartyID(int partyID) {
        this.partyID = partyID;
    }

    public int getEmailAddressTypeCode() {
        return emailAddressTypeCode;
    }

    public void setEmailAddressTypeCode(int emailAddressTypeCode) {
        this.emailAddressTypeCode = emailAddressTypeCode;
    }

    /**
     * Two keys are equal only when both party ID and type code match. A null or a
     * non-EmailAddressID argument gives false, because instanceof rejects null.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof EmailAddressID)) {
            return false;
        }
        EmailAddressID other = (EmailAddressID) obj;
        return partyID == other.partyID && emailAddressTypeCode == other.emailAddressTypeCode;
    }

    /**
     * Hashes the same two fields equals compares, so equal keys always get equal hash codes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(partyID, emailAddressTypeCode);
    }
}
