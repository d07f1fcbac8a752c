package oracle.retail.stores.storeservices.entities.transaction;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A sale or return line of an order's transaction; order searches by card can be limited to an
 * item.
 */
@Entity
@Table(name = "TR_LTM_SLS_RTN")
public class SaleReturnLineItem implements Serializable {
    private static final long serialVersionUID = 1L;

    @EmbeddedId
    private LineItemID id;

    @Column(name = "ID_ITM")
    private String itemId;
}
