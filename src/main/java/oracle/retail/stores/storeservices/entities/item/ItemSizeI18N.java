/*
 * Maps one row of CO_SZ_I8, the description of one item size in one locale. The size ID and the
 * locale together form the key, so a size has at most one description per locale.
 * ITEM_FIND_I18N_ITEM_SIZE returns the rows of one size whose locale is in the given collection.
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
 * The description of an item size in one locale.
 */
@Entity
@Table(name = "CO_SZ_I8")
@NamedQuery(name = "ITEM_FIND_I18N_ITEM_SIZE",
        query = "SELECT s FROM ItemSizeI18N s WHERE s.itemSizeID = :itemSizeID AND s.locale IN :locales")
public class ItemSizeI18N extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ED_SZ")
    private String itemSizeID;

    /**
     * LocaleConverter converts between the column value and a Locale, so the IN :locales filter
     * compares Locale objects.
     */
    @Id
    @Column(name = "LCL")
    @Convert(converter = LocaleConverter.class)
    private Locale locale;

    @Column(name = "DE_SZ")
    private String tableDescription;

    public String getTableDescription()
    {
        return tableDescription;
    }
}
