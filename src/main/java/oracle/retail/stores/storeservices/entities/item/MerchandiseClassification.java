/*
 * Maps one row of AS_ITM_STRC_ASC, which assigns an item to one merchandise classification code.
 * The item ID and the code together form the key, so an item can belong to several
 * classifications, but to each one only once.
 */
package oracle.retail.stores.storeservices.entities.item;

import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.Entity;
import javax.persistence.ForeignKey;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;

/**
 * A merchandise classification an item belongs to.
 */
@Entity
@Table(name = "AS_ITM_STRC_ASC")
public class MerchandiseClassification extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID_ITM")
    private String itemID;

    @Id
    @Column(name = "ID_STRC_MR_CD")
    private String classificationCode;

    /**
     * The join reuses the key column ID_ITM, so it is read-only, and no foreign key is generated.
     */
    @ManyToOne
    @JoinColumn(name = "ID_ITM", insertable = false, updatable = false,
            foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
    private Item item;

    public String getClassificationCode()
    {
        return classificationCode;
    }
}
