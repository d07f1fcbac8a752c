/*
 * Contact entity built through setters; only the last name can be read back. In this class only
 * the two name setters write the upper-case fields.
 */
package oracle.retail.stores.storeservices.entities.customer;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;

/**
 * A customer's contact person; for a business customer the last name holds the organization
 * name. The upper-case names, which the name searches compare against, follow the names.
 */
@Entity
@Table(name = "PA_CNCT")
public class Contact extends BaseEntity {
    private static final long serialVersionUID = 1L;

    /**
     * The key's party ID ties the contact to its customer through Customer's read-only join.
     */
    @EmbeddedId
    private ContactID contactKey;

    @Column(name = "LN_CNCT")
    private String lastName;

    @Column(name = "FN_CNCT")
    private String firstName;

    @Column(name = "LN_CNCT_UPR")
    private String upperLastName;

    @Column(name = "FN_CNCT_UPR")
    private String upperFirstName;

    @Column(name = "SLN_CNCT")
    private String salutation;

    @Column(name = "TY_GND")
    private int gender;

    @Column(name = "FL_MAIL")
    private boolean allowMail;

    public void setContactKey(ContactID contactKey) {
        this.contactKey = contactKey;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
        // Upper-casing uses the JVM default locale, so "Smith" gives "SMITH"; a null name stays
        // null instead of throwing.
        this.upperLastName = lastName == null ? null : lastName.toUpperCase();
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
        // The same rule holds for the first name, so the two columns stay in step whenever they
        // are set through these setters.
        this.upperFirstName = firstName == null ? null : firstName.toUpperCase();
    }

    public void setSalutation(String salutation) {
        this.salutation = salutation;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setAllowMail(boolean allowMail) {
        this.allowMail = allowMail;
    }
}
