/*
 * Maps one row of CO_LB_UIN_I8, the name of one serial number (UIN) label in one locale. The label
 * ID and the locale together form the key. ITEM_FIND_I18N_SERIALIZE_ITEM_LABEL returns the rows of
 * one label for a collection of locales.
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
 * The name of a serial number (UIN) label in one locale.
 */
@Entity
@Table(name = "CO_LB_UIN_I8")
@NamedQuery(name = "ITEM_FIND_I18N_SERIALIZE_ITEM_LABEL",
        query = "SELECT l FROM SerializedItemLabelI18N l WHERE l.labelID = :labelID AND l.locale IN :locales")
public class SerializedItemLabelI18N extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID_LB_UIN")
    private String labelID;

    /**
     * Converted by LocaleConverter, so the :locales parameter holds Locale values.
     */
    @Id
    @Column(name = "LCL")
    @Convert(converter = LocaleConverter.class)
    private Locale locale;

    @Column(name = "NM_LB_UIN")
    private String name;
}
