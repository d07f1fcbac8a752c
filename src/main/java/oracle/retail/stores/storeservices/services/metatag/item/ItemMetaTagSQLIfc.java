/*
 * Holds the table names, column names, placeholder tokens and SQL text for bulk loading item meta
 * tags and for tracking the jobs that run those loads. The update-table and meta-tag-table tokens
 * stand where a table name goes, and JDBC cannot bind identifiers, so callers must replace them
 * with real table names in the text before running a statement. A job row is found by its
 * temporary update table name. It is reserved, its processor counters go up and down as work
 * starts and ends, and it moves to post-processing once every counted processor has completed. The
 * update table is read in ID ranges, and the main meta tag table can be filled in bulk from an
 * empty copy of itself.
 */
package oracle.retail.stores.storeservices.services.metatag.item;

import oracle.retail.stores.common.metatag.ProcessingStatusEnum;
import oracle.retail.stores.persistence.utility.ARTSDatabaseIfc;

public interface ItemMetaTagSQLIfc extends ARTSDatabaseIfc
{

    /**
     * Must be replaced by an update table name before execution. Every statement that reads or
     * drops the update table contains it, as does the unique index statement, which also builds
     * the index name from it.
     */
    String ITEM_META_TAG_UPDATE_TABLE_TOKEN = ":updateTable";
    String ITEM_META_TAG_TABLE_TOKEN        = ":metaTagTable";

    // Table, sequence and temp table names
    String ITEM_META_TAG_TABLE_NAME = "AS_ITM_META_TAG";
    String ITEM_META_TAG_TABLE_SEQUENCE = "AS_ITM_META_TAG_SEQ";
    String META_JOB_TABLE_NAME = "MA_ITM_META_TAG_JOB";
    String META_ITM_TEMP_TABLE_PREFIX = "ITMMETATMP";
    String META_MERCH_TEMP_TABLE_PREFIX = "MERMETATMP";

    /**
     * Column names of the meta tag table. They are used both by the inserts and deletes here and
     * by the grouping subquery of the merchandise-hierarchy fill.
     */
    final class ITEM_META_TAG_COLUMN
    {
        public static final String ITEM_ID = "ID_ITM";
        public static final String REF_ID = "ID_REF";
        public static final String SOURCE = "CD_META_TAG_SRC";
        public static final String META_TAG = "TX_META_TAG";
        public static final String LANUGAGE_CODE = "CD_LANG";
        public static final String COUNTRY_CODE = "CD_CO";
        public static final String CREATE_TIMESTAMP = "TS_CRT_RCRD";
    } 

    /**
     * These tokens are written straight into the SQL text, not as '?' markers. The fill statement
     * contains the source token twice and the create-time token three times, so whatever supplies
     * values must cover every occurrence.
     */
    final class ITEM_META_TAG_COLUMN_TOKEN
    {
        
        public static final String ITEM_ID = ":itemID";
        public static final String REF_ID = ":refID";
        public static final String SOURCE = ":source";
        public static final String LANUGAGE_CODE = ":language";
        public static final String COUNTRY_CODE = ":country";
        public static final String CREATE_TIMESTAMP = ":createTime";
    } 

    /**
     * The fill statement inserts by position without a column list. Its ten values line up with
     * the order declared here: ID, item, ref, language, country, words, change type, source,
     * create time and modify time. This holds only if the update table's columns follow that
     * order.
     */
    final class ITEM_META_TAG_UPDATE_COLUMN
    {
        public static final String ID = "ID_ITM_TMP";
        public static final String ITEM_ID = "ID_ITM";
        public static final String REF_ID = "ID_REF";
        public static final String LANUGAGE_CODE = "CD_LANG";
        public static final String COUNTRY_CODE = "CD_CO";
        public static final String META_TAG_WORDS = "LS_WRDS";
        public static final String CHANGE_TYPE = "TY_DMP_CHG";
        public static final String SOURCE = "CD_META_TAG_SRC";
        public static final String CREATE_TIMESTAMP = "TS_CRT_RCRD";
        public static final String MODIFY_TIMESTAMP = "TS_MDF_RCRD";
        
    }

