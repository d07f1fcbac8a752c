/*
 * Composite key of a business-customer row; two keys are equal only when both the party ID and the
 * organization ID match.
 */
package oracle.retail.stores.storeservices.entities.customer;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Key of a business customer: party ID and organization ID.
 */
@Embeddable
public class BusinessCustomerID implements Serializable {
    private static final long serialVersionUID = 1L;

    @Column(name = "ID_PRTY")
    private int partyID;

    @Column(name = "ID_ORGN")
    private int organizationID;

    public void setPartyID(int partyID) {
        this.partyID = partyID;
    }

    public void setOrganizationID(int organizationID) {
        this.organizationID = organizationID;
    }

    @Override
    public boolean equals(Object obj) {
        // Null or an object of another type is never equal.
        if (!(obj instanceof BusinessCustomerID)) {
            return false;
        }
        BusinessCustomerID other = (BusinessCustomerID) obj;
        return partyID == other.partyID && organizationID == other.organizationID;
    }

    @Override
    public int hashCode() {
        // Built from the two fields that equals uses, which keeps the hash contract for this key
        // as a JPA identity.
        return Objects.hash(partyID, organizationID);
    }
}
