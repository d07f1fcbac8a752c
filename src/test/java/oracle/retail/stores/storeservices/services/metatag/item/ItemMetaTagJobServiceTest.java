/*
 * Calls the job service through its JNDI name after the reference data script has run. It checks
 * that a saved job keeps columns the entity does not map. It also checks that each finder returns
 * reference rows by code, and that findItemIDs resolves items only for preload sources.
 */
package oracle.retail.stores.storeservices.services.metatag.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import oracle.retail.stores.common.metatag.ImportTypeEnum;
import oracle.retail.stores.common.metatag.ProcessingStatusEnum;
import oracle.retail.stores.common.metatag.item.ItemMetaTagSourceEnum;
import oracle.retail.stores.storeservices.ContainerTestSupport;
import oracle.retail.stores.storeservices.custom.services.ServiceJndiNamesIfc;
import oracle.retail.stores.storeservices.entities.metatag.item.ItemMetaTagJob;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The job service through the container: jobs, reference lookups and item IDs per source.
 */
public class ItemMetaTagJobServiceTest {
    /**
     * Looked up once in lookup() and shared by all tests in the class.
     */
    private static ItemMetaTagJobServiceIfc service;

    @BeforeClass
    public static void lookup() throws Exception {
        service = ContainerTestSupport.lookup(ServiceJndiNamesIfc.ITEM_META_TAG_JOB_SERVICE);
        ContainerTestSupport.script("/metatag-data.sql");
    }

    /** A saved job keeps the counters and archive name, which the entity does not map. */
    @Test
    public void findAndUpdateJob() throws Exception {
        // NM_BNDL_ARCH, TOT_PRCS and COMPL_PRCS are filled so the test can show that update leaves
        // them as they were.
        ContainerTestSupport.sql("INSERT INTO MA_ITM_META_TAG_JOB (NM_TMP_TBL, ID_IMP_BNDL, TY_DMP_BNDL, TY_DMP_FLL,"
                + " NM_BNDL_ARCH, SC_PRCS, TOT_PRCS, COMPL_PRCS, TS_CRT_RCRD) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                "ITMMETATMP_MS1", "MB1", "ITEM", "INCREMENTAL", "bundle-ms1.zip", "PROCESSED", 2, 2,
                Timestamp.valueOf("2001-01-01 00:00:00"));

        ItemMetaTagJob job = service.findJob("ITMMETATMP_MS1");
        assertEquals(ImportTypeEnum.ITEM, job.getImportType());
        // The tag table name is never inserted, so findJob must supply it.
        assertEquals("AS_ITM_META_TAG", job.getMetaTagTableName());
        job.setStatus(ProcessingStatusEnum.UNPROCESSABLE);
        service.update(job);

        // Only the status changed to UNPROCESSABLE; the archive name and the counts 2 and 2 are
        // unchanged.
        assertEquals(Arrays.asList("UNPROCESSABLE bundle-ms1.zip 2 2"), ContainerTestSupport.query(
                "SELECT SC_PRCS || ' ' || NM_BNDL_ARCH || ' ' || TOT_PRCS || ' ' || COMPL_PRCS"
                        + " FROM MA_ITM_META_TAG_JOB WHERE NM_TMP_TBL = ?", "ITMMETATMP_MS1"));
    }

    /** Each finder returns the entity's rows of every locale by its code. */
    @Test
    public void findReferences() throws Exception {
        // MRED has one row in each of two locales.
        assertEquals(2, service.findColors("MRED").size());
        assertEquals("Extra large", service.findSizes("MXL").get(0).getDescription());
        assertEquals("MSTY", service.findStyles("MSTY").get(0).getName());
        assertEquals("Acme Tools", service.findManufacturers("901").get(0).getName());
        assertEquals("Hand tools", service.findMerchClassifications("MCLS").get(0).getDescription());
        assertEquals("Camping", service.findMerchHierarchyGroups("MGRP").get(0).getDescription());
        assertEquals("Northwind Supply", service.findSuppliers("MSUP").get(0).getName());
        assertEquals("Garden", service.findPOSDepartments("MDPT").get(0).getName());
        // An unknown code gives an empty list, not null.
        assertTrue(service.findColors("MNONE").isEmpty());
    }

    /** Preload sources find the items that carry the reference; other sources find none. */
    @Test
    public void findItemIDs() throws Exception {
        // Sorted first, because the service's order for two items is not fixed.
        assertEquals(Arrays.asList("MI1", "MI2"), sorted(service.findItemIDs("MRED", ItemMetaTagSourceEnum.COLOR_DESC)));
        assertEquals(Arrays.asList("MI1"), service.findItemIDs("MXL", ItemMetaTagSourceEnum.SIZE_NAME));
        assertEquals(Arrays.asList("MI2"), service.findItemIDs("MSTY2", ItemMetaTagSourceEnum.STYLE_DESC));
        assertEquals(Arrays.asList("MI1"), service.findItemIDs("MSUP", ItemMetaTagSourceEnum.SUPPLIER_NAME));
        assertEquals(Arrays.asList("MI1"), service.findItemIDs("901", ItemMetaTagSourceEnum.MANUFACTURER_NAME));
        assertEquals(Arrays.asList("MI2"), service.findItemIDs("MCLS", ItemMetaTagSourceEnum.MERCHCLASS_DESC));
        // MRED is carried by items, yet COLOR_ID finds none, because only preload sources look up
        // items.
        assertTrue(service.findItemIDs("MRED", ItemMetaTagSourceEnum.COLOR_ID).isEmpty());
    }

    /**
     * Sorts a copy so the list the service returned is never modified.
     */
    private static List<String> sorted(List<String> values) {
        List<String> copy = new ArrayList<String>(values);
        Collections.sort(copy);
        return copy;
    }
}
