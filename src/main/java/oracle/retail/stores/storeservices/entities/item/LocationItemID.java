/*
 * Composite key of a location item: its item ID and store ID. Equality and hashing are by value,
 * so two keys with the same IDs identify the same location item.
 */
package oracle.retail.stores.storeservices.entities.item;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Key of a location item: item and store.
 */
@Embeddable
public class LocationItemID implements Serializable
{
    private static final long serialVersionUID = 1L;

    @Column(name = "ID_ITM")
    private String itemID;

    @Column(name = "ID_STR_RT")
    private String storeID;

    public String getStoreID()
    {
        return storeID;
    }

    @Override
    public boolean equals(Object other)
    {
        // Two keys are equal only when both IDs match, and a null ID matches only null. hashCode
        // uses the same two fields, so equal keys always hash equally.
        return other instanceof LocationItemID && Objects.equals(itemID, ((LocationItemID)other).itemID)
                && Objects.equals(storeID, ((LocationItemID)other).storeID);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(itemID, storeID);
    }
}
