package oracle.retail.stores.storeservices.entities.price;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A clearance price change event, for one pricing group or (group below 1) for all.
 */
@Entity
@Table(name = "TR_CHN_CLR_PRC")
public class ClearancePrice extends GroupPriceChange
{
    private static final long serialVersionUID = 1L;
}
