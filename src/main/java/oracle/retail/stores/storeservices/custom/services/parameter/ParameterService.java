package oracle.retail.stores.storeservices.custom.services.parameter;

import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;

import oracle.retail.stores.storeservices.services.parameter.AbstractParameterService;
import oracle.retail.stores.storeservices.services.parameter.ParameterServiceIfc;

/**
 * Parameter service.
 */
@Stateless(name = "ParameterServiceJEE", mappedName = "ParameterServiceJEE")
@Remote(ParameterServiceIfc.class)
@TransactionManagement(TransactionManagementType.CONTAINER)
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
public class ParameterService extends AbstractParameterService {}
