package oracle.retail.stores.storeservices.entities.price;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A temporary price change event, for one pricing group or (group below 1) for all.
 */
@Entity
@Table(name = "TR_CHN_TMP_PRC")
public class TemporaryPrice extends GroupPriceChange
{
    private static final long serialVersionUID = 1L;
}
