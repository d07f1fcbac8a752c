/*
 * Stand-in for the common module's meta-tag change type (not served by any registry): the change an
 * update row carries, by its TY_DMP_CHG code.
 */
package oracle.retail.stores.common.metatag;

public enum ChangeTypeEnum {
    ADD("ADD"), DELETE("DEL"), UPDATE("UPD"), UPSERT("UPS");

    private final String code;

    ChangeTypeEnum(String code) {
        this.code = code;
    }

    /** The change type of the given code, null when there is none. */
    public static ChangeTypeEnum get(String code) {
        for (ChangeTypeEnum type : values()) {
            if (type.code.equals(code)) {
                return type;
            }
        }
        return null;
    }
}
