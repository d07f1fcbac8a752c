package oracle.retail.stores.storeservices.services.storesearch;

import java.util.List;

import javax.annotation.PostConstruct;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import oracle.retail.stores.common.utility.LocaleRequestor;
import oracle.retail.stores.common.utility.StringUtils;
import oracle.retail.stores.domain.storesearch.StoreSearchCriteria;
import oracle.retail.stores.storeservices.entities.store.RetailStore;
import oracle.retail.stores.storeservices.services.common.ServiceException;
import oracle.retail.stores.storeservices.services.common.StoresDataService;

import org.apache.log4j.Logger;

/**
 * This class provides store search services.
 */
public abstract class AbstractStoreSearchService extends StoresDataService implements StoreSearchServiceIfc {

	protected Logger logger = Logger.getLogger(this.getClass());

	@PersistenceContext(unitName = "oracle_retail_stores")
	private EntityManager entityManager;

	@PostConstruct
	public void init() {
		super.initialize(entityManager);
	}

	/**
	 * Searches retail store based on any combination of store name, store ID,
	 * country, state, city or postal code.
	 * 
	 * @exception ServiceException
	 *                when exception occurs
	 * @param criteria
	 *            The criteria to use in the search.
	 * @return Array of RetailStore matching search criteria or null when no
	 *         match is found.
	 */
	@Override
	@TransactionAttribute(TransactionAttributeType.SUPPORTS)
	public RetailStore[] searchRetailStore(StoreSearchCriteria criteria) throws ServiceException {

		Query qStoreByStoreInfo = getStoreSearchQuery(criteria);

		List<RetailStore> stores = qStoreByStoreInfo.getResultList();

		// No match returns null rather than an empty array, so callers must check for null.
		if (stores.size() > 0) {
			RetailStore[] storesAry = stores.toArray(new RetailStore[stores.size()]);
			return storesAry;
		} else {
			return null;
		}

	} // end searchRetailStore()

	/**
	 * Builds the store search query from the given criteria.
	 * 
	 * @param criteria
	 *            The criteria to use in the search.
	 * @return the query with all parameters set
	 * @throws ServiceException
	 *             when the locale requestor or its default locale is missing
	 */
	private Query getStoreSearchQuery(StoreSearchCriteria criteria) throws ServiceException {
		// Check the SearchRetailStoreIfc argument.
		LocaleRequestor locReq = criteria.getLocaleReq();
		// The default locale's language is bound to the locale parameter below, so both the
		// requestor and its default locale must be present.
		if ((locReq == null) || (locReq.getDefaultLocale() == null)) {
			logAndThrowServiceException("LocaleRequestor is null", null, null, null, logger);
		}

		// Constuct the query
		Query qStoreByStoreInfo = null;

		String tempStoreName = "";
		String tempStoreID = "";
		String tempCtry = "";
		String tempState = "";
		String tempCity = "";
		String tempPostalCode = "";
		
		// An empty criterion adds no condition; with none set, every store with partyID above zero
		// and a description in the locale matches.
		boolean hasStoreName = StringUtils.isNotEmpty(criteria.getStoreName());
		boolean hasStoreID = StringUtils.isNotEmpty(criteria.getStoreID());
		boolean hasCountry = StringUtils.isNotEmpty(criteria.getCountry());
		boolean hasState = StringUtils.isNotEmpty(criteria.getState());
		boolean hasCity = StringUtils.isNotEmpty(criteria.getCity());
		boolean hasPostalCode = StringUtils.isNotEmpty(criteria.getPostalCode());
		
		StringBuilder storeInfoQryStr = new StringBuilder();
		
		// Build the query statement
		storeInfoQryStr.append("SELECT store FROM RetailStore store JOIN store.address address JOIN store.localizedDescriptions locdescs WHERE store.partyID > 0 ");
		
		// Build the query
		if (hasStoreName) {
			// Wildcards are recognised only at the start or end, and then every * becomes %, e.g.
			// "*Mall*" gives "%Mall%"; an inner-only * like "A*B" takes the equals branch and is
			// matched literally.
			if (criteria.getStoreName().startsWith("*") || criteria.getStoreName().endsWith("*")) {
				// When we have a *, use the LIKE statement via a replace
				
		
				tempStoreName = criteria.getStoreName().replaceAll("\\*",
						"\\%");
				// Only the parameter is upper-cased because the stored column already holds the
				// upper-case name, making the match case-insensitive.
				storeInfoQryStr.append("AND locdescs.upperStoreName LIKE UPPER(:storeName) ");
			} else {
				// use strict equals (=) for performance reasons.
				tempStoreName = criteria.getStoreName();
				storeInfoQryStr.append("AND locdescs.upperStoreName = UPPER(:storeName) ");
			}
		}

		if (hasStoreID) {
			tempStoreID = criteria.getStoreID();
			storeInfoQryStr.append("AND store.storeID = :storeID ");
		}

		if (hasCountry) {
			tempCtry = criteria.getCountry();
			storeInfoQryStr.append("AND address.country = :country " );
		}

		if (hasState) {
			tempState = criteria.getState();
			storeInfoQryStr.append("AND address.state = :state ");
		}

		if (hasCity) {
			tempCity = criteria.getCity();
			// City is compared case-insensitively on both sides; country, state, postal code and
			// store ID must match exactly.
			storeInfoQryStr.append("AND UPPER(address.city) = UPPER(:city) ");
		}

		if (hasPostalCode) {
			tempPostalCode = criteria.getPostalCode();
			storeInfoQryStr.append("AND address.postalCode = :zipcode ");
		}			
		
		
		// Always applied, so only stores with a localized description in the requestor's language
		// are returned.
		storeInfoQryStr.append("AND locdescs.locale = :locale ");
		
	
		// Each named parameter is set below under the same flag that appended its condition;
		// adding a condition without its setParameter, or the reverse, makes the query fail.
		qStoreByStoreInfo = createQuery(storeInfoQryStr.toString(), RetailStore.class);
		
		// Set the query params.
		if (hasStoreName) {
			qStoreByStoreInfo.setParameter("storeName", tempStoreName);
		}

		if (hasStoreID) {
			qStoreByStoreInfo.setParameter("storeID", tempStoreID);
		}

		if (hasCountry) {
			qStoreByStoreInfo.setParameter("country", tempCtry);
		}

		if (hasState) {
			qStoreByStoreInfo.setParameter("state", tempState);
		}

		if (hasCity) {
			qStoreByStoreInfo.setParameter("city", tempCity);
		}

		if (hasPostalCode) {
			qStoreByStoreInfo.setParameter("zipcode", tempPostalCode);
		}

		// Only the language part is used, e.g. "en" for an en_US locale.
		qStoreByStoreInfo.setParameter("locale", locReq.getDefaultLocale().getLanguage());

		return qStoreByStoreInfo;
	}


}
