/*
 * Drives one ItemMetaTagProcessor directly, without the monitor. process fills the processor's
 * fields by hand, with the container's DAO, a chosen batch size and one ID range. It returns
 * whether processUpdates suspended, and the tests then read back the tags in AS_ITM_META_TAG.
 */
package oracle.retail.stores.storeservices.services.metatag.item;

import static oracle.retail.stores.storeservices.services.metatag.item.MetaTagTestSupport.tag;
import static oracle.retail.stores.storeservices.services.metatag.item.MetaTagTestSupport.tags;
import static oracle.retail.stores.storeservices.services.metatag.item.MetaTagTestSupport.updateTable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.sql.Timestamp;
import java.util.Arrays;

import oracle.retail.stores.common.context.BeanLocator;
import oracle.retail.stores.storeservices.ContainerTestSupport;
import oracle.retail.stores.storeservices.entities.metatag.item.ItemMetaTagJob;

import org.apache.commons.lang3.Range;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * One processor over an update table, with the configured DAO on the container's database.
 */
public class ItemMetaTagProcessorTest {

    @BeforeClass
    public static void data() throws Exception {
        ContainerTestSupport.script("/metatag-data.sql");
    }

    /** Batches end one below the next batch's start, so with gaps no row is processed twice. */
    @Test
    public void batchesWithGaps() throws Exception {
        // IDs 2 and 5 are missing. With two rows per batch, the first batch covers 1 and 3 and
        // ends at 3, one below the next start of 4. The next batch covers 4 and 6.
        updateTable("ITMMETATMP_MP1",
                new Object[] { 1, "MB1", null, null, null, "one", "ADD", "item.name" },
                new Object[] { 3, "MB1", null, null, null, "three", "ADD", "item.name" },
                new Object[] { 4, "MB1", null, null, null, "four", "ADD", "item.name" },
                new Object[] { 6, "MB1", null, null, null, "six", "ADD", "item.name" });

        assertFalse(process("ITMMETATMP_MP1", 2, Range.between(1, 6)));

        // Exactly four tags means each row was tagged once.
        assertEquals(Arrays.asList("item.name:FOUR", "item.name:ONE", "item.name:SIX", "item.name:THREE"), tags("MB1"));
    }

    /** A delete serves item.id only, and a preload row acts on update only. */
    @Test
    public void changeTypesAndSources() throws Exception {
        // This tag must survive the DEL row below.
        tag("MC2", "MRED", "item.color.id", "MRED", null, null);
        updateTable("ITMMETATMP_MP2",
                new Object[] { 2, "MC2", "MRED", null, null, null, "DEL", "item.color.id" },
                new Object[] { 3, null, "MRED", "en", "US", "ignored", "ADD", "item.color.name" });

        // A batch of 10 covers both rows, 2 and 3, in one pass.
        assertFalse(process("ITMMETATMP_MP2", 10, Range.between(2, 3)));

        assertEquals(Arrays.asList("item.color.id:MRED"), tags("MC2"));
        // The preload ADD row wrote no tag anywhere.
        assertEquals(Arrays.asList(), ContainerTestSupport.query(
                "SELECT ID_ITM FROM AS_ITM_META_TAG WHERE TX_META_TAG = 'IGNORED'"));
    }

    /** Runs a processor over one assignment of an incremental ITEM job; true when it suspended. */
    private static boolean process(String table, int batchSize, Range<Integer> assignment) throws Exception {
        ItemMetaTagJob job = new ItemMetaTagJob();
        job.setTempTableName(table);
        job.setImportType("ITEM");
        job.setFillType("INCREMENTAL");
        job.addAssignment(assignment);
        ItemMetaTagProcessor processor = new ItemMetaTagProcessor();
        // A runtime limit of Long.MAX_VALUE means the processor never suspends, so both tests
        // expect false.
        processor.setMaxRuntime(Long.MAX_VALUE);
        processor.dao = (ItemMetaTagDAOIfc) BeanLocator.getPersistenceBean(ItemMetaTagDAOIfc.DAO_BEAN_KEY);
        // Sets the batch size on the shared DAO bean that the processor uses.
        processor.dao.setBatchSize(batchSize);
        processor.job = job;
        // The start time is the point from which the processor measures its runtime.
        processor.start = new Timestamp(System.currentTimeMillis());
        return processor.processUpdates();
    }
}
