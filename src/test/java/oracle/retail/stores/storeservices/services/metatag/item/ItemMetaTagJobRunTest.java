/*
 * Runs meta-tag jobs from start to finish inside the container. Each test builds an update table
 * and any tags that already exist. run then inserts an UNPROCESSED job row, sends the monitor's
 * start text over ActiveMQ, and polls the row until it reaches PROCESSED or UNPROCESSABLE. The
 * test then asserts on the status, the item's tags and the job row's counters. Changes to
 * configuration, system properties and logger state are undone in finally blocks, because the
 * beans are shared with the other tests.
 */
package oracle.retail.stores.storeservices.services.metatag.item;

import static oracle.retail.stores.storeservices.ContainerTestSupport.query;
import static oracle.retail.stores.storeservices.services.metatag.item.MetaTagTestSupport.tag;
import static oracle.retail.stores.storeservices.services.metatag.item.MetaTagTestSupport.tags;
import static oracle.retail.stores.storeservices.services.metatag.item.MetaTagTestSupport.updateTable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.jms.Connection;
import javax.jms.MessageProducer;
import javax.jms.Session;

import oracle.retail.stores.common.context.BeanLocator;
import oracle.retail.stores.common.metatag.item.ItemMetaTagConfiguration;
import oracle.retail.stores.common.metatag.item.ItemMetaTagSourceEnum;
import oracle.retail.stores.storeservices.ContainerTestSupport;
import oracle.retail.stores.storeservices.services.metatag.MetaTagJobMonitor;
import oracle.retail.stores.storeservices.services.metatag.MetaTagJobMonitorIfc;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs run the way the deployed beans run them: a start text on the monitor queue, processors fed
 * through the processor queue, and the job row's status polled until it is final.
 */
public class ItemMetaTagJobRunTest {
    @BeforeClass
    public static void data() throws Exception {
        // Loads the reference rows (colors, merchandise groups, departments) that the expected
        // tags depend on.
        ContainerTestSupport.script("/metatag-data.sql");
    }

    /** Preload and item rows of all change types end in the right tags; the job ends PROCESSED. */
    @Test
    public void itemJob() throws Exception {
        // These are the tags already in place before the job runs: MI1 name and description, MI2
        // color descriptions in two locales, and MI4 ID and name.
        tag("MI1", "OLD", "item.name", null, "en", "US");
        tag("MI1", "KEEP", "item.desc", null, "en", "US");
        tag("MI2", "CARMINE", "item.color.desc", "MRED", "en", "US");
        tag("MI2", "ROUGE", "item.color.desc", "MRED", "fr", "FR");
        tag("MI4", "MI4", "item.id", null, null, null);
        tag("MI4", "LAMP", "item.name", null, null, null);
        // Row 1 has no item and carries ref MRED. Rows 2 and 3 add tags, row 4 replaces MI1's
        // name, and row 5 deletes MI4 by its item.id.
        updateTable("ITMMETATMP_MR1",
                new Object[] { 1, null, "MRED", "en", "US", "Scarlet", "UPD", "item.color.desc" },
                new Object[] { 2, "MI3", null, null, null, "mi3", "ADD", "item.id" },
                new Object[] { 3, "MI1", "MRED", null, null, null, "ADD", "item.color.id" },
                new Object[] { 4, "MI1", null, "en", "US", "Blue  shirt blue", "UPD", "item.name" },
                new Object[] { 5, "MI4", null, null, null, null, "DEL", "item.id" });

        assertEquals("PROCESSED", run("ITMMETATMP_MR1", "ITEM"));

        // MI1's OLD name becomes BLUE and SHIRT: the words are upper-cased, and the repeated word
        // and the double space are dropped. KEEP survives because no row touches item.desc.
        assertEquals(Arrays.asList("item.color.desc:SCARLET", "item.color.id:CRIMSON", "item.color.id:MRED",
                "item.color.id:RED", "item.color.id:ROUGE", "item.desc:KEEP", "item.name:BLUE", "item.name:SHIRT"), tags("MI1"));
        // Only the en/US color description of MRED is renewed: CARMINE becomes SCARLET, while the
        // fr/FR ROUGE row is kept.
        assertEquals(Arrays.asList("item.color.desc:ROUGE", "item.color.desc:SCARLET"), tags("MI2"));
        assertEquals(Arrays.asList("item.id:MI3"), tags("MI3"));
        // A DEL on item.id removes all of MI4's tags, including its name.
        assertEquals(Collections.emptyList(), tags("MI4"));
        // Two processors were counted, both completed and none still active, and an end time was
        // written.
        assertEquals(Arrays.asList("2 2 0 TRUE"), query("SELECT TOT_PRCS || ' ' || COMPL_PRCS || ' ' || AC_PRCS"
                + " || ' ' || (TS_END_PRCS IS NOT NULL) FROM MA_ITM_META_TAG_JOB WHERE NM_TMP_TBL = ?", "ITMMETATMP_MR1"));
        // A count of 0 means the update table was dropped after post-processing.
        assertEquals(Arrays.asList("0"), query("SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_NAME = ?",
                "ITMMETATMP_MR1"));
    }

