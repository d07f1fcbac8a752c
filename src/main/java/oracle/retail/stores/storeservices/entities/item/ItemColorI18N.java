/*
 * Maps a CO_CLR_I8 row with one color's description in one locale; LocaleConverter stores the
 * locale in LCL. The named query returns a color's descriptions for those requested locales that
 * have one.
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
 * The description of an item color in one locale.
 */
@Entity
@Table(name = "CO_CLR_I8")
@NamedQuery(name = "ITEM_FIND_I18N_ITEM_COLOR",
        query = "SELECT c FROM ItemColorI18N c WHERE c.colorID = :colorID AND c.locale IN :locales")
public class ItemColorI18N extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ED_CLR")
    private String colorID;

    /**
     * Being part of the key, the locale allows at most one description per color and locale.
     */
    @Id
    @Column(name = "LCL")
    @Convert(converter = LocaleConverter.class)
    private Locale locale;

    @Column(name = "DE_CLR")
    private String colorDescription;

    public String getColorDescription()
    {
        return colorDescription;
    }
}
