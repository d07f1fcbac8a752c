/*
 * Runs the JDBC work for item meta tag batch jobs: reading queued update rows by ID range, writing
 * meta tag rows, managing a temporary meta tag table and its indexes, and keeping per-job
 * processor counters. Each SQL constant carries a table-name token that formatSQL replaces with
 * the update table or meta tag table name held by the job, so the job object must carry those
 * names before any call. Meta tag inserts are two-step: insertBatchAdd queues parameter rows in an
 * instance list and insertBatchExecute sends and clears them. The update row mapper shares a
 * filter exclusion set built once from the static exclusion array.
 */
package oracle.retail.stores.storeservices.services.metatag.item;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.retail.stores.common.metatag.ChangeTypeEnum;
import oracle.retail.stores.common.metatag.ProcessingStatusEnum;
import oracle.retail.stores.common.metatag.item.ItemMetaTagSourceEnum;
import oracle.retail.stores.storeservices.entities.metatag.item.ItemMetaTag;
import oracle.retail.stores.storeservices.entities.metatag.item.ItemMetaTagID;
import oracle.retail.stores.storeservices.entities.metatag.item.ItemMetaTagJob;
import oracle.retail.stores.storeservices.entities.metatag.item.ItemMetaTagUpdate;

import org.apache.commons.lang3.Range;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.dao.IncorrectResultSizeDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

/**
 * DAO for the item meta tag update tables, the item meta tag tables and the meta tag job table.
 * 
 */
public class ItemMetaTagDAO extends JdbcDaoSupport implements ItemMetaTagDAOIfc, ItemMetaTagSQLIfc {

    /**
     * Static so the nested static row mappers can log through it as well.
     */
    private static final Logger logger = Logger.getLogger(ItemMetaTagDAO.class);

    /**
     * Created lazily by getRowMapper; the mapper keeps no per-instance state.
     */
    private RowMapper<ItemMetaTagUpdate> rowMapper;

    /**
     * Batch size, applied as the JdbcTemplate max-rows limit in getUpdates; default 1000.
     */
    private int maxRows = 1000;

    /**
     * Static, so setting it on any instance affects every instance and the update row mapper. The
     * mapper turns it into a set on first use and does not rebuild it, so it must be set before
     * the first update row is mapped.
     */
    private static String[] filterExclusions = null;

    /**
     * Parameter rows queued by insertBatchAdd and flushed by insertBatchExecute. Each array holds
     * item ID, meta tag, source, ref ID, language code, country code and timestamp in that order,
     * since batchUpdate binds them positionally. Access is not synchronized.
     */
    private List<Object[]> insertPSvaluesCache = new ArrayList<Object[]>();

    public void setFilterExclusions(String[] exclusions) {
        filterExclusions = exclusions;
    }

    public String[] getFilterExclusions() {
        return filterExclusions;
    }

    /**
     * Compiled once; formatSQL uses these to swap the table tokens for a job's table names.
     */
    private static final Pattern UPDATE_TABLE_TOKEN_REGEX_PATTERN = Pattern.compile(ITEM_META_TAG_UPDATE_TABLE_TOKEN);
    private static final Pattern META_TAG_TABLE_TOKEN_REGEX_PATTERN = Pattern.compile(ITEM_META_TAG_TABLE_TOKEN);

    /**
     * Created lazily in getNamedParameterJdbcTemplate from the same DataSource.
     */
    private NamedParameterJdbcTemplate namedParameterJdbcTemplate;

