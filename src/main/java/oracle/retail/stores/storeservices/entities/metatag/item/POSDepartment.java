/*
 * Maps a department name row keyed by department ID and locale together, read through getName
 * only. Its named query matches on the department ID alone, so the result holds one row for each
 * locale in which that department has a name, and is empty for an unknown ID.
 */
package oracle.retail.stores.storeservices.entities.metatag.item;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;

/**
 * A POS department's name in one locale (ID_DPT_PS_I8), by the ID items carry in AS_ITM.ID_DPT_POS.
 */
@Entity
@Table(name = "ID_DPT_PS_I8")
@NamedQuery(name = "METATAG_FIND_POSDEPARTMENTS_BY_ID", query = "SELECT e FROM POSDepartment e WHERE e.departmentID = :id")
public class POSDepartment extends BaseEntity {
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID_DPT_POS")
    private String departmentID;

    @Id
    @Column(name = "LCL")
    private String locale;

    @Column(name = "NM_DPT_POS")
    private String name;

    public String getName() {
        return name;
    }
}
