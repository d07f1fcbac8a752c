/*
 * Looks up order summaries for a store through JPA queries run on an entity manager injected at
 * startup. getOrderSummaries picks one finder by the criteria's search type (order id, customer id
 * or name, card data, or status). Each finder names or builds a query, binds its parameters, drops
 * repeated order ids where needed, detaches the results and wraps failures in ServiceException.
 * getOrderSnapshotsByDateRange instead merges order snapshots into one summary per order, with a
 * store leg and a cross-channel leg. Date filters are appended by addDateQulifier and bound by
 * setDateParameters, which use the same null checks.
 */
package oracle.retail.stores.storeservices.services.order;

import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import javax.annotation.PostConstruct;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import oracle.retail.stores.commerceservices.common.datetime.DateTimeServiceIfc;
import oracle.retail.stores.commerceservices.common.datetime.DateTimeServiceLocator;
import oracle.retail.stores.common.jaxws.wsfault.WSFault;
import oracle.retail.stores.common.utility.LocaleMap;
import oracle.retail.stores.common.utility.StringUtils;
import oracle.retail.stores.domain.order.OrderSearchCriteriaIfc;
import oracle.retail.stores.domain.utility.CardDataIfc;
import oracle.retail.stores.domain.utility.CustomerDataIfc;
import oracle.retail.stores.storeservices.entities.order.OrderSummary;
import oracle.retail.stores.storeservices.entities.transaction.order.OrderSnapshot;
import oracle.retail.stores.storeservices.services.common.ServiceException;
import oracle.retail.stores.storeservices.services.common.StoresDataService;

import org.apache.commons.collections4.map.MultiValueMap;
import org.apache.log4j.Logger;

public abstract class AbstractOrderService extends StoresDataService implements OrderServiceIfc {
	private Logger logger = Logger.getLogger(this.getClass());
	@PersistenceContext( unitName="oracle_retail_stores")
	private EntityManager entityManager;
	
	@PostConstruct
	public void init() {
		// Runs after injection, so the base class receives the container-supplied entity manager
		// before any query is created.
		super.initialize(entityManager);
	}

	@TransactionAttribute(TransactionAttributeType.SUPPORTS)
	public List<OrderSummary> getOrderSummaries(OrderSearchCriteriaIfc orderSearchCriteria) throws ServiceException {
		logger.debug("getOrderSummaries: " + orderSearchCriteria);
		List<OrderSummary> summaries = new ArrayList<>();
		// Only one branch runs. A search type that matches none of the four branches returns the
		// empty list built above.
		if (orderSearchCriteria.getSearchType() == OrderSearchCriteriaIfc.SearchType.SEARCH_BY_ORDER_ID ) {
			// findOrderById returns null when no order matches, and that null is still added as
			// the list's only element.
			OrderSummary summary = findOrderById(orderSearchCriteria.getOrderID(), orderSearchCriteria.isTrainingMode());
			summaries.add(summary);			
		} else if (orderSearchCriteria.getSearchType() == OrderSearchCriteriaIfc.SearchType.SEARCH_BY_CUSTOMER) {
			CustomerDataIfc customerData = orderSearchCriteria.getCustomer(); 
			try{
				// A customer id takes priority; name, company and phone are used only when the id
				// is null or empty.
				if(customerData.getCustomerID() !=null && !StringUtils.isEmpty(customerData.getCustomerID())){
					summaries = findOrderByCustomerId(customerData.getCustomerID(), orderSearchCriteria.isTrainingMode());
				}else{
					summaries = findOrdersByCustomerInfo(customerData.getFirstName(), customerData.getLastName(), customerData.getCompanyName(), customerData.getPhoneNumber(), orderSearchCriteria.isTrainingMode());
				}
			
			}catch(ServiceException e){
				WSFault faultInfo = new WSFault();
				faultInfo.setErrorDescription("Failed to invoke getOrderSummaries in OrderService");
				faultInfo.setShortErrorMessage(e.getMessage());
				// Each branch rethrows the finder's failure with a generic message, passing on the
				// original exception's cause and the fault description text.
				throw new ServiceException("System error",e.getCause(),faultInfo.getErrorDescription());
			}
		}  else if (orderSearchCriteria.getSearchType() == OrderSearchCriteriaIfc.SearchType.SEARCH_BY_CHARGE_CARD) {
			CardDataIfc cardData = orderSearchCriteria.getCardData();
			try{
				if(cardData!=null){
					summaries = findOrderByCardData(cardData, orderSearchCriteria.getStartDate(),orderSearchCriteria.getEndDate(),orderSearchCriteria.getItemNumber(), orderSearchCriteria.isTrainingMode());
				}
			}catch(ServiceException e){
				WSFault faultInfo = new WSFault();
				faultInfo.setErrorDescription("Failed to invoke getOrderSummaries in TransactionIntegrationServiceProvider");
				faultInfo.setShortErrorMessage(e.getMessage());
				throw new ServiceException("System error",e.getCause(),faultInfo.getErrorDescription());
			}
		}else if (orderSearchCriteria.getSearchType() == OrderSearchCriteriaIfc.SearchType.SEARCH_BY_STATUS) {
			try {
					summaries = findOrderByStatus(orderSearchCriteria.getOrderStatuses(), orderSearchCriteria.getStartDate(), orderSearchCriteria.getEndDate(), orderSearchCriteria.getStoreID(),orderSearchCriteria.isTrainingMode());
			} catch (ServiceException e) {
				WSFault faultInfo = new WSFault();
				faultInfo.setErrorDescription("Failed to invoke getOrderSummaries in TransactionIntegrationServiceProvider");
				faultInfo.setShortErrorMessage(e.getMessage());
				throw new ServiceException("System error",e.getCause(),faultInfo.getErrorDescription());
			}			
		}
		return summaries;
	}

