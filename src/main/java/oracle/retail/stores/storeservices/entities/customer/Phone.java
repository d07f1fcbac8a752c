/*
 * Maps a PA_PHN row holding a party's phone number and country code. It is keyed by the embedded
 * PhoneID of phone ID, party ID and phone type code.
 */
package oracle.retail.stores.storeservices.entities.customer;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;

/**
 * A telephone number of a party; the caller supplies the key.
 */
@Entity
@Table(name = "PA_PHN")
public class Phone extends BaseEntity {
    private static final long serialVersionUID = 1L;

    /**
     * Has no generated value, so it must be set through setPhoneKey before the phone is persisted.
     */
    @EmbeddedId
    private PhoneID phoneKey;

    @Column(name = "CO_CNY")
    private String country;

    @Column(name = "TL_NMB")
    private String phoneNumber;

    public PhoneID getPhoneKey() {
        return phoneKey;
    }

    public void setPhoneKey(PhoneID phoneKey) {
        this.phoneKey = phoneKey;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