    /**
     * Both range bounds are bound as INTEGER parameters.
     */
    @SuppressWarnings("unchecked")
    public List<ItemMetaTagUpdate> getUpdates(ItemMetaTagJob job, int batchMinID, int batchMaxID) {
        // setMaxRows changes the shared JdbcTemplate, so the cap also stays in force for every
        // later query made through it, not only this one. With the default of 1000, at most 1000
        // rows come back even if the ID range holds more.
        getJdbcTemplate().setMaxRows(getBatchSize());
        List<ItemMetaTagUpdate> results = getJdbcTemplate().query(
                formatSQL(
                        SELECT_UPDATES_RANGE_SQL, UPDATE_TABLE_TOKEN_REGEX_PATTERN, job.getTableName()),
                new Object[] { batchMinID, batchMaxID }, new int[] { Types.INTEGER, Types.INTEGER }, getRowMapper());
        return results;
    }

    /**
     * Returns null when the query yields no row or more than one, since queryForObject then throws
     * IncorrectResultSizeDataAccessException, which is swallowed.
     */
    public Range<Integer> getIdentifierRange(ItemMetaTagJob job) {
        Range<Integer> range = null;
        try {
            int[] identifierRange = getJdbcTemplate().queryForObject(
                    formatSQL(SELECT_MIN_MAX_ID_SQL,
                            UPDATE_TABLE_TOKEN_REGEX_PATTERN, job.getTableName()), new IdentifierRangeMapper());
            // The mapper returns null when either column is SQL NULL, which also leaves the range
            // null.
            if (identifierRange != null) {
                // Range.between orders its two arguments, so 5 and 120 give [5..120] and reversed
                // values still give a valid range.
                range = Range.between(identifierRange[0], identifierRange[1]);
            }
        } catch (IncorrectResultSizeDataAccessException ignore) {
        }
        return range;
    }

    /**
     * Same flow as getIdentifierRange, but with the preload min/max query.
     */
    public Range<Integer> getPreloadIdentifierRange(ItemMetaTagJob job) {
        Range<Integer> range = null;
        try {
            int[] identifierRange = getJdbcTemplate().queryForObject(
                    formatSQL(SELECT_PRELOAD_MIN_MAX_ID_SQL,
                            UPDATE_TABLE_TOKEN_REGEX_PATTERN, job.getTableName()), new IdentifierRangeMapper());
            if (identifierRange != null) {
                range = Range.between(identifierRange[0], identifierRange[1]);
            }
        } catch (IncorrectResultSizeDataAccessException ignore) {
        }
        return range;
    }

    /**
     * Same flow as getIdentifierRange, but with the item min/max query, still substituted against
     * the update table token.
     */
    public Range<Integer> getItemIdentifierRange(ItemMetaTagJob job) {
        Range<Integer> range = null;
        try {
            int[] identifierRange = getJdbcTemplate().queryForObject(
                    formatSQL(SELECT_ITEM_MIN_MAX_ID_SQL,
                            UPDATE_TABLE_TOKEN_REGEX_PATTERN, job.getTableName()), new IdentifierRangeMapper());
            if (identifierRange != null) {
                range = Range.between(identifierRange[0], identifierRange[1]);
            }
        } catch (IncorrectResultSizeDataAccessException ignore) {
        }
        return range;
    }

    public void fillForMerchandiseHierarchyUpdate(ItemMetaTagJob job) {
        logger.debug("BEGIN:fillForMerchandiseHierarchyUpdate(): " + job);
        // One timestamp is shared by both inserts below, so rows from both sources carry the same
        // create time.
        Timestamp createTime = new Timestamp(System.currentTimeMillis());
        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue(getParameterName(ITEM_META_TAG_COLUMN_TOKEN.CREATE_TIMESTAMP), createTime, Types.TIMESTAMP);
        String[] tables = new String[] { job.getTableName(), job.getMetaTagTableName() };
        Pattern[] patterns = new Pattern[] { UPDATE_TABLE_TOKEN_REGEX_PATTERN, META_TAG_TABLE_TOKEN_REGEX_PATTERN };
        // Both the update table and meta tag table tokens are replaced, pattern i with table i.
        String sql = formatSQL(FILL_UPDATE_TABLE_FOR_MERCHHIER_UPDATE_SQL, patterns, tables);

        parameters.addValue(getParameterName(ITEM_META_TAG_COLUMN_TOKEN.SOURCE),
                ItemMetaTagSourceEnum.MERCHIER_ID.getSourceKey(), Types.VARCHAR);
        // Runs the same statement twice. The second addValue overwrites the SOURCE parameter, so
        // the first run uses the merchandise hierarchy key and the second the POS department key.
        getNamedParameterJdbcTemplate().update(sql, parameters);
        parameters.addValue(getParameterName(ITEM_META_TAG_COLUMN_TOKEN.SOURCE),
                ItemMetaTagSourceEnum.POSDEPARTMENT_ID.getSourceKey(), Types.VARCHAR);
        getNamedParameterJdbcTemplate().update(sql, parameters);
        logger.debug("END:fillForMerchandiseHierarchyUpdate(): " + job);
    }

