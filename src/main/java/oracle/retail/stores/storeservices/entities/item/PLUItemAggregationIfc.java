package oracle.retail.stores.storeservices.entities.item;

import java.io.Serializable;
import java.util.List;

import oracle.retail.stores.storeservices.entities.price.ClearanceItemPrice;
import oracle.retail.stores.storeservices.entities.price.DealPriceDerivationRule;
import oracle.retail.stores.storeservices.entities.price.GroupPriceDerivationRule;
import oracle.retail.stores.storeservices.entities.price.PermanentItemPrice;
import oracle.retail.stores.storeservices.entities.price.TemporaryItemPrice;
import oracle.retail.stores.storeservices.entities.tax.TaxRateRule;

/**
 * A POS item as looked up for a store: its POS identity, the location item and item behind it, and
 * the prices, rules, kit components and sizes found for it. A list stays null until the lookup
 * sets it.
 */
public interface PLUItemAggregationIfc extends Serializable
{
    /** @return the item of the location item */
    public Item getItem();

    /** @return the location item of the POS identity */
    public LocationItem getLocationItem();

    public POSIdentity getPOSIdentity();

    public void setPOSIdentity(POSIdentity posIdentity);

    public List<PLUItemAggregationIfc> getKitComponents();

    public void setKitComponents(List<PLUItemAggregationIfc> kitComponents);

    public List<ItemSize> getAvailableItemSizes();

    public void setAvailableItemSizes(List<ItemSize> availableItemSizes);

    public List<PermanentItemPrice> getPermanentItemPrices();

    public void setPermanentItemPrices(List<PermanentItemPrice> permanentItemPrices);

    public List<TemporaryItemPrice> getTemporaryItemPrices();

    public void setTemporaryItemPrices(List<TemporaryItemPrice> temporaryItemPrices);

    public List<ClearanceItemPrice> getClearanceItemPrices();

    public void setClearanceItemPrices(List<ClearanceItemPrice> clearanceItemPrices);

    public List<TaxRateRule> getTaxRules();

    public void setTaxRules(List<TaxRateRule> taxRules);

    public List<GroupPriceDerivationRule> getGroupPriceRules();

    public void setGroupPriceRules(List<GroupPriceDerivationRule> groupPriceRules);

    public List<DealPriceDerivationRule> getDealPriceRules();

    public void setDealPriceRules(List<DealPriceDerivationRule> dealPriceRules);
}
