package oracle.retail.stores.storeservices.entities.metatag.item;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;

/**
 * A color in one locale (CO_CLR_I8), by the code items carry in AS_ITM_STK.ED_CLR; its name is the code.
 */
@Entity
@Table(name = "CO_CLR_I8")
@NamedQuery(name = "METATAG_FIND_COLORS_FIND_BY_ID", query = "SELECT e FROM Color e WHERE e.colorCode = :id")
public class Color extends BaseEntity {
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ED_CLR")
    private String colorCode;

    @Id
    @Column(name = "LCL")
    private String locale;

    @Column(name = "DE_CLR")
    private String description;

    public String getName() {
        return colorCode;
    }

    public String getDescription() {
        return description;
    }
}
