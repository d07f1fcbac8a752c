/*
 * Maps one application parameter row keyed by its name, with the value kept as raw text for
 * callers to convert. Since the named query matches the whole primary key, it yields at most one
 * parameter, and an empty result for an unknown name.
 */
package oracle.retail.stores.storeservices.entities.parameter;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;

/**
 * An application parameter: a name and its value.
 */
@Entity
@Table(name = "CO_PRM_APP")
@NamedQuery(name = "PARAMETER_FIND_APPLICATION_PARAMETER", query = "SELECT p FROM Parameter p WHERE p.name = :name")
public class Parameter extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "NM_PRM")
    private String name;

    /**
     * Kept as text; nothing in this class parses or validates it.
     */
    @Column(name = "VL_PRM")
    private String value;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }
}
