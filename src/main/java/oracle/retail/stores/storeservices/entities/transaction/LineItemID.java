/*
 * Composite key that nests a TransactionID and adds the line's sequence number. Lines of different
 * transactions can therefore share a sequence number and still have distinct keys.
 */
package oracle.retail.stores.storeservices.entities.transaction;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Embedded;

/**
 * Key of a line of a transaction: the transaction and the line's sequence number in it.
 */
@Embeddable
public class LineItemID implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Embedded, so the transaction's store, workstation, sequence and business date columns lie
     * flat in the owning table next to AI_LN_ITM.
     */
    @Embedded
    private TransactionID transactionId;

    @Column(name = "AI_LN_ITM")
    private int lineItemSequenceNumber;

    public int getLineItemSequenceNumber() {
        return lineItemSequenceNumber;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof LineItemID)) {
            return false;
        }
        LineItemID other = (LineItemID) obj;
        return Objects.equals(transactionId, other.transactionId) && lineItemSequenceNumber == other.lineItemSequenceNumber;
    }

    @Override
    public int hashCode() {
        return Objects.hash(transactionId, lineItemSequenceNumber);
    }
}
