package oracle.retail.stores.storeservices.entities.price;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * An item's entry in a permanent price change event of a store. The
 * query gives the permanent prices that took effect up to the date, newest first.
 */
@Entity
@Table(name = "TR_CHN_PRN_PRC_ITM")
@NamedQuery(name = "PRICING_FIND_ITEM_PERM_PRICE",
        query = "SELECT p FROM PermanentItemPrice p WHERE p.itemID = :itemID AND p.storeID = :storeID"
                + " AND p.permanentPrice.effectiveDate <= :effectiveDate ORDER BY p.permanentPrice.effectiveDate DESC")
public class PermanentItemPrice extends ItemPriceChange
{
    private static final long serialVersionUID = 1L;

    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "ID_EV", insertable = false, updatable = false)
    private PermanentPrice permanentPrice;

    /**
     * @return the price change event, or null when it has no record
     */
    public PermanentPrice getPermanentPrice()
    {
        return permanentPrice;
    }
}
