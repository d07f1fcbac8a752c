package oracle.retail.stores.storeservices.entities.metatag.item;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Key of an item meta tag: the item, the tag word and the source key it came from.
 */
@Embeddable
public class ItemMetaTagID implements Serializable {
    private static final long serialVersionUID = 1L;

    @Column(name = "ID_ITM")
    private String itemID;

    @Column(name = "TX_META_TAG")
    private String metaTag;

    /** The source key, e.g. item.color.id. */
    @Column(name = "CD_META_TAG_SRC")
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

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ItemMetaTagID)) {
            return false;
        }
        ItemMetaTagID id = (ItemMetaTagID) other;
        return Objects.equals(itemID, id.itemID) && Objects.equals(metaTag, id.metaTag)
                && Objects.equals(source, id.source);
    }

    @Override
    public int hashCode() {
        return Objects.hash(itemID, metaTag, source);
    }
}
