package oracle.retail.stores.storeservices.custom.services.item;

import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;

import oracle.retail.stores.storeservices.services.item.AbstractItemService;
import oracle.retail.stores.storeservices.services.item.ItemServiceIfc;

/**
 * The class implements the ItemServiceIfc.
 * Item Service is implemented using {@link AbstractItemService}.
 */
@Stateless(name = "ItemServiceJEE", mappedName = "ItemServiceJEE")
@Remote(ItemServiceIfc.class)
@TransactionManagement(TransactionManagementType.CONTAINER)
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
public class ItemService extends AbstractItemService {}