    /**
     * Job rows carry three processor counters. The total and completed counters only ever go up in
     * these statements, while the active counter goes both up and down.
     */
    final class ITEM_META_TAG_JOB_COLUMN
    {
        public static final String ID_IMP_BNDL = "ID_IMP_BNDL";
        public static final String TY_DMP_BNDL = "TY_DMP_BNDL";
        public static final String TY_DMP_FLL = "TY_DMP_FLL";
        public static final String TMP_UPDATE_TABLE_NAME = "NM_TMP_TBL";
        public static final String NM_BNDL_ARCH = "NM_BNDL_ARCH";
        public static final String PROCESSED_STATUS = "SC_PRCS";
        public static final String ACTIVE_PROCESSORS = "AC_PRCS";
        public static final String TOTAL_PROCESSORS = "TOT_PRCS";
        public static final String COMPLETED_PROCESSORS = "COMPL_PRCS";
        public static final String BEGIN_TIMESTAMP = "TS_BGN_PRCS";
        public static final String END_TIMESTAMP = "TS_END_PRCS";
        public static final String CREATE_TIMESTAMP = "TS_CRT_RCRD";
        public static final String MODIFY_TIMESTAMP = "TS_MDF_RCRD";
    }

    /**
     * Both bounds are inclusive. For example, binding 1 and 500 returns IDs 1 through 500, so the
     * next slice must start at 501 or the row with ID 500 is read twice. Rows come back in ID
     * order.
     */
    public static final String SELECT_UPDATES_RANGE_SQL = "select "
            + ITEM_META_TAG_UPDATE_COLUMN.ID + ", "
            + ITEM_META_TAG_UPDATE_COLUMN.ITEM_ID + ", "
            + ITEM_META_TAG_UPDATE_COLUMN.REF_ID + ", "
            + ITEM_META_TAG_UPDATE_COLUMN.LANUGAGE_CODE + ", "
            + ITEM_META_TAG_UPDATE_COLUMN.COUNTRY_CODE + ", "
            + ITEM_META_TAG_UPDATE_COLUMN.META_TAG_WORDS + ", "
            + ITEM_META_TAG_UPDATE_COLUMN.CHANGE_TYPE + ", "
            + ITEM_META_TAG_UPDATE_COLUMN.SOURCE
            + " from "
            + ITEM_META_TAG_UPDATE_TABLE_TOKEN 
            + " where "
            + ITEM_META_TAG_UPDATE_COLUMN.ID +">= ? and " + ITEM_META_TAG_UPDATE_COLUMN.ID + "<= ? "
            + " order by " + ITEM_META_TAG_UPDATE_COLUMN.ID;

    /**
     * Over an empty update table this still returns one row, with null in both columns, so the
     * caller must check for null before building ranges from it.
     */
    public static final String SELECT_MIN_MAX_ID_SQL = "select MIN("
            + ITEM_META_TAG_UPDATE_COLUMN.ID +"), MAX("
            + ITEM_META_TAG_UPDATE_COLUMN.ID +")"
            + " from "
            + ITEM_META_TAG_UPDATE_TABLE_TOKEN;

