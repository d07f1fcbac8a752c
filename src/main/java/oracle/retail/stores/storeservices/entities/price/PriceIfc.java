package oracle.retail.stores.storeservices.entities.price;

import java.math.BigDecimal;

/**
 * The sale terms of a price change: an amount, how it applies and the required last digit.
 */
public interface PriceIfc
{
    /**
     * @return the sale amount, a price or a percent or amount off depending on the sale unit type
     */
    public BigDecimal getSaleUnitAmount();

    /**
     * @return the sale unit type, one of PriceChangeConstantsIfc.APPLICATION_CODE
     */
    public String getSaleUnitType();

    /**
     * @return the required last cent digit ("0" to "9"), or null for none
     */
    public String getLastDigit();
}
