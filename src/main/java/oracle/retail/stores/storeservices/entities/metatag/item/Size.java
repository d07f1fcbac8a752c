package oracle.retail.stores.storeservices.entities.metatag.item;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;

/**
 * A size in one locale (CO_SZ_I8), by the code items carry in AS_ITM_STK.ED_SZ; its name is the code.
 */
@Entity
@Table(name = "CO_SZ_I8")
@NamedQuery(name = "METATAG_FIND_SIZES_BY_ID", query = "SELECT e FROM Size e WHERE e.sizeCode = :id")
public class Size extends BaseEntity {
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ED_SZ")
    private String sizeCode;

    @Id
    @Column(name = "LCL")
    private String locale;

    @Column(name = "DE_SZ")
    private String description;

    public String getName() {
        return sizeCode;
    }

    public String getDescription() {
        return description;
    }
}
