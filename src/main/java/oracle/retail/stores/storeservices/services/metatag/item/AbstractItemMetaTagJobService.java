/*
 * Provides the database lookups behind item meta tag jobs as a container-managed service base. It
 * loads and merges ItemMetaTagJob entities and reads reference entities such as colors, sizes,
 * styles, suppliers and POS departments through named queries keyed by one id. It also maps a meta
 * tag source to a native SQL that lists the item IDs carrying a given reference value. The
 * injected EntityManager is handed to the StoresDataService base once after injection, and the
 * other methods then work through inherited helpers.
 */
package oracle.retail.stores.storeservices.services.metatag.item;

import java.util.Collections;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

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
import oracle.retail.stores.storeservices.services.common.StoresDataService;

import org.apache.log4j.Logger;

/**
 * The unchecked warnings come from turning raw getResultList results into typed lists, and this
 * class-level suppression covers every finder.
 */
@SuppressWarnings("unchecked")
public abstract class AbstractItemMetaTagJobService extends StoresDataService implements ItemMetaTagJobServiceIfc
{
    /**
     * Built from getClass(), so messages are logged under the concrete subclass name rather than
     * under this abstract class.
     */
    protected Logger logger = Logger.getLogger(this.getClass());
    
    /**
     * Injected by the container from the data_import unit named on the service interface; it is
     * read only in init.
     */
    @PersistenceContext(unitName=ItemMetaTagJobServiceIfc.PERSISTENCE_UNIT_NAME)
    private EntityManager entityManager;
    
    /**
     * Runs after injection, so entityManager is already set when it is handed to the
     * StoresDataService base; calling initialize from a constructor would pass null instead.
     */
    @PostConstruct
    public void init()
    {
        super.initialize(entityManager);
    }
    
    /**
     * SUPPORTS joins the caller's transaction if there is one and otherwise runs without one,
     * which suits a read by primary key; the result of the inherited find is cast to
     * ItemMetaTagJob.
     */
    @TransactionAttribute(TransactionAttributeType.SUPPORTS)
    @Override
    public ItemMetaTagJob findJob(String jobId)
    {
        ItemMetaTagJob job = (ItemMetaTagJob) find(ItemMetaTagJob.class, jobId);
        return job;
    }
    
