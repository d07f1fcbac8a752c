package oracle.retail.stores.storeservices.entities.item;

/**
 * Identifies an item found by a search, with the codes its result is described by.
 */
public interface ItemSearchResultIdentifierIfc
{
    public String getItemID();

    public String getItemTypeCode();

    public String getDepartmentID();

    public String getUnitOfMeasureID();

    public String getColorID();

    public String getSizeID();

    public String getStyleID();

    /** @return the manufacturer ID, or null if not known */
    public Integer getManufacturerID();
}
