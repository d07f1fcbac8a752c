package oracle.retail.stores.storeservices.entities.transaction.order;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Embedded;

import oracle.retail.stores.storeservices.entities.transaction.TransactionID;

/**
 * Key of an order snapshot: the transaction that recorded it and whether it is the cross-channel
 * leg (true) or the store leg (false) of the order.
 */
@Embeddable
public class OrderSnapshotID implements Serializable {
    private static final long serialVersionUID = 1L;

    @Embedded
    private TransactionID transactionId;

    @Column(name = "FL_XC")
    private boolean xChannelFlag;

    public TransactionID getTransactionId() {
        return transactionId;
    }

    public boolean getXChannelFlag() {
        return xChannelFlag;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof OrderSnapshotID)) {
            return false;
        }
        OrderSnapshotID other = (OrderSnapshotID) obj;
        return Objects.equals(transactionId, other.transactionId) && xChannelFlag == other.xChannelFlag;
    }

    @Override
    public int hashCode() {
        return Objects.hash(transactionId, xChannelFlag);
    }
}