    /**
     * Covers only the name and description sources. The PL_ aliases let a caller read the bounds
     * by column name. The range can include IDs of other sources that fall between the minimum and
     * maximum, because it is a span, not a set.
     */
    public static final String SELECT_PRELOAD_MIN_MAX_ID_SQL = "select min("
            + ITEM_META_TAG_UPDATE_COLUMN.ID +") PL_MIN_ID, max("
            + ITEM_META_TAG_UPDATE_COLUMN.ID +  ") PL_MAX_ID "
            + " from "
            + ITEM_META_TAG_UPDATE_TABLE_TOKEN
            + " where "
            + ITEM_META_TAG_UPDATE_COLUMN.SOURCE + "='" + "item.color.name" + "'" 
            + " or "
            + ITEM_META_TAG_UPDATE_COLUMN.SOURCE + "='" + "item.color.desc" + "'" 
            + " or "
            + ITEM_META_TAG_UPDATE_COLUMN.SOURCE + "='" + "item.size.name" + "'" 
            + " or "
            + ITEM_META_TAG_UPDATE_COLUMN.SOURCE + "='" + "item.size.desc" + "'" 
            + " or "
            + ITEM_META_TAG_UPDATE_COLUMN.SOURCE + "='" + "item.style.name" + "'" 
            + " or "
            + ITEM_META_TAG_UPDATE_COLUMN.SOURCE + "='" + "item.style.desc" + "'" 
            + " or "
            + ITEM_META_TAG_UPDATE_COLUMN.SOURCE + "='" + "item.manufacturer.name" + "'" 
            + " or "
            + ITEM_META_TAG_UPDATE_COLUMN.SOURCE + "='" + "item.classification.desc" + "'" 
            + " or "
            + ITEM_META_TAG_UPDATE_COLUMN.SOURCE + "='" + "item.supplier.name" + "'" ;

    /**
     * Covers the id-style sources and the plain item id, name and description. No source appears
     * both here and in the preload list, but the two ID spans can still overlap when IDs of the
     * two groups interleave.
     */
    public static final String SELECT_ITEM_MIN_MAX_ID_SQL = "select min("
            + ITEM_META_TAG_UPDATE_COLUMN.ID +") ITM_MIN_ID, max("
            + ITEM_META_TAG_UPDATE_COLUMN.ID +  ") ITM_MAX_ID "
            + " from "
            + ITEM_META_TAG_UPDATE_TABLE_TOKEN
            + " where "
            + ITEM_META_TAG_UPDATE_COLUMN.SOURCE + "='" + "item.color.id" + "'" 
            + " or "
            + ITEM_META_TAG_UPDATE_COLUMN.SOURCE + "='" + "item.size.id" + "'" 
            + " or "
            + ITEM_META_TAG_UPDATE_COLUMN.SOURCE + "='" + "item.style.id" + "'" 
            + " or "
            + ITEM_META_TAG_UPDATE_COLUMN.SOURCE + "='" + "item.manufacturer.id" + "'" 
            + " or "
            + ITEM_META_TAG_UPDATE_COLUMN.SOURCE + "='" + "item.manufacturer.upc" + "'" 
            + " or "
            + ITEM_META_TAG_UPDATE_COLUMN.SOURCE + "='" + "item.classification.id" + "'" 
            + " or "
            + ITEM_META_TAG_UPDATE_COLUMN.SOURCE + "='" + "item.posdepartment.id" + "'" 
            + " or "
            + ITEM_META_TAG_UPDATE_COLUMN.SOURCE + "='" + "item.positemid" + "'" 
            + " or "
            + ITEM_META_TAG_UPDATE_COLUMN.SOURCE + "='" + "item.supplier.id" + "'" 
            + " or "
            + ITEM_META_TAG_UPDATE_COLUMN.SOURCE + "='" + "item.merchhier.id" + "'" 
            + " or "
            + ITEM_META_TAG_UPDATE_COLUMN.SOURCE + "='" + "item.id" + "'" 
            + " or "
            + ITEM_META_TAG_UPDATE_COLUMN.SOURCE + "='" + "item.name" + "'" 
            + " or "
            + ITEM_META_TAG_UPDATE_COLUMN.SOURCE + "='" + "item.desc" + "'" ;

    /**
     * Drops whichever update table the token names. Nothing here guards against running it on a
     * table that is still in use.
     */
    public static final String DROP_ITEM_META_TAG_UPDATE_TABLE_SQL = "drop table "
            + ITEM_META_TAG_UPDATE_TABLE_TOKEN;