    /**
     * Turns a ":NAME" bind token into the bare name that MapSqlParameterSource expects. stripStart
     * removes every leading colon, so "::X" becomes "X"; null stays null.
     */
    protected String getParameterName(String token) {
        return StringUtils.stripStart(token, ":");
    }

    public void insertBatchAdd(ItemMetaTagJob job, List<ItemMetaTag> itemMetaTags) {
        for (ItemMetaTag itemMetaTag : itemMetaTags) {
            // Each tag becomes one queued parameter row with its own timestamp, taken when it is
            // queued rather than when the batch runs.
            Object[] values = new Object[] { itemMetaTag.getItemMetaTagID().getItemID(),
                    itemMetaTag.getItemMetaTagID().getMetaTag(), itemMetaTag.getItemMetaTagID().getSource(),
                    itemMetaTag.getRefID(), itemMetaTag.getLanguageCode(), itemMetaTag.getCountryCode(),
                    new Timestamp(System.currentTimeMillis()) };
            insertPSvaluesCache.add(values);
        }
    }

    public void insertBatchExecute(ItemMetaTagJob job) {
        // Sends every queued row as one JDBC batch against the job's meta tag table.
        int[] updateCounts = getJdbcTemplate().batchUpdate(
                formatSQL(ITEM_META_TAG_INSERT_SQL, META_TAG_TABLE_TOKEN_REGEX_PATTERN,
                        job.getMetaTagTableName()), insertPSvaluesCache);
        // Only logs a size mismatch; nothing is retried or rolled back here.
        if (updateCounts.length != insertPSvaluesCache.size()) {
            logger.warn("Expected " + insertPSvaluesCache.size() + " inserts, however, there were: "
                    + updateCounts.length);
        }
        // Reached only if batchUpdate returns normally. If it throws, the queue keeps its rows and
        // the next call sends them again.
        insertPSvaluesCache.clear();
    }

    /**
     * Any failure, such as the table not existing, is swallowed.
     */
    public void dropUpdateTable(ItemMetaTagJob job) {
        try {
            getJdbcTemplate().execute(
                    formatSQL(DROP_ITEM_META_TAG_UPDATE_TABLE_SQL, UPDATE_TABLE_TOKEN_REGEX_PATTERN,
                            job.getTableName()));
        } catch (Exception ignore) {
        }
    }

    public void createTempItemMetaTagTable(ItemMetaTagJob job) {
        // Gives the job a fresh name, the base name plus "_" plus the current millis (for example
        // base_1234567890123). Later inserts, deletes, the copy and the drop all use this name, so
        // this must run first. Two calls in the same millisecond produce the same name.
        job.setMetaTagTableName(ITEM_META_TAG_TABLE_NAME + "_" + System.currentTimeMillis());
        logger.debug("MetaTagTableName changed to " + job.getMetaTagTableName());
        getJdbcTemplate().execute(
                formatSQL(CREATE_TEMP_ITEM_META_TAG_TABLE_SQL,
                        META_TAG_TABLE_TOKEN_REGEX_PATTERN, job.getMetaTagTableName()));
    }