	@TransactionAttribute(TransactionAttributeType.SUPPORTS)
	public List<OrderSummary> getOrderSnapshotsByDateRange(Date beginDate, Date endDate, String storeId, boolean trainingMode) throws ServiceException {
		logger.debug("findOrderSnapshotByDateRange: " + beginDate + " " + endDate);
		List<OrderSnapshot>  orderSnapshots = null;
		// A hash table keyed by order id collects the status and totals of each order leg
		Hashtable<String, OrderSummary> orders = new Hashtable<>();
		try {
			Query query = createNamedQuery("ORDER_FIND_ORDER_SNAPSHOT_BY_DATE_RANGE", OrderSnapshot.class);
			// Binds beginDate and endDate only when they are non-null, so the named query is
			// expected to declare whichever of them is bound.
			setDateParameters(query, beginDate, endDate);
			query.setParameter("storeId", storeId);
			query.setParameter("trainingMode", trainingMode);
			orderSnapshots = query.getResultList();
  		for (OrderSnapshot orderSnapshot : orderSnapshots) {
				// Each snapshot is detached before it is read, and a summary is then built from
				// its fields.
				detach(orderSnapshot);
				// Hashtable rejects null keys, so a snapshot with a null order id throws here; the
				// catch below turns that into a ServiceException.
				OrderSummary order = orders.get(orderSnapshot.getOrderId());
				if (order == null) {
					order = createOrderFromSnapshot(orderSnapshot);
					orders.put(order.getOrderId(), order);
				} else {
					// A later snapshot of the same order can only fill a leg whose status is still
					// -1. For example, a store snapshot followed by a cross-channel snapshot
					// yields both legs, while a second store snapshot is ignored.
					populateOrderStatusAndTotalFromSnapshot(order, orderSnapshot);
				}
			}
		}
		catch (Exception e) {
			logger.error(e.getMessage());
			// The thrown ServiceException carries the cause of the caught exception, not the
			// exception itself.
			throw new ServiceException("Unable to find order By date", e.getCause(), null);
		}
		ArrayList<OrderSummary> orderList = new ArrayList<>(orders.values());
		return orderList;
	}
	
