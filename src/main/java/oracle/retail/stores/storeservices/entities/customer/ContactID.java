/*
 * Composite key of a contact, made of two integers and a string type, compared by value for JPA
 * identity.
 */
package oracle.retail.stores.storeservices.entities.customer;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Key of a contact: contact ID, party ID and contact type.
 */
@Embeddable
public class ContactID implements Serializable {
    private static final long serialVersionUID = 1L;

    @Column(name = "ID_CNCT")
    private int contactID;

    @Column(name = "ID_PRTY")
    private int partyID;

    @Column(name = "TY_CNCT")
    private String contactType;

    public void setContactID(int contactID) {
        this.contactID = contactID;
    }

    public void setPartyID(int partyID) {
        this.partyID = partyID;
    }

    public void setContactType(String contactType) {
        this.contactType = contactType;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ContactID)) {
            return false;
        }
        ContactID other = (ContactID) obj;
        // Objects.equals makes two null contact types equal instead of throwing.
        return contactID == other.contactID && partyID == other.partyID && Objects.equals(contactType, other.contactType);
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts a null contactType just as equals does, so keys that are equal
        // there also hash alike.
        return Objects.hash(contactID, partyID, contactType);
    }
}
