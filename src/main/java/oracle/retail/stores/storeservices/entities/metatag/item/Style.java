package oracle.retail.stores.storeservices.entities.metatag.item;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;

/**
 * A style in one locale (CO_STYL_I8), by the code items carry in AS_ITM_STK.LU_STYL; its name is the code.
 */
@Entity
@Table(name = "CO_STYL_I8")
@NamedQuery(name = "METATAG_FIND_STYLES_BY_ID", query = "SELECT e FROM Style e WHERE e.styleCode = :id")
public class Style extends BaseEntity {
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "LU_STYL")
    private String styleCode;

    @Id
    @Column(name = "LCL")
    private String locale;

    @Column(name = "DE_STYL")
    private String description;

    public String getName() {
        return styleCode;
    }

    public String getDescription() {
        return description;
    }
}
