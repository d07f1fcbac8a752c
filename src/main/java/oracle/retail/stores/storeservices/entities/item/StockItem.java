/*
 * Maps the stock part of an item: a row of AS_ITM_STK joined by ID_ITM to its Item row, with no
 * foreign key generated. It adds the sales unit of measure, color, size, style, supplier and UIN
 * label IDs. The unit of measure and the item messages load eagerly with the item. Style, color,
 * size and the label names are transient and stay null until they are set after loading, looked up
 * by the matching ID fields.
 */
package oracle.retail.stores.storeservices.entities.item;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * A stock item: an item with sales unit, color, size, style and supplier.
 */
@Entity
@Table(name = "AS_ITM_STK")
@PrimaryKeyJoinColumn(name = "ID_ITM", foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
public class StockItem extends Item
{
    private static final long serialVersionUID = 1L;

    /** Item type code of stock items. */
    public static final String STOCK_TYPE = "STCK";

    /**
     * Found through the LU_UOM_SLS code. UnitOfMeasure keeps its locale descriptions as transient,
     * so this join does not load them.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "LU_UOM_SLS", foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
    private UnitOfMeasure unitOfMeasure;

    /**
     * These are plain codes, not relations. The matching ItemColor, ItemSize and ItemStyle must be
     * found by these codes and set through the transient setters.
     */
    @Column(name = "ED_CLR")
    private String colorID;

    @Column(name = "ED_SZ")
    private String sizeID;

    @Column(name = "LU_STYL")
    private String styleID;

    @Column(name = "ID_SPR")
    private String supplierID;

    /**
     * Key of the serial number label. Its localized names come from SerializedItemLabelI18N rows
     * with this ID.
     */
    @Column(name = "ID_LB_UIN")
    private String uinLableID;

    /**
     * ItemMessage.item owns this relation, so the list is read-only here and is loaded with every
     * stock item.
     */
    @OneToMany(mappedBy = "item", fetch = FetchType.EAGER)
    private List<ItemMessage> itemMessages;

    /**
     * Transient, like the three fields after it: the service fills them after the stock item is
     * read, and a merge never writes them.
     */
    @Transient
    private ItemStyle itemStyle;

    @Transient
    private ItemColor itemColor;

    @Transient
    private ItemSize itemSize;

    @Transient
    private List<SerializedItemLabelI18N> localizedLableNames;

    public UnitOfMeasure getUnitOfMeasure()
    {
        return unitOfMeasure;
    }

    public String getColorID()
    {
        return colorID;
    }

    public String getSizeID()
    {
        return sizeID;
    }

    public String getStyleID()
    {
        return styleID;
    }

    public String getUINLableID()
    {
        return uinLableID;
    }

    public List<ItemMessage> getItemMessages()
    {
        return itemMessages;
    }

    public ItemStyle getItemStyle()
    {
        return itemStyle;
    }

    public void setItemStyle(ItemStyle itemStyle)
    {
        this.itemStyle = itemStyle;
    }

    public ItemColor getItemColor()
    {
        return itemColor;
    }

    public void setItemColor(ItemColor itemColor)
    {
        this.itemColor = itemColor;
    }

    public ItemSize getItemSize()
    {
        return itemSize;
    }

    public void setItemSize(ItemSize itemSize)
    {
        this.itemSize = itemSize;
    }

    public void setLocalizedLableNames(List<SerializedItemLabelI18N> localizedLableNames)
    {
        this.localizedLableNames = localizedLableNames;
    }
}
