/*
 * Maps one row of CO_UOM_I8, the name of one unit of measure in one locale. The unit code and the
 * locale together form the key, so there is at most one name per locale.
 * ITEM_FIND_I18N_UNIT_OF_MEASURE returns the names of one unit for a collection of locales.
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
 * The name of a unit of measure in one locale.
 */
@Entity
@Table(name = "CO_UOM_I8")
@NamedQuery(name = "ITEM_FIND_I18N_UNIT_OF_MEASURE",
        query = "SELECT u FROM UnitOfMeasureI18N u WHERE u.unitOfMeasureID = :unitOfMeasureID AND u.locale IN :locales")
public class UnitOfMeasureI18N extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "LU_UOM")
    private String unitOfMeasureID;

    /**
     * LocaleConverter converts between the column and a Locale, so the IN :locales filter compares
     * Locale objects.
     */
    @Id
    @Column(name = "LCL")
    @Convert(converter = LocaleConverter.class)
    private Locale locale;

    @Column(name = "NM_UOM")
    private String name;

    public String getName()
    {
        return name;
    }
}
