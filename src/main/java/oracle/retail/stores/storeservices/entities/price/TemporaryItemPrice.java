package oracle.retail.stores.storeservices.entities.price;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * An item's entry in a temporary price change event of a store. The
 * query gives the temporary prices in effect at the date, newest first.
 */
@Entity
@Table(name = "TR_CHN_TMP_PRC_ITM")
@NamedQuery(name = "PRICING_FIND_ITEM_TEMP_PRICE",
        query = "SELECT t FROM TemporaryItemPrice t WHERE t.itemID = :itemID AND t.storeID = :storeID"
                + " AND t.temporaryPrice.effectiveDate <= :effectiveDate AND (t.temporaryPrice.expirationDate IS NULL"
                + " OR t.temporaryPrice.expirationDate >= :effectiveDate) ORDER BY t.temporaryPrice.effectiveDate DESC")
public class TemporaryItemPrice extends ItemPriceChange
{
    private static final long serialVersionUID = 1L;

    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "ID_EV", insertable = false, updatable = false)
    private TemporaryPrice temporaryPrice;

    /**
     * @return the price change event, or null when it has no record
     */
    public TemporaryPrice getTemporaryPrice()
    {
        return temporaryPrice;
    }
}
