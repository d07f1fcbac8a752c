/*
 * Stand-in for the common module's item search result (not served by any registry): one found
 * item with its descriptions, price, image, flags, planograms, related items and hierarchy groups.
 */
package oracle.retail.stores.common.item;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ItemSearchResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private String itemID;
    private String storeID;
    private String itemTypeCode;
    private String itemShortDescription;
    private String itemDescription;
    private String colorDescription;
    private String colorID;
    private String departmentID;
    private String departmentDescription;
    private String sizeDescription;
    private String styleDescription;
    private String styleID;
    private String unitOfMeasureID;
    private String unitOfMeasureDescription;
    private boolean onClearance;
    private BigDecimal price;
    private byte[] imageBlob;
    private String imageLocation;
    private String itemScreenMessage;
    private boolean taxable;
    private boolean discountable;
    private String manufacture;
    private String[] planogramID;
    private List<RelatedItemSearchResult> relatedItemSearchResult;
    private List<String[]> parentGroups;

    public String getItemID() { return itemID; }
    public void setItemID(String itemID) { this.itemID = itemID; }
    public String getStoreID() { return storeID; }
    public void setStoreID(String storeID) { this.storeID = storeID; }
    public String getItemTypeCode() { return itemTypeCode; }
    public void setItemTypeCode(String itemTypeCode) { this.itemTypeCode = itemTypeCode; }
    public String getItemShortDescription() { return itemShortDescription; }
    public void setItemShortDescription(String itemShortDescription) { this.itemShortDescription = itemShortDescription; }
    public String getItemDescription() { return itemDescription; }
    public void setItemDescription(String itemDescription) { this.itemDescription = itemDescription; }
    public String getColorDescription() { return colorDescription; }
    public void setColorDescription(String colorDescription) { this.colorDescription = colorDescription; }
    public String getColorID() { return colorID; }
    public void setColorID(String colorID) { this.colorID = colorID; }
    public String getDepartmentID() { return departmentID; }
    public void setDepartmentID(String departmentID) { this.departmentID = departmentID; }
    public String getDepartmentDescription() { return departmentDescription; }
    public void setDepartmentDescription(String departmentDescription) { this.departmentDescription = departmentDescription; }
    public String getSizeDescription() { return sizeDescription; }
    public void setSizeDescription(String sizeDescription) { this.sizeDescription = sizeDescription; }
    public String getStyleDescription() { return styleDescription; }
    public void setStyleDescription(String styleDescription) { this.styleDescription = styleDescription; }
    public String getStyleID() { return styleID; }
    public void setStyleID(String styleID) { this.styleID = styleID; }
    public String getUnitOfMeasureID() { return unitOfMeasureID; }
    public void setUnitOfMeasureID(String unitOfMeasureID) { this.unitOfMeasureID = unitOfMeasureID; }
    public String getUnitOfMeasureDescription() { return unitOfMeasureDescription; }
    public void setUnitOfMeasureDescription(String unitOfMeasureDescription) { this.unitOfMeasureDescription = unitOfMeasureDescription; }
    public boolean isOnClearance() { return onClearance; }
    public void setOnClearance(boolean onClearance) { this.onClearance = onClearance; }
    public BigDecimal getPrice() { return price; }
    public void setPrice(BigDecimal price) { this.price = price; }
    public byte[] getImageBlob() { return imageBlob; }
    public void setImageBlob(byte[] imageBlob) { this.imageBlob = imageBlob; }
    public String getImageLocation() { return imageLocation; }
    public void setImageLocation(String imageLocation) { this.imageLocation = imageLocation; }
    public String getItemScreenMessage() { return itemScreenMessage; }
    public void setItemScreenMessage(String itemScreenMessage) { this.itemScreenMessage = itemScreenMessage; }
    public boolean isTaxable() { return taxable; }
    public void setTaxable(boolean taxable) { this.taxable = taxable; }
    public boolean isDiscountable() { return discountable; }
    public void setDiscountable(boolean discountable) { this.discountable = discountable; }
    public String getManufacture() { return manufacture; }
    public void setManufacture(String manufacture) { this.manufacture = manufacture; }
    public String[] getPlanogramID() { return planogramID; }
    public void setPlanogramID(String[] planogramID) { this.planogramID = planogramID; }
    public List<RelatedItemSearchResult> getRelatedItemSearchResult() { return relatedItemSearchResult; }
    public void setRelatedItemSearchResult(List<RelatedItemSearchResult> relatedItemSearchResult) { this.relatedItemSearchResult = relatedItemSearchResult; }
    public List<String[]> getParentGroups() { return parentGroups; }
    public void setParentGroups(List<String[]> parentGroups) { this.parentGroups = parentGroups; }
}
