/*
 * Holds the result of looking up one POS item in one store. The result is the POSIdentity that was
 * found, from which the location item and the item are reached. The lookup also sets the price
 * lists, tax rules, price derivation rules, kit components and sizes on it. getLocationItem and
 * getItem navigate from posIdentity on every call, so setPOSIdentity must come first. Every list
 * field starts null, and each getter returns exactly the list that was set.
 */
package oracle.retail.stores.storeservices.entities.item;

import java.util.List;

import oracle.retail.stores.storeservices.entities.price.ClearanceItemPrice;
import oracle.retail.stores.storeservices.entities.price.DealPriceDerivationRule;
import oracle.retail.stores.storeservices.entities.price.GroupPriceDerivationRule;
import oracle.retail.stores.storeservices.entities.price.PermanentItemPrice;
import oracle.retail.stores.storeservices.entities.price.TemporaryItemPrice;
import oracle.retail.stores.storeservices.entities.tax.TaxRateRule;

/**
 * The POS item aggregation; a new one is made for every looked-up item.
 */
public class PLUItemAggregation implements PLUItemAggregationIfc
{
    private static final long serialVersionUID = 1L;

    /**
     * Root of the aggregate. The location item and the item are not stored separately, so
     * replacing the POS identity changes what both getters return.
     */
    private POSIdentity posIdentity;

    /**
     * Each kit member is a full aggregation of its own, so a kit holds nested lookup results.
     */
    private List<PLUItemAggregationIfc> kitComponents;

    private List<ItemSize> availableItemSizes;

    private List<PermanentItemPrice> permanentItemPrices;

    private List<TemporaryItemPrice> temporaryItemPrices;

    private List<ClearanceItemPrice> clearanceItemPrices;

    private List<TaxRateRule> taxRules;

    private List<GroupPriceDerivationRule> groupPriceRules;

    private List<DealPriceDerivationRule> dealPriceRules;

    /**
     * The path is POSIdentity, then LocationItem, then Item. It needs a POS identity whose
     * location item is set, or this call throws NullPointerException.
     */
    @Override
    public Item getItem()
    {
        return getLocationItem().getItem();
    }

    /**
     * Reads through posIdentity, so it throws NullPointerException if setPOSIdentity has not been
     * called.
     */
    @Override
    public LocationItem getLocationItem()
    {
        return posIdentity.getLocationItem();
    }

    @Override
    public POSIdentity getPOSIdentity()
    {
        return posIdentity;
    }

    @Override
    public void setPOSIdentity(POSIdentity posIdentity)
    {
        this.posIdentity = posIdentity;
    }

    @Override
    public List<PLUItemAggregationIfc> getKitComponents()
    {
        return kitComponents;
    }

    @Override
    public void setKitComponents(List<PLUItemAggregationIfc> kitComponents)
    {
        this.kitComponents = kitComponents;
    }

    @Override
    public List<ItemSize> getAvailableItemSizes()
    {
        return availableItemSizes;
    }

    @Override
    public void setAvailableItemSizes(List<ItemSize> availableItemSizes)
    {
        this.availableItemSizes = availableItemSizes;
    }

    /**
     * The permanent, temporary and clearance prices are kept in separate lists, and nothing here
     * chooses which one applies.
     */
    @Override
    public List<PermanentItemPrice> getPermanentItemPrices()
    {
        return permanentItemPrices;
    }

    @Override
    public void setPermanentItemPrices(List<PermanentItemPrice> permanentItemPrices)
    {
        this.permanentItemPrices = permanentItemPrices;
    }

    @Override
    public List<TemporaryItemPrice> getTemporaryItemPrices()
    {
        return temporaryItemPrices;
    }

    @Override
    public void setTemporaryItemPrices(List<TemporaryItemPrice> temporaryItemPrices)
    {
        this.temporaryItemPrices = temporaryItemPrices;
    }

    @Override
    public List<ClearanceItemPrice> getClearanceItemPrices()
    {
        return clearanceItemPrices;
    }

    @Override
    public void setClearanceItemPrices(List<ClearanceItemPrice> clearanceItemPrices)
    {
        this.clearanceItemPrices = clearanceItemPrices;
    }

    @Override
    public List<TaxRateRule> getTaxRules()
    {
        return taxRules;
    }

    @Override
    public void setTaxRules(List<TaxRateRule> taxRules)
    {
        this.taxRules = taxRules;
    }

    @Override
    public List<GroupPriceDerivationRule> getGroupPriceRules()
    {
        return groupPriceRules;
    }

    @Override
    public void setGroupPriceRules(List<GroupPriceDerivationRule> groupPriceRules)
    {
        this.groupPriceRules = groupPriceRules;
    }

    @Override
    public List<DealPriceDerivationRule> getDealPriceRules()
    {
        return dealPriceRules;
    }

    @Override
    public void setDealPriceRules(List<DealPriceDerivationRule> dealPriceRules)
    {
        this.dealPriceRules = dealPriceRules;
    }
}
