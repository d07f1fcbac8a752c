/*
 * Stand-in for the domain module's order search criteria (not served by any registry): what an
 * order search asks for, by the kind of search.
 */
package oracle.retail.stores.domain.order;

import java.util.Date;

import oracle.retail.stores.domain.utility.CardDataIfc;
import oracle.retail.stores.domain.utility.CustomerDataIfc;

public interface OrderSearchCriteriaIfc {
    /** The kinds of order search. */
    enum SearchType {
        SEARCH_BY_ORDER_ID, SEARCH_BY_CUSTOMER, SEARCH_BY_CHARGE_CARD, SEARCH_BY_STATUS
    }

    SearchType getSearchType();

    String getOrderID();

    boolean isTrainingMode();

    CustomerDataIfc getCustomer();

    CardDataIfc getCardData();

    Date getStartDate();

    Date getEndDate();

    String getItemNumber();

    int[] getOrderStatuses();

    String getStoreID();
}
