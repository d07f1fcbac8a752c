/*
 * Holds lookup names for the remote service beans, each made of a bean mappedName, a '#', then the
 * fully qualified remote interface. The text before '#' must equal the mappedName on the matching
 * stateless bean, such as CertificateServiceJEE, so a rename must change both. Joining literals
 * with '+' still gives a compile-time constant.
 */
package oracle.retail.stores.storeservices.custom.services;

/**
 * Externalized constants of service names and JNDI names.
 */
public interface ServiceJndiNamesIfc
{
    /* @formatter:off */
    String CERTIFICATE_SERVICE                = "CertificateServiceJEE#oracle.retail.stores.storeservices.services." + "certificate.CertificateServiceIfc";
    String ITEM_SERVICE                       = "ItemServiceJEE#oracle.retail.stores.storeservices.services." + "item.ItemServiceIfc";
    String CUSTOMER_SERVICE                   = "CustomerServiceJEE#oracle.retail.stores.storeservices.services." + "customer.CustomerServiceIfc";
    String CODELIST_SERVICE                   = "CodeListServiceJEE#oracle.retail.stores.storeservices.services." + "codelist.CodeListServiceIfc";
  	/**
  	 * The '+' splits the name at a different point, but the joined text still ends in
  	 * metatag.item.ItemMetaTagJobServiceIfc, the interface ItemMetaTagJobService imports.
  	 */
  	String ITEM_META_TAG_JOB_SERVICE          = "ItemMetaTagJobServiceJEE#oracle.retail.stores.storeservices.services.metatag." + "item.ItemMetaTagJobServiceIfc";
  	String NOTIFICATIOINS_SERVICE             = "NotificationsServiceJEE#oracle.retail.stores.storeservices.services."+ "notifications.NotificationsServiceIfc";
  	/**
  	 * This interface sits under com.oracle.retail.rm, outside the storeservices packages.
  	 */
  	String RM_SERVICE				          = "ReturnsMgmt#com.oracle.retail.rm.integration.services." + "returnsmgmtservice.v1.ReturnsMgmtRemote";
  	String ORDER_SERVICE                      = "OrderServiceJEE#oracle.retail.stores.storeservices.services." + "order.OrderServiceIfc";
  	String STORESEARCH_SERVICE                = "StoreSearchServiceJEE#oracle.retail.stores.storeservices.services." + "storesearch.StoreSearchServiceIfc";
  	String TASK_SERVICE                       = "TaskServiceJEE#oracle.retail.stores.storeservices.services." + "task.TaskServiceIfc";
  	/**
  	 * The interface path includes transaction.tender, the same package TenderService imports.
  	 */
  	String TENDER_SERVICE                     = "TenderServiceJEE#oracle.retail.stores.storeservices.services." + "transaction.tender.TenderServiceIfc";
    /* @formatter:on */
}
