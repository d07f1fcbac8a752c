/*
 * Address row of a party, reached from Customer through the party ID inside its embedded key. It
 * is built with setters and read back only for its postal code.
 */
package oracle.retail.stores.storeservices.entities.customer;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;

/**
 * A postal address of a party.
 */
@Entity
@Table(name = "LO_ADS")
public class Address extends BaseEntity {
    private static final long serialVersionUID = 1L;

    /**
     * The key's party ID must equal the owning customer's party ID, since Customer's address join
     * is read-only and finds rows only by that column.
     */
    @EmbeddedId
    private AddressID addressKey;

    @Column(name = "A1_ADS")
    private String addressLine1;

    @Column(name = "NM_CI")
    private String city;

    @Column(name = "CO_CNY")
    private String country;

    /**
     * Customer's postal-code search matches this column with LIKE, so a pattern such as "123%"
     * applies here.
     */
    @Column(name = "CO_PSTL")
    private String postalCode;

    @Column(name = "CO_ST")
    private String state;

    @Column(name = "TL_CNCT")
    private String contactTelephoneLocalNumber;

    public void setAddressKey(AddressID addressKey) {
        this.addressKey = addressKey;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setContactTelephoneLocalNumber(String contactTelephoneLocalNumber) {
        this.contactTelephoneLocalNumber = contactTelephoneLocalNumber;
    }
}
