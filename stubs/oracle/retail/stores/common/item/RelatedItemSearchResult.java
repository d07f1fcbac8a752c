/*
 * Stand-in for the common module's related item search result (not served by any registry): one
 * item related to a found item, with its price and description.
 */
package oracle.retail.stores.common.item;

import java.io.Serializable;
import java.math.BigDecimal;

public class RelatedItemSearchResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private String itemID;
    private String relatedItemTypeCode;
    private String departmentID;
    private BigDecimal price;
    private String itemDescription;

    public String getItemID() { return itemID; }
    public void setItemID(String itemID) { this.itemID = itemID; }
    public String getRelatedItemTypeCode() { return relatedItemTypeCode; }
    public void setRelatedItemTypeCode(String relatedItemTypeCode) { this.relatedItemTypeCode = relatedItemTypeCode; }
    public String getDepartmentID() { return departmentID; }
    public void setDepartmentID(String departmentID) { this.departmentID = departmentID; }
    public BigDecimal getPrice() { return price; }
    public void setPrice(BigDecimal price) { this.price = price; }
    public String getItemDescription() { return itemDescription; }
    public void setItemDescription(String itemDescription) { this.itemDescription = itemDescription; }
}
