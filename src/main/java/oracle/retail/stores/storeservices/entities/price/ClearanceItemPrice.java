package oracle.retail.stores.storeservices.entities.price;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * An item's entry in a clearance price change event of a store. The
 * query gives the clearance prices in effect at the date, newest first.
 */
@Entity
@Table(name = "TR_CHN_CLR_PRC_ITM")
@NamedQuery(name = "PRICING_FIND_ITEM_CLR_PRICE",
        query = "SELECT c FROM ClearanceItemPrice c WHERE c.itemID = :itemID AND c.storeID = :storeID"
                + " AND c.clearancePrice.effectiveDate <= :effectiveDate AND (c.clearancePrice.expirationDate IS NULL"
                + " OR c.clearancePrice.expirationDate >= :effectiveDate) ORDER BY c.clearancePrice.effectiveDate DESC")
public class ClearanceItemPrice extends ItemPriceChange
{
    private static final long serialVersionUID = 1L;

    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "ID_EV", insertable = false, updatable = false)
    private ClearancePrice clearancePrice;

    /**
     * @return the price change event, or null when it has no record
     */
    public ClearancePrice getClearancePrice()
    {
        return clearancePrice;
    }
}
