/*
 * A plain holder, not an entity, for one item found by a search; it implements
 * ItemSearchResultIdentifierIfc. Each code has a getter and a setter. Every field starts null and
 * keeps whatever value is set, with nothing validated or derived.
 */
package oracle.retail.stores.storeservices.entities.item;

/**
 * An item found by a search, with the codes its result is described by.
 */
public class ItemSearchResultIdentifier implements ItemSearchResultIdentifierIfc
{
    /**
     * The only identifying field; every other field describes the matched item.
     */
    private String itemID;

    private String itemTypeCode;

    private String departmentID;

    private String unitOfMeasureID;

    private String colorID;

    private String sizeID;

    private String styleID;

    /**
     * An Integer rather than an int, so an unknown manufacturer can stay null as the interface
     * allows.
     */
    private Integer manufacturerID;

    public String getItemID()
    {
        return itemID;
    }

    public void setItemID(String itemID)
    {
        this.itemID = itemID;
    }

    public String getItemTypeCode()
    {
        return itemTypeCode;
    }

    public void setItemTypeCode(String itemTypeCode)
    {
        this.itemTypeCode = itemTypeCode;
    }

    public String getDepartmentID()
    {
        return departmentID;
    }

    public void setDepartmentID(String departmentID)
    {
        this.departmentID = departmentID;
    }

    public String getUnitOfMeasureID()
    {
        return unitOfMeasureID;
    }

    public void setUnitOfMeasureID(String unitOfMeasureID)
    {
        this.unitOfMeasureID = unitOfMeasureID;
    }

    public String getColorID()
    {
        return colorID;
    }

    public void setColorID(String colorID)
    {
        this.colorID = colorID;
    }

    public String getSizeID()
    {
        return sizeID;
    }

    public void setSizeID(String sizeID)
    {
        this.sizeID = sizeID;
    }

    public String getStyleID()
    {
        return styleID;
    }

    public void setStyleID(String styleID)
    {
        this.styleID = styleID;
    }

    public Integer getManufacturerID()
    {
        return manufacturerID;
    }

    /**
     * Takes any value, null included, and stores it unchanged.
     */
    public void setManufacturerID(Integer manufacturerID)
    {
        this.manufacturerID = manufacturerID;
    }
}
