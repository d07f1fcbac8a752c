package oracle.retail.stores.storeservices.entities.transaction.order;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import oracle.retail.stores.storeservices.entities.transaction.LineItemID;

/**
 * An item line of an order as a transaction left it, with the name (upper-case) and phone of the
 * person picking it up; order searches by customer name and phone look here too.
 */
@Entity
@Table(name = "OR_ORD_LTM_SNP")
public class OrderItemSnapshot implements Serializable {
    private static final long serialVersionUID = 1L;

    @EmbeddedId
    private LineItemID id;

    @Column(name = "FN_PCK_UPR")
    private String upperFirstName;

    @Column(name = "LN_PCK_UPR")
    private String upperLastName;

    @Column(name = "TL_PCK")
    private String pickupPhoneNumber;
}
