/*
 * Checks how the monitor divides ID ranges among three processors. getUnassignedJobs turns one job
 * into one assignment per processor, each carrying the job's table name. makeAssignments then
 * queues one slice per processor for each range, and slices drains those queues in order.
 */
package oracle.retail.stores.storeservices.services.metatag;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.retail.stores.storeservices.entities.metatag.item.ItemMetaTagJob;

import org.apache.commons.lang3.Range;
import org.junit.Test;

/**
 * How the monitor splits a job's ID ranges over its processors.
 */
public class MetaTagJobMonitorTest {

    /** Each range is sliced over the processors without gaps or overlaps, in slices of the rounded-up share. */
    @Test
    public void rangesSplitOverProcessors() {
        MetaTagJobMonitor monitor = new MetaTagJobMonitor();
        // Three processors give the shares traced below.
        monitor.setMaxProcessors(3);
        ItemMetaTagJob job = new ItemMetaTagJob();
        job.setTempTableName("ITMMETATMP_MM1");
        job.setImportType("ITEM");
        job.setFillType("INCREMENTAL");
        job.setStatus("PROCESSING");
        List<ItemMetaTagJob> assignments = monitor.getUnassignedJobs(job);

        // The range holds 10 IDs, and 10 / 3 rounded up is 4, so the slices are 1..4, 5..8 and the
        // remaining 9..10.
        monitor.makeAssignments(Range.between(1, 10), assignments);
        // The range holds 2 IDs, and 2 / 3 rounded up is 1, so only the first two assignments get
        // a slice and the third gets none.
        monitor.makeAssignments(Range.between(11, 12), assignments);

        assertEquals(Arrays.asList("[1..4]", "[11..11]"), slices(assignments.get(0)));
        assertEquals(Arrays.asList("[5..8]", "[12..12]"), slices(assignments.get(1)));
        assertEquals(Arrays.asList("[9..10]"), slices(assignments.get(2)));
        assertEquals("ITMMETATMP_MM1", assignments.get(2).getTableName());
    }

    private static List<String> slices(ItemMetaTagJob assignment) {
        List<String> slices = new ArrayList<String>();
        // Emptying the queue is how the order of the slices is read back, so each assignment can
        // be checked only once.
        while (assignment.hasAssignment()) {
            slices.add(assignment.getAssignment().toString());
            assignment.removeAssignment();
        }
        return slices;
    }
}
