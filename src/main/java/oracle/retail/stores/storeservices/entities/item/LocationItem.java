/*
 * Maps an item as carried by one store, a row of AS_ITM_RTL_STR keyed by item and store through
 * LocationItemID. The item and the store's planograms are fetched eagerly, so both are filled as
 * soon as the location item is read.
 */
package oracle.retail.stores.storeservices.entities.item;

import java.util.List;

import javax.persistence.ConstraintMode;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;

/**
 * An item as carried by a store, with its planograms there.
 */
@Entity
@Table(name = "AS_ITM_RTL_STR")
public class LocationItem extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    @EmbeddedId
    private LocationItemID locationItemID;

    /**
     * Reads the ID_ITM column of the embedded key. It is not insertable or updatable, so the item
     * ID is written only through locationItemID, and no foreign key is generated.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "ID_ITM", insertable = false, updatable = false,
            foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
    private Item item;

    /**
     * ItemPlanogram.locationItem owns this relation, so the link is written from the planogram
     * side and this list is only read.
     */
    @OneToMany(mappedBy = "locationItem", fetch = FetchType.EAGER)
    private List<ItemPlanogram> planograms;

    public LocationItemID getLocationItemID()
    {
        return locationItemID;
    }

    public Item getItem()
    {
        return item;
    }

    public List<ItemPlanogram> getPlanograms()
    {
        return planograms;
    }
}
