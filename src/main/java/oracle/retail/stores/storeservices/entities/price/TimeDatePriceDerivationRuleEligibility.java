/*
 * Maps one date and time range in which a group rule applies: the key holds the store, the rule
 * and the start, and an optional expiration ends the range. The many-to-one link reuses the key's
 * store and rule columns to reach the GroupPriceDerivationRule.
 */
package oracle.retail.stores.storeservices.entities.price;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;

/**
 * A date and time range in which a group price derivation rule applies.
 */
@Entity
@Table(name = "CO_EL_TM_PRDV")
public class TimeDatePriceDerivationRuleEligibility extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    @EmbeddedId
    private TimeDatePriceDerivationRuleEligibilityID timeDatePriceDerivationRuleEligibilityID;

    @Column(name = "DC_EP")
    private Timestamp expirationDate;

    @ManyToOne
    @JoinColumns({
        // Both join columns are read-only because the embedded key already writes ID_STR_RT and
        // ID_RU_PRDV. JPA allows only one writable mapping per column, so the join only reads the
        // rule.
        @JoinColumn(name = "ID_STR_RT", referencedColumnName = "ID_STR_RT", insertable = false, updatable = false),
        @JoinColumn(name = "ID_RU_PRDV", referencedColumnName = "ID_RU_PRDV", insertable = false, updatable = false) })
    private GroupPriceDerivationRule groupPriceDerivationRule;

    public TimeDatePriceDerivationRuleEligibilityID getTimeDatePriceDerivationRuleEligibilityID()
    {
        return timeDatePriceDerivationRuleEligibilityID;
    }

    /**
     * @return the end of the range, or null when open
     */
    public Timestamp getExpirationDate()
    {
        return expirationDate;
    }
}
