/*
 * Maps a POS department row and its tax group ID. The list of localized names is not loaded with
 * the entity. It stays null until a caller sets it.
 */
package oracle.retail.stores.storeservices.entities.store;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;

/**
 * A POS department, with the tax group its items fall back to.
 */
@Entity
@Table(name = "ID_DPT_PS")
public class POSDepartment extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID_DPT_POS")
    private String departmentID;

    /**
     * Holds the same ID_GP_TX value that TaxRateRule's query filters on as taxGroupID.
     */
    @Column(name = "ID_GP_TX")
    private int taxGroupID;

    /**
     * Marked transient, so the persistence provider neither loads nor saves this list. On a
     * freshly loaded department, getLocalizedDescriptions returns null.
     */
    @Transient
    private List<DepartmentI18N> localizedDescriptions;

    public String getDepartmentID()
    {
        return departmentID;
    }

    public int getTaxGroupID()
    {
        return taxGroupID;
    }

    public List<DepartmentI18N> getLocalizedDescriptions()
    {
        return localizedDescriptions;
    }

    public void setLocalizedDescriptions(List<DepartmentI18N> localizedDescriptions)
    {
        this.localizedDescriptions = localizedDescriptions;
    }
}
