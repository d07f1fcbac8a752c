/*
 * Maps a row of CO_ASC_RLTD_ITM, which links an item to a related item. Both IDs form the key, and
 * the row also carries a relation type code. The price, image, localized descriptions and
 * department are transient: JPA neither loads nor saves them, so they stay null until they are set
 * through the setters after the row is read.
 */
package oracle.retail.stores.storeservices.entities.item;

import java.math.BigDecimal;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.Entity;
import javax.persistence.ForeignKey;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;

/**
 * An item related to another item (e.g. an accessory), with the price, image, descriptions and
 * department the service finds for it.
 */
@Entity
@Table(name = "CO_ASC_RLTD_ITM")
public class RelatedItem extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID_ITM")
    private String itemID;

    @Id
    @Column(name = "ID_ITM_RLTD")
    private String relatedItemId;

    @Column(name = "CD_TY_RLTD_ITM")
    private String relatedItemTypeCode;

    /**
     * The join uses the key column ID_ITM, so it points at the source item, not the related one,
     * and it is read-only.
     */
    @ManyToOne
    @JoinColumn(name = "ID_ITM", insertable = false, updatable = false,
            foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
    private Item item;

    /**
     * Not stored in CO_ASC_RLTD_ITM, so changing it and merging the entity writes nothing.
     */
    @Transient
    private BigDecimal price;

    @Transient
    private ItemImage itemImage;

    @Transient
    private List<ItemI18N> localizedItemDescriptions;

    @Transient
    private String departmentID;

    /**
     * Only the ID of the related item is kept, and its Item is not joined, so any details of it
     * come from a separate lookup.
     */
    public String getRelatedItemId()
    {
        return relatedItemId;
    }

    public BigDecimal getPrice()
    {
        return price;
    }

    public void setPrice(BigDecimal price)
    {
        this.price = price;
    }

    public void setItemImage(ItemImage itemImage)
    {
        this.itemImage = itemImage;
    }

    public List<ItemI18N> getLocalizedItemDescriptions()
    {
        return localizedItemDescriptions;
    }

    public void setLocalizedItemDescriptions(List<ItemI18N> localizedItemDescriptions)
    {
        this.localizedItemDescriptions = localizedItemDescriptions;
    }

    public String getDepartmentID()
    {
        return departmentID;
    }

    public void setDepartmentID(String departmentID)
    {
        this.departmentID = departmentID;
    }
}
