package oracle.retail.stores.storeservices.entities.metatag.item;

import java.sql.Timestamp;

/**
 * A search tag of an item: one row of AS_ITM_META_TAG (written by JDBC in batches).
 */
public class ItemMetaTag {
    private ItemMetaTagID itemMetaTagID;

    /** The code of the referenced entity the tag came from. */
    private String refID;

    private String languageCode;

    private String countryCode;

    private Timestamp createDateTime;

    public ItemMetaTagID getItemMetaTagID() {
        return itemMetaTagID;
    }

    public void setItemMetaTagID(ItemMetaTagID itemMetaTagID) {
        this.itemMetaTagID = itemMetaTagID;
    }

    public String getRefID() {
        return refID;
    }

    public void setRefID(String refID) {
        this.refID = refID;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCreateDateTime(Timestamp createDateTime) {
        this.createDateTime = createDateTime;
    }
}
