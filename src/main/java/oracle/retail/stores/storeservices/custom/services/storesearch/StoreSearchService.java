package oracle.retail.stores.storeservices.custom.services.storesearch;

import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;

import oracle.retail.stores.storeservices.services.storesearch.AbstractStoreSearchService;
import oracle.retail.stores.storeservices.services.storesearch.StoreSearchServiceIfc;

/**
 * The class implements the StoreSearchServiceIfc.
 * <p>
 * Store Search Service is implemented using {@link AbstractStoreSearchService}.
 */
@Stateless(name = "StoreSearchServiceJEE", mappedName = "StoreSearchServiceJEE")
@Remote(StoreSearchServiceIfc.class)
@TransactionManagement(TransactionManagementType.CONTAINER)
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
public class StoreSearchService extends AbstractStoreSearchService {}
