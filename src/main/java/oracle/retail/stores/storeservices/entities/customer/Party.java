package oracle.retail.stores.storeservices.entities.customer;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;

/**
 * A party (person or organization) known to the stores; a customer and its contacts, addresses,
 * phones and email addresses are keyed by its party ID.
 */
@Entity
@Table(name = "PA_PRTY")
public class Party extends BaseEntity {
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID_PRTY")
    private int partyID;

    @Column(name = "TY_PRTY")
    private String partyTypeCode;

    @Column(name = "CD_LGL_ORGN")
    private String partyLegalOrganizationCode;

    public void setPartyID(int partyID) {
        this.partyID = partyID;
    }

    public void setPartyTypeCode(String partyTypeCode) {
        this.partyTypeCode = partyTypeCode;
    }

    public void setPartyLegalOrganizationCode(String partyLegalOrganizationCode) {
        this.partyLegalOrganizationCode = partyLegalOrganizationCode;
    }
}
