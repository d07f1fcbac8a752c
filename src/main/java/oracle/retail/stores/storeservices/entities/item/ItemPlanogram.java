/*
 * Maps an AS_ITM_PLN row that places an item in a store planogram, keyed by item ID, store ID and
 * external planogram ID, so one item can sit in several planograms of a store. It refers to the
 * LocationItem of the same item and store through the shared key columns.
 */
package oracle.retail.stores.storeservices.entities.item;

import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.Entity;
import javax.persistence.ForeignKey;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;

/**
 * A planogram (shelf layout) that places an item in a store.
 */
@Entity
@Table(name = "AS_ITM_PLN")
public class ItemPlanogram extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID_ITM")
    private String itemID;

    @Id
    @Column(name = "ID_STR_RT")
    private String storeID;

    @Id
    @Column(name = "ID_PLN_EXT")
    private String extPlanogramID;

    /**
     * Read-only because both join columns are also key columns. No foreign key constraint is
     * generated, and as a ManyToOne it loads eagerly by default.
     */
    @ManyToOne
    @JoinColumns(value = {
        @JoinColumn(name = "ID_ITM", referencedColumnName = "ID_ITM", insertable = false, updatable = false),
        @JoinColumn(name = "ID_STR_RT", referencedColumnName = "ID_STR_RT", insertable = false, updatable = false) },
            foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
    private LocationItem locationItem;

    public String getExtPlanogramID()
    {
        return extPlanogramID;
    }
}
