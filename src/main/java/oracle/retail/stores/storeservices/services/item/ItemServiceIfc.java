/*
 * Declares item lookups for point of sale on top of the StoresDataServiceIfc contract. All three
 * lookups take ItemSearchCriteriaIfc and report failure as ServiceException. An offline-database
 * switch lets callers choose which data source the service uses.
 */
package oracle.retail.stores.storeservices.services.item;

import oracle.retail.stores.common.item.AdvItemSearchResults;
import oracle.retail.stores.domain.stock.ItemSearchCriteriaIfc;
import oracle.retail.stores.storeservices.entities.item.PLUItemAggregationIfc;
import oracle.retail.stores.storeservices.services.common.ServiceException;
import oracle.retail.stores.storeservices.services.common.StoresDataServiceIfc;

public interface ItemServiceIfc
extends StoresDataServiceIfc
{
    /**
     * Service-name key string, of the same kind as the calculator key in ItemPriceCalculatorIfc.
     */
    public static final String SERVICE_PLU_ITEM_AGGREGATION = "service_PLUItemAggregation";
    public PLUItemAggregationIfc getPOSItem(ItemSearchCriteriaIfc searchCriteria)
    throws ServiceException;

    /**
     * Both advanced searches return AdvItemSearchResults, so callers can read their results the
     * same way.
     */
    public AdvItemSearchResults getItemsForAdvancedSearch(ItemSearchCriteriaIfc searchCriteria)
    throws ServiceException;

    public AdvItemSearchResults getItemsByMetaTagText(ItemSearchCriteriaIfc searchCriteria) throws ServiceException;
    
    /**
     * <p>Sets Offline DB use.</p>
     * 
     * @param isOfflineUsed
     */
    void setOfflineDBUsed(boolean isOfflineUsed);
    
}
