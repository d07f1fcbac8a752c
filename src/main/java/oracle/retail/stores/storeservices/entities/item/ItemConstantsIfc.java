package oracle.retail.stores.storeservices.entities.item;

/**
 * Constants of the item entities.
 */
public interface ItemConstantsIfc
{
    /** Message type of an item's screen message (AS_ITM_MSG.TY_MSG). */
    public static final String SCREEN_MESSAGE_TYPE = "SCRN";
}
