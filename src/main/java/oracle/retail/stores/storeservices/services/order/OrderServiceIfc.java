/*
 * Remote contract for order lookups: one method searches by the criteria's search type, the other
 * builds one summary per order from snapshots in a store's business date range.
 */
package oracle.retail.stores.storeservices.services.order;

import java.util.Date;
import java.util.List;

import javax.ejb.Remote;

import oracle.retail.stores.domain.order.OrderSearchCriteriaIfc;
import oracle.retail.stores.storeservices.entities.order.OrderSummary;
import oracle.retail.stores.storeservices.services.common.ServiceException;
import oracle.retail.stores.storeservices.services.common.StoresDataServiceIfc;

@Remote
public interface OrderServiceIfc extends StoresDataServiceIfc {
	List<OrderSummary> getOrderSummaries(OrderSearchCriteriaIfc orderSearchCriteria) throws ServiceException;

	List<OrderSummary> getOrderSnapshotsByDateRange(Date beginDate, Date endDate, String storeId, boolean trainingMode) throws ServiceException;
}