    /**
     * The column name is quoted, so it is matched case-sensitively as ID_ITM_TMP. Because the
     * index is unique, it fails if any ID repeats; the fill statement avoids that by taking each
     * ID from a sequence.
     */
    public static final String CREATE_INDEX_ID_SQL = "create unique index IDX_"
            + ITEM_META_TAG_UPDATE_TABLE_TOKEN + " on " 
            + ITEM_META_TAG_UPDATE_TABLE_TOKEN
            + " (\"" + ITEM_META_TAG_UPDATE_COLUMN.ID+"\")";

    /**
     * Each create statement has a matching drop statement further down. Creating an index that
     * already exists fails, so a repeated run must drop the index first.
     */
    public static final String CREATE_STOCK_ITEM_COLOR_INDEX_SQL = "create index "
            + "ED_CLR_IDX on AS_ITM_STK(ED_CLR)";

    public static final String DROP_STOCK_ITEM_COLOR_INDEX_SQL = "drop index "
            + "ED_CLR_IDX";

    public static final String CREATE_STOCK_ITEM_SIZE_INDEX_SQL = "create index "
            + "ED_SZ_IDX on AS_ITM_STK(ED_SZ)";

    public static final String DROP_STOCK_ITEM_SIZE_INDEX_SQL = "drop index "
            + "ED_SZ_IDX";

    public static final String CREATE_STOCK_ITEM_STYLE_INDEX_SQL = "create index "
            + "LU_STYL_IDX on AS_ITM_STK(LU_STYL)";

    public static final String DROP_STOCK_ITEM_STYLE_INDEX_SQL = "drop index "
            + "LU_STYL_IDX";

    /**
     * An index marked unusable is not maintained while rows are inserted. It stays unusable until
     * the matching rebuild statement runs, so each disable must later be paired with its enable.
     */
    public static final String DISABLE_ITEM_META_TAG_INDEX_1_SQL = "alter index "
            + "IDX_"+ITEM_META_TAG_TABLE_NAME+"_1 unusable";

    public static final String DISABLE_ITEM_META_TAG_INDEX_2_SQL = "alter index "
            + "IDX_"+ITEM_META_TAG_TABLE_NAME+"_2 unusable";

    /**
     * Rebuild makes the index usable again and covers every row inserted while it was disabled.
     */
    public static final String ENABLE_ITEM_META_TAG_INDEX_1_SQL = "alter index "
            + "IDX_"+ITEM_META_TAG_TABLE_NAME+"_1 rebuild";

    public static final String ENABLE_ITEM_META_TAG_INDEX_2_SQL = "alter index "
            + "IDX_"+ITEM_META_TAG_TABLE_NAME+"_2 rebuild";

    /**
     * Copies one row into the update table for each distinct item and ref pair that holds the
     * given source, and marks it with change type UPD. Language, country and words are left null,
     * and the create-time token fills both timestamps. For example, three tag rows for item 7 and
     * ref 12 under one source produce a single update row.
     */
    public static final String FILL_UPDATE_TABLE_FOR_MERCHHIER_UPDATE_SQL =
              "insert into " + ITEM_META_TAG_UPDATE_TABLE_TOKEN
            + " select " + ITEM_META_TAG_TABLE_SEQUENCE + ".nextval, "
            + "mt."+ITEM_META_TAG_COLUMN.ITEM_ID + ", "
            + "mt."+ITEM_META_TAG_COLUMN.REF_ID + ", "
            + "null,null,null,'UPD'," + ITEM_META_TAG_COLUMN_TOKEN.SOURCE + ", "
            + ITEM_META_TAG_COLUMN_TOKEN.CREATE_TIMESTAMP + ", "
            + ITEM_META_TAG_COLUMN_TOKEN.CREATE_TIMESTAMP
            + " from (select " 
            + ITEM_META_TAG_COLUMN.ITEM_ID + ", "
            + ITEM_META_TAG_COLUMN.REF_ID
            + " from "
            + ITEM_META_TAG_TABLE_TOKEN 
            + " where "
            + ITEM_META_TAG_COLUMN.SOURCE + " = " + ITEM_META_TAG_COLUMN_TOKEN.SOURCE
            + " group by "
            + ITEM_META_TAG_COLUMN.REF_ID
            + "," + ITEM_META_TAG_COLUMN.ITEM_ID + ") mt";

