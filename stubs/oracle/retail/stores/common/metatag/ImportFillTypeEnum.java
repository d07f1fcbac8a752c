/*
 * Stand-in for the common module's meta-tag fill type (not served by any registry): whether an import
 * replaces all tags (kill and fill) or changes them incrementally, stored by name in TY_DMP_FLL.
 */
package oracle.retail.stores.common.metatag;

public enum ImportFillTypeEnum {
    KILL_AND_FILL, INCREMENTAL;

    public String getName() {
        return name();
    }
}