    /**
     * Unlike the drop methods, failures here propagate to the caller.
     */
    public void createUpdateTableIndex(ItemMetaTagJob job) {
        getJdbcTemplate().execute(
                formatSQL(CREATE_INDEX_ID_SQL,
                        UPDATE_TABLE_TOKEN_REGEX_PATTERN, job.getTableName()));
        logger.debug("ID index created");
    }

    /**
     * Each create of a stock index propagates errors, while each matching drop below swallows
     * them, so a drop is harmless when the index is absent.
     */
    public void createStockTableColorIndex() {
        getJdbcTemplate().execute(CREATE_STOCK_ITEM_COLOR_INDEX_SQL);
        logger.debug("Color ID index created");
    }

    /**
     * Errors are swallowed; the debug line is logged only when the drop succeeds.
     */
    public void dropStockTableColorIndex() {
        try {
            getJdbcTemplate().execute(DROP_STOCK_ITEM_COLOR_INDEX_SQL);
            logger.debug("Color ID index dropped");
        } catch (Exception ignore) {
        }
    }

    public void createStockTableSizeIndex() {
        getJdbcTemplate().execute(CREATE_STOCK_ITEM_SIZE_INDEX_SQL);
        logger.debug("Size ID index created");
    }

    public void dropStockTableSizeIndex() {
        try {
            getJdbcTemplate().execute(DROP_STOCK_ITEM_SIZE_INDEX_SQL);
            logger.debug("Size ID index dropped");
        } catch (Exception ignore) {
        }
    }

    public void createStockTableStyleIndex() {
        getJdbcTemplate().execute(CREATE_STOCK_ITEM_STYLE_INDEX_SQL);
        logger.debug("Style ID index created");
    }

    public void dropStockTableStyleIndex() {
        try {
            getJdbcTemplate().execute(DROP_STOCK_ITEM_STYLE_INDEX_SQL);
            logger.debug("Style ID index dropped");
        } catch (Exception ignore) {
        }
    }

    public void fillItemMetaTagTableFromTempItemMetaTagTable(ItemMetaTagJob job) {
        logger.debug("BEGIN:fillItemMetaTagTableFromTempItemMetaTagTable(): " + job);
        // Refuses to run when no temporary table was created, because copying the main table into
        // itself would be meaningless.
        if (ITEM_META_TAG_TABLE_NAME.equals(job.getMetaTagTableName())) {
            throw new IllegalArgumentException("Temporary Table name is same as ItemMetaTag Table name");
        }

        // A failure of the copy propagates, so the caller does not go on to drop the temp table.
        getJdbcTemplate().execute(
                formatSQL(COPY_FROM_TEMP_ITEM_META_TAG_TABLE_SQL,
                        META_TAG_TABLE_TOKEN_REGEX_PATTERN, job.getMetaTagTableName()));
        logger.debug("END:fillItemMetaTagTableFromTempItemMetaTagTable(): " + job);
    }

    public void dropTempItemMetaTagTable(ItemMetaTagJob job) {
        // Guards against dropping the real meta tag table when the job still holds the base name;
        // only a warning is logged.
        if (ITEM_META_TAG_TABLE_NAME.equals(job.getMetaTagTableName())) {
            logger.warn("Temporary Table name is same as ItemMetaTag Table name");
            return;
        }
        try {
            getJdbcTemplate().execute(
                    formatSQL(DROP_TEMP_ITEM_META_TAG_TABLE_SQL, META_TAG_TABLE_TOKEN_REGEX_PATTERN,
                            job.getMetaTagTableName()));
        } catch (Exception ignore) {
        }
    }

    /**
     * Any failure is swallowed and the success line is skipped.
     */
    public void truncateItemMetaTagTable() {
        try {
            getJdbcTemplate().execute(TRUNCATE_ITEM_META_TAG_TABLE_SQL);
            logger.debug("ItemMetaTagTable truncated");
        } catch (Exception ignore) {
        }
    }