    /**
     * There are seven positional parameters, in this order: item, meta tag text, source, ref,
     * language, country and create timestamp. This order differs from the column order used by the
     * delete statements.
     */
    public static final String ITEM_META_TAG_INSERT_SQL =
        "insert into "
            + ITEM_META_TAG_TABLE_TOKEN
            + " (" + ITEM_META_TAG_COLUMN.ITEM_ID
            + ", " + ITEM_META_TAG_COLUMN.META_TAG
            + ", " + ITEM_META_TAG_COLUMN.SOURCE
            + ", " + ITEM_META_TAG_COLUMN.REF_ID
            + ", " + ITEM_META_TAG_COLUMN.LANUGAGE_CODE
            + ", " + ITEM_META_TAG_COLUMN.COUNTRY_CODE
            + ", " + ITEM_META_TAG_COLUMN.CREATE_TIMESTAMP
            + ") values (?,?,?,?,?,?,?)";

    /**
     * The condition 1=2 matches no rows, so the statement creates an empty table with the same
     * columns as the main meta tag table. This is what lets the copy statement below use select *
     * safely.
     */
    public static final String CREATE_TEMP_ITEM_META_TAG_TABLE_SQL = "create table "
            + ITEM_META_TAG_TABLE_TOKEN
            + " as (select * from " + ITEM_META_TAG_TABLE_NAME
            + " where 1=2)";

    /**
     * Both sides use select *, so this works only while the temporary table keeps the exact column
     * order of the main table, as it does when the create statement above made it.
     */
    public static final String COPY_FROM_TEMP_ITEM_META_TAG_TABLE_SQL = "insert into "
            + ITEM_META_TAG_TABLE_NAME
            + " (select * from " + ITEM_META_TAG_TABLE_TOKEN
            + ")";

    public static final String DROP_TEMP_ITEM_META_TAG_TABLE_SQL = "drop table "
            + ITEM_META_TAG_TABLE_TOKEN;

    /**
     * Truncate empties the whole table in one step and, unlike a delete, cannot be limited to a
     * subset of rows.
     */
    public static final String TRUNCATE_ITEM_META_TAG_TABLE_SQL = "truncate table "
            + ITEM_META_TAG_TABLE_NAME;

    /**
     * Removes every tag of one item, whatever its source, language or country.
     */
    public static final String DELETE_ITEM_META_TAGS_BY_ITEM = "delete from "
            + ITEM_META_TAG_TABLE_TOKEN
            + " where "
            + ITEM_META_TAG_COLUMN.ITEM_ID
            + " = "
            + ITEM_META_TAG_COLUMN_TOKEN.ITEM_ID;

    /**
     * A stored null language or country counts as matching any value passed in. For example, a row
     * with language en and a null country is removed when en and US are passed.
     */
    public static final String DELETE_ITEM_META_TAG_BY_ITEM_AND_SOURCE_SQL = "delete from "
            + ITEM_META_TAG_TABLE_TOKEN
            + " where "
            + ITEM_META_TAG_COLUMN.ITEM_ID
            + " = "
            + ITEM_META_TAG_COLUMN_TOKEN.ITEM_ID
            + " and "
            + ITEM_META_TAG_COLUMN.SOURCE
            + " = "
            + ITEM_META_TAG_COLUMN_TOKEN.SOURCE
            + " and (" + ITEM_META_TAG_COLUMN.LANUGAGE_CODE + " is null or "
            + ITEM_META_TAG_COLUMN.LANUGAGE_CODE + " = "+ ITEM_META_TAG_COLUMN_TOKEN.LANUGAGE_CODE + ")"
            + " and (" + ITEM_META_TAG_COLUMN.COUNTRY_CODE + " is null or "
            + ITEM_META_TAG_COLUMN.COUNTRY_CODE + " = "+ ITEM_META_TAG_COLUMN_TOKEN.COUNTRY_CODE +")";
                                
