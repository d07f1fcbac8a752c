/*
 * Maps an AS_WS row keyed by workstation ID and store ID together, and holds the workstation's
 * customer sequence counter. The named query finds one workstation and needs both IDs bound.
 */
package oracle.retail.stores.storeservices.entities.financial;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;

/**
 * A workstation of a store, with the last customer sequence number it handed out.
 */
@Entity
@Table(name = "AS_WS")
@NamedQuery(name = "CUSTOMER_LOOKUP_WORKSTATION_BY_ID",
        query = "SELECT w FROM Workstation w WHERE w.workstationID = :workstationID AND w.retailStoreID = :retailStoreID")
public class Workstation extends BaseEntity {
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID_WS")
    private String workstationID;

    /**
     * A workstation ID alone is not unique; it is unique only within its store.
     */
    @Id
    @Column(name = "ID_STR_RT")
    private String retailStoreID;

    /**
     * Last customer sequence number handed out by this workstation; this class offers a setter for
     * it and no getter.
     */
    @Column(name = "AI_CT_SEQ")
    private int customerSequenceNumber;

    public void setCustomerSequenceNumber(int customerSequenceNumber) {
        this.customerSequenceNumber = customerSequenceNumber;
    }
}
