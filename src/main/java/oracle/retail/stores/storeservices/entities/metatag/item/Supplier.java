/*
 * Maps a supplier row by its single key column ID_SPR, with no locale part, exposing only the
 * name. Because the query filters on the whole primary key, it returns at most one supplier.
 */
package oracle.retail.stores.storeservices.entities.metatag.item;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;

/**
 * A supplier (PA_SPR), by the ID items carry in AS_ITM_STK.ID_SPR.
 */
@Entity
@Table(name = "PA_SPR")
@NamedQuery(name = "METATAG_FIND_SUPPLIERS_BY_ID", query = "SELECT e FROM Supplier e WHERE e.supplierID = :id")
public class Supplier extends BaseEntity {
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID_SPR")
    private String supplierID;

    @Column(name = "NM_SPR")
    private String name;

    public String getName() {
        return name;
    }
}
