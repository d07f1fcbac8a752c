package oracle.retail.stores.storeservices.services.item;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.List;

import oracle.retail.stores.common.utility.BigDecimalConstants;
import oracle.retail.stores.common.utility.MathContext;
import oracle.retail.stores.domain.event.PriceChangeConstantsIfc;
import oracle.retail.stores.storeservices.entities.price.ClearanceItemPrice;
import oracle.retail.stores.storeservices.entities.price.ClearancePrice;
import oracle.retail.stores.storeservices.entities.price.PermanentItemPrice;
import oracle.retail.stores.storeservices.entities.price.PermanentItemPriceComparator;
import oracle.retail.stores.storeservices.entities.price.PermanentPrice;
import oracle.retail.stores.storeservices.entities.price.PriceIfc;
import oracle.retail.stores.storeservices.entities.price.TemporaryItemPrice;
import oracle.retail.stores.storeservices.entities.price.TemporaryPrice;

/**
 * This class calculates the item current price based on a list of the item
 * permanent items, the list of temporary items and the list of clearance items
 */
public class ItemPriceCalculator 
implements ItemPriceCalculatorIfc
{
    /**
     * @param permanentItemPrices The list of permanent item prices
     * @param temporaryItemPrices The list of temporary item prices
     * @param clearanceItemPrices The list of clearance
     * @return the current calculated price
     */
    public BigDecimal getPrice(List<PermanentItemPrice> permanentItemPrices,
            List<TemporaryItemPrice> temporaryItemPrices,
            List<ClearanceItemPrice> clearanceItemPrices)
    {
        // Prices at the current time with pricing group -1. Since -1 is below 1, only general
        // temporary and clearance prices can apply.
        return getPrice(permanentItemPrices,
                        temporaryItemPrices,
                        clearanceItemPrices,
                        new Timestamp(System.currentTimeMillis()),
                        -1);
    }
    
    /**
     * @param permanentItemPrices The list of permanent item prices
     * @param temporaryItemPrices The list of temporary item prices
     * @param clearanceItemPrices The list of clearance
     * @param when The time to calculate the price for
     * @param pricingGroupID The pricing group for the customer
     * @return the current calculated price
     */
    public BigDecimal getPrice(List<PermanentItemPrice> permanentItemPrices, 
            List<TemporaryItemPrice> temporaryItemPrices, 
            List<ClearanceItemPrice> clearanceItemPrices, 
            Timestamp when,
            int pricingGroupID)
    {
        // Make sure the permanent prices are in descending order
        Collections.sort(permanentItemPrices, PermanentItemPriceComparator.getDescendingInstance());
        
        BigDecimal price = null;
        BigDecimal tempPrice = null;
        // A temporary or clearance price replaces the permanent price even when it is higher. The
        // permanent price is used only when neither is in effect.
        TemporaryItemPrice priceChange = getTemporaryPrice(temporaryItemPrices, when, pricingGroupID);
        if (priceChange != null)
        {
            tempPrice = getNewTemporaryPrice(permanentItemPrices, priceChange, when);
        }
        BigDecimal clrPrice = null;
        ClearanceItemPrice clrPriceChange = getClearancePrice(clearanceItemPrices, when, pricingGroupID);
        if (clrPriceChange != null)
        {
            clrPrice = getNewClearancePrice(permanentItemPrices, clrPriceChange, when);
        }
        if (tempPrice != null && clrPrice != null)
        {
            // The lower of temporary and clearance wins. On a tie, compareTo returns 0 and the
            // clearance price is used.
            if (tempPrice.compareTo(clrPrice) < 0)
            {
                price = tempPrice;
            }
            else
            {
                price = clrPrice;
            }
        }
        if (tempPrice != null && clrPrice == null)
        {
            price = tempPrice;
        }
        if (tempPrice == null && clrPrice != null)
        {
            price = clrPrice;
        }
        if (tempPrice == null && clrPrice == null)
        {
            // Reached only when no temporary or clearance entry is in effect. An empty or
            // all-expired permanent list gives zero.
            price = getPermanentPrice(permanentItemPrices, when);
        }
        // price is never null here, because every branch above ends in an override, a computed
        // amount or zero.
        return scaleAndRoundPrice(price);
    }
    
    /**
     * Gets the most current temporary price. The list of prices is assumed to be sorted by effective date.
     * If there is a temporary price for the specified customer group, it will be returned. If not, the
     * general temporary price will be returned (temporary price applicable to all customer groups).
     * 
     * @param temporaryItemPrices The list of temporary item prices
     * @param when The time to calculate the price for
     * @param pricingGroupID The pricing group ID for the customer getting the price
     * @return The most current temporary price applicable to the PricingGroupID specified
     */
    protected TemporaryItemPrice getTemporaryPrice(List<TemporaryItemPrice> temporaryItemPrices, Timestamp when, int pricingGroupID)
    {
        TemporaryItemPrice effectiveItemPrice = null;
        if (temporaryItemPrices != null)
        {
            for(TemporaryItemPrice itemPrice : temporaryItemPrices)
            {
                if (isInEffect(itemPrice, when))
                {
                    
                    // A customer group ID below 1 marks a price for all groups. Only the first
                    // such entry in effect is kept as the fallback.
                    if (effectiveItemPrice == null && itemPrice.getTemporaryPrice().getCustomerGroupID() < 1)
                    {
                        // We haven't set the cache, so set it to the general price,
                        // and keep looking for one for the specified pricing group.
                        effectiveItemPrice = itemPrice;
                    }
                    // With no pricing group, the first general entry in effect is returned at
                    // once. At this point effectiveItemPrice is always this entry, since an
                    // earlier general entry would already have returned.
                    if (pricingGroupID < 1 && itemPrice.getTemporaryPrice().getCustomerGroupID() < 1)
                    {
                        // Looking for a specific pricing ID. They did not pick one, or they did not
                        // have one. Also, this is not for a specific pricing group. Return the general
                        // list.
                        return effectiveItemPrice;
                    }
                    // The first entry in effect for the caller's group wins, even if a general
                    // entry came earlier in the list.
                    if (itemPrice.getTemporaryPrice().getCustomerGroupID() == pricingGroupID)
                    {
                        // Found one for the specific group.  Return it.
                        return itemPrice;
                    }
                }
            }
        }
        // This is the general fallback, or null when nothing in effect is general. A caller with a
        // group sees null if only other groups' entries are in effect.
        return effectiveItemPrice;
    }
    
    /**
     * Gets the most current clearance price. The list of prices is assumed to be sorted by effective date.
     * If there is a clearance price for the specified customer group, it will be returned. If not, the
     * general clearance price will be returned (clearance price applicable to all customer groups).
     * 
     * @param clearanceItemPrices The list of clearance item prices
     * @param when The time to calculate the price for
     * @param pricingGroupID The pricing group ID for the customer getting the price
     * @return The most current clearance price applicable to the pricingGroupID specified
     */
    protected ClearanceItemPrice getClearancePrice(List<ClearanceItemPrice> clearanceItemPrices, Timestamp when, int pricingGroupID)
    {
        ClearanceItemPrice effectiveItemPrice = null;
        if (clearanceItemPrices != null)
        {
            for(ClearanceItemPrice itemPrice : clearanceItemPrices)
            {
                if (isInEffect(itemPrice, when))
                {
                    // Same selection rules as getTemporaryPrice: the first general entry is the
                    // fallback, and an exact group match returns at once.
                    if (effectiveItemPrice == null && itemPrice.getClearancePrice().getCustomerGroupID() < 1)
                    {
                        // We haven't set the cache, so set it to the general price,
                        // and keep looking for one for the specified pricing group.
                        effectiveItemPrice = itemPrice;
                    }
                    if (pricingGroupID < 1 && itemPrice.getClearancePrice().getCustomerGroupID() < 1)
                    {
                        // Looking for a specific pricing ID. They did not pick one, or they did not
                        // have one. Also, this is not for a specific pricing group. Return the general
                        // list.
                        return effectiveItemPrice;
                    }
                    if (itemPrice.getClearancePrice().getCustomerGroupID() == pricingGroupID)
                    {
                        // Found one for the specific group.  Return it.
                        return itemPrice;
                    }
                }
            }
        }
        // General fallback, or null when no general entry is in effect.
        return effectiveItemPrice;
    }
    
    /**
     * Gets the current permanent price applicable to all pricing groups. The list of prices is assumed to be sorted by effective date.
     * 
     * @param permanentItemPrices The list of permanent item prices
     * @return the current permanent price
     */
    protected BigDecimal getPermanentPrice(List<PermanentItemPrice> permanentItemPrices)
    {
        // Uses the current time, not the time the caller passed to getPrice.
        return getPermanentPrice(permanentItemPrices, new Timestamp(System.currentTimeMillis()));
    }
    
    /**
     * Gets the most current permanent price. The list of prices is assumed to be sorted by effective date.
     * 
     * @param permanentItemPrices The list of permanent item prices
     * @param when The time to calculate the price for
     * @return the most current permanent price applicable to all customer groups
     */
    protected BigDecimal getPermanentPrice(List<PermanentItemPrice> permanentItemPrices, Timestamp when)
    {
        // Zero is returned for a null list or when no entry is in effect.
        BigDecimal price = BigDecimalConstants.ZERO_AMOUNT;
        if (permanentItemPrices != null)
        {
            for(PermanentItemPrice priceChange : permanentItemPrices)
            {
                if (isInEffect(priceChange, when))
                {
                    price = getNewPermanentPrice(priceChange);
                    // The first entry in effect wins, so the result depends on list order. Only
                    // the five-argument getPrice sorts the list (descending) before calling this.
                    break;
                }
            }
        }
        return price;
    }
    
    /**
     * Gets the new price for a temporary price
     * 
     * @param temporaryItemPrice A price
     * @param when The time to calculate the price for
     * @return A new price
     */
    protected BigDecimal getNewTemporaryPrice(List<PermanentItemPrice> permanentItemPrices, TemporaryItemPrice temporaryItemPrice,
            Timestamp when)
    {
        BigDecimal newPrice = null;
        // An override amount takes precedence over any computed price.
        if (temporaryItemPrice.getOverrideAmount() != null)
        {
            newPrice = temporaryItemPrice.getOverrideAmount();
        }
        else
        {
            TemporaryPrice tempPrice = temporaryItemPrice.getTemporaryPrice();
            if (tempPrice != null)
            {
                newPrice = computeNewPrice(getPermanentPrice(permanentItemPrices, when), tempPrice);
            }
            else
            {
                // With no TemporaryPrice record this falls back to the permanent price as of now,
                // not as of the when passed to getPrice.
                newPrice = getPermanentPrice(permanentItemPrices);
            }
        
        }
        return newPrice;
    }

    /**
     * Gets the new price for a clearance price
     * 
     * @param clearanceItemPrice A price
     * @param when The time to calculate the price for
     * @return A new price
     */
    protected BigDecimal getNewClearancePrice(List<PermanentItemPrice> permanentItemPrices, ClearanceItemPrice clearanceItemPrice,
            Timestamp when)
    {
        BigDecimal newPrice = null;
        if (clearanceItemPrice.getOverrideAmount() != null)
        {
            newPrice = clearanceItemPrice.getOverrideAmount();
        }
        else
        {
            ClearancePrice clrPrice = clearanceItemPrice.getClearancePrice();
            if (clrPrice != null)
            {
                newPrice = computeNewPrice(getPermanentPrice(permanentItemPrices, when), clrPrice);
            }
            else
            {
                // Same fallback as for temporary prices: the permanent price as of now.
                newPrice = getPermanentPrice(permanentItemPrices);
            }
        }
        return newPrice;
    }

    /**
     * Gets the new price for a permanent price
     * 
     * @param permanentItemPrice A price
     * @return A new price
     */
    protected BigDecimal getNewPermanentPrice(PermanentItemPrice permanentItemPrice)
    {
        BigDecimal newPrice = null;
        if (permanentItemPrice.getOverrideAmount() != null)
        {
            newPrice = permanentItemPrice.getOverrideAmount();
        }
        else
        {
            // A null PermanentPrice makes computeNewPrice return zero.
            newPrice = computeNewPrice(permanentItemPrice.getPermanentPrice());
        }
        return newPrice;
    }
    
    /**
     * Computes the new price
     * 
     * @param currentPrice
     * @param price
     * @return The new price
     */
    protected BigDecimal computeNewPrice(BigDecimal currentPrice, PriceIfc price)
    {
        // A null price yields zero.
        BigDecimal newPrice = BigDecimalConstants.ZERO_AMOUNT;
        if (price != null)
        {
            // Get parameters
            BigDecimal saleAmount = price.getSaleUnitAmount();
            // Stays 0 when the sale unit type matches no entry (including null), which sends the
            // amount through the switch's default branch unchanged.
            int appCode = 0;
            String lastDigit = price.getLastDigit();
            // The array index of the matching code becomes the apply code used by the switch.
            for (int i = 0; i < PriceChangeConstantsIfc.APPLICATION_CODE.length; i++)
            {
                if (PriceChangeConstantsIfc.APPLICATION_CODE[i].equals(price.getSaleUnitType()))
                {
                    appCode = i;
                    break;
                }
            }
            newPrice = computeNewPrice(currentPrice.doubleValue(),
                                       saleAmount.doubleValue(),
                                       appCode,
                                       lastDigit != null ? Integer.parseInt(lastDigit) : -1);
            return newPrice;
        }
        return newPrice;
    }


    /**
     * Computes the new price of a price whose amount is the price itself
     * 
     * @param price
     * @return The new price
     */
    protected BigDecimal computeNewPrice(PriceIfc price)
    {
        return computeNewPrice(price != null ? price.getSaleUnitAmount() : null, price);
    }
    
    /**
     * Computes the new price
     * 
     * @param currentPrice The current price that percent and amount off apply to
     * @param saleAmount The sale amount. This is in either % or amount. 
     *                   The apply code determines how to interpret this value.
     * @param applyCode The type of calculation - either percentage or absolute.
     * @param lastDigit The required last digit of the price, or a negative value for none
     * @return The new calculated price
     */
    protected BigDecimal computeNewPrice(double currentPrice, double saleAmount, int applyCode, int lastDigit)
    {

        // Initialize field
        double newPrice = saleAmount;

        // Switch on apply code
        switch (applyCode)
        {
            // Percentage application
            case 1:
                newPrice = currentPrice * (1.00 - saleAmount / 100.00);
                break;

            // Absolute application
            case 2:
                newPrice = currentPrice - saleAmount;
                break;

            // Stay with same price
            default:
                break;
        }

        // Round to the nearest penny
        newPrice = Math.round(newPrice * 100.00) / 100.00;

        // Round to the nearest rounding rule
        if (lastDigit >= 0)
        {
            // The adjustment assumes a single digit from 0 to 9.
            newPrice = adjustLastDigit(newPrice, lastDigit);
        }

        // new BigDecimal(double) keeps the exact binary value, so 12.39 becomes a long expansion
        // rather than exactly 12.39. getPrice trims it in scaleAndRoundPrice.
        return new BigDecimal(newPrice);
    }

    /**
     * Computes the new price
     * 
     * @param saleAmount The sale amount. This is in either % or amount. 
     *                   The apply code determines how to interpret this value.
     * @param applyCode The type of calculation - either percentage or absolute.
     * @param lastDigit The required last digit of the price, or a negative value for none
     * @return The new calculated price
     */
    protected BigDecimal computeNewPrice(double saleAmount, int applyCode, int lastDigit)
    {
        // With no current price, the sale amount stands for it.
        return computeNewPrice(saleAmount, saleAmount, applyCode, lastDigit);
    }


    /**
     * Returns price adjusted according to the given last digit. The price is
     * moved to the nearest amount whose last cent digit equals the given digit;
     * halfway cases move up.
     * 
     * @param price a price
     * @param lastDigit a last digit
     * @return price adjusted according to the given last digit
     */
    protected double adjustLastDigit(double price, int lastDigit)
    {
        // "crt" means "current"
        long longPrice = Math.round(price * 100.0);
        // The cent digit is taken from the price rounded to whole cents.
        int crtLastDigit = (int)(longPrice % 10); // remainder
        // Here the target is more than 4 cents below, so the nearer match lies above. For example,
        // 12.37 with digit 0 gives 7 - 0 = 7, so 3 is added and the result is 12.40.
        if (crtLastDigit - lastDigit > 4)         // not balanced
        {
            // Adding 10 steps to the next ten-cent band instead of going down.
            longPrice = longPrice + (lastDigit - crtLastDigit + 10);
        }
        else if (crtLastDigit - lastDigit < -5)   // not balanced
        {
            // Here the target is more than 5 cents above, so the nearer match lies below. For
            // example, 12.31 with digit 9 gives 1 - 9 = -8, so 2 is subtracted and the result is
            // 12.29.
            longPrice = longPrice + (lastDigit - crtLastDigit - 10);
        }
        else                                      // balanced
        {
            // Covers differences from -5 to 4. For example, 12.34 with digit 9 is 5 from both
            // 12.29 and 12.39 and moves up to 12.39, matching the halfway rule.
            longPrice = longPrice + (lastDigit - crtLastDigit);
        }

        // Price from the long type, in the unit of cent
        double newPrice = longPrice / 100.00;
        return newPrice;
    }

    /**
     * @param permanantItemPrice The permanent item price
     * @param when The date for which the price should be valid
     * @return true if the price is valid on the specified date.
     */
    protected boolean isInEffect(PermanentItemPrice permanantItemPrice, Timestamp when)
    {
        PermanentPrice price = permanantItemPrice.getPermanentPrice();
        if (price != null)
        {
            Timestamp effectiveDate = price.getEffectiveDate();
            // With no expiration date, only the effective date limits a permanent price.
            Timestamp expirationDate = null; // Permanent price has no expiration date
            return isInEffect(effectiveDate, expirationDate, when);
        }
        // An entry without a PermanentPrice counts as in effect. It is then priced at its override
        // amount, or zero.
        return true;
    }
    
    /**
     * @param temporaryItemPrice The temporary item price
     * @param when The date for which the price should be valid
     * @return true if the price is valid on the specified date.
     */
    protected boolean isInEffect(TemporaryItemPrice temporaryItemPrice, Timestamp when)
    {
        TemporaryPrice price = temporaryItemPrice.getTemporaryPrice();
        if (price != null)
        {
            Timestamp effectiveDate = price.getEffectiveDate();
            Timestamp expirationDate = price.getExpirationDate();
            return isInEffect(effectiveDate, expirationDate, when);
        }
        // An entry without a TemporaryPrice counts as in effect.
        return true;
    }

    /**
     * @param clearanceItemPrice The clearance item price
     * @param when The date for which the price should be valid
     * @return true if the price is valid on the specified date.
     */
    protected boolean isInEffect(ClearanceItemPrice clearanceItemPrice, Timestamp when)
    {
        ClearancePrice price = clearanceItemPrice.getClearancePrice();
        if (price != null)
        {
            Timestamp effectiveDate = price.getEffectiveDate();
            Timestamp expirationDate = price.getExpirationDate();
            return isInEffect(effectiveDate, expirationDate, when);
        }
        // An entry without a ClearancePrice counts as in effect.
        return true;
    }
    
    /**
     * @param effectiveDate The item price effective date.
     * @param expirationDate The item price expiration date.
     * @param when The date for which the price should be valid
     * @return true if the price is valid on the specified date.
     */
    protected boolean isInEffect(Timestamp effectiveDate, Timestamp expirationDate, Timestamp when)
    {
        boolean inEffect = true;

        // A null when puts every price in effect. A null effective or expiration date leaves that
        // end open.
        if (when != null)
        {
            if (effectiveDate != null)
            {
                // Both bounds are inclusive, so a price starting exactly at when is in effect.
                inEffect = effectiveDate.equals(when) || effectiveDate.before(when);
            }
            if (inEffect && expirationDate != null)
            {
                // A price expiring exactly at when is still in effect.
                inEffect = expirationDate.equals(when) || expirationDate.after(when);
            }
        }
        return inEffect;
    }
    
    /**
     * Scale and round the price according to the default math context
     * 
     * @param price the price to process
     * @return the scaled and rounded price
     */
    protected BigDecimal scaleAndRoundPrice(BigDecimal price)
    {
        MathContext mc = MathContext.DEFAULT;
        // Uses the default context's digit count as the number of decimal places. The price must
        // not be null.
        return price.setScale(mc.getDigits(), mc.getRoundingMode());
    }
}
