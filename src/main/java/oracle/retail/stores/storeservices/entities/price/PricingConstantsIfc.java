package oracle.retail.stores.storeservices.entities.price;

/**
 * Constants of the pricing entities.
 */
public interface PricingConstantsIfc
{
}
