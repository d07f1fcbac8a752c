/*
 * Maps a link between a POS department and a price derivation rule in a store, keyed by the shared
 * PriceDerivationRuleEligibilityID type. The named query takes one department ID and a list of
 * store IDs, so a single call returns that department's eligibility rows across every listed
 * store, each carrying the group-rule flag.
 */
package oracle.retail.stores.storeservices.entities.price;

import javax.persistence.AttributeOverride;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;

/**
 * Eligibility of the items of a POS department for a price derivation rule.
 */
@Entity
@Table(name = "CO_EL_PRDV_DPT")
@NamedQuery(name = "PRICING_FIND_DEPARTMENT_GROUP_BASED_RULE_IDS",
        query = "SELECT e FROM DepartmentBasedEligibilityRuleID e"
                + " WHERE e.departmentBasedEligibilityID.eligibleID = :departmentID"
                + " AND e.departmentBasedEligibilityID.storeID IN :storeIDs")
public class DepartmentBasedEligibilityRuleID extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    /**
     * The override points the key's eligibleID field at ID_DPT_POS, so the query path
     * departmentBasedEligibilityID.eligibleID compares against this table's department column.
     */
    @EmbeddedId
    @AttributeOverride(name = "eligibleID", column = @Column(name = "ID_DPT_POS"))
    private PriceDerivationRuleEligibilityID departmentBasedEligibilityID;

    /** true for a group rule, false for a deal */
    @Column(name = "FL_RU_GP")
    private boolean validGroupRule;

    public PriceDerivationRuleEligibilityID getDepartmentBasedEligibilityID()
    {
        return departmentBasedEligibilityID;
    }

    public boolean isValidGroupRule()
    {
        return validGroupRule;
    }
}
