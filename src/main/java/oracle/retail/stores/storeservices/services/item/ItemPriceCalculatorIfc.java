package oracle.retail.stores.storeservices.services.item;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.List;

import oracle.retail.stores.storeservices.entities.price.ClearanceItemPrice;
import oracle.retail.stores.storeservices.entities.price.PermanentItemPrice;
import oracle.retail.stores.storeservices.entities.price.TemporaryItemPrice;

/**
 * This is an interface which calculates the item price based on various price changes.
 */
public interface ItemPriceCalculatorIfc
{
    /**
     * Service name string for the price calculator. Code that refers to the calculator by this
     * name must use this exact value.
     */
    public static final String SERVICE_ITEM_PRICE_CALCULATOR = "service_ItemPriceCalculator";

    /**
     * @param permanentItemPrices The list of permanent item prices
     * @param temporaryItemPrices The list of temporary item prices
     * @param clearanceItemPrices The list of clearance
     * @return the current calculated price
     */
    public BigDecimal getPrice(List<PermanentItemPrice> permanentItemPrices, 
            List<TemporaryItemPrice> temporaryItemPrices,
            List<ClearanceItemPrice> clearanceItemPrices);
    
    /**
     * @param permanentItemPrices The list of permanent item prices
     * @param temporaryItemPrices The list of temporary item prices
     * @param clearanceItemPrices The list of clearance
     * @param when The time to calculate the price for
     * @param pricingGroupID The pricing group id for the customer
     * @return the current calculated price
     */
    public BigDecimal getPrice(List<PermanentItemPrice> permanentItemPrices, 
            List<TemporaryItemPrice> temporaryItemPrices,
            List<ClearanceItemPrice> clearanceItemPrices,  
            Timestamp when, 
            int pricingGroupID);
    
}
