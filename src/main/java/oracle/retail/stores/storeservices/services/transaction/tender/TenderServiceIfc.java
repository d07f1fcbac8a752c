package oracle.retail.stores.storeservices.services.transaction.tender;

import java.util.List;

import javax.ejb.Remote;

import oracle.retail.stores.storeservices.entities.transaction.TransactionID;
import oracle.retail.stores.storeservices.entities.transaction.tender.TenderChangeLineItem;
import oracle.retail.stores.storeservices.services.common.ServiceException;

/**
 * Remote interface: the TransactionID argument and returned lists are passed by value; txnID must
 * carry store ID, workstation ID, sequence number and business date, as every implementation
 * method binds all four.
 */
@Remote
public interface TenderServiceIfc
{
 
	/**
	 * Finds tender change line items belonging to a transaction.
     * 
     * @param txnID store id, wsid, tx seq number, business date
     * @return tender change line items
     */
	List<TenderChangeLineItem> findTenderChangeLineItemsByTransaction(TransactionID txnID) throws ServiceException;

	/**
	 * Finds tender change line items belonging to a transaction for a tender type.
     * 
     * @param txnID store id, wsid, tx seq number, business date
     * @param tenderType tender type
     * @return tender change line items
     */
	List<TenderChangeLineItem> findTenderChangeLineItemsByTransactionAndTenderType(TransactionID txnID,
			String tenderType) throws ServiceException;
}
