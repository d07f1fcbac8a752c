/*
 * Defines the job and lookup calls that item meta tag processing makes: load and update a job,
 * fetch reference entities by a single code or id, and list the item IDs tied to a reference value
 * for a given source.
 */
package oracle.retail.stores.storeservices.services.metatag.item;

import java.util.List;

import oracle.retail.stores.common.metatag.item.ItemMetaTagSourceEnum;
import oracle.retail.stores.storeservices.entities.metatag.item.Color;
import oracle.retail.stores.storeservices.entities.metatag.item.ItemMetaTagJob;
import oracle.retail.stores.storeservices.entities.metatag.item.Manufacturer;
import oracle.retail.stores.storeservices.entities.metatag.item.MerchClassification;
import oracle.retail.stores.storeservices.entities.metatag.item.MerchHierarchyGroup;
import oracle.retail.stores.storeservices.entities.metatag.item.POSDepartment;
import oracle.retail.stores.storeservices.entities.metatag.item.Size;
import oracle.retail.stores.storeservices.entities.metatag.item.Style;
import oracle.retail.stores.storeservices.entities.metatag.item.Supplier;
import oracle.retail.stores.storeservices.services.common.ServiceException;

public interface ItemMetaTagJobServiceIfc
{
    static final String PERSISTENCE_UNIT_NAME = "data_import";
    
    ItemMetaTagJob findJob(String jobId) throws ServiceException;
    
    void update(ItemMetaTagJob job) throws ServiceException;

    List<Color> findColors(String colorCode) throws ServiceException;

    List<Size> findSizes(String sizeCode) throws ServiceException;

    List<Style> findStyles(String styleCode) throws ServiceException;
    
    List<Manufacturer> findManufacturers(String manufacturerCode) throws ServiceException;
    
    List<MerchClassification> findMerchClassifications(String merchClassificationCode) throws ServiceException;
    
    /**
     * Declares no throws clause, unlike every other method here, so callers going through this
     * interface are not made to handle ServiceException for it.
     */
    List<MerchHierarchyGroup> findMerchHierarchyGroups(String merchHierarchyGroupID);
    
    List<Supplier> findSuppliers(String supplierID) throws ServiceException;

    List<POSDepartment> findPOSDepartments(String posDepartmentID) throws ServiceException;

    /**
     * refID is matched against a column chosen by source; AbstractItemMetaTagJobService holds that
     * mapping.
     */
    List<String> findItemIDs(String refID, ItemMetaTagSourceEnum source) throws ServiceException;
}
