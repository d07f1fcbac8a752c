/*
 * Looks up the change line items recorded against a transaction through two inherited named
 * queries, one returning all of them and one only those for one tender type. Both methods bind the
 * four parts of a TransactionID the same way, run without requiring a transaction, and wrap any
 * failure in ServiceException. The injected entity manager is handed to the base class after
 * injection, before either query can be created.
 */
package oracle.retail.stores.storeservices.services.transaction.tender;

import java.util.List;

import javax.annotation.PostConstruct;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import oracle.retail.stores.storeservices.entities.transaction.TransactionID;
import oracle.retail.stores.storeservices.entities.transaction.tender.TenderChangeLineItem;
import oracle.retail.stores.storeservices.services.common.ServiceException;
import oracle.retail.stores.storeservices.services.common.StoresDataService;

import org.apache.log4j.Logger;

public abstract class AbstractTenderService extends StoresDataService implements TenderServiceIfc
{
    private Logger logger = Logger.getLogger(this.getClass());
  
    @PersistenceContext(unitName= "oracle_retail_stores")
    private EntityManager entityManager;

    @PostConstruct
	public void init() {
		super.initialize(entityManager);
	}
    
    /**
     * SUPPORTS joins a caller's transaction when one exists and otherwise runs without one.
     */
    @Override
    @TransactionAttribute(TransactionAttributeType.SUPPORTS)
	public List<TenderChangeLineItem> findTenderChangeLineItemsByTransaction(TransactionID txnID)
			throws ServiceException {
        logger.debug("findTenderChangeLineItemByTxnID: " + txnID);
        List<TenderChangeLineItem> tChangeLines = null;
        try {
	        Query qTenderChnage = createNamedQuery("TENDER_FIND_TENDER_CHANGE_LINE_BY_TXNID", 
	        										TenderChangeLineItem.class);
	        qTenderChnage.setParameter("storeID", txnID.getStoreId());
	        qTenderChnage.setParameter("wsID", txnID.getWorkstationId());
	        // The int sequence number is boxed to Integer for setParameter, and these four names
	        // must match the named query's parameters exactly.
	        qTenderChnage.setParameter("txnSeqNumber", new Integer(txnID.getTransactionSequenceNumber()));
	        qTenderChnage.setParameter("bDate", txnID.getBusinessDate());
	        
	        // getResultList returns an empty list, not null, when nothing matches, so a normal
	        // return is never null.
	        tChangeLines = qTenderChnage.getResultList();
        } catch (Exception e) {
        	logger.error(e.getMessage());
        	// Only the caught exception's cause is passed on, while its message goes to the log
        	// above.
        	throw new ServiceException("Unable to find tenderChangeLineItem By TxnID", e.getCause(), null);
        }
		return tChangeLines;
	}
    
    @Override
    @TransactionAttribute(TransactionAttributeType.SUPPORTS)
	public List<TenderChangeLineItem> findTenderChangeLineItemsByTransactionAndTenderType(
			TransactionID txnID, String tenderType) throws ServiceException {
    	logger.debug("findTenderChangeLineItemByTxnIDTenderType: " + txnID);
        List<TenderChangeLineItem> tChangeLines = null;
        try {
	        Query qTenderChnage = createNamedQuery("TENDER_FIND_TENDER_CHANGE_LINE_BY_TXNID_AND_TENDER_TYPE",
	        											TenderChangeLineItem.class);
	        qTenderChnage.setParameter("storeID", txnID.getStoreId());
	        qTenderChnage.setParameter("wsID", txnID.getWorkstationId());
	        qTenderChnage.setParameter("txnSeqNumber", new Integer(txnID.getTransactionSequenceNumber()));
	        qTenderChnage.setParameter("bDate", txnID.getBusinessDate());
	        // Uses the same bindings as the unfiltered lookup, plus tenderType, which limits the
	        // rows to one tender.
	        qTenderChnage.setParameter("tenderType", tenderType);
	        
	        tChangeLines = qTenderChnage.getResultList();
        } catch (Exception e) {
        	logger.error(e.getMessage());
        	throw new ServiceException("Unable to find tenderChangeLineItem By TxnIDAndTenderType", e.getCause(), null);
        }
		return tChangeLines;
	}
}
