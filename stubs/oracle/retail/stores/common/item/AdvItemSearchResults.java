/*
 * Stand-in for the common module's advanced item search results (not served by any registry): the
 * found items, whether more matched than the maximum, and whether the offline database answered.
 */
package oracle.retail.stores.common.item;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdvItemSearchResults implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<ItemSearchResult> returnItems = new ArrayList<>();
    private boolean exceedLimit;
    private boolean usingDerby;

    public List<ItemSearchResult> getReturnItems() { return returnItems; }
    public void setReturnItems(List<ItemSearchResult> returnItems) { this.returnItems = returnItems; }
    public boolean isExceedLimit() { return exceedLimit; }
    public void setExceedLimit(boolean exceedLimit) { this.exceedLimit = exceedLimit; }
    public boolean isUsingDerby() { return usingDerby; }
    public void setUsingDerby(boolean usingDerby) { this.usingDerby = usingDerby; }
}
