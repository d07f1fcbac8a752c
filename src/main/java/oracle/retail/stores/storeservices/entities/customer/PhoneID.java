/*
 * Embedded three-part key of Phone. Both equals and hashCode cover phone ID, party ID and phone
 * type code, so keys that differ in any single part are distinct.
 */
package oracle.retail.stores.storeservices.entities.customer;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Key of a phone: phone ID, party ID and phone type code.
 */
@Embeddable
public class PhoneID implements Serializable {
    private static final long serialVersionUID = 1L;

    @Column(name = "ID_PHN")
    private int phoneID;

    @Column(name = "ID_PRTY")
    private int partyID;

    @Column(name = "TY_PHN")
    private int phoneTypeCode;

    public void setPhoneID(int phoneID) {
        this.phoneID = phoneID;
    }

    public void setPartyID(int partyID) {
        this.partyID = partyID;
    }

    public void setPhoneTypeCode(int phoneTypeCode) {
        this.phoneTypeCode = phoneTypeCode;
    }

    /**
     * False for null or any other class; otherwise all three int fields must match. For example,
     * keys (1, 5, 2) and (1, 5, 3) differ only by type code and are not equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PhoneID)) {
            return false;
        }
        PhoneID other = (PhoneID) obj;
        return phoneID == other.phoneID && partyID == other.partyID && phoneTypeCode == other.phoneTypeCode;
    }

    @Override
    public int hashCode() {
        return Objects.hash(phoneID, partyID, phoneTypeCode);
    }
}
