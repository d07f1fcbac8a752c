/*
 * Maps the description of a price derivation rule in one locale, with one row per store, rule and
 * locale. One named query limits the rows to a list of locales and the other returns every locale.
 * Callers then read the description from each row.
 */
package oracle.retail.stores.storeservices.entities.price;

import java.util.Locale;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;
import oracle.retail.stores.storeservices.entities.common.LocaleConverter;

/**
 * The description of a price derivation rule in one locale.
 */
@Entity
@Table(name = "RU_PRDV_I8")
@NamedQueries({
    @NamedQuery(name = "PRICING_FIND_I18N_PRICING_RULE",
            query = "SELECT r FROM PricingRuleI18N r WHERE r.ruleID = :ruleID AND r.storeID = :storeID"
                    + " AND r.locale IN :locales"),
    @NamedQuery(name = "PRICING_FIND_I18N_PRICING_RULE_ALL_LOCALES",
            query = "SELECT r FROM PricingRuleI18N r WHERE r.ruleID = :ruleID AND r.storeID = :storeID") })
public class PricingRuleI18N extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID_STR_RT")
    private String storeID;

    @Id
    @Column(name = "ID_RU_PRDV")
    private String ruleID;

    // The locale is the third part of the key, so a rule has at most one description per locale in
    // a store. LocaleConverter maps the column to java.util.Locale, so the :locales parameter must
    // hold Locale values.
    @Id
    @Column(name = "LCL")
    @Convert(converter = LocaleConverter.class)
    private Locale locale;

    @Column(name = "DE_RU_PRDV")
    private String description;

    public String getDescription()
    {
        return description;
    }
}
