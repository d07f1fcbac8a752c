package oracle.retail.stores.storeservices.entities.price;

import java.sql.Timestamp;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Transient;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;

/**
 * A price derivation rule of a store. Column CD_PRDV tells a group rule ('IT') from a deal
 * ('MM'). The query gives the rule with the ID when it is active at the date; rows of any other
 * kind are left out.
 */
@Entity
@Table(name = "RU_PRDV")
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@DiscriminatorColumn(name = "CD_PRDV", length = 2)
@NamedQuery(name = "PRICING_FIND_PRICING_RULES",
        query = "SELECT r FROM CorePriceDerivationRule r WHERE r.pricingRuleID.ruleID = :ruleID"
                + " AND r.pricingRuleID.storeID = :storeID"
                + " AND TYPE(r) IN (GroupPriceDerivationRule, DealPriceDerivationRule)"
                + " AND r.effectiveDate <= :date AND (r.expirationDate IS NULL OR r.expirationDate >= :date)")
public abstract class CorePriceDerivationRule extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    @EmbeddedId
    private PricingRuleID pricingRuleID;

    @Column(name = "DC_RU_PRDV_EF")
    private Timestamp effectiveDate;

    @Column(name = "DC_RU_PRDV_EP")
    private Timestamp expirationDate;

    /** Descriptions in the requested locales, set by the services */
    @Transient
    private List<PricingRuleI18N> localizedDescriptions;

    public PricingRuleID getPricingRuleID()
    {
        return pricingRuleID;
    }

    public List<PricingRuleI18N> getLocalizedDescriptions()
    {
        return localizedDescriptions;
    }

    public void setLocalizedDescriptions(List<PricingRuleI18N> localizedDescriptions)
    {
        this.localizedDescriptions = localizedDescriptions;
    }
}