    /**
     * Two separate try blocks, so a failure on the first index does not stop the attempt on the
     * second.
     */
    public void disableItemMetaTagTableIndexes() {
        try {
            getJdbcTemplate().execute(DISABLE_ITEM_META_TAG_INDEX_1_SQL);
            logger.debug("ItemMetaTagTable indexes disabled");
        } catch (Exception ignore) {
        }
        try {
            getJdbcTemplate().execute(DISABLE_ITEM_META_TAG_INDEX_2_SQL);
            logger.debug("ItemMetaTagTable indexes disabled");
        } catch (Exception ignore) {
        }
    }

    /**
     * Mirrors disableItemMetaTagTableIndexes; each index is handled independently and failures are
     * swallowed.
     */
    public void enableItemMetaTagTableIndexes() {
        logger.debug("BEGIN:enableItemMetaTagTableIndexes() ");
        try {
            getJdbcTemplate().execute(ENABLE_ITEM_META_TAG_INDEX_1_SQL);
            logger.debug("ItemMetaTagTable index enabled");
        } catch (Exception ignore) {
        }
        try {
            getJdbcTemplate().execute(ENABLE_ITEM_META_TAG_INDEX_2_SQL);
            logger.debug("ItemMetaTagTable index enabled");
        } catch (Exception ignore) {
        }
        logger.debug("END:enableItemMetaTagTableIndexes() ");
    }

    /**
     * The job's table name is substituted for the token and also bound as the second positional
     * parameter, after the current timestamp. The three methods below follow the same pattern.
     */
    public void incrementTotalProcessorCount(ItemMetaTagJob job) {
        getJdbcTemplate().update(
                formatSQL(INCREMENT_TOTAL_PROCESSSORS_SQL, UPDATE_TABLE_TOKEN_REGEX_PATTERN, job.getTableName()),
                new Object[] { new Timestamp(System.currentTimeMillis()), job.getTableName() });
    }

    public void incrementCompletedProcessorCount(ItemMetaTagJob job) {
        getJdbcTemplate().update(
                formatSQL(INCREMENT_COMPLETED_PROCESSSORS_SQL, UPDATE_TABLE_TOKEN_REGEX_PATTERN, job.getTableName()),
                new Object[] { new Timestamp(System.currentTimeMillis()), job.getTableName() });
    }

    public void incrementActiveProcessorCount(ItemMetaTagJob job) {
        getJdbcTemplate().update(
                formatSQL(
                        INCREMENT_ACTIVE_PROCESSSORS_SQL, UPDATE_TABLE_TOKEN_REGEX_PATTERN, job.getTableName()),
                new Object[] { new Timestamp(System.currentTimeMillis()), job.getTableName() });
    }

    public void decrementActiveProcessorCount(ItemMetaTagJob job) {
        getJdbcTemplate().update(
                formatSQL(DECREMENT_ACTIVE_PROCESSSORS_SQL, UPDATE_TABLE_TOKEN_REGEX_PATTERN, job.getTableName()),
                new Object[] { new Timestamp(System.currentTimeMillis()), job.getTableName() });
    }

    /**
     * synchronized only serializes callers of this DAO instance. The update runs only when the
     * job's own status is PROCESSED; otherwise it returns false without touching the database.
     */
    public synchronized boolean reserveJobForPostProcessing(ItemMetaTagJob job) {
        int rowsAffected = 0;
        if (ProcessingStatusEnum.PROCESSED.equals(ProcessingStatusEnum.get(job.getStatus()))) {
            rowsAffected = getJdbcTemplate().update(
                    formatSQL(RESERVE_JOB_FOR_POSTPROCESSING_SQL, UPDATE_TABLE_TOKEN_REGEX_PATTERN, job.getTableName()),
                    new Object[] { new Timestamp(System.currentTimeMillis()), job.getTableName() });
        }
        // Success means exactly one row changed; zero rows or more than one both yield false.
        return rowsAffected == 1;
    }

