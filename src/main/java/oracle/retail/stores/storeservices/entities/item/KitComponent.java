/*
 * Maps one row of AS_ITM_KT_CMPNT, which links a kit item to one member item. Both IDs form the
 * key, so a member appears at most once per kit.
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
 * A member item of a kit.
 */
@Entity
@Table(name = "AS_ITM_KT_CMPNT")
public class KitComponent extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID_ITM_KT")
    private String kitItemID;

    @Id
    @Column(name = "ID_ITM_MBR")
    private String memberID;

    /**
     * The join reuses the key column ID_ITM_KT, so it is marked not insertable and not updatable,
     * and JPA writes that column only through kitItemID. No foreign key is generated.
     */
    @ManyToOne
    @JoinColumn(name = "ID_ITM_KT", insertable = false, updatable = false,
            foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
    private Item item;

    public String getMemberID()
    {
        return memberID;
    }
}
