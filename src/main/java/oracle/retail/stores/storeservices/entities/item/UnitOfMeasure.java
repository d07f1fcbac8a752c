/*
 * Maps a row of CO_UOM, a unit of measure keyed by its code. The unit's names in each locale are
 * not mapped and stay null until a caller sets them.
 */
package oracle.retail.stores.storeservices.entities.item;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;

/**
 * A unit of measure items are sold in.
 */
@Entity
@Table(name = "CO_UOM")
public class UnitOfMeasure extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "LU_UOM")
    private String unitOfMeasureID;

    /**
     * Transient: it is filled after loading, for example from the UnitOfMeasureI18N rows with the
     * same ID, and it is never saved.
     */
    @Transient
    private List<UnitOfMeasureI18N> localeDescriptions;

    public String getUnitOfMeasureID()
    {
        return unitOfMeasureID;
    }

    public List<UnitOfMeasureI18N> getLocaleDescriptions()
    {
        return localeDescriptions;
    }

    public void setLocaleDescriptions(List<UnitOfMeasureI18N> localeDescriptions)
    {
        this.localeDescriptions = localeDescriptions;
    }
}
