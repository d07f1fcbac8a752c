/*
 * Resolves one reason-code entry by store, list description and entry code. It prefers the store's
 * own row and falls back to the corporate row keyed by STORE_ID_CORPORATE. The container injects
 * the entity manager, and init hands it to the inherited query helpers. The lookup then runs named
 * queries through those helpers and detaches the result before returning it.
 */
package oracle.retail.stores.storeservices.services.codelist;

import javax.annotation.PostConstruct;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import oracle.retail.stores.storeservices.entities.codelist.CodeList;
import oracle.retail.stores.storeservices.services.common.ServiceException;
import oracle.retail.stores.storeservices.services.common.StoresDataService;

import org.apache.log4j.Logger;

public abstract class AbstractCodeListService extends StoresDataService
		implements CodeListServiceIfc {

	private Logger logger = Logger.getLogger(getClass());
	public static final String STORE_ID_CORPORATE = "CORP";

	@PersistenceContext(unitName = "oracle_retail_stores")
	private EntityManager entityManager;

	/**
	 * Must run before any lookup, because createNamedQuery and detach in the superclass use the
	 * manager stored here.
	 */
	@PostConstruct
	public void init() {
		super.initialize(entityManager);
	}

	@Override
	@TransactionAttribute(TransactionAttributeType.SUPPORTS)
	public CodeList getLocalizedReasonCode(String storeID, String codeListType,
			String code) throws ServiceException {
		logger.debug("getLocalizedReasonCode: " + storeID + " " + codeListType + " " + code);
		CodeList codeList = null;
		try {
			// Look up the store's own entry first, then fall back to the corporate one
			if (!storeID.equals(STORE_ID_CORPORATE)) {
				Query qCodeList = createNamedQuery("STORES_LOOKUP_CODELIST_BY_KEYS", CodeList.class);
				qCodeList.setParameter("retailStoreID", storeID);
				qCodeList.setParameter("listDescription", codeListType);				
				qCodeList.setParameter("entryCode", code);
				// Checking the list size first avoids the exception getSingleResult throws when
				// there is no row, so a store without its own entry drops through to the corporate
				// query.
				if(qCodeList.getResultList().size() > 0) {
					codeList = (CodeList)qCodeList.getSingleResult();
				}			
			}
			if(codeList==null) {
				Query qCodeList = createNamedQuery("STORES_LOOKUP_CODELIST_BY_KEYS", CodeList.class);
				qCodeList.setParameter("retailStoreID", STORE_ID_CORPORATE);
				qCodeList.setParameter("listDescription", codeListType);
				qCodeList.setParameter("entryCode", code);
				// With no corporate row, or more than one, getSingleResult throws; a null storeID
				// has already failed at equals. In every such case the catch below rolls back and
				// wraps the error.
				codeList = (CodeList)qCodeList.getSingleResult();
			}
			// Detaching means the caller's copy is no longer tracked by the persistence context.
			detach(codeList);
		} catch (Exception e) {
			logger.error(e.getMessage());
			rollbackTransaction();
			throw new ServiceException("Unable to find code list", e, null);
		}
		return codeList;
	}

}