    /** A merchandise hierarchy job renews the hierarchy and department tags already there. */
    @Test
    public void merchandiseHierarchyJob() throws Exception {
        tag("MI5", "OLDGROUP", "item.merchhier.id", "MGRP", null, null);
        tag("MI5", "OLDDEPT", "item.posdepartment.id", "MDPT", null, null);
        // The update table is empty, so the renewal comes from the import type alone.
        updateTable("MERMETATMP_MR2");

        assertEquals("PROCESSED", run("MERMETATMP_MR2", "MERCHANDISE_HIERARCHY"));

        // The old group and department words are replaced by words from the reference rows the
        // script loaded.
        assertEquals(Arrays.asList("item.merchhier.id:CAMPING", "item.merchhier.id:GEAR", "item.merchhier.id:OUTDOOR",
                "item.posdepartment.id:GARDEN"), tags("MI5"));
    }

    /** Without active sources a job is not processed. */
    @Test
    public void noActiveSource() throws Exception {
        ItemMetaTagConfiguration config = (ItemMetaTagConfiguration) BeanLocator
                .getServiceBean("service_ItemMetaTagConfigurationBean");
        // The shared configuration bean is changed here, so its active sources are saved and put
        // back in the finally block.
        List<ItemMetaTagSourceEnum> sources = config.getActiveSources();
        updateTable("ITMMETATMP_MR3", new Object[] { 1, "MI7", null, null, null, "mi7", "ADD", "item.id" });
        config.setActiveSources(new ArrayList<ItemMetaTagSourceEnum>());
        try {
            assertEquals("UNPROCESSABLE", run("ITMMETATMP_MR3", "ITEM"));
        } finally {
            config.setActiveSources(sources);
        }
        assertEquals(Collections.emptyList(), tags("MI7"));
    }

    /** A job with an empty update table has nothing to assign and ends PROCESSED, its table dropped. */
    @Test
    public void emptyUpdateTable() throws Exception {
        // The table is created with no rows at all.
        updateTable("ITMMETATMP_MR6");
        assertEquals("PROCESSED", run("ITMMETATMP_MR6", "ITEM"));
        assertEquals(Arrays.asList("0"), query("SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_NAME = ?",
                "ITMMETATMP_MR6"));
    }

    /** A job whose update table is missing fails in pre-processing. */
    @Test
    public void missingUpdateTable() throws Exception {
        // No update table is created for MR4, so pre-processing has no table to read.
        assertEquals("UNPROCESSABLE", run("ITMMETATMP_MR4", "ITEM"));
    }

