/*
 * Stand-in for the common module's meta-tag import type (not served by any registry): what an import
 * bundle holds, stored by name in a job row's TY_DMP_BNDL.
 */
package oracle.retail.stores.common.metatag;

public enum ImportTypeEnum {
    ITEM, MERCHANDISE_HIERARCHY;

    public String getName() {
        return name();
    }
}
