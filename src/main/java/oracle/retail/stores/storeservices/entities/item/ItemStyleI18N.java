/*
 * Maps one row of CO_STYL_I8, the description of one style in one locale. The style ID and the
 * locale together form the key, so there is at most one row per style and locale.
 * ITEM_FIND_I18N_ITEM_STYLE returns the rows of one style for a collection of locales.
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
 * The description of an item style in one locale.
 */
@Entity
@Table(name = "CO_STYL_I8")
@NamedQuery(name = "ITEM_FIND_I18N_ITEM_STYLE",
        query = "SELECT s FROM ItemStyleI18N s WHERE s.styleID = :styleID AND s.locale IN :locales")
public class ItemStyleI18N extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "LU_STYL")
    private String styleID;

    /**
     * Stored through LocaleConverter, so the :locales parameter holds Locale values.
     */
    @Id
    @Column(name = "LCL")
    @Convert(converter = LocaleConverter.class)
    private Locale locale;

    @Column(name = "DE_STYL")
    private String styleDesc;

    public String getStyleDesc()
    {
        return styleDesc;
    }
}