    /**
     * Plain equality is used here, so a row with a null language or country is never removed by
     * this statement, unlike the item-based delete above.
     */
    public static final String DELETE_ITEM_META_TAG_BY_REF_AND_SOURCE_SQL = "delete from "
            + ITEM_META_TAG_TABLE_TOKEN
            + " where "
            + ITEM_META_TAG_COLUMN.REF_ID
            + " = "
            + ITEM_META_TAG_COLUMN_TOKEN.REF_ID
            + " and "
            + ITEM_META_TAG_COLUMN.SOURCE
            + " = "
            + ITEM_META_TAG_COLUMN_TOKEN.SOURCE
            + " and "
            + ITEM_META_TAG_COLUMN.LANUGAGE_CODE
            + " = "+ ITEM_META_TAG_COLUMN_TOKEN.LANUGAGE_CODE 
            + " and "
            + ITEM_META_TAG_COLUMN.COUNTRY_CODE
            + " = "+ ITEM_META_TAG_COLUMN_TOKEN.COUNTRY_CODE ;


    /**
     * All four counter statements bind the modify timestamp first and the job's update table name
     * second.
     */
    public static final String INCREMENT_TOTAL_PROCESSSORS_SQL = "update "
            + META_JOB_TABLE_NAME
            + " set "
            + ITEM_META_TAG_JOB_COLUMN.TOTAL_PROCESSORS
            + " = "
            + ITEM_META_TAG_JOB_COLUMN.TOTAL_PROCESSORS
            + " + 1 , "
            + ITEM_META_TAG_JOB_COLUMN.MODIFY_TIMESTAMP
            + " = ?"
            + " where "
            + ITEM_META_TAG_JOB_COLUMN.TMP_UPDATE_TABLE_NAME
            + " = ?";

    /**
     * A job is ready for post-processing only when this counter equals the total counter, as the
     * reservation statement below checks.
     */
    public static final String INCREMENT_COMPLETED_PROCESSSORS_SQL = "update "
            + META_JOB_TABLE_NAME
            + " set "
            + ITEM_META_TAG_JOB_COLUMN.COMPLETED_PROCESSORS
            + " = "
            + ITEM_META_TAG_JOB_COLUMN.COMPLETED_PROCESSORS
            + " + 1 , "
            + ITEM_META_TAG_JOB_COLUMN.MODIFY_TIMESTAMP
            + " = ?"
            + " where "
            + ITEM_META_TAG_JOB_COLUMN.TMP_UPDATE_TABLE_NAME
            + " = ?";

    public static final String INCREMENT_ACTIVE_PROCESSSORS_SQL = "update "
            + META_JOB_TABLE_NAME
            + " set "
            + ITEM_META_TAG_JOB_COLUMN.ACTIVE_PROCESSORS
            + " = "
            + ITEM_META_TAG_JOB_COLUMN.ACTIVE_PROCESSORS
            + " + 1 , "
            + ITEM_META_TAG_JOB_COLUMN.MODIFY_TIMESTAMP
            + " = ?"
            + " where "
            + ITEM_META_TAG_JOB_COLUMN.TMP_UPDATE_TABLE_NAME
            + " = ?";

    /**
     * This is meant to pair with the increment of the active counter. Nothing in the SQL stops the
     * count from going below zero.
     */
    public static final String DECREMENT_ACTIVE_PROCESSSORS_SQL = "update "
            + META_JOB_TABLE_NAME
            + " set "
            + ITEM_META_TAG_JOB_COLUMN.ACTIVE_PROCESSORS
            + " = "
            + ITEM_META_TAG_JOB_COLUMN.ACTIVE_PROCESSORS
            + " - 1 , "
            + ITEM_META_TAG_JOB_COLUMN.MODIFY_TIMESTAMP
            + " = ?"
            + " where "
            + ITEM_META_TAG_JOB_COLUMN.TMP_UPDATE_TABLE_NAME
            + " = ?";
    
