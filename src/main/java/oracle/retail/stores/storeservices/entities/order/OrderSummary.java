/*
 * Maps an order header row: contact names, type and initiation channel, currency, business date,
 * store, training flag, and two status-and-total pairs, one for the store and one for
 * cross-channel handling. Both named queries also require a matching training flag, so a lookup by
 * order or customer ID never mixes training orders with live ones. Detail tables are attached as
 * read-only one-to-many lists joined on ID_ORD, and the currency row is attached the same way on
 * ID_CNY; all writes go through the scalar fields and their setters.
 */
package oracle.retail.stores.storeservices.entities.order;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;
import oracle.retail.stores.storeservices.entities.currency.Currency;
import oracle.retail.stores.storeservices.entities.transaction.SaleReturnLineItem;
import oracle.retail.stores.storeservices.entities.transaction.order.OrderDeliveryDetail;
import oracle.retail.stores.storeservices.entities.transaction.order.OrderItemSnapshot;
import oracle.retail.stores.storeservices.entities.transaction.order.OrderSnapshot;
import oracle.retail.stores.storeservices.entities.transaction.tender.CreditDebitTenderLineItem;

import org.eclipse.persistence.annotations.Convert;
import org.eclipse.persistence.annotations.TypeConverter;

/**
 * An order with its store status and total and its cross-channel status and total; -1 marks a
 * status not set yet. The collections serve the searches' joins only.
 */
@Entity
@Table(name = "OR_ORD")
@NamedQueries({
    // Filtering on the primary key plus the training flag returns at most one order, and none when
    // the stored flag differs from the bound one.
    @NamedQuery(name = "ORDER_FIND_ORDER_BY_ID", query = "SELECT ord FROM OrderSummary ord WHERE ord.orderId = :orderId"
            + " AND ord.trainingMode = :trainingMode"),
    @NamedQuery(name = "ORDER_FIND_ORDER_BY_CUSTOMER_ID", query = "SELECT ord FROM OrderSummary ord"
            + " WHERE ord.customerId = :customerId AND ord.trainingMode = :trainingMode") })
public class OrderSummary extends BaseEntity {
    private static final long serialVersionUID = 1L;

    @Id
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

    // Mapped without accessors, so these upper-case columns are reached only through query paths
    // such as ord.upperLastName; the contact-name setters leave them unchanged.
    @Column(name = "FN_CNT_UPR")
    private String upperFirstName;

    @Column(name = "LN_CNT_UPR")
    private String upperLastName;

    @Column(name = "DE_ORD")
    private String orderDescrption;

    @Column(name = "CD_CHNL_INIT")
    private int orderInitiationChannel;

