package oracle.retail.stores.storeservices.services.storesearch;

import oracle.retail.stores.domain.storesearch.StoreSearchCriteria;
import oracle.retail.stores.storeservices.entities.store.RetailStore;
import oracle.retail.stores.storeservices.services.common.ServiceException;
import oracle.retail.stores.storeservices.services.common.StoresDataServiceIfc;

/**
 * This interface provides store search services.
 */
public interface StoreSearchServiceIfc extends StoresDataServiceIfc {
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
	RetailStore[] searchRetailStore(StoreSearchCriteria criteria) throws ServiceException;
}