    public String getReserveNextAvailableUnprocessedJob() {
        // First marks a job through the update, then reads the reserved job's table name with a
        // separate query.
        getJdbcTemplate().update(RESERVE_JOB_FOR_PROCESSING_SQL);
        String updateTableName = null;
        try {
            // No row returns null. More than one row throws
            // IncorrectResultSizeDataAccessException, which is not caught here.
            updateTableName = getJdbcTemplate().queryForObject(SELECT_RESERVED_JOB_TMP_TABLE_SQL, String.class);
        } catch (EmptyResultDataAccessException ignore) {
        }
        return updateTableName;
    }

    public void deleteMetaTags(ItemMetaTagJob job, String itemID) {
        MapSqlParameterSource parameters = new MapSqlParameterSource();
        // Removes every meta tag row for the item from the job's meta tag table, whatever its
        // source.
        parameters.addValue(getParameterName(ITEM_META_TAG_COLUMN_TOKEN.ITEM_ID), itemID, Types.VARCHAR);
        String sql = formatSQL(DELETE_ITEM_META_TAGS_BY_ITEM,
                META_TAG_TABLE_TOKEN_REGEX_PATTERN, job.getMetaTagTableName());
        getNamedParameterJdbcTemplate().update(sql, parameters);
    }

    /**
     * Narrows the delete to the item plus source key, language code and country code.
     */
    public void deleteMetaTagsByItemID(ItemMetaTagJob job, String itemID, ItemMetaTagSourceEnum source,
            String languageCode, String countryCode) {
        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue(getParameterName(ITEM_META_TAG_COLUMN_TOKEN.ITEM_ID), itemID, Types.VARCHAR);
        parameters.addValue(getParameterName(ITEM_META_TAG_COLUMN_TOKEN.SOURCE), source.getSourceKey(), Types.VARCHAR);
        parameters.addValue(getParameterName(ITEM_META_TAG_COLUMN_TOKEN.LANUGAGE_CODE), languageCode, Types.VARCHAR);
        parameters.addValue(getParameterName(ITEM_META_TAG_COLUMN_TOKEN.COUNTRY_CODE), countryCode, Types.VARCHAR);
        String sql = formatSQL(
                DELETE_ITEM_META_TAG_BY_ITEM_AND_SOURCE_SQL,
                META_TAG_TABLE_TOKEN_REGEX_PATTERN, job.getMetaTagTableName());
        getNamedParameterJdbcTemplate().update(sql, parameters);
    }

    /**
     * Same as deleteMetaTagsByItemID, but keyed on the reference ID instead of the item ID.
     */
    public void deleteMetaTagsByRefID(ItemMetaTagJob job, String refID, ItemMetaTagSourceEnum source,
            String languageCode, String countryCode) {
        MapSqlParameterSource parameters = new MapSqlParameterSource();
        parameters.addValue(getParameterName(ITEM_META_TAG_COLUMN_TOKEN.REF_ID), refID, Types.VARCHAR);
        parameters.addValue(getParameterName(ITEM_META_TAG_COLUMN_TOKEN.SOURCE), source.getSourceKey(), Types.VARCHAR);
        parameters.addValue(getParameterName(ITEM_META_TAG_COLUMN_TOKEN.LANUGAGE_CODE), languageCode, Types.VARCHAR);
        parameters.addValue(getParameterName(ITEM_META_TAG_COLUMN_TOKEN.COUNTRY_CODE), countryCode, Types.VARCHAR);
        String sql = formatSQL(
                DELETE_ITEM_META_TAG_BY_REF_AND_SOURCE_SQL, META_TAG_TABLE_TOKEN_REGEX_PATTERN,
                job.getMetaTagTableName());
        getNamedParameterJdbcTemplate().update(sql, parameters);
    }

