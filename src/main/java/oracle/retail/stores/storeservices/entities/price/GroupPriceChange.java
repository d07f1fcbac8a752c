package oracle.retail.stores.storeservices.entities.price;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

/**
 * Common part of the temporary and clearance price change events: they end, and they are for one
 * pricing group or (group below 1) for all.
 */
@MappedSuperclass
public abstract class GroupPriceChange extends PriceChange
{
    private static final long serialVersionUID = 1L;

    @Column(name = "DC_EP")
    private Timestamp expirationDate;

    @Column(name = "ID_PRC_GP")
    private int customerGroupID;

    /**
     * @return the time the price ends, or null when open
     */
    public Timestamp getExpirationDate()
    {
        return expirationDate;
    }

    /**
     * @return the pricing group the price is for; below 1 means all groups
     */
    public int getCustomerGroupID()
    {
        return customerGroupID;
    }
}