    @Column(name = "TY_ORD")
    private int orderType;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "TS_CRT_RCRD")
    private Date createTimeStamp;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "TS_MDF_RCRD")
    private Date modifyTimeStamp;

    // The writable mapping of ID_CNY; the currency relation below reads the same column but is
    // excluded from inserts and updates, so only this value is saved.
    @Column(name = "ID_CNY")
    private int currencyID;

    // Filled when the row is loaded; calling setCurrencyID does not refresh this reference on the
    // object in memory.
    @ManyToOne
    @JoinColumn(name = "ID_CNY", insertable = false, updatable = false)
    private Currency currency;

    @Column(name = "CD_CNY_ISO")
    private String currencyCode;

    @Column(name = "DC_DY_BSN")
    private String businessDate;

    @Column(name = "ID_STR_RT")
    private String storeId;

    /**
     * Kept as 0 or 1: a search with UPPER(:name) is sent with its values inline, where a boolean
     * prints as 0 or 1; the converter turns bound values into numbers as well.
     */
    @Column(name = "FL_TRG_TRN")
    @TypeConverter(name = "numericFlag", dataType = Integer.class)
    @Convert("numericFlag")
    private boolean trainingMode;

    // The initializer applies only to objects built in code; loading a row overwrites it with the
    // stored column, and an insert writes -1 unless a setter ran first.
    @Column(name = "ST_ORD_XC")
    private int xChannelStatus = -1;

    // Precision 13 with scale 2 allows up to eleven whole digits, e.g. 12345678901.99; unlike the
    // int status it can be null when no total is stored.
    @Column(name = "MO_ORD_TOT_XC", precision = 13, scale = 2)
    private BigDecimal xChannelTotalAmt;

    // Same default rule as the cross-channel status: -1 is persisted unless setStoreOrderStatus is
    // called before the insert.
    @Column(name = "ST_ORD")
    private int storeOrderStatus = -1;

    @Column(name = "MO_ORD_TOT", precision = 13, scale = 2)
    private BigDecimal storeOrderTotalAmt;

    // Joined on ID_ORD in the snapshot table and marked neither insertable nor updatable, so
    // adding to or clearing this list writes nothing; it is null on an object built in code.
    @OneToMany
    @JoinColumn(name = "ID_ORD", referencedColumnName = "ID_ORD", insertable = false, updatable = false)
    private List<OrderSnapshot> orderSnapshots;

    @OneToMany
    @JoinColumn(name = "ID_ORD", referencedColumnName = "ID_ORD", insertable = false, updatable = false)
    private List<OrderItemSnapshot> orderItemSnapshots;

    @OneToMany
    @JoinColumn(name = "ID_ORD", referencedColumnName = "ID_ORD", insertable = false, updatable = false)
    private List<OrderDeliveryDetail> orderDeliveryDetails;

    @OneToMany
    @JoinColumn(name = "ID_ORD", referencedColumnName = "ID_ORD", insertable = false, updatable = false)
    private List<CreditDebitTenderLineItem> creditDebitTenderLineItems;

    @OneToMany
    @JoinColumn(name = "ID_ORD", referencedColumnName = "ID_ORD", insertable = false, updatable = false)
    private List<SaleReturnLineItem> saleReturnLineItems;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setContactFirstName(String contactFirstName) {
        this.contactFirstName = contactFirstName;
    }

    public void setContactLastName(String contactLastName) {
        this.contactLastName = contactLastName;
    }

    public void setContactMiddleInitial(String contactMiddleInitial) {
        this.contactMiddleInitial = contactMiddleInitial;
    }

    public void setContactBusinessName(String contactBusinessName) {
        this.contactBusinessName = contactBusinessName;
    }

    public void setOrderDescrption(String orderDescrption) {
        this.orderDescrption = orderDescrption;
    }

    public void setOrderInitiationChannel(int orderInitiationChannel) {
        this.orderInitiationChannel = orderInitiationChannel;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setCreateTimeStamp(Date createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }

    public void setModifyTimeStamp(Date modifyTimeStamp) {
        this.modifyTimeStamp = modifyTimeStamp;
    }

    public void setCurrencyID(int currencyID) {
        this.currencyID = currencyID;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getBusinessDate() {
        return businessDate;
    }

    // Stored as text in DC_DY_BSN; no format is checked here.
    public void setBusinessDate(String businessDate) {
        this.businessDate = businessDate;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    // Changes which lookups can find this order, since both named queries bind the training flag.
    public void setTrainingMode(boolean trainingMode) {
        this.trainingMode = trainingMode;
    }

    // Returns -1 until a status is set or loaded.
    public int getXChannelStatus() {
        return xChannelStatus;
    }

    public void setXChannelStatus(int xChannelStatus) {
        this.xChannelStatus = xChannelStatus;
    }

    public BigDecimal getXChannelTotalAmt() {
        return xChannelTotalAmt;
    }

    public void setXChannelTotalAmt(BigDecimal xChannelTotalAmt) {
        this.xChannelTotalAmt = xChannelTotalAmt;
    }

    public int getStoreOrderStatus() {
        return storeOrderStatus;
    }

    public void setStoreOrderStatus(int storeOrderStatus) {
        this.storeOrderStatus = storeOrderStatus;
    }

    public BigDecimal getStoreOrderTotalAmt() {
        return storeOrderTotalAmt;
    }

    public void setStoreOrderTotalAmt(BigDecimal storeOrderTotalAmt) {
        this.storeOrderTotalAmt = storeOrderTotalAmt;
    }
}
