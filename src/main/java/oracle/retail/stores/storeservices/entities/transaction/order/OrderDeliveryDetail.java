package oracle.retail.stores.storeservices.entities.transaction.order;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A delivery of an order, with the name (upper-case) and phone of its contact; order searches by
 * customer name and phone look here too.
 */
@Entity
@Table(name = "OR_ORD_DLVR_DTL")
public class OrderDeliveryDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID_DLVR_DTL")
    private int deliveryDetailId;

    @Column(name = "FN_CNT_UPR")
    private String upperFirstName;

    @Column(name = "LN_CNT_UPR")
    private String upperLastName;

    @Column(name = "TL_CNT")
    private String contactPhone;
}
