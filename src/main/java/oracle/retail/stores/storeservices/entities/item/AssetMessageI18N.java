/*
 * Maps a CO_MSG_I8 row with the text of one message in one locale, keyed by message ID and locale;
 * LocaleConverter stores the locale. One named query finds a message's texts for a set of locales.
 * The other joins ItemMessage to find the texts of an item's screen message.
 */
package oracle.retail.stores.storeservices.entities.item;

import java.util.Locale;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;
import oracle.retail.stores.storeservices.entities.common.LocaleConverter;

/**
 * The text of a message in one locale.
 */
@Entity
@Table(name = "CO_MSG_I8")
@NamedQueries({
    // The screen query embeds ItemConstantsIfc.SCREEN_MESSAGE_TYPE as a quoted literal, so only
    // ItemMessage rows of that type match. The :locales parameter must be a collection, because it
    // is used with IN.
    @NamedQuery(name = "ITEM_FIND_I18N_MESSAGES",
            query = "SELECT m FROM AssetMessageI18N m WHERE m.messageID = :messageId AND m.locale IN :locales"),
    @NamedQuery(name = "ITEM_FIND_ITEM_SCREEN_MESSAGE",
            query = "SELECT m FROM AssetMessageI18N m, ItemMessage im WHERE im.itemID = :itemID"
                    + " AND im.messageType = '" + ItemConstantsIfc.SCREEN_MESSAGE_TYPE + "'"
                    + " AND m.messageID = im.messageID AND m.locale IN :locales") })
public class AssetMessageI18N extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID_MSG")
    private Integer messageID;

    @Id
    @Column(name = "LCL")
    @Convert(converter = LocaleConverter.class)
    private Locale locale;

    @Column(name = "DE_MSG")
    private String description;

    public String getDescription()
    {
        return description;
    }
}
