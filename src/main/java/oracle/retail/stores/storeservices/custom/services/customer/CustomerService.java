package oracle.retail.stores.storeservices.custom.services.customer;

import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;

import oracle.retail.stores.storeservices.services.customer.AbstractCustomerService;
import oracle.retail.stores.storeservices.services.customer.CustomerServiceIfc;

/**
 * The class implements the CustomerServiceIfc.
 * Customer Service is implemented using {@link AbstractCustomerService}.
 */

@Stateless(name = "CustomerServiceJEE", mappedName = "CustomerServiceJEE")
@Remote(CustomerServiceIfc.class)
@TransactionManagement(TransactionManagementType.CONTAINER)
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
public class CustomerService extends AbstractCustomerService {}
