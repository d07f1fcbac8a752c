/*
 * Maps a PA_MF_I8 row with a manufacturer's name in one locale, keyed by manufacturer ID and
 * locale; LocaleConverter stores the locale. The named query binds the ID as manufactureID, not
 * manufacturerID, and takes a collection of locales. Its results can fill
 * Item.localizedManufactures.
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
 * The name of a manufacturer in one locale.
 */
@Entity
@Table(name = "PA_MF_I8")
@NamedQuery(name = "ITEM_FIND_I18N_MANUFACTURER_NAMES",
        query = "SELECT m FROM ItemManufacturerI18N m WHERE m.manufacturerID = :manufactureID AND m.locale IN :locales")
public class ItemManufacturerI18N extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    /**
     * NUMERIC(9), the same column definition as Item's manufacturerID, which these names are
     * matched by.
     */
    @Id
    @Column(name = "ID_MF", columnDefinition = "NUMERIC(9)")
    private Integer manufacturerID;

    @Id
    @Column(name = "LCL")
    @Convert(converter = LocaleConverter.class)
    private Locale locale;

    @Column(name = "NM_MF")
    private String manufactureName;

    public String getManufactureName()
    {
        return manufactureName;
    }
}
