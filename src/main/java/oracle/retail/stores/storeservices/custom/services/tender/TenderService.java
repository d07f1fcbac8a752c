package oracle.retail.stores.storeservices.custom.services.tender;

import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;

import oracle.retail.stores.storeservices.services.transaction.tender.AbstractTenderService;
import oracle.retail.stores.storeservices.services.transaction.tender.TenderServiceIfc;

/**
 * EJB Service for Tender in the Store.
 */
@Stateless(name = "TenderServiceJEE", mappedName = "TenderServiceJEE")
@Remote(TenderServiceIfc.class)
@TransactionManagement(TransactionManagementType.CONTAINER)
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
public class TenderService extends AbstractTenderService {}
