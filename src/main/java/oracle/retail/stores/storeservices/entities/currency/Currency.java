/*
 * Maps only the CO_CNY key column, so a loaded currency carries just its numeric ID.
 */
package oracle.retail.stores.storeservices.entities.currency;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A currency an order can be kept in.
 */
@Entity
@Table(name = "CO_CNY")
public class Currency implements Serializable {
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID_CNY")
    private int currencyId;
}