	protected OrderSummary findOrderById(String orderId, boolean trainingMode) throws ServiceException {
		logger.debug("findOrderById: " + orderId);
		OrderSummary order = null;
		try {
            Query qOrderById = createNamedQuery("ORDER_FIND_ORDER_BY_ID", OrderSummary.class);
			qOrderById.setParameter("orderId", orderId);
			qOrderById.setParameter("trainingMode", trainingMode);
			// The query returns at most one row per order id here, so getSingleResult is reached
			// only when a row exists. With no row, null is returned.
			if (qOrderById.getResultList().size() > 0){
				order = (OrderSummary) qOrderById.getSingleResult();
			}
			if (order != null) {
				detach(order);
			}
		}
		catch (Exception e) {
			logger.error(e.getMessage());
			throw new ServiceException("Unable to find order By ID", e.getCause(), null);
		}
		return order;
	}

	
	protected List<OrderSummary> findOrderByStatus(int[] status, Date beginDate, Date endDate, String storeId, boolean trainingMode) throws ServiceException {
		logger.debug("findOrderByOrderStatus: " + status);
		List<OrderSummary> orders = null;
		try {
			Query qOrderByStatus = createFindByStatusQuery(status, beginDate, endDate, storeId, trainingMode);
			orders = qOrderByStatus.getResultList();
			// The joins to snapshots can return the same order id more than once. Only the first
			// summary for each id is kept.
			orders = getUniqueOrderSummaries(orders);
			for (OrderSummary order : orders) { 
				detach(order);
			}
		}
		catch (Exception e) {
			logger.error(e.getMessage());
			throw new ServiceException("Unable to find order By Status", e.getCause(), null);
		}
		return orders;
	}
	/**
     * Builds the query for orders of the store having one of the given statuses,
     * optionally limited to a business date range.
     */
    protected Query createFindByStatusQuery(int[] status, Date beginDate, Date endDate, String storeID, boolean trainingMode) {
    	// STATUSES_CLAUSE is a marker that is replaced below with one named parameter per status.
    	// The string ends with a space, so the appended date clauses can start directly with AND.
    	String qOrderByStatus = "SELECT DISTINCT ord FROM OrderSummary ord INNER JOIN ord.orderSnapshots ost LEFT JOIN ord.currency crcy WHERE ord.storeOrderStatus IN (STATUSES_CLAUSE) AND ord.storeId = :storeID AND ord.trainingMode = :trainingMode ";
    	boolean searchByDate = beginDate != null || endDate != null;
    	if (searchByDate) {
    		qOrderByStatus = addDateQulifier(qOrderByStatus, beginDate, endDate);
    	}
        String statusString = "";
        // For a status array of length 3, this builds ":st0,:st1,:st2", and the loop further down
        // binds st0..st2 to status[0]..status[2].
        for (int i = 0; i < status.length; i++) {
        	if (i == status.length - 1) {
        		statusString += ":st" + i;
        	} else {
        		statusString += ":st" + i + ",";
        	}	
        }
    	qOrderByStatus = qOrderByStatus.replace("STATUSES_CLAUSE", statusString);
        
        Query qOrderByStatusQuery = createQuery(qOrderByStatus, OrderSummary.class);
		// The standard JPA store-mode hint REFRESH makes the rows read by this query overwrite any
		// copies in the shared cache.
		qOrderByStatusQuery.setHint("javax.persistence.cache.storeMode", "REFRESH");
    	for (int i=0; i < status.length; i++) {
			qOrderByStatusQuery.setParameter("st" + i, status[i]);
		}
		qOrderByStatusQuery.setParameter("storeID", storeID);
		qOrderByStatusQuery.setParameter("trainingMode", trainingMode);
    	// The same searchByDate test guards both the clause and its binding. setDateParameters
    	// binds only the non-null dates, which are exactly those addDateQulifier added.
    	if (searchByDate) {
    		setDateParameters(qOrderByStatusQuery, beginDate, endDate);
    	}    	
    	return qOrderByStatusQuery;
    }

	protected List<OrderSummary> findOrderByCustomerId(String customerId, boolean trainingMode) throws ServiceException {
		logger.debug("findOrderByCustomerId: " + customerId);
		List<OrderSummary> orders = null;
		try {
			Query qOrderByCustomerId = createNamedQuery("ORDER_FIND_ORDER_BY_CUSTOMER_ID", OrderSummary.class);
			qOrderByCustomerId.setParameter("customerId", customerId);
			qOrderByCustomerId.setParameter("trainingMode", trainingMode);
			orders = qOrderByCustomerId.getResultList();
			for (OrderSummary order : orders) {
				detach(order);
			}
		}
		catch (Exception e) {
			logger.error(e.getMessage());
			throw new ServiceException("Unable to find order By customer Id", e.getCause(), null);
		}
		return orders;
	}

