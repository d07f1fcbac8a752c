/*
 * Stand-in for the common module's item meta-tag source (not served by any registry): where a tag
 * comes from, by its CD_META_TAG_SRC key. Preload sources name a reference (color, size, ...) whose
 * words go to every item that uses it; the others belong to one item.
 */
package oracle.retail.stores.common.metatag.item;

public enum ItemMetaTagSourceEnum {
    COLOR_NAME("item.color.name", true),
    COLOR_DESC("item.color.desc", true),
    SIZE_NAME("item.size.name", true),
    SIZE_DESC("item.size.desc", true),
    STYLE_NAME("item.style.name", true),
    STYLE_DESC("item.style.desc", true),
    MANUFACTURER_NAME("item.manufacturer.name", true),
    MERCHCLASS_DESC("item.classification.desc", true),
    SUPPLIER_NAME("item.supplier.name", true),
    COLOR_ID("item.color.id", false),
    SIZE_ID("item.size.id", false),
    STYLE_ID("item.style.id", false),
    MANUFACTURER_ID("item.manufacturer.id", false),
    MANUFACTURER_UPC("item.manufacturer.upc", false),
    MERCHCLASS_ID("item.classification.id", false),
    POSDEPARTMENT_ID("item.posdepartment.id", false),
    POSITEM_ID("item.positemid", false),
    SUPPLIER_ID("item.supplier.id", false),
    MERCHIER_ID("item.merchhier.id", false),
    ITEM_ID("item.id", false),
    ITEM_NAME("item.name", false),
    ITEM_DESC("item.desc", false);

    private final String sourceKey;
    private final boolean preload;

    ItemMetaTagSourceEnum(String sourceKey, boolean preload) {
        this.sourceKey = sourceKey;
        this.preload = preload;
    }

    public String getSourceKey() {
        return sourceKey;
    }

    public boolean isPreload() {
        return preload;
    }

    /** The source of the given key, null when there is none. */
    public static ItemMetaTagSourceEnum get(String key) {
        for (ItemMetaTagSourceEnum source : values()) {
            if (source.sourceKey.equals(key)) {
                return source;
            }
        }
        return null;
    }
}