    /**
     * Reads and writes the same field as the max-rows limit used by getUpdates.
     */
    public int getBatchSize() {
        return maxRows;
    }

    public void setBatchSize(int maxRows) {
        this.maxRows = maxRows;
    }

    /**
     * Returns the supplied SQL with every match of the given pattern replaced by the table name.
     * 
     * @param tokenizedSql SQL containing the table token
     * @param regexPattern pattern matching the table token
     * @param tableName table name that replaces the token
     * @return the SQL with the token replaced
     */
    protected String formatSQL(String tokenizedSql, Pattern regexPattern, String tableName) {
        Matcher m = regexPattern.matcher(tokenizedSql);
        // replaceAll treats the table name as replacement syntax, so '$' or '\' in it would be
        // interpreted rather than copied.
        String formatted = m.replaceAll(tableName);
        return formatted;
    }

    /**
     * Applies the patterns in order, pairing pattern i with table i. regexPatterns must be at
     * least as long as tableNames, and each pass works on the output of the previous one.
     */
    protected String formatSQL(String tokenizedSql, Pattern[] regexPatterns, String[] tableNames) {
        String sql = tokenizedSql;
        for (int i = 0; i < tableNames.length; i++) {
            sql = formatSQL(sql, regexPatterns[i], tableNames[i]);
        }
        return sql;
    }

    /**
     * Returns the RowMapper for {@link ItemMetaTagUpdate} objects
     * <p>
     * If one does not exist yet, it will be created here .
     * 
     * @return the RowMapper for {@link ItemMetaTagUpdate} objects
     */
    protected RowMapper<ItemMetaTagUpdate> getRowMapper() {
        // Lazy check without locking; a race can create two mappers, and they behave identically.
        if (rowMapper == null) {
            rowMapper = new ItemMetaTagUpdateRowMapper();
        }
        return rowMapper;
    }

