/*
 * Maps one row of the order snapshot table to a JPA entity that is read only: the persistence
 * provider fills the fields, and callers read them through getters, since there are no setters.
 * The embedded key pairs the recording transaction with the cross-channel flag, so one transaction
 * can hold two rows for the same order, one for each leg. The named date-range query filters on
 * store, training mode and the key's business date, and sorts by modification timestamp, newest
 * first.
 */
package oracle.retail.stores.storeservices.entities.transaction.order;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;

/**
 * The state of an order as one transaction left it, for the store leg or the cross-channel leg.
 * The date-range query returns the latest snapshots first, so merging keeps the latest status of
 * each leg.
 */
@Entity
@Table(name = "OR_ORD_SNP")
@NamedQuery(name = "ORDER_FIND_ORDER_SNAPSHOT_BY_DATE_RANGE", query = "SELECT os FROM OrderSnapshot os"
        + " WHERE os.id.transactionId.storeId = :storeId AND os.trainingMode = :trainingMode"
        + " AND os.id.transactionId.businessDate >= :beginDate AND os.id.transactionId.businessDate <= :endDate"
        + " ORDER BY os.modifyTimeStamp DESC")
public class OrderSnapshot extends BaseEntity {
    private static final long serialVersionUID = 1L;

    /**
     * Composite key: the transaction fields plus the leg flag. The named query reaches store and
     * business date through id.transactionId.
     */
    @EmbeddedId
    private OrderSnapshotID id;

    @Column(name = "ID_ORD")
    private String orderId;

    @Column(name = "ID_CT")
    private String customerId;

    @Column(name = "FN_CNT")
    private String contactFirstName;

    @Column(name = "LN_CNT")
    private String contactLastName;

    @Column(name = "MI_CNT")
    private String contactMiddleInitial;

    @Column(name = "NM_BSN_CNT")
    private String contactBusinessName;

    @Column(name = "DE_ORD")
    private String orderDescrption;

    /**
     * A numeric code kept as stored; this entity gives it no meaning.
     */
    @Column(name = "CD_CHNL_INIT")
    private int orderInitiationChannel;

    @Column(name = "TY_ORD")
    private int orderType;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "TS_CRT_RCRD")
    private Date createTimeStamp;

    /**
     * The named query sorts on this field, newest first. Rows with equal timestamps come back in
     * no fixed order.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "TS_MDF_RCRD")
    private Date modifyTimeStamp;

    @Column(name = "ID_CNY")
    private int currencyID;

    @Column(name = "CD_CNY_ISO")
    private String currencyCode;

    /**
     * Bound to :trainingMode in the named query, so training and live snapshots never mix in one
     * result.
     */
    @Column(name = "FL_TRG_TRN")
    private boolean trainingMode;

    @Column(name = "ST_ORD")
    private int orderStatus;

    /**
     * With precision 13 and scale 2, the column holds up to 11 integer digits and 2 decimals, for
     * example 12345678901.99.
     */
    @Column(name = "MO_ORD_TOT", precision = 13, scale = 2)
    private BigDecimal orderTotal;

    public OrderSnapshotID getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getContactFirstName() {
        return contactFirstName;
    }

    public String getContactLastName() {
        return contactLastName;
    }

    public String getContactMiddleInitial() {
        return contactMiddleInitial;
    }

    public String getContactBusinessName() {
        return contactBusinessName;
    }

    public String getOrderDescrption() {
        return orderDescrption;
    }

    public int getOrderInitiationChannel() {
        return orderInitiationChannel;
    }

    public int getOrderType() {
        return orderType;
    }

    public Date getCreateTimeStamp() {
        return createTimeStamp;
    }

    public Date getModifyTimeStamp() {
        return modifyTimeStamp;
    }

    public int getCurrencyID() {
        return currencyID;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public boolean isTrainingMode() {
        return trainingMode;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public BigDecimal getOrderTotal() {
        return orderTotal;
    }
}
