/*
 * Maps the name of a POS department in one locale, keyed by department and locale. The named query
 * returns the rows of one department whose locale is in a given list. A caller can then store that
 * list on POSDepartment through its setter.
 */
package oracle.retail.stores.storeservices.entities.store;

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
 * The name of a POS department in one locale.
 */
@Entity
@Table(name = "ID_DPT_PS_I8")
@NamedQuery(name = "ITEM_FIND_I18N_DEPARTMENT",
        query = "SELECT d FROM DepartmentI18N d WHERE d.departmentID = :departmentID AND d.locale IN :locales")
public class DepartmentI18N extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID_DPT_POS")
    private String departmentID;

    /**
     * LocaleConverter maps the column to a Locale, so the :locales collection must hold Locale
     * values and not strings.
     */
    @Id
    @Column(name = "LCL")
    @Convert(converter = LocaleConverter.class)
    private Locale locale;

    @Column(name = "NM_DPT_POS")
    private String name;

    public String getName()
    {
        return name;
    }
}
