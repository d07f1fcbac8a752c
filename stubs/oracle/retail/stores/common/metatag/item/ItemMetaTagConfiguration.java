/*
 * Stand-in for the common module's item meta-tag configuration (not served by any registry): the
 * active sources and, per referenced entity, whether its name and/or description become tags. The
 * values come from the bean definitions.
 */
package oracle.retail.stores.common.metatag.item;

import java.util.ArrayList;
import java.util.List;

public class ItemMetaTagConfiguration {
    private List<ItemMetaTagSourceEnum> activeSources = new ArrayList<ItemMetaTagSourceEnum>();
    private boolean colorName;
    private boolean colorDesc;
    private boolean sizeName;
    private boolean sizeDesc;
    private boolean styleName;
    private boolean styleDesc;
    private boolean manufacturerName;
    private boolean merchClassificationDesc;
    private boolean supplierName;
    private boolean posDepartmentDesc;
    private boolean merchandiseHierarchyName;
    private boolean merchandiseHierarchyDesc;

    public List<ItemMetaTagSourceEnum> getActiveSources() {
        return activeSources;
    }

    public void setActiveSources(List<ItemMetaTagSourceEnum> activeSources) {
        this.activeSources = activeSources;
    }

    public boolean isColorName() {
        return colorName;
    }

    public void setColorName(boolean colorName) {
        this.colorName = colorName;
    }

    public boolean isColorDesc() {
        return colorDesc;
    }

    public void setColorDesc(boolean colorDesc) {
        this.colorDesc = colorDesc;
    }

    public boolean isSizeName() {
        return sizeName;
    }

    public void setSizeName(boolean sizeName) {
        this.sizeName = sizeName;
    }

    public boolean isSizeDesc() {
        return sizeDesc;
    }

    public void setSizeDesc(boolean sizeDesc) {
        this.sizeDesc = sizeDesc;
    }

    public boolean isStyleName() {
        return styleName;
    }

    public void setStyleName(boolean styleName) {
        this.styleName = styleName;
    }

    public boolean isStyleDesc() {
        return styleDesc;
    }

    public void setStyleDesc(boolean styleDesc) {
        this.styleDesc = styleDesc;
    }

    public boolean isManufacturerName() {
        return manufacturerName;
    }

    public void setManufacturerName(boolean manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public boolean isMerchClassificationDesc() {
        return merchClassificationDesc;
    }

    public void setMerchClassificationDesc(boolean merchClassificationDesc) {
        this.merchClassificationDesc = merchClassificationDesc;
    }

    public boolean isSupplierName() {
        return supplierName;
    }

    public void setSupplierName(boolean supplierName) {
        this.supplierName = supplierName;
    }

    public boolean isPosDepartmentDesc() {
        return posDepartmentDesc;
    }

    public void setPosDepartmentDesc(boolean posDepartmentDesc) {
        this.posDepartmentDesc = posDepartmentDesc;
    }

    public boolean isMerchandiseHierarchyName() {
        return merchandiseHierarchyName;
    }

    public void setMerchandiseHierarchyName(boolean merchandiseHierarchyName) {
        this.merchandiseHierarchyName = merchandiseHierarchyName;
    }

    public boolean isMerchandiseHierarchyDesc() {
        return merchandiseHierarchyDesc;
    }

    public void setMerchandiseHierarchyDesc(boolean merchandiseHierarchyDesc) {
        this.merchandiseHierarchyDesc = merchandiseHierarchyDesc;
    }
}
