/*
 * Maps a row of ID_IDN_PS, which ties a POS item ID to an item in one store. The POS item ID, item
 * ID and store ID together form the key, so an item can have several POS IDs and a POS ID can map
 * to several items. Every named query filters by store and sorts, so when several rows match the
 * order is stable. The location item with the same item and store is fetched eagerly with each
 * row.
 */
package oracle.retail.stores.storeservices.entities.item;

import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;

/**
 * A POS item ID under which an item is sold in a store, with the item's manufacturer.
 */
@Entity
@Table(name = "ID_IDN_PS")
@NamedQueries({
    // The first two queries each match one ID column. The third matches either column, so a code
    // that is both an item ID and another item's POS ID returns rows for both. The last one takes
    // a collection of item IDs.
    @NamedQuery(name = "ITEM_FIND_PLU_BY_ITEMID",
            query = "SELECT p FROM POSIdentity p WHERE p.storeID = :storeID AND p.itemID = :itemID"
                    + " ORDER BY p.posItemID"),
    @NamedQuery(name = "ITEM_FIND_PLU_BY_POSITEMID",
            query = "SELECT p FROM POSIdentity p WHERE p.storeID = :storeID AND p.posItemID = :posItemID"
                    + " ORDER BY p.itemID"),
    @NamedQuery(name = "ITEM_FIND_PLU_BY_ITEMID_POSITEMID",
            query = "SELECT p FROM POSIdentity p WHERE p.storeID = :storeID"
                    + " AND (p.itemID = :itemID OR p.posItemID = :posItemID) ORDER BY p.itemID, p.posItemID"),
    @NamedQuery(name = "ITEM_FIND_PLUS_BY_ITEMIDS",
            query = "SELECT p FROM POSIdentity p WHERE p.storeID = :storeID AND p.itemID IN :componentIDs"
                    + " ORDER BY p.itemID, p.posItemID") })
public class POSIdentity extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID_ITM_POS")
    private String posItemID;

    @Id
    @Column(name = "ID_ITM")
    private String itemID;

    @Id
    @Column(name = "ID_STR_RT")
    private String storeID;

    // Declared as NUMERIC(9) for generated schemas, so its values (at most 999,999,999) fit in an
    // Integer.
    @Column(name = "ID_MF", columnDefinition = "NUMERIC(9)")
    private Integer manufacturerID;

    // Joins on both the item and store columns, which are also key columns here, so the join is
    // read-only. No foreign key is generated.
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumns(value = {
        @JoinColumn(name = "ID_ITM", referencedColumnName = "ID_ITM", insertable = false, updatable = false),
        @JoinColumn(name = "ID_STR_RT", referencedColumnName = "ID_STR_RT", insertable = false, updatable = false) },
            foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
    private LocationItem locationItem;

    public Integer getManufacturerID()
    {
        return manufacturerID;
    }

    public LocationItem getLocationItem()
    {
        return locationItem;
    }
}
