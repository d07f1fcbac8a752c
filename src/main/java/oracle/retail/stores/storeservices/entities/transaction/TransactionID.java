/*
 * Embeddable key part for a retail transaction, with a setter for each field. A caller fills in
 * the store, workstation, sequence number and business date before a lookup. equals and hashCode
 * cover all four fields, which LineItemID relies on for its own equality.
 */
package oracle.retail.stores.storeservices.entities.transaction;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Identifies a retail transaction: store, workstation, sequence number and business date
 * ("yyyy-MM-dd"). Part of the keys of the transaction's lines and order snapshots; clients build it
 * to look lines up.
 */
@Embeddable
public class TransactionID implements Serializable {
    private static final long serialVersionUID = 1L;

    @Column(name = "ID_STR_RT")
    private String storeId;

    @Column(name = "ID_WS")
    private String workstationId;

    @Column(name = "AI_TRN")
    private int transactionSequenceNumber;

    /**
     * Kept as a String, so matching is textual. A date written as "2024-1-5" does not equal a
     * stored "2024-01-05", in equals or in a query.
     */
    @Column(name = "DC_DY_BSN")
    private String businessDate;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getWorkstationId() {
        return workstationId;
    }

    public void setWorkstationId(String workstationId) {
        this.workstationId = workstationId;
    }

    public int getTransactionSequenceNumber() {
        return transactionSequenceNumber;
    }

    public void setTransactionSequenceNumber(int transactionSequenceNumber) {
        this.transactionSequenceNumber = transactionSequenceNumber;
    }

    public String getBusinessDate() {
        return businessDate;
    }

    public void setBusinessDate(String businessDate) {
        this.businessDate = businessDate;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof TransactionID)) {
            return false;
        }
        TransactionID other = (TransactionID) obj;
        // The strings are compared with Objects.equals, so two nulls match. The primitive sequence
        // number is compared with ==. All four fields must agree.
        return Objects.equals(storeId, other.storeId) && Objects.equals(workstationId, other.workstationId)
                && transactionSequenceNumber == other.transactionSequenceNumber
                && Objects.equals(businessDate, other.businessDate);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal IDs always hash alike.
        // Changing a field through a setter while the ID is in a hash set or map leaves it in the
        // wrong bucket, and lookups no longer find it.
        return Objects.hash(storeId, workstationId, transactionSequenceNumber, businessDate);
    }
}
