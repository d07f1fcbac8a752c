package oracle.retail.stores.storeservices.custom.services.metatag.item;

import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;

import oracle.retail.stores.storeservices.services.metatag.item.AbstractItemMetaTagJobService;
import oracle.retail.stores.storeservices.services.metatag.item.ItemMetaTagJobServiceIfc;

/**
 * Item MetaTag EJB
 *
 */
@Stateless(name = "ItemMetaTagJobServiceJEE", mappedName = "ItemMetaTagJobServiceJEE")
@Remote(ItemMetaTagJobServiceIfc.class)
@TransactionManagement(TransactionManagementType.CONTAINER)
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
public class ItemMetaTagJobService extends AbstractItemMetaTagJobService {}
