package oracle.retail.stores.storeservices.entities.transaction.tender;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import oracle.retail.stores.storeservices.entities.transaction.LineItemID;

/**
 * A credit or debit card tender line of an order's transaction, holding the card's token and its
 * masked number (leading and trailing digits kept).
 */
@Entity
@Table(name = "TR_LTM_CRDB_CRD_TN")
public class CreditDebitTenderLineItem implements Serializable {
    private static final long serialVersionUID = 1L;

    @EmbeddedId
    private LineItemID id;

    @Column(name = "ID_ACNT_TKN")
    private String acctNumberToken;

    @Column(name = "ID_ACNT_MSK")
    private String maskedAcctNumber;
}
