package oracle.retail.stores.storeservices.entities.price;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;

/**
 * Common part of the item entries of a price change event in a store: the item, the store, the
 * event and an optional override amount.
 */
@MappedSuperclass
public abstract class ItemPriceChange extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID_ITM")
    private String itemID;

    @Id
    @Column(name = "ID_STR_RT")
    private String storeID;

    @Id
    @Column(name = "ID_EV")
    private int eventID;

    @Column(name = "MO_OVRD_PRC", precision = 13, scale = 2)
    private BigDecimal overrideAmount;

    /**
     * @return the amount that replaces the computed price, or null
     */
    public BigDecimal getOverrideAmount()
    {
        return overrideAmount;
    }
}