    /**
     * Only the update that finds the job in PROCESSING with completed equal to total changes the
     * row. For example, with a total of 4 and 3 completed it does nothing; after the fourth
     * completion it sets POSTPROCESSING. The status then no longer matches, so a second caller
     * updates no rows.
     */
    public static final String RESERVE_JOB_FOR_POSTPROCESSING_SQL = "update "
            + META_JOB_TABLE_NAME
            + " set "
            + ITEM_META_TAG_JOB_COLUMN.PROCESSED_STATUS
            + " = \'" + ProcessingStatusEnum.POSTPROCESSING.getName() + "\'" + " , "
            + ITEM_META_TAG_JOB_COLUMN.MODIFY_TIMESTAMP
            + " = ?"
            + " where "
            + ITEM_META_TAG_JOB_COLUMN.TMP_UPDATE_TABLE_NAME
            + " = ?"
            + " and "
            + ITEM_META_TAG_JOB_COLUMN.PROCESSED_STATUS
            + " = \'" + ProcessingStatusEnum.PROCESSING.getName() + "\'" 
            + " and " + ITEM_META_TAG_JOB_COLUMN.TOTAL_PROCESSORS + " = "
                      + ITEM_META_TAG_JOB_COLUMN.COMPLETED_PROCESSORS;

    /**
     * Reserves the oldest unprocessed job, but only while no job is in the preprocessing,
     * processing, post-processing or reserved states, so at most one job is active at a time. If
     * several unprocessed jobs share the earliest timestamp, only one of them is reserved. With none
     * unprocessed, the subquery yields null and nothing is updated. Status literals come from
     * ProcessingStatusEnum names, so stored values must match them exactly.
     */
    public static final String RESERVE_JOB_FOR_PROCESSING_SQL =  "update "
            + META_JOB_TABLE_NAME
            + " set "
            + ITEM_META_TAG_JOB_COLUMN.PROCESSED_STATUS
            + "= \'" + ProcessingStatusEnum.RESERVED.getName() + "\'"
            + " where "
            + ITEM_META_TAG_JOB_COLUMN.PROCESSED_STATUS
            + "= \'" + ProcessingStatusEnum.UNPROCESSED.getName() + "\'"
            + " and "
            + ITEM_META_TAG_JOB_COLUMN.CREATE_TIMESTAMP
            + "= (select min("
            + ITEM_META_TAG_JOB_COLUMN.CREATE_TIMESTAMP
            + ")"
            + " from "
            + META_JOB_TABLE_NAME
            + " where "
            + ITEM_META_TAG_JOB_COLUMN.PROCESSED_STATUS
            + "= \'" + ProcessingStatusEnum.UNPROCESSED.getName() + "\')"
            + " and "
            + "0=(select count(*) "
            + " from " 
            + META_JOB_TABLE_NAME
            + " where " 
            + ITEM_META_TAG_JOB_COLUMN.PROCESSED_STATUS
            + "= \'" + ProcessingStatusEnum.PREPROCESSING.getName() + "\'"
            + " or " + ITEM_META_TAG_JOB_COLUMN.PROCESSED_STATUS + "= \'" + ProcessingStatusEnum.PROCESSING.getName() + "\'"
            + " or " + ITEM_META_TAG_JOB_COLUMN.PROCESSED_STATUS + "= \'" + ProcessingStatusEnum.POSTPROCESSING.getName() + "\'"
            + " or " + ITEM_META_TAG_JOB_COLUMN.PROCESSED_STATUS + "= \'" + ProcessingStatusEnum.RESERVED.getName() + "\')"
            + " and ROWNUM = 1";

    /**
     * Returns the one job that the reservation above marked.
     */
    public static final String SELECT_RESERVED_JOB_TMP_TABLE_SQL = "select "
            + ITEM_META_TAG_JOB_COLUMN.TMP_UPDATE_TABLE_NAME
            + " from "
            + META_JOB_TABLE_NAME
            + " where "
            + ITEM_META_TAG_JOB_COLUMN.PROCESSED_STATUS
            + "= \'" + ProcessingStatusEnum.RESERVED.getName() + "\'";

}
