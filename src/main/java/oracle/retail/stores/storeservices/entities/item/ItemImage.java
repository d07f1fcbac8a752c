/*
 * Maps an AS_ITM_IMG row that holds an item's picture bytes and the location name of the image,
 * keyed by item ID. The named query finds the image of one item. Item reaches it through its
 * eagerly loaded itemImage.
 */
package oracle.retail.stores.storeservices.entities.item;

import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.Entity;
import javax.persistence.ForeignKey;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;

/**
 * The image of an item: its picture and where it is kept.
 */
@Entity
@Table(name = "AS_ITM_IMG")
@NamedQuery(name = "ITEM_FIND_ITEM_IMAGE", query = "SELECT i FROM ItemImage i WHERE i.itemID = :itemID")
public class ItemImage extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID_ITM")
    private String itemID;

    @Column(name = "NM_LCN_IMG")
    private String location;

    /**
     * Stored as a large object; the getter returns this array field itself.
     */
    @Lob
    @Column(name = "BY_IMG")
    private byte[] blob;

    /**
     * The owning side that Item.itemImage is mapped by. It shares ID_ITM with the key, so it is
     * read-only and creates no foreign key constraint.
     */
    @OneToOne
    @JoinColumn(name = "ID_ITM", insertable = false, updatable = false,
            foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
    private Item item;

    public String getLocation()
    {
        return location;
    }

    public byte[] getBlob()
    {
        return blob;
    }
}
