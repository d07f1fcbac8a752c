/*
 * Stand-in for the domain module's item search criteria interface (not served by any registry):
 * what the item service reads from a POS item lookup, an advanced search or a meta-tag search.
 */
package oracle.retail.stores.domain.stock;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.List;
import java.util.Locale;

import oracle.retail.stores.common.utility.LocaleRequestor;
import oracle.retail.stores.domain.arts.PLURequestor;

public interface ItemSearchCriteriaIfc extends Serializable, Cloneable {
    Object clone();

    PLURequestor getPLURequestor();

    void setPLURequestor(PLURequestor requestor);

    String getStoreNumber();

    boolean isSearchItemByItemNumber();

    boolean isSearchItemByItemID();

    boolean isSearchItemByPosItemID();

    void setSearchItemByPosItemID(boolean searchItemByPosItemID);

    void setReturnAllAvailablePrices(boolean returnAllAvailablePrices);

    /** Sets the item ID and makes the criteria search by it. */
    void setItemID(String itemID);

    String getItemID();

    String getPosItemID();

    String getItemNumber();

    List<String> getItemIdList();

    LocaleRequestor getLocaleRequestor();

    Timestamp getPricingDate();

    String getCorporatePricingRuleStoreID();

    String getGeoCode();

    Locale getSearchLocale();

    int getMaximumMatches();

    String getMetaTagSearchStr();

    int getDefaultHierarchyID();

    String getHierarchyID();

    String getDescription();

    String getManufacturer();

    String getItemTypeCode();

    String getItemUOMCode();

    String getItemStyleCode();

    String getItemColorCode();

    String getItemSizeCode();

    String getDepartmentID();

    /** Below 0 no filter, 3 both, else the exact tax exempt code. */
    int getTaxable();

    /** Below 0 no filter, 3 both, else the exact discount flag. */
    int getDiscountable();

    BigDecimal getPrice();

    boolean isSearchItemByClearance();

    boolean isOnClearance();
}
