/*
 * Holds the columns that price change event entities such as PermanentPrice share: the event ID as
 * key, the time the price takes effect and the sale terms that PriceIfc exposes. Item entry
 * queries filter and sort on effectiveDate through the event they join to.
 */
package oracle.retail.stores.storeservices.entities.price;

import java.math.BigDecimal;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;

/**
 * Common part of the permanent, temporary and clearance price change events.
 */
@MappedSuperclass
public abstract class PriceChange extends BaseEntity implements PriceIfc
{
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID_EV")
    private int eventID;

    @Column(name = "DC_EF")
    private Timestamp effectiveDate;

    /**
     * What this amount means depends on saleUnitType: a price, or a percent or amount off.
     * Precision 13 and scale 2 allow at most 11 digits before the point.
     */
    @Column(name = "MO_UN_SLS", precision = 13, scale = 2)
    private BigDecimal saleUnitAmount;

    @Column(name = "TY_UN_SLS", length = 20)
    private String saleUnitType;

    /**
     * One character, the required last cent digit, or null when none is required.
     */
    @Column(name = "LU_DGT_LS", length = 1)
    private String lastDigit;

    /**
     * @return the time the price takes effect
     */
    public Timestamp getEffectiveDate()
    {
        return effectiveDate;
    }

    public BigDecimal getSaleUnitAmount()
    {
        return saleUnitAmount;
    }

    public String getSaleUnitType()
    {
        return saleUnitType;
    }

    public String getLastDigit()
    {
        return lastDigit;
    }
}
