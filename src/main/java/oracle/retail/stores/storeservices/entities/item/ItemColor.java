/*
 * Maps a CO_CLR row, which holds only a color ID. The localized descriptions are not persisted;
 * the caller fills them, for example with ItemColorI18N rows found by ITEM_FIND_I18N_ITEM_COLOR
 * for the same color ID.
 */
package oracle.retail.stores.storeservices.entities.item;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Transient;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;

/**
 * An item color.
 */
@Entity
@Table(name = "CO_CLR")
@NamedQuery(name = "ITEM_FIND_ITEM_COLOR",
        query = "SELECT c FROM ItemColor c WHERE c.colorID = :colorID")
public class ItemColor extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ED_CLR")
    private String colorID;

    /**
     * Transient and null until set, so loading or saving a color never touches these descriptions.
     */
    @Transient
    private List<ItemColorI18N> localizedDescriptions;

    public List<ItemColorI18N> getLocalizedDescriptions()
    {
        return localizedDescriptions;
    }

    public void setLocalizedDescriptions(List<ItemColorI18N> localizedDescriptions)
    {
        this.localizedDescriptions = localizedDescriptions;
    }
}