	/**
	 * Only one name filter is applied, chosen in this order: company name, then first and last
	 * name together, then last name, then first name. Each name is matched against the order, its
	 * line items and its delivery details.
	 */
	protected List<OrderSummary> findOrdersByCustomerInfo(String firstName, String lastName, String companyName, String phone, boolean trainingMode) throws ServiceException {
		logger.debug("findOrderByCustomerInfo: " + firstName + " " + lastName + " " + companyName + " " + phone);
		List<OrderSummary> orders = null;
		String tempLastName =  "";
		String tempFirstName = "";
		String tempOrgName = "";
		StringBuilder orderByCustomerInfoQuery = new StringBuilder("SELECT DISTINCT ord from OrderSummary ord INNER JOIN ord.orderSnapshots ost INNER JOIN ord.currency crcy LEFT JOIN ord.orderItemSnapshots oli LEFT JOIN ord.orderDeliveryDetails odd WHERE ");
		try {
			orderByCustomerInfoQuery.append(" ord.storeOrderStatus NOT IN (:undefined,:suspended) ");
			if (org.apache.commons.lang3.StringUtils.isNotEmpty(companyName)) {
				orderByCustomerInfoQuery.append(" AND ( ord.upperLastName LIKE UPPER(:companyName) OR oli.upperLastName LIKE UPPER(:companyName) OR odd.upperLastName LIKE UPPER(:companyName) )");
				// A '*' typed by the user becomes the SQL wildcard '%'. For example, "Sm*" is
				// bound as "Sm%". Case is handled by UPPER in the query, not here.
				tempOrgName = companyName.replaceAll("\\*", "\\%");
			} else if(org.apache.commons.lang3.StringUtils.isNotEmpty(firstName) && org.apache.commons.lang3.StringUtils.isNotEmpty(lastName)) {
				orderByCustomerInfoQuery.append(" AND ((ord.upperFirstName LIKE UPPER(:firstName) AND ord.upperLastName LIKE UPPER(:lastName)) ");
				orderByCustomerInfoQuery.append(" OR (oli.upperFirstName LIKE UPPER(:firstName) AND oli.upperLastName LIKE UPPER(:lastName)) ");
				orderByCustomerInfoQuery.append(" OR (odd.upperFirstName LIKE UPPER(:firstName) AND odd.upperLastName LIKE UPPER(:lastName))) ");
				tempLastName = lastName.replaceAll("\\*", "\\%");
				tempFirstName = firstName.replaceAll("\\*", "\\%");
			} else if (org.apache.commons.lang3.StringUtils.isNotEmpty(lastName)) {
				orderByCustomerInfoQuery.append(" AND (ord.upperLastName LIKE UPPER(:lastName) OR oli.upperLastName LIKE UPPER(:lastName) OR odd.upperLastName LIKE UPPER(:lastName))");
				tempLastName = lastName.replaceAll("\\*", "\\%");
			} else if (org.apache.commons.lang3.StringUtils.isNotEmpty(firstName)) {
				orderByCustomerInfoQuery.append(" AND (ord.upperFirstName LIKE UPPER(:firstName) OR oli.upperFirstName LIKE UPPER(:firstName) OR odd.upperFirstName LIKE UPPER(:firstName)) ");
				tempFirstName = firstName.replaceAll("\\*", "\\%");
			}
			// The phone number is an exact match on the pickup phone of a line item or the
			// delivery contact phone, added on top of any name filter.
			if (org.apache.commons.lang3.StringUtils.isNotEmpty(phone)) {
					orderByCustomerInfoQuery.append(" AND (oli.pickupPhoneNumber=:phoneNumber OR odd.contactPhone=:phoneNumber)");
			}
			orderByCustomerInfoQuery.append(" AND ord.trainingMode = :trainingMode ");
			Query qOrderByCustomerInfo = createQuery(orderByCustomerInfoQuery.toString(), OrderSummary.class);
			qOrderByCustomerInfo.setHint("javax.persistence.cache.storeMode", "REFRESH");
			// This chain repeats the conditions used to build the query, so each named parameter
			// in the text gets a value and no extra parameter is bound.
			if (org.apache.commons.lang3.StringUtils.isNotEmpty(companyName)) {
				qOrderByCustomerInfo.setParameter("companyName", tempOrgName);
			} else if (org.apache.commons.lang3.StringUtils.isNotEmpty(firstName) && org.apache.commons.lang3.StringUtils.isNotEmpty(lastName)) {
				qOrderByCustomerInfo.setParameter("firstName", tempFirstName);
				qOrderByCustomerInfo.setParameter("lastName", tempLastName);
			} else if (org.apache.commons.lang3.StringUtils.isNotEmpty(lastName)) {
				qOrderByCustomerInfo.setParameter("lastName", tempLastName);
			} else if (org.apache.commons.lang3.StringUtils.isNotEmpty(firstName)) {
				qOrderByCustomerInfo.setParameter("firstName", tempFirstName);
			}
			if (org.apache.commons.lang3.StringUtils.isNotEmpty(phone)) {
				qOrderByCustomerInfo.setParameter("phoneNumber", phone);
			}
			// order statuses excluded from the search: undefined and suspended
			qOrderByCustomerInfo.setParameter("undefined", -1);
			qOrderByCustomerInfo.setParameter("suspended", 7);
			qOrderByCustomerInfo.setParameter("trainingMode", trainingMode);
			orders = qOrderByCustomerInfo.getResultList();
            // Orders with several matching line items or deliveries come back once per match, so
            // repeats are collapsed by order id.
            orders = getUniqueOrderSummaries(orders);
			for (OrderSummary order : orders) {
				detach(order);
			}
		}
		catch (Exception e) {
			logger.error(e.getMessage());
			throw new ServiceException("Unable to find order By customer Info", e.getCause(), null);
		}
		return orders;
	}

