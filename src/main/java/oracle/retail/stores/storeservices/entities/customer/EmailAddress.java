/*
 * Maps a PA_EM_ADS row holding one email address of a party. It is keyed by the embedded
 * EmailAddressID of party ID and address type code, so a party holds at most one address per type.
 */
package oracle.retail.stores.storeservices.entities.customer;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;

/**
 * An email address of a party.
 */
@Entity
@Table(name = "PA_EM_ADS")
public class EmailAddress extends BaseEntity {
    private static final long serialVersionUID = 1L;

    /**
     * Has no generated value, so the caller sets it before the entity is persisted.
     */
    @EmbeddedId
    private EmailAddressID emailAddressID;

    @Column(name = "EM_ADS")
    private String emailAddress;

    public EmailAddressID getEmailAddressID() {
        return emailAddressID;
    }

    public void setEmailAddressID(EmailAddressID emailAddressID) {
        this.emailAddressID = emailAddressID;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }
}
