package oracle.retail.stores.storeservices.services.metatag.item;

import java.util.List;

import oracle.retail.stores.storeservices.ContainerTestSupport;

/**
 * Update tables and tags for the meta-tag tests.
 */
final class MetaTagTestSupport {
    private MetaTagTestSupport() {
    }

    /**
     * Creates a job's update table (the column order the DAO relies on) with the given rows:
     * ID_ITM_TMP, ID_ITM, ID_REF, CD_LANG, CD_CO, LS_WRDS, TY_DMP_CHG, CD_META_TAG_SRC.
     */
    static void updateTable(String table, Object[]... rows) throws Exception {
        ContainerTestSupport.sql("CREATE TABLE " + table + " (ID_ITM_TMP INTEGER, ID_ITM VARCHAR(20), ID_REF VARCHAR(40),"
                + " CD_LANG VARCHAR(10), CD_CO VARCHAR(10), LS_WRDS VARCHAR(1000), TY_DMP_CHG VARCHAR(3),"
                + " CD_META_TAG_SRC VARCHAR(40), TS_CRT_RCRD TIMESTAMP, TS_MDF_RCRD TIMESTAMP)");
        for (Object[] row : rows) {
            ContainerTestSupport.sql("INSERT INTO " + table
                    + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP)", row);
        }
    }

    /** Adds a tag row: item, word, source key, ref, language, country. */
    static void tag(String itemID, String word, String source, String refID, String language, String country)
            throws Exception {
        ContainerTestSupport.sql("INSERT INTO AS_ITM_META_TAG (ID_ITM, TX_META_TAG, CD_META_TAG_SRC, ID_REF, CD_LANG, CD_CO,"
                + " TS_CRT_RCRD) VALUES (?, ?, ?, ?, ?, ?, CURRENT_TIMESTAMP)", itemID, word, source, refID, language,
                country);
    }

    /** The item's tags as "source:word", sorted. */
    static List<String> tags(String itemID) throws Exception {
        return ContainerTestSupport.query("SELECT CD_META_TAG_SRC || ':' || TX_META_TAG FROM AS_ITM_META_TAG"
                + " WHERE ID_ITM = ? ORDER BY 1", itemID);
    }
}
