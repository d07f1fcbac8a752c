/*
 * Stand-in for the domain module's PLU requestor (not served by any registry): the kinds of
 * decoration a caller wants on a looked-up POS item. The no-argument form asks for all of them.
 */
package oracle.retail.stores.domain.arts;

import java.io.Serializable;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

public class PLURequestor implements Serializable {
    private static final long serialVersionUID = 1L;

    /** The kinds of item data that can be requested. */
    public enum RequestType {
        KitComponents, RelatedItems, AdvancedPricingRules, Price, TaxRules, Style, Color, Size,
        LocalizedDescription, POSDepartment, Manufacturer, ItemMessages, MerchandiseHierarchy, ItemImage
    }

    private final Set<RequestType> requestTypes = EnumSet.noneOf(RequestType.class);

    /** Requests every type. */
    public PLURequestor() {
        this(RequestType.values());
    }

    /** Requests only the given types. */
    public PLURequestor(RequestType... requestTypes) {
        this.requestTypes.addAll(Arrays.asList(requestTypes));
    }

    public boolean containsRequestType(RequestType requestType) {
        return requestTypes.contains(requestType);
    }
}
