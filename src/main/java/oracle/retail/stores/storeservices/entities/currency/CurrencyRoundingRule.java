/*
 * Rounding rules of a currency. The named query selects rules by rounding type, denomination and
 * ISO code together, and callers read only the rounded value back.
 */
package oracle.retail.stores.storeservices.entities.currency;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * A rounding rule of a currency for one rounding type and denomination, with its rounded value.
 */
@Entity
@Table(name = "CO_RND_RL_CRNY")
@NamedQuery(name = "STORES_FIND_CURRENCY_ROUNDING_RULES", query = "SELECT r FROM CurrencyRoundingRule r"
        + " WHERE r.currencyRoundingType = :currencyRoundingType"
        + " AND r.currencyRoundingDenomination = :currencyRoundingDenomination AND r.isoCurrencyCode = :isoCurrencyCode")
public class CurrencyRoundingRule implements Serializable {
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID_RND_RL")
    private int ruleID;

    @Column(name = "TY_RND")
    private String currencyRoundingType;

    /**
     * Scale 4 stores denominations such as 0.0500, and the query compares them as exact decimals.
     */
    @Column(name = "DNM_RND", precision = 13, scale = 4)
    private BigDecimal currencyRoundingDenomination;

    @Column(name = "CD_CNY_ISO")
    private String isoCurrencyCode;

    /**
     * The only field with an accessor; the other columns serve the query's matching.
     */
    @Column(name = "MO_RND", precision = 13, scale = 4)
    private BigDecimal roundedValue;

    public BigDecimal getRoundedValue() {
        return roundedValue;
    }
}