    /** A processor past its maximum runtime suspends, and the monitor resumes it to the end. */
    @Test
    public void suspendAndResume() throws Exception {
        final List<String> resumed = new ArrayList<String>();
        // The appender below collects only the monitor's "Resuming job" messages for this job's
        // table.
        Logger monitorLogger = Logger.getLogger(MetaTagJobMonitor.class);
        AppenderSkeleton appender = new AppenderSkeleton() {
            @Override
            protected void append(LoggingEvent event) {
                if (String.valueOf(event.getMessage()).contains("ITMMETATMP_MR5")
                        && String.valueOf(event.getMessage()).startsWith("Resuming job")) {
                    resumed.add(String.valueOf(event.getMessage()));
                }
            }

            public boolean requiresLayout() {
                return false;
            }

            public void close() {
            }
        };
        Level level = monitorLogger.getLevel();
        // DEBUG lets the monitor's lower-level messages reach the appender; the old level is
        // restored in the finally block.
        monitorLogger.setLevel(Level.DEBUG);
        monitorLogger.addAppender(appender);
        // A maximum runtime of -1 means every processor is already past its limit, which forces it
        // to suspend.
        System.setProperty("metatag.maxRuntime", "-1");
        try {
            updateTable("ITMMETATMP_MR5",
                    new Object[] { 1, "MI6", null, null, null, "Desk", "UPD", "item.name" },
                    new Object[] { 2, "MI6", null, null, null, "Oak", "UPD", "item.desc" },
                    new Object[] { 3, "MI6", null, null, null, "mi6", "UPD", "item.id" },
                    new Object[] { 4, "MI6", null, null, null, "P6", "UPD", "item.positemid" });
            assertEquals("PROCESSED", run("ITMMETATMP_MR5", "ITEM"));
        } finally {
            // The property is cleared so later jobs run without the forced suspension.
            System.clearProperty("metatag.maxRuntime");
            monitorLogger.removeAppender(appender);
            monitorLogger.setLevel(level);
        }
        // At least one resume must be logged, and all four tags must still be written.
        assertTrue(resumed.toString(), resumed.size() >= 1);
        assertEquals(Arrays.asList("item.desc:OAK", "item.id:MI6", "item.name:DESK", "item.positemid:P6"), tags("MI6"));
    }

    /**
     * Adds an UNPROCESSED job for the update table, sends the start text to the monitor queue three
     * times over the broker's TCP address, as a client outside the server does, and returns the
     * job's final status.
     */
    private static String run(String table, String importType) throws Exception {
        // The import bundle ID reuses the table name. The creation time is now, which makes this
        // job the newest UNPROCESSED row.
        ContainerTestSupport.sql("INSERT INTO MA_ITM_META_TAG_JOB (NM_TMP_TBL, ID_IMP_BNDL, TY_DMP_BNDL, TY_DMP_FLL,"
                + " SC_PRCS, TS_CRT_RCRD) VALUES (?, ?, ?, 'INCREMENTAL', 'UNPROCESSED', ?)", table, table, importType,
                new Timestamp(System.currentTimeMillis()));
        MetaTagJobMonitorIfc monitor = (MetaTagJobMonitorIfc) BeanLocator
                .getServiceBean(MetaTagJobMonitorIfc.META_TAG_JOB_MONITOR_BEAN);
        // try-with-resources closes the JMS connection once the sends are done; producing messages
        // needs no start() call.
        try (Connection connection = new ActiveMQConnectionFactory(ContainerTestSupport.brokerUrl()).createConnection()) {
            Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
            MessageProducer producer = session.createProducer(session.createQueue("jms/MTJobMonitor"));
            // The same start text is sent three times.
            for (int i = 0; i < 3; i++) {
                producer.send(session.createTextMessage(monitor.getStartMessageText()));
            }
        }
        // The poll gives up after 60 seconds. It then returns whatever status it saw last, and the
        // caller's assertEquals reports that status.
        long end = System.currentTimeMillis() + 60000;
        String status = null;
        while (System.currentTimeMillis() < end) {
            // NM_TMP_TBL selects a single job row, so the first value is its status.
            status = query("SELECT SC_PRCS FROM MA_ITM_META_TAG_JOB WHERE NM_TMP_TBL = ?", table).get(0);
            if ("PROCESSED".equals(status) || "UNPROCESSABLE".equals(status)) {
                break;
            }
            Thread.sleep(100);
        }
        return status;
    }
}
