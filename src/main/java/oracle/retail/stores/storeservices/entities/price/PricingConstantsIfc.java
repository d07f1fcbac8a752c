package oracle.retail.stores.storeservices.entities.price;

/**
 * Pricing constants interface that AbstractItemService implements; it holds no constants.
 */
public interface PricingConstantsIfc
{
}
