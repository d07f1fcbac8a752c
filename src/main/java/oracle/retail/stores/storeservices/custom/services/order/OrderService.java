package oracle.retail.stores.storeservices.custom.services.order;

import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;

import oracle.retail.stores.storeservices.services.order.AbstractOrderService;
import oracle.retail.stores.storeservices.services.order.OrderServiceIfc;

/**
 * The class implements the OrderServiceIfc. Order Service is implemented
 * using {@link AbstractOrderService}.
 */
@Stateless(name = "OrderServiceJEE", mappedName = "OrderServiceJEE")
@Remote(OrderServiceIfc.class)
@TransactionManagement(TransactionManagementType.CONTAINER)
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
public class OrderService extends AbstractOrderService {}
