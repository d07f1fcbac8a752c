package oracle.retail.stores.storeservices.custom.services.codelist;

import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;

import oracle.retail.stores.storeservices.services.codelist.AbstractCodeListService;
import oracle.retail.stores.storeservices.services.codelist.CodeListServiceIfc;

/**
 * The class implements the CodeListServiceIfc. Code List Service is
 * implemented using {@link AbstractCodeListService}.
 */
@Stateless(name = "CodeListServiceJEE", mappedName = "CodeListServiceJEE")
@Remote(CodeListServiceIfc.class)
@TransactionManagement(TransactionManagementType.CONTAINER)
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
public class CodeListService extends AbstractCodeListService {}
