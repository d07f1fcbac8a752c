/*
 * Maps an AS_ITM row using joined inheritance, so a StockItem adds its own table row on top of the
 * item row. TypeExtractor does two jobs. It chooses the Java class for each fetched row from
 * TY_ITM, and as a descriptor customizer it turns on outer joins to the subclass tables. The POS
 * department, related items, kit components, merchandise codes and image all load eagerly with the
 * item. The localized descriptions and manufacturer names are not mapped, so the caller must fill
 * them through their setters.
 */
package oracle.retail.stores.storeservices.entities.item;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;
import oracle.retail.stores.storeservices.entities.store.POSDepartment;

import org.eclipse.persistence.annotations.ClassExtractor;
import org.eclipse.persistence.annotations.Customizer;
import org.eclipse.persistence.config.DescriptorCustomizer;
import org.eclipse.persistence.descriptors.ClassDescriptor;
import org.eclipse.persistence.sessions.Record;
import org.eclipse.persistence.sessions.Session;

/**
 * An item. Items of type STCK are stock items with a row in AS_ITM_STK; every other type loads as
 * a plain item.
 */
@Entity
@Table(name = "AS_ITM")
@Inheritance(strategy = InheritanceType.JOINED)
@ClassExtractor(Item.TypeExtractor.class)
@Customizer(Item.TypeExtractor.class)
@NamedQuery(name = "ITEM_FIND_ITEM_BY_ID", query = "SELECT i FROM Item i WHERE i.itemID = :itemID")
public class Item extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    /**
     * Picks the class from the item type code and outer-joins the stock table, so items of any
     * type code are found.
     */
    public static class TypeExtractor extends org.eclipse.persistence.descriptors.ClassExtractor
            implements DescriptorCustomizer
    {
        /**
         * Runs for each fetched row. A TY_ITM equal to StockItem.STOCK_TYPE yields StockItem; any
         * other value, including null, yields Item, because equals is called on the constant.
         */
        @Override
        public Class<?> extractClassFromRow(Record row, Session session)
        {
            return StockItem.STOCK_TYPE.equals(row.get("TY_ITM")) ? StockItem.class : Item.class;
        }

        @Override
        public void customize(ClassDescriptor descriptor)
        {
            // Runs once when the descriptor is built, and makes queries on Item read subclass rows
            // through outer joins in the same select.
            descriptor.getInheritancePolicy().setShouldOuterJoinSubclasses(true);
        }
    }

    @Id
    @Column(name = "ID_ITM")
    private String itemID;

    @Column(name = "TY_ITM")
    private String itemTypeCode;

    /**
     * Integer, so it is null when the row has no manufacturer. Its column name and definition
     * match the key of ItemManufacturerI18N.
     */
    @Column(name = "ID_MF", columnDefinition = "NUMERIC(9)")
    private Integer manufacturerID;

    @Column(name = "LU_EXM_TX")
    private int taxExemptCode;

    /**
     * A boolean stored in an INTEGER column, so the provider converts between the two on read and
     * write.
     */
    @Column(name = "FL_ITM_DSC", columnDefinition = "INTEGER")
    private boolean discountEligible;

    @Column(name = "ID_MRHRC_GP")
    private String merchandiseHierarchyGroupID;

    @Column(name = "ID_GP_TX")
    private Integer taxGroupID;

    @Column(name = "FL_KT_HDR")
    private boolean kitHeader;

    @Column(name = "FL_SZ_RQ")
    private boolean sizeRequired;

    /**
     * Loaded eagerly through ID_DPT_POS with no generated foreign key constraint; null when that
     * column is null.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "ID_DPT_POS", foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
    private POSDepartment posDepartment;

    /**
     * This list, the next two and the image are inverse sides mapped by each child's item field,
     * so links are written from the child side.
     */
    @OneToMany(mappedBy = "item", fetch = FetchType.EAGER)
    private List<RelatedItem> relatedItems;

    @OneToMany(mappedBy = "item", fetch = FetchType.EAGER)
    private List<KitComponent> kitComponents;

    @OneToMany(mappedBy = "item", fetch = FetchType.EAGER)
    private List<MerchandiseClassification> merchandiseCodes;

    @OneToOne(mappedBy = "item", fetch = FetchType.EAGER)
    private ItemImage itemImage;

    /**
     * Not persisted and null until set; a caller fills it, for example with ItemI18N rows for this
     * item ID.
     */
    @Transient
    private List<ItemI18N> localizedDescriptions;

    /**
     * Not persisted and null until set; matching ItemManufacturerI18N rows share this item's
     * manufacturer ID.
     */
    @Transient
    private List<ItemManufacturerI18N> localizedManufactures;

    public String getItemID()
    {
        return itemID;
    }

    public int getTaxExemptCode()
    {
        return taxExemptCode;
    }

    public boolean isDiscountEligible()
    {
        return discountEligible;
    }

    public String getMerchandiseHierarchyGroupID()
    {
        return merchandiseHierarchyGroupID;
    }

    /**
     * Null when the item has no tax group.
     */
    public Integer getTaxGroupID()
    {
        return taxGroupID;
    }

    public boolean isKitHeader()
    {
        return kitHeader;
    }

    public boolean isSizeRequired()
    {
        return sizeRequired;
    }

    public POSDepartment getPosDepartment()
    {
        return posDepartment;
    }

    public List<RelatedItem> getRelatedItems()
    {
        return relatedItems;
    }

    public List<KitComponent> getKitComponents()
    {
        return kitComponents;
    }

    public List<MerchandiseClassification> getMerchandiseCodes()
    {
        return merchandiseCodes;
    }

    /**
     * Null when no AS_ITM_IMG row has this item ID.
     */
    public ItemImage getItemImage()
    {
        return itemImage;
    }

    public List<ItemI18N> getLocalizedDescriptions()
    {
        return localizedDescriptions;
    }

    public void setLocalizedDescriptions(List<ItemI18N> localizedDescriptions)
    {
        this.localizedDescriptions = localizedDescriptions;
    }

    public List<ItemManufacturerI18N> getLocalizedManufactures()
    {
        return localizedManufactures;
    }

    public void setLocalizedManufactures(List<ItemManufacturerI18N> localizedManufactures)
    {
        this.localizedManufactures = localizedManufactures;
    }
}
