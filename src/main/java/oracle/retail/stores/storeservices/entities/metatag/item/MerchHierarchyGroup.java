/*
 * Maps a hierarchy group row keyed by group ID and locale together, exposing its name and
 * description as separate values, either of which is null when its column is. The named query
 * filters on the group ID alone, so a group described in several locales comes back as several
 * rows, one for each locale.
 */
package oracle.retail.stores.storeservices.entities.metatag.item;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;

/**
 * A merchandise hierarchy group in one locale (CO_MRHRC_GP_I8), by the ID items carry in AS_ITM.ID_MRHRC_GP.
 */
@Entity
@Table(name = "CO_MRHRC_GP_I8")
@NamedQuery(name = "METATAG_FIND_MERCHANDISE_HIERARCHY_GROUPS_BY_ID", query = "SELECT e FROM MerchHierarchyGroup e WHERE e.groupID = :id")
public class MerchHierarchyGroup extends BaseEntity {
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID_MRHRC_GP")
    private String groupID;

    @Id
    @Column(name = "LCL")
    private String locale;

    @Column(name = "NM_MRHRC_GP")
    private String name;

    @Column(name = "DE_MRHRC_GP")
    private String description;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
