/*
 * Stand-in for the domain module's item search criteria (not served by any registry). Setting an
 * item number or item ID list, an item ID or a POS item ID switches the matching search mode on;
 * setItemID also switches the item number search off, so a clone given a new item ID searches by
 * that ID.
 * "-1" codes and negative taxable/discountable values mean "no filter".
 */
package oracle.retail.stores.domain.stock;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.List;
import java.util.Locale;

import oracle.retail.stores.common.utility.LocaleMap;
import oracle.retail.stores.common.utility.LocaleRequestor;
import oracle.retail.stores.domain.arts.PLURequestor;

public class ItemSearchCriteria implements ItemSearchCriteriaIfc {
    private static final long serialVersionUID = 1L;

    private PLURequestor pluRequestor;
    private String storeNumber;
    private boolean searchItemByItemNumber;
    private boolean searchItemByItemID;
    private boolean searchItemByPosItemID;
    private String itemID;
    private String posItemID;
    private String itemNumber;
    private List<String> itemIdList;
    private LocaleRequestor localeRequestor = new LocaleRequestor(LocaleMap.getLocale(LocaleMap.LOCALE_DEFAULT));
    private Timestamp pricingDate = new Timestamp(System.currentTimeMillis());
    private String corporatePricingRuleStoreID;
    private String geoCode;
    private Locale searchLocale;
    private int maximumMatches;
    private String metaTagSearchStr;
    private int defaultHierarchyID;
    private String hierarchyID;
    private String description;
    private String manufacturer;
    private String itemTypeCode;
    private String itemUOMCode;
    private String itemStyleCode;
    private String itemColorCode;
    private String itemSizeCode;
    private String departmentID;
    private int taxable = -1;
    private int discountable = -1;
    private BigDecimal price;
    private boolean searchItemByClearance;
    private boolean onClearance;

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public PLURequestor getPLURequestor() { return pluRequestor; }
    public void setPLURequestor(PLURequestor pluRequestor) { this.pluRequestor = pluRequestor; }
    public String getStoreNumber() { return storeNumber; }
    public void setStoreNumber(String storeNumber) { this.storeNumber = storeNumber; }
    public boolean isSearchItemByItemNumber() { return searchItemByItemNumber; }
    public boolean isSearchItemByItemID() { return searchItemByItemID; }
    public boolean isSearchItemByPosItemID() { return searchItemByPosItemID; }
    public void setSearchItemByPosItemID(boolean searchItemByPosItemID) { this.searchItemByPosItemID = searchItemByPosItemID; }
    /** Nothing here reads this option, so the value is dropped. */
    public void setReturnAllAvailablePrices(boolean returnAllAvailablePrices) { }
    public String getItemID() { return itemID; }

    public void setItemID(String itemID) {
        this.itemID = itemID;
        searchItemByItemID = true;
        searchItemByItemNumber = false;
    }

    public String getPosItemID() { return posItemID; }

    public void setPosItemID(String posItemID) {
        this.posItemID = posItemID;
        searchItemByPosItemID = true;
    }

    public String getItemNumber() { return itemNumber; }

    public void setItemNumber(String itemNumber) {
        this.itemNumber = itemNumber;
        searchItemByItemNumber = true;
    }

    public List<String> getItemIdList() { return itemIdList; }

    /** Searches by item number over the IDs of the list. */
    public void setItemIdList(List<String> itemIdList) {
        this.itemIdList = itemIdList;
        searchItemByItemNumber = true;
    }

    public LocaleRequestor getLocaleRequestor() { return localeRequestor; }
    public void setLocaleRequestor(LocaleRequestor localeRequestor) { this.localeRequestor = localeRequestor; }
    public Timestamp getPricingDate() { return pricingDate; }
    public void setPricingDate(Timestamp pricingDate) { this.pricingDate = pricingDate; }
    public String getCorporatePricingRuleStoreID() { return corporatePricingRuleStoreID; }
    public void setCorporatePricingRuleStoreID(String corporatePricingRuleStoreID) { this.corporatePricingRuleStoreID = corporatePricingRuleStoreID; }
    public String getGeoCode() { return geoCode; }
    public void setGeoCode(String geoCode) { this.geoCode = geoCode; }
    public Locale getSearchLocale() { return searchLocale; }
    public void setSearchLocale(Locale searchLocale) { this.searchLocale = searchLocale; }
    public int getMaximumMatches() { return maximumMatches; }
    public void setMaximumMatches(int maximumMatches) { this.maximumMatches = maximumMatches; }
    public String getMetaTagSearchStr() { return metaTagSearchStr; }
    public void setMetaTagSearchStr(String metaTagSearchStr) { this.metaTagSearchStr = metaTagSearchStr; }
    public int getDefaultHierarchyID() { return defaultHierarchyID; }
    public void setDefaultHierarchyID(int defaultHierarchyID) { this.defaultHierarchyID = defaultHierarchyID; }
    public String getHierarchyID() { return hierarchyID; }
    public void setHierarchyID(String hierarchyID) { this.hierarchyID = hierarchyID; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getManufacturer() { return manufacturer; }
    public void setManufacturer(String manufacturer) { this.manufacturer = manufacturer; }
    public String getItemTypeCode() { return itemTypeCode; }
    public void setItemTypeCode(String itemTypeCode) { this.itemTypeCode = itemTypeCode; }
    public String getItemUOMCode() { return itemUOMCode; }
    public void setItemUOMCode(String itemUOMCode) { this.itemUOMCode = itemUOMCode; }
    public String getItemStyleCode() { return itemStyleCode; }
    public void setItemStyleCode(String itemStyleCode) { this.itemStyleCode = itemStyleCode; }
    public String getItemColorCode() { return itemColorCode; }
    public void setItemColorCode(String itemColorCode) { this.itemColorCode = itemColorCode; }
    public String getItemSizeCode() { return itemSizeCode; }
    public void setItemSizeCode(String itemSizeCode) { this.itemSizeCode = itemSizeCode; }
    public String getDepartmentID() { return departmentID; }
    public void setDepartmentID(String departmentID) { this.departmentID = departmentID; }
    public int getTaxable() { return taxable; }
    public void setTaxable(int taxable) { this.taxable = taxable; }
    public int getDiscountable() { return discountable; }
    public void setDiscountable(int discountable) { this.discountable = discountable; }
    public BigDecimal getPrice() { return price; }
    public void setPrice(BigDecimal price) { this.price = price; }
    public boolean isSearchItemByClearance() { return searchItemByClearance; }
    public void setSearchItemByClearance(boolean searchItemByClearance) { this.searchItemByClearance = searchItemByClearance; }
    public boolean isOnClearance() { return onClearance; }
    public void setOnClearance(boolean onClearance) { this.onClearance = onClearance; }
}
