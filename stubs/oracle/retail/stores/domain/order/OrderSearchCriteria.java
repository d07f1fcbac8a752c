/*
 * Stand-in for the domain module's order search criteria (not served by any registry): the
 * criteria a client fills in and sends to the order service.
 */
package oracle.retail.stores.domain.order;

import java.io.Serializable;
import java.util.Date;

import oracle.retail.stores.domain.utility.CardDataIfc;
import oracle.retail.stores.domain.utility.CustomerDataIfc;

public class OrderSearchCriteria implements OrderSearchCriteriaIfc, Serializable {
    private static final long serialVersionUID = 1L;

    private SearchType searchType;
    private String orderID;
    private boolean trainingMode;
    private CustomerDataIfc customer;
    private CardDataIfc cardData;
    private Date startDate;
    private Date endDate;
    private String itemNumber;
    private int[] orderStatuses;
    private String storeID;

    public OrderSearchCriteria(SearchType searchType) {
        this.searchType = searchType;
    }

    public SearchType getSearchType() {
        return searchType;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public boolean isTrainingMode() {
        return trainingMode;
    }

    public void setTrainingMode(boolean trainingMode) {
        this.trainingMode = trainingMode;
    }

    public CustomerDataIfc getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerDataIfc customer) {
        this.customer = customer;
    }

    public CardDataIfc getCardData() {
        return cardData;
    }

    public void setCardData(CardDataIfc cardData) {
        this.cardData = cardData;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public String getItemNumber() {
        return itemNumber;
    }

    public void setItemNumber(String itemNumber) {
        this.itemNumber = itemNumber;
    }

    public int[] getOrderStatuses() {
        return orderStatuses;
    }

    public void setOrderStatuses(int[] orderStatuses) {
        this.orderStatuses = orderStatuses;
    }

    public String getStoreID() {
        return storeID;
    }

    public void setStoreID(String storeID) {
        this.storeID = storeID;
    }
}
