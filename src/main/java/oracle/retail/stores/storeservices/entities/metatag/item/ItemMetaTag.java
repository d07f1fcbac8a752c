package oracle.retail.stores.storeservices.entities.metatag.item;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;

/**
 * A search tag of an item: one row of AS_ITM_META_TAG (written by JDBC in batches).
 */
@Entity
@Table(name = "AS_ITM_META_TAG")
public class ItemMetaTag extends BaseEntity {
    private static final long serialVersionUID = 1L;

    @EmbeddedId
    private ItemMetaTagID itemMetaTagID;

    /** The code of the referenced entity the tag came from. */
    @Column(name = "ID_REF")
    private String refID;

    @Column(name = "CD_LANG")
    private String languageCode;

    @Column(name = "CD_CO")
    private String countryCode;

    @Column(name = "TS_CRT_RCRD")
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
