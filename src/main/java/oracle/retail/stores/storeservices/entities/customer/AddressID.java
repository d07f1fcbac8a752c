/*
 * Composite key of an address, compared by value over all three integer parts so that JPA can tell
 * one address row from another.
 */
package oracle.retail.stores.storeservices.entities.customer;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Key of an address: address ID, party ID and address type code.
 */
@Embeddable
public class AddressID implements Serializable {
    private static final long serialVersionUID = 1L;

    @Column(name = "ID_ADS")
    private int addressID;

    @Column(name = "ID_PRTY")
    private int partyID;

    @Column(name = "TY_ADS")
    private int addressTypeCode;

    public void setAddressID(int addressID) {
        this.addressID = addressID;
    }

    public void setPartyID(int partyID) {
        this.partyID = partyID;
    }

    public void setAddressTypeCode(int addressTypeCode) {
        this.addressTypeCode = addressTypeCode;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof also turns null and objects of other types into false.
        if (!(obj instanceof AddressID)) {
            return false;
        }
        AddressID other = (AddressID) obj;
        return addressID == other.addressID && partyID == other.partyID && addressTypeCode == other.addressTypeCode;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal keys land in the same bucket
        // when used as HashMap keys.
        return Objects.hash(addressID, partyID, addressTypeCode);
    }
}
