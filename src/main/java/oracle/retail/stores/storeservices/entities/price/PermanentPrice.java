package oracle.retail.stores.storeservices.entities.price;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A permanent price change event; it has no expiration date.
 */
@Entity
@Table(name = "TR_CHN_PRN_PRC")
public class PermanentPrice extends PriceChange
{
    private static final long serialVersionUID = 1L;
}