	protected List<OrderSummary> findOrderByCardData(CardDataIfc cardData, Date beginDate, Date endDate, String itemId, boolean trainingMode) throws ServiceException {
		logger.debug("findOrderByCardData: " + cardData + " " + beginDate+ " " + endDate + " " + itemId);
		List<OrderSummary> orders = null;
		try {
			Query qOrderByCard = createFindByCardDataQuery(cardData, beginDate, endDate, itemId, trainingMode);
			orders = qOrderByCard.getResultList();
			orders = getUniqueOrderSummaries(orders);
			for (OrderSummary order : orders) {
				detach(order);
			}
		}
		catch (Exception e) {
			logger.error(e.getMessage());
			throw new ServiceException("Unable to find order By card data", e.getCause(), null);
		}
		return orders;
	}
	
	protected Query createFindByCardDataQuery(CardDataIfc cardData, Date beginDate, Date endDate, String itemId, boolean trainingMode) {
		// The sale line item join is added only when an item id is given, so item-less searches do
		// not require orders to have sale line items.
		String qOrderByCard = "SELECT DISTINCT ord FROM OrderSummary ord INNER JOIN ord.orderSnapshots ost INNER JOIN ord.creditDebitTenderLineItems tnd ";
		boolean searchByItem = !org.apache.commons.lang3.StringUtils.isBlank(itemId);
		if (searchByItem) {
			qOrderByCard += "INNER JOIN ord.saleReturnLineItems srli ";
		}
		qOrderByCard += "WHERE ord.trainingMode = :trainingMode ";
		// A non-blank card token is matched exactly. Otherwise, the masked account number is
		// matched with a LIKE pattern built from the leading and trailing digits.
		boolean searchByToken = !org.apache.commons.lang3.StringUtils.isBlank(cardData.getCardToken());
		if (searchByToken) {
			qOrderByCard += "AND tnd.acctNumberToken = :acctToken ";
		} else {
			qOrderByCard += "AND tnd.maskedAcctNumber LIKE :maskedAcctNumber ";
		}
		boolean searchByDate = beginDate != null || endDate != null;
		if (searchByDate) {
			qOrderByCard = addDateQulifier(qOrderByCard, beginDate, endDate);
		}
		if (searchByItem) {
			qOrderByCard += "AND srli.itemId = :itemId ";
		}
		Query qOrderByCardQuery = createQuery(qOrderByCard, OrderSummary.class);
		qOrderByCardQuery.setHint("javax.persistence.cache.storeMode", "REFRESH");
		qOrderByCardQuery.setParameter("trainingMode", trainingMode);
		if (searchByToken) {
			qOrderByCardQuery.setParameter("acctToken", cardData.getCardToken());
		} else {
			// For example, leading "1234" and trailing "5678" give the pattern "1234%5678", which
			// matches any masked number that starts and ends with those digits.
			String maskedAcctNumber = cardData.getLeadingCardNumber() + "%" + cardData.getTrailingCardNumber();
			qOrderByCardQuery.setParameter("maskedAcctNumber", maskedAcctNumber);
		}
		if (searchByDate) {
			setDateParameters(qOrderByCardQuery, beginDate, endDate);
		}
		if (searchByItem) {
			qOrderByCardQuery.setParameter("itemId", itemId);
		}
		return qOrderByCardQuery;
	}
	
