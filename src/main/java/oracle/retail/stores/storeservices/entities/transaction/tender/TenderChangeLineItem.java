/*
 * Maps a tender change line to a JPA entity that is read only. It declares two named queries built
 * on the shared BY_TXN prefix, which selects the lines of one transaction by store, workstation,
 * sequence number and business date. The second query also filters on tender type, and both sort
 * by line item sequence number.
 */
package oracle.retail.stores.storeservices.entities.transaction.tender;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import oracle.retail.stores.storeservices.entities.transaction.LineItemID;

/**
 * A change line of a transaction: the change handed back in one tender type.
 */
@Entity
@Table(name = "TR_LTM_TND_CHN")
@NamedQueries({
    // Both queries bind storeID, wsID, txnSeqNumber and bDate. The tender-type query also needs
    // tenderType.
    @NamedQuery(name = "TENDER_FIND_TENDER_CHANGE_LINE_BY_TXNID", query = TenderChangeLineItem.BY_TXN
            + " ORDER BY t.id.lineItemSequenceNumber"),
    @NamedQuery(name = "TENDER_FIND_TENDER_CHANGE_LINE_BY_TXNID_AND_TENDER_TYPE", query = TenderChangeLineItem.BY_TXN
            + " AND t.tenderType = :tenderType ORDER BY t.id.lineItemSequenceNumber") })
public class TenderChangeLineItem implements Serializable {
    private static final long serialVersionUID = 1L;
    // Annotation values accept only compile-time constants, which is why this is a static final
    // String literal. It stops before ORDER BY so each query can append its own filter first.
    static final String BY_TXN = "SELECT t FROM TenderChangeLineItem t"
            + " WHERE t.id.transactionId.storeId = :storeID AND t.id.transactionId.workstationId = :wsID"
            + " AND t.id.transactionId.transactionSequenceNumber = :txnSeqNumber AND t.id.transactionId.businessDate = :bDate";

    @EmbeddedId
    private LineItemID id;

    @Column(name = "TY_TND")
    private String tenderType;

    @Column(name = "MO_ITM_LN_TND", precision = 13, scale = 2)
    private BigDecimal amount;

    public LineItemID getId() {
        return id;
    }

    public String getTenderType() {
        return tenderType;
    }

    public BigDecimal getAmount() {
        return amount;
    }
}