    /**
     * Returns the NamedParameterJdbcTemplate which is backed by the same DataSource as the
     * JdbcTemplate.
     * 
     * @return a NamedParameterJdbcTemplate which is backed by the same DataSource as the JdbcTemplate
     */
    protected NamedParameterJdbcTemplate getNamedParameterJdbcTemplate() {
        // This template wraps its own JdbcTemplate, so the max-rows limit set in getUpdates does
        // not apply to statements run through it.
        if (namedParameterJdbcTemplate == null) {
            namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getDataSource());
        }
        return namedParameterJdbcTemplate;
    }

    /**
     * Builds one update object per result row. Every update shares the same cached exclusion set.
     */
    protected static class ItemMetaTagUpdateRowMapper implements RowMapper<ItemMetaTagUpdate> {

        /**
         * Volatile so a set built by one thread is fully visible to others once published.
         */
        private static volatile Set<String> filterExclusionSet = null;

        public ItemMetaTagUpdate mapRow(ResultSet rs, int rowNum) throws SQLException {
            ItemMetaTagUpdate itemMetaTagUpdate = new ItemMetaTagUpdate();
            itemMetaTagUpdate.setFilterExclusionSet(getFilterExclusionSet());
            itemMetaTagUpdate.setUpdateID(rs.getInt(ITEM_META_TAG_UPDATE_COLUMN.ID));
            itemMetaTagUpdate.setItemID(rs.getString(ITEM_META_TAG_UPDATE_COLUMN.ITEM_ID));
            itemMetaTagUpdate.setRefID(rs.getString(ITEM_META_TAG_UPDATE_COLUMN.REF_ID));
            itemMetaTagUpdate.setLanguageCode(rs.getString(ITEM_META_TAG_UPDATE_COLUMN.LANUGAGE_CODE));
            itemMetaTagUpdate.setCountryCode(rs.getString(ITEM_META_TAG_UPDATE_COLUMN.COUNTRY_CODE));
            itemMetaTagUpdate.addMetaTagWords(rs.getString(ITEM_META_TAG_UPDATE_COLUMN.META_TAG_WORDS));
            // The change type is resolved from its stored key through ChangeTypeEnum.get.
            itemMetaTagUpdate.setChangeType(ChangeTypeEnum.get(rs.getString(ITEM_META_TAG_UPDATE_COLUMN.CHANGE_TYPE)));
            String key = rs.getString(ITEM_META_TAG_UPDATE_COLUMN.SOURCE);
            ItemMetaTagSourceEnum source = ItemMetaTagSourceEnum.get(key);
            // An unknown source key is only logged; the update is still returned with a null
            // source.
            if (source == null) {
                logger.warn("No source was found for Source Key: " + key);
            }
            itemMetaTagUpdate.setSource(source);
            return itemMetaTagUpdate;
        }

        public static Set<String> getFilterExclusionSet() {
            // Check-then-set without a lock, so two threads may each build a set. Each is complete
            // before it is stored through the volatile field, so readers never see a partial set.
            if (filterExclusionSet == null) {
                if (filterExclusions != null) {
                    Set<String> exclusionSet = new HashSet<String>(filterExclusions.length);
                    for (String excluded : filterExclusions) {
                        logger.debug("Excluded text: " + excluded);
                        // Duplicate exclusion strings collapse to one entry in the set.
                        exclusionSet.add(excluded);
                    }
                    filterExclusionSet = exclusionSet;
                } else {
                    // A null array caches an immutable empty set for good, so a later
                    // setFilterExclusions call does not reach this mapper.
                    filterExclusionSet = Collections.emptySet();
                }
            }
            return filterExclusionSet;
        }
    }

    /**
     * Maps a meta tag row into an ItemMetaTag with a composite ID of item ID, meta tag and source.
     */
    protected static final class ItemMetaTagMapper implements RowMapper<ItemMetaTag> {
        public ItemMetaTag mapRow(ResultSet rs, int rowNum) throws SQLException {
            ItemMetaTagID itemMetaTagID = new ItemMetaTagID();
            itemMetaTagID.setItemID(rs.getString(ITEM_META_TAG_COLUMN.ITEM_ID));
            itemMetaTagID.setMetaTag(rs.getString(ITEM_META_TAG_COLUMN.META_TAG));
            String key = rs.getString(ITEM_META_TAG_COLUMN.SOURCE);
            ItemMetaTagSourceEnum source = ItemMetaTagSourceEnum.get(key);
            if (source == null) {
                logger.warn("No source was found for Source Key: " + key);
            }
            // The raw key is stored even when it matches no known source, which differs from the
            // update mapper, which stores the resolved enum.
            itemMetaTagID.setSource(key);
            ItemMetaTag itemMetaTag = new ItemMetaTag();
            itemMetaTag.setItemMetaTagID(itemMetaTagID);
            itemMetaTag.setRefID(rs.getString(ITEM_META_TAG_COLUMN.REF_ID));
            itemMetaTag.setCountryCode(rs.getString(ITEM_META_TAG_COLUMN.COUNTRY_CODE));
            itemMetaTag.setLanguageCode(rs.getString(ITEM_META_TAG_COLUMN.LANUGAGE_CODE));
            return itemMetaTag;
        }
    }

    /**
     * Maps the first two columns to a min/max pair; returns null if either is SQL NULL.
     */
    protected final static class IdentifierRangeMapper implements RowMapper<int[]> {
        /**
         * getInt returns 0 for SQL NULL, so wasNull must be checked right after each read. A row
         * of (NULL, NULL) therefore yields null rather than [0, 0].
         */
        public int[] mapRow(ResultSet rs, int rowNum) throws SQLException {
            int[] identifierRange = new int[2];
            identifierRange[0] = rs.getInt(1);
            if (rs.wasNull()) {
                return null;
            }
            identifierRange[1] = rs.getInt(2);
            if (rs.wasNull()) {
                return null;
            }
            return identifierRange;
        }
    }

}
