/*
 * Maps an AS_ITM_MSG row linking an item to a message by item ID and message ID, with a message
 * type. ITEM_FIND_ITEM_SCREEN_MESSAGE in AssetMessageI18N joins this table on that type. The
 * message texts are not persisted here; the caller sets them.
 */
package oracle.retail.stores.storeservices.entities.item;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.Entity;
import javax.persistence.ForeignKey;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;

/**
 * A message shown for an item, of a message type (e.g. the screen message).
 */
@Entity
@Table(name = "AS_ITM_MSG")
public class ItemMessage extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID_ITM")
    private String itemID;

    @Id
    @Column(name = "ID_MSG")
    private Integer messageID;

    /**
     * Compared with ItemConstantsIfc.SCREEN_MESSAGE_TYPE by the screen message query.
     */
    @Column(name = "TY_MSG")
    private String messageType;

    /**
     * Read-only because it shares ID_ITM with the key; as a ManyToOne it loads eagerly by JPA's
     * default.
     */
    @ManyToOne
    @JoinColumn(name = "ID_ITM", insertable = false, updatable = false,
            foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
    private Item item;

    /**
     * Transient and null until set, for example with AssetMessageI18N rows of this message ID.
     */
    @Transient
    private List<AssetMessageI18N> localizedAssetMessages;

    public Integer getMessageID()
    {
        return messageID;
    }

    public List<AssetMessageI18N> getLocalizedAssetMessages()
    {
        return localizedAssetMessages;
    }

    public void setLocalizedAssetMessages(List<AssetMessageI18N> localizedAssetMessages)
    {
        this.localizedAssetMessages = localizedAssetMessages;
    }
}
