/*
 * Maps a manufacturer name row keyed by manufacturer ID and locale together, read through getName
 * only. The named query filters on the ID alone, so it returns one row for each locale holding a
 * name for that manufacturer, or an empty list when none exists.
 */
package oracle.retail.stores.storeservices.entities.metatag.item;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;

/**
 * A manufacturer's name in one locale (PA_MF_I8), by the ID items carry in AS_ITM.ID_MF.
 */
@Entity
@Table(name = "PA_MF_I8")
@NamedQuery(name = "METATAG_FIND_MANUFACTURERS_BY_ID", query = "SELECT e FROM Manufacturer e WHERE e.manufacturerID = :id")
public class Manufacturer extends BaseEntity {
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID_MF")
    private String manufacturerID;

    @Id
    @Column(name = "LCL")
    private String locale;

    @Column(name = "NM_MF")
    private String name;

    public String getName() {
        return name;
    }
}
