package oracle.retail.stores.storeservices.entities.customer;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;

/**
 * A group of customers that price derivation rules can be made eligible for.
 */
@Entity
@Table(name = "CU_GP")
@NamedQueries({
    @NamedQuery(name = "CUSTOMER_LOOKUP_CUSTOMER_GROUP_BY_GROUP_ID",
            query = "SELECT g FROM CustomerGroup g WHERE g.customerGroupID = :customerGroupID"),
    @NamedQuery(name = "CUSTOMER_LOOKUP_ALL_CUSTOMER_GROUP",
            query = "SELECT g FROM CustomerGroup g ORDER BY g.customerGroupID")
})
public class CustomerGroup extends BaseEntity {
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID_GP_CT")
    private int customerGroupID;

    @Column(name = "NM_GP_CT")
    private String customerGroupName;

    public int getCustomerGroupID() {
        return customerGroupID;
    }

    public String getCustomerGroupName() {
        return customerGroupName;
    }
}