    /**
     * REQUIRED joins the caller's transaction or starts a new one, so the merge always runs inside
     * a transaction.
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    @Override
    public void update(ItemMetaTagJob job)
    {
        merge(job);
    }
    
    @TransactionAttribute(TransactionAttributeType.SUPPORTS)
    @Override
    public List<Color> findColors(String colorCode)
    {
        // closeManager sits in finally so it runs whether the query returns or throws, and any
        // failure still reaches the caller. The finders below follow the same shape, each with its
        // own named query bound to the single id parameter.
        List<Color> list = Collections.emptyList();
        try
        {
            Query q = createNamedQuery("METATAG_FIND_COLORS_FIND_BY_ID", Color.class);
            q.setParameter("id", colorCode);
            list = q.getResultList();
        }
        finally
        {
            closeManager();
        }
        return list;
    }
    
    @TransactionAttribute(TransactionAttributeType.SUPPORTS)
    @Override
    public List<Size> findSizes(String sizeCode)
    {
        List<Size> list = Collections.emptyList();
        try
        {
            Query q = createNamedQuery("METATAG_FIND_SIZES_BY_ID", Size.class);
            q.setParameter("id", sizeCode);
            list = q.getResultList();
        }
        finally
        {
            closeManager();
        }
        return list;
    }
    
    @TransactionAttribute(TransactionAttributeType.SUPPORTS)
    @Override
    public List<Style> findStyles(String styleCode)
    {
        List<Style> list = Collections.emptyList();
        try
        {
            Query q = createNamedQuery("METATAG_FIND_STYLES_BY_ID", Style.class);
            q.setParameter("id", styleCode);
            list = q.getResultList();
        }
        finally
        {
            closeManager();
        }
        return list;
    }

    @TransactionAttribute(TransactionAttributeType.SUPPORTS)
    @Override
    public List<Manufacturer> findManufacturers(String manufacturerCode)
    {
        List<Manufacturer> list = Collections.emptyList();
        try
        {
            Query q = createNamedQuery("METATAG_FIND_MANUFACTURERS_BY_ID", Manufacturer.class);
            q.setParameter("id", manufacturerCode);
            list = q.getResultList();
        }
        finally
        {
            closeManager();
        }
        return list;
    }

    @TransactionAttribute(TransactionAttributeType.SUPPORTS)
    @Override
    public List<MerchClassification> findMerchClassifications(String merchClassificationCode)
    {
        List<MerchClassification> list = Collections.emptyList();
        try
        {
            Query q = createNamedQuery("METATAG_FIND_MERCHANDISE_CLASSIFICATIONS_BY_ID", MerchClassification.class);
            q.setParameter("id", merchClassificationCode);
            list = q.getResultList();
        }
        finally
        {
            closeManager();
        }
        return list;
    }

    @TransactionAttribute(TransactionAttributeType.SUPPORTS)
    @Override
    public List<MerchHierarchyGroup> findMerchHierarchyGroups(
            String merchHierarchyGroupID)
    {
        List<MerchHierarchyGroup> list = Collections.emptyList();
        try
        {
            Query q = createNamedQuery("METATAG_FIND_MERCHANDISE_HIERARCHY_GROUPS_BY_ID", MerchHierarchyGroup.class);
            q.setParameter("id", merchHierarchyGroupID);
            list = q.getResultList();
        }
        finally
        {
            closeManager();
        }
        return list;
    }

    @TransactionAttribute(TransactionAttributeType.SUPPORTS)
    @Override
    public List<Supplier> findSuppliers(String supplierID)
    {
        List<Supplier> list = Collections.emptyList();
        try
        {
            Query q = createNamedQuery("METATAG_FIND_SUPPLIERS_BY_ID", Supplier.class);
            q.setParameter("id", supplierID);
            list = q.getResultList();
        }
        finally
        {
            closeManager();
        }
        return list;
    }

    @TransactionAttribute(TransactionAttributeType.SUPPORTS)
    @Override
    public List<POSDepartment> findPOSDepartments(String posDepartmentID)
    {
        List<POSDepartment> list = Collections.emptyList();
        try
        {
            Query q = createNamedQuery("METATAG_FIND_POSDEPARTMENTS_BY_ID", POSDepartment.class);
            q.setParameter("id", posDepartmentID);
            list = q.getResultList();
        }
        finally
        {
            closeManager();
        }
        return list;
    }
    
    /**
     * Picks the SQL by source. The name and description variants of color, size and style share
     * one query each, because both match on the same column. Example: SIZE_DESC with refID M runs
     * the ED_SZ query with its placeholder bound to M and returns the matching ID_ITM values. A
     * source with no case here logs a warning and yields the empty list.
     */
    @TransactionAttribute(TransactionAttributeType.SUPPORTS)
    @Override
    public List<String> findItemIDs(String refID, ItemMetaTagSourceEnum source) throws ServiceException
    {
        List<String> itemIDs = Collections.emptyList();
        // A null source throws NullPointerException at this switch, as switching on an enum reads
        // its ordinal.
        switch (source) {
        case COLOR_NAME:
        case COLOR_DESC:
            itemIDs = findItemIDs("SELECT ID_ITM FROM AS_ITM_STK WHERE ED_CLR = ?", refID);
            break;
        case SIZE_NAME:
        case SIZE_DESC:
            itemIDs = findItemIDs("SELECT ID_ITM FROM AS_ITM_STK WHERE ED_SZ = ?", refID);
            break;
        case STYLE_NAME:
        case STYLE_DESC:
            itemIDs = findItemIDs("SELECT ID_ITM FROM AS_ITM_STK  WHERE LU_STYL = ?", refID);
            break;
        case SUPPLIER_NAME:
            itemIDs = findItemIDs("SELECT ID_ITM FROM AS_ITM_STK WHERE ID_SPR = ?", refID);
            break;
        case MANUFACTURER_NAME:
            // Manufacturer matches ID_MF on AS_ITM rather than on AS_ITM_STK like the cases above.
            itemIDs = findItemIDs("SELECT ID_ITM FROM AS_ITM  WHERE ID_MF = ? ", refID);
            break;
        case MERCHCLASS_DESC:
            // Unlike the other cases, this one reads AS_ITM_STRC_ASC and matches on ID_STRC_MR_CD.
            itemIDs = findItemIDs("SELECT ID_ITM FROM AS_ITM_STRC_ASC WHERE ID_STRC_MR_CD = ?", refID);
            break;
        default:
            logger.warn("Source was not handled: " + source);
            break;
        }
        return itemIDs;
    }
    
    /**
     * The SQL is expected to hold one positional placeholder, which is bound to refID as parameter
     * 1. The elements are whatever type the driver returns for ID_ITM, and the cast to
     * List<String> is not checked at runtime. The method is protected so subclasses can run
     * further single-parameter item lookups the same way.
     */
    protected List<String> findItemIDs(String sql, String refID)
    {
        Query q = createNativeQuery(sql);
        q.setParameter(1, refID);
        List<String> itemIDs = q.getResultList();
        return itemIDs;
    }
}
