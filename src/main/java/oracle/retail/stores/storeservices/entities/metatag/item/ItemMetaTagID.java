package oracle.retail.stores.storeservices.entities.metatag.item;

/**
 * The item, the tag word and the source key of an item meta tag (AS_ITM_META_TAG has no key).
 */
public class ItemMetaTagID {
    private String itemID;

    private String metaTag;

    /** The source key, e.g. item.color.id. */
    private String source;

    public String getItemID() {
        return itemID;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public String getMetaTag() {
        return metaTag;
    }

    public void setMetaTag(String metaTag) {
        this.metaTag = metaTag;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