	/**
	 * Adds a bound only for each non-null date, so a range can be open at either end. The query
	 * text must end with a space, because each clause starts with AND and ends with a space.
	 */
	protected String addDateQulifier(String qOrder, Date beginDate, Date endDate) {
		if (beginDate != null) {
			qOrder += "AND ord.businessDate >= :beginDate ";
		}
		if (endDate != null) {
			qOrder += "AND ord.businessDate <= :endDate ";
		}
		return qOrder;
	}
	
	/**
	 * Dates are bound as "yyyy-MM-dd" strings, formatted in the default locale from LocaleMap, not
	 * as Date objects. The parameter names match those written by addDateQulifier.
	 */
	protected Query setDateParameters(Query query, Date beginDate, Date endDate) {
		DateTimeServiceIfc dateTimeService =  DateTimeServiceLocator.getDateTimeService();
		Locale defLocale = LocaleMap.getLocale("locale_Default");
		if (beginDate != null) {
			String beginDateFormatted = dateTimeService.formatDate(beginDate, defLocale, "yyyy-MM-dd");
			query.setParameter("beginDate", beginDateFormatted);
		}
		if (endDate != null) {
			String endDateFormatted = dateTimeService.formatDate(endDate, defLocale, "yyyy-MM-dd");
			query.setParameter("endDate", endDateFormatted);
		}
		return query;
	}
	
	/**
	 * Copies the order-level fields from the first snapshot seen for an order. The business date
	 * and store id come from the snapshot's transaction id.
	 */
	protected OrderSummary createOrderFromSnapshot(OrderSnapshot orderSnapshot) {
		OrderSummary order = new OrderSummary();
		order.setOrderId(orderSnapshot.getOrderId());
		order.setCustomerId(orderSnapshot.getCustomerId());
		order.setContactFirstName(orderSnapshot.getContactFirstName());
		order.setContactLastName(orderSnapshot.getContactLastName());
		order.setContactMiddleInitial(orderSnapshot.getContactMiddleInitial());
		order.setContactBusinessName(orderSnapshot.getContactBusinessName());
		order.setOrderDescrption(orderSnapshot.getOrderDescrption());
		order.setOrderInitiationChannel(orderSnapshot.getOrderInitiationChannel());
		// The status and total go to the store or cross-channel fields, depending on the
		// snapshot's channel flag.
		populateOrderStatusAndTotalFromSnapshot(order, orderSnapshot);
		order.setOrderType(orderSnapshot.getOrderType());
		order.setCreateTimeStamp(orderSnapshot.getCreateTimeStamp());
		order.setModifyTimeStamp(orderSnapshot.getModifyTimeStamp());
		order.setCurrencyID(orderSnapshot.getCurrencyID());
		order.setCurrencyCode(orderSnapshot.getCurrencyCode());
		order.setBusinessDate(orderSnapshot.getId().getTransactionId().getBusinessDate());
		order.setStoreId(orderSnapshot.getId().getTransactionId().getStoreId());
		order.setTrainingMode(orderSnapshot.isTrainingMode());
		return order;
	}

	protected void populateOrderStatusAndTotalFromSnapshot(OrderSummary order, OrderSnapshot orderSnapshot) {
		// The cross-channel flag in the snapshot id decides which leg this snapshot describes.
		boolean isXChannel = orderSnapshot.getId().getXChannelFlag();
		// -1 marks a status that has not been set yet
		if (isXChannel  && (order.getXChannelStatus() == -1)) {
			order.setXChannelStatus(orderSnapshot.getOrderStatus());
			order.setXChannelTotalAmt(orderSnapshot.getOrderTotal());
		} else if (!isXChannel && (order.getStoreOrderStatus() == -1)) {
			order.setStoreOrderStatus(orderSnapshot.getOrderStatus());
			order.setStoreOrderTotalAmt(orderSnapshot.getOrderTotal());
		}
	}

	/*
         * Returns list of unique OrderSummary entities based on Order Ids
         */
        private List<OrderSummary> getUniqueOrderSummaries(List<OrderSummary> orders) {
            // Groups summaries by order id, then keeps the first one stored for each id. The
            // result follows the map's key order, not the input order.
            MultiValueMap<String, OrderSummary> ordSmry =  new MultiValueMap<String, OrderSummary>();
            List<OrderSummary> ordersSummary = new ArrayList<>();
            for(OrderSummary order : orders) {
                ordSmry.put(order.getOrderId(), order);
            }
            for(String key : ordSmry.keySet()) {
                ordersSummary.add((OrderSummary) ordSmry.getCollection(key).toArray()[0]);
            }
            return ordersSummary;
        }
}
