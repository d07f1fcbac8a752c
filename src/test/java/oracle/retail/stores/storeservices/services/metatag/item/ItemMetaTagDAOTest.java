package oracle.retail.stores.storeservices.services.metatag.item;

import static oracle.retail.stores.storeservices.ContainerTestSupport.query;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;

import oracle.retail.stores.common.context.BeanLocator;
import oracle.retail.stores.common.metatag.ProcessingStatusEnum;
import oracle.retail.stores.storeservices.ContainerTestSupport;
import oracle.retail.stores.storeservices.entities.metatag.item.ItemMetaTagJob;
import oracle.retail.stores.storeservices.services.metatag.MetaTagJobMonitor;

import org.junit.Test;
import org.springframework.dao.DataAccessException;

/**
 * The reservation guards of the job table: one job at a time, the oldest first, and post-processing
 * only for the last processor of a job; the copy and drop of a kill-and-fill's temporary table.
 */
public class ItemMetaTagDAOTest {

    @Test
    public void reservationGuards() throws Exception {
        MetaTagJobMonitor monitor = (MetaTagJobMonitor) BeanLocator.getServiceBean("service_MetaTagJobMonitor");
        ItemMetaTagDAOIfc dao = (ItemMetaTagDAOIfc) BeanLocator.getPersistenceBean(ItemMetaTagDAOIfc.DAO_BEAN_KEY);
        monitor.setExecuteMonitoring(false);
        try {
            job("ITMMETATMP_MG1", "PROCESSING", 2, 1, "2001-01-01 00:00:01");
            job("ITMMETATMP_MG2", "UNPROCESSED", 0, 0, "2001-01-01 00:00:03");
            job("ITMMETATMP_MG3", "UNPROCESSED", 0, 0, "2001-01-01 00:00:02");

            // a job in process blocks the next one
            assertNull(dao.getReserveNextAvailableUnprocessedJob());

            // post-processing waits for the last processor, and only one caller gets it
            ItemMetaTagJob processed = new ItemMetaTagJob();
            processed.setTempTableName("ITMMETATMP_MG1");
            processed.setStatus(ProcessingStatusEnum.PROCESSED);
            assertFalse(dao.reserveJobForPostProcessing(processed));
            dao.incrementCompletedProcessorCount(processed);
            assertTrue(dao.reserveJobForPostProcessing(processed));
            assertFalse(dao.reserveJobForPostProcessing(processed));
            assertEquals(Arrays.asList("POSTPROCESSING"), status("ITMMETATMP_MG1"));

            // once the job is done, the oldest unprocessed job is reserved, and it blocks the next
            ContainerTestSupport.sql("UPDATE MA_ITM_META_TAG_JOB SET SC_PRCS = 'PROCESSED' WHERE NM_TMP_TBL = ?",
                    "ITMMETATMP_MG1");
            assertEquals("ITMMETATMP_MG3", dao.getReserveNextAvailableUnprocessedJob());
            assertEquals("ITMMETATMP_MG3", dao.getReserveNextAvailableUnprocessedJob());
            assertEquals(Arrays.asList("UNPROCESSED"), status("ITMMETATMP_MG2"));

            // of two jobs created at the same time, one is reserved and the other waits
            ContainerTestSupport.sql("UPDATE MA_ITM_META_TAG_JOB SET SC_PRCS = 'PROCESSED' WHERE NM_TMP_TBL = ?",
                    "ITMMETATMP_MG3");
            job("ITMMETATMP_MG4", "UNPROCESSED", 0, 0, "2001-01-01 00:00:00");
            job("ITMMETATMP_MG5", "UNPROCESSED", 0, 0, "2001-01-01 00:00:00");
            assertTrue(dao.getReserveNextAvailableUnprocessedJob().matches("ITMMETATMP_MG[45]"));
            assertEquals(Arrays.asList("RESERVED", "UNPROCESSED"), query("SELECT SC_PRCS FROM MA_ITM_META_TAG_JOB"
                    + " WHERE NM_TMP_TBL IN (?, ?) ORDER BY 1", "ITMMETATMP_MG4", "ITMMETATMP_MG5"));
        } finally {
            ContainerTestSupport.sql("UPDATE MA_ITM_META_TAG_JOB SET SC_PRCS = 'PROCESSED' WHERE NM_TMP_TBL LIKE ?",
                    "ITMMETATMP_MG%");
            monitor.setExecuteMonitoring(true);
        }
    }

    /** A failed copy from the temporary table is reported, and the main table is never dropped. */
    @Test
    public void failedFillIsReportedAndMainTableIsKept() throws Exception {
        ContainerTestSupport.context();
        ItemMetaTagDAOIfc dao = (ItemMetaTagDAOIfc) BeanLocator.getPersistenceBean(ItemMetaTagDAOIfc.DAO_BEAN_KEY);
        ItemMetaTagJob job = new ItemMetaTagJob();
        dao.createTempItemMetaTagTable(job);
        // a tag row without its word breaks the main table's NOT NULL rule
        ContainerTestSupport.sql("INSERT INTO " + job.getMetaTagTableName() + " (ID_ITM, CD_META_TAG_SRC) VALUES (?, ?)",
                "MF1", "item.name");
        try {
            dao.fillItemMetaTagTableFromTempItemMetaTagTable(job);
            fail("failed copy ignored");
        } catch (DataAccessException expected) {
            // the caller keeps the temporary table
        } finally {
            dao.dropTempItemMetaTagTable(job);
        }
        job.setMetaTagTableName("AS_ITM_META_TAG");
        dao.dropTempItemMetaTagTable(job);
        assertEquals(Arrays.asList("1"), query("SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_NAME = ?",
                "AS_ITM_META_TAG"));
    }

    private static void job(String table, String status, int total, int completed, String created) throws Exception {
        ContainerTestSupport.sql("INSERT INTO MA_ITM_META_TAG_JOB (NM_TMP_TBL, TY_DMP_BNDL, TY_DMP_FLL, SC_PRCS, TOT_PRCS,"
                + " COMPL_PRCS, TS_CRT_RCRD) VALUES (?, 'ITEM', 'INCREMENTAL', ?, ?, ?, ?)", table, status, total,
                completed, Timestamp.valueOf(created));
    }

    private static List<String> status(String table) throws Exception {
        return query("SELECT SC_PRCS FROM MA_ITM_META_TAG_JOB WHERE NM_TMP_TBL = ?", table);
    }
}
