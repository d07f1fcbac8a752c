/*
 * Maps a row of CO_STYL, keyed by style ID, and ITEM_FIND_ITEM_STYLE loads one style by that ID.
 * The style's localized descriptions are not mapped, so they stay null until a caller sets them.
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
 * An item style.
 */
@Entity
@Table(name = "CO_STYL")
@NamedQuery(name = "ITEM_FIND_ITEM_STYLE",
        query = "SELECT s FROM ItemStyle s WHERE s.styleID = :styleID")
public class ItemStyle extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "LU_STYL")
    private String styleID;

    /**
     * Transient: JPA neither loads nor saves this list. It must be filled after the style is read,
     * for example from the ItemStyleI18N rows with the same style ID.
     */
    @Transient
    private List<ItemStyleI18N> localizedDescriptions;

    public List<ItemStyleI18N> getLocalizedDescriptions()
    {
        return localizedDescriptions;
    }

    public void setLocalizedDescriptions(List<ItemStyleI18N> localizedDescriptions)
    {
        this.localizedDescriptions = localizedDescriptions;
    }
}
