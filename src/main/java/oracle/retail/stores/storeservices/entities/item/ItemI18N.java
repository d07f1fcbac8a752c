/*
 * Maps an AS_ITM_I8 row with an item's short and long descriptions in one locale, keyed by item ID
 * and locale; LocaleConverter stores the locale. The named query returns an item's rows for those
 * requested locales that exist, which a caller can set into Item.localizedDescriptions.
 */
package oracle.retail.stores.storeservices.entities.item;

import java.util.Locale;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;
import oracle.retail.stores.storeservices.entities.common.LocaleConverter;

/**
 * The short and long description of an item in one locale.
 */
@Entity
@Table(name = "AS_ITM_I8")
@NamedQuery(name = "ITEM_FIND_I18N_DESCRIPTIONS",
        query = "SELECT i FROM ItemI18N i WHERE i.itemID = :itemID AND i.locale IN :locales")
public class ItemI18N extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID_ITM")
    private String itemID;

    /**
     * Part of the key, so an item has at most one description row per locale.
     */
    @Id
    @Column(name = "LCL")
    @Convert(converter = LocaleConverter.class)
    private Locale locale;

    @Column(name = "DE_ITM_SHRT")
    private String shortDescription;

    @Column(name = "DE_ITM")
    private String description;

    public String getShortDescription()
    {
        return shortDescription;
    }

    public String getDescription()
    {
        return description;
    }
}
