/*
 * Maps a CO_SZ row, which holds only a size ID. One named query lists all sizes ordered by ID; the
 * other finds one size by ID. Localized descriptions are not persisted and stay null until set,
 * for example with ItemSizeI18N rows for the size.
 */
package oracle.retail.stores.storeservices.entities.item;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Transient;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;

/**
 * An item size.
 */
@Entity
@Table(name = "CO_SZ")
@NamedQueries({
    @NamedQuery(name = "ITEM_FIND_ITEM_SIZES",
            query = "SELECT s FROM ItemSize s ORDER BY s.itemSizeID"),
    @NamedQuery(name = "ITEM_FIND_ITEM_SIZE",
            query = "SELECT s FROM ItemSize s WHERE s.itemSizeID = :itemSizeID") })
public class ItemSize extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    // The sort key of ITEM_FIND_ITEM_SIZES and the match key of ITEM_FIND_ITEM_SIZE.
    @Id
    @Column(name = "ED_SZ")
    private String itemSizeID;

    // Transient, so persisting or merging a size never writes these descriptions.
    @Transient
    private List<ItemSizeI18N> localizedDescriptions;

    public String getItemSizeID()
    {
        return itemSizeID;
    }

    public List<ItemSizeI18N> getLocalizedDescriptions()
    {
        return localizedDescriptions;
    }

    // Replaces the list reference as given, null included.
    public void setLocalizedDescriptions(List<ItemSizeI18N> localizedDescriptions)
    {
        this.localizedDescriptions = localizedDescriptions;
    }
}
