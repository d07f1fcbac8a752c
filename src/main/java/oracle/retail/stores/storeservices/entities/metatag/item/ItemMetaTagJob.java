package oracle.retail.stores.storeservices.entities.metatag.item;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import oracle.retail.stores.common.metatag.ImportFillTypeEnum;
import oracle.retail.stores.common.metatag.ImportTypeEnum;
import oracle.retail.stores.common.metatag.ProcessingStatusEnum;
import oracle.retail.stores.storeservices.entities.common.BaseEntity;

import org.apache.commons.lang3.Range;
import org.eclipse.persistence.annotations.Cache;
import org.eclipse.persistence.config.CacheIsolationType;

/**
 * An item meta-tag job: one row of MA_ITM_META_TAG_JOB, keyed by the name of its update table. The
 * monitor also sends copies of it to processors, each carrying ID ranges (assignments) of the
 * update table. The processor counters (kept by JDBC) and the archive name (written outside the
 * entity) are not mapped, so a merge leaves them alone; the entity is not cached because the status
 * changes by JDBC too.
 */
@Entity
@Table(name = "MA_ITM_META_TAG_JOB")
@Cache(isolation = CacheIsolationType.ISOLATED)
public class ItemMetaTagJob extends BaseEntity {
    private static final long serialVersionUID = 1L;

    /** Name of the job's update table. */
    @Id
    @Column(name = "NM_TMP_TBL")
    private String tableName;

    @Column(name = "ID_IMP_BNDL")
    private String importBundleID;

    @Column(name = "TY_DMP_BNDL")
    private String importType;

    @Column(name = "TY_DMP_FLL")
    private String fillType;

    @Column(name = "SC_PRCS")
    private String status;

    @Column(name = "TS_BGN_PRCS")
    private Timestamp beginProcessDateTime;

    @Column(name = "TS_END_PRCS")
    private Timestamp endProcessDateTime;

    @Column(name = "TS_CRT_RCRD")
    private Timestamp createDateTime;

    @Column(name = "TS_MDF_RCRD")
    private Timestamp updateDateTime;

    @Transient
    private Serializable entityExtension;

    /** Table the tags are written to: the live table, or the temp table of a kill and fill job. */
    @Transient
    private String metaTagTableName = "AS_ITM_META_TAG";

    @Transient
    private int processID;

    /** The last update row ID processed. */
    @Transient
    private int lastID;

    /** ID ranges of the update table still to process, the current one first. */
    @Transient
    private ArrayList<Range<Integer>> assignments = new ArrayList<Range<Integer>>();

    public String getTableName() {
        return tableName;
    }

    /** The update table is the job's temp table. */
    public void setTempTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getImportBundleID() {
        return importBundleID;
    }

    public void setImportBundleID(String importBundleID) {
        this.importBundleID = importBundleID;
    }

    public ImportTypeEnum getImportType() {
        return ImportTypeEnum.valueOf(importType);
    }

    public void setImportType(String importType) {
        this.importType = importType;
    }

    public ImportFillTypeEnum getFillType() {
        return ImportFillTypeEnum.valueOf(fillType);
    }

    public void setFillType(String fillType) {
        this.fillType = fillType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus(ProcessingStatusEnum status) {
        this.status = status.getName();
    }

    public Timestamp getBeginProcessDateTime() {
        return beginProcessDateTime;
    }

    public void setBeginProcessDateTime(Timestamp beginProcessDateTime) {
        this.beginProcessDateTime = beginProcessDateTime;
    }

    public Timestamp getEndProcessDateTime() {
        return endProcessDateTime;
    }

    public void setEndProcessDateTime(Timestamp endProcessDateTime) {
        this.endProcessDateTime = endProcessDateTime;
    }

    public Timestamp getCreateDateTime() {
        return createDateTime;
    }

    public void setCreateDateTime(Timestamp createDateTime) {
        this.createDateTime = createDateTime;
    }

    public Timestamp getUpdateDateTime() {
        return updateDateTime;
    }

    public void setUpdateDateTime(Timestamp updateDateTime) {
        this.updateDateTime = updateDateTime;
    }

    public Serializable getEntityExtension() {
        return entityExtension;
    }

    public void setEntityExtension(Serializable entityExtension) {
        this.entityExtension = entityExtension;
    }

    public String getMetaTagTableName() {
        return metaTagTableName;
    }

    public void setMetaTagTableName(String metaTagTableName) {
        this.metaTagTableName = metaTagTableName;
    }

    public void setProcessID(int processID) {
        this.processID = processID;
    }

    public int getLastID() {
        return lastID;
    }

    public void setLastID(int lastID) {
        this.lastID = lastID;
    }

    public void addAssignment(Range<Integer> assignment) {
        assignments.add(assignment);
    }

    public boolean hasAssignment() {
        return !assignments.isEmpty();
    }

    /** The current assignment. */
    public Range<Integer> getAssignment() {
        return assignments.get(0);
    }

    /** Drops the current assignment. */
    public void removeAssignment() {
        assignments.remove(0);
    }

    /** Puts the revised range in place of the old one and returns the old one. */
    public Range<Integer> replaceAssignment(Range<Integer> old, Range<Integer> revised) {
        return assignments.set(assignments.indexOf(old), revised);
    }

    @Override
    public String toString() {
        return "ItemMetaTagJob [tableName=" + tableName + ", importType=" + importType + ", fillType=" + fillType
                + ", status=" + status + ", metaTagTableName=" + metaTagTableName + ", processID=" + processID
                + ", lastID=" + lastID + ", assignments=" + assignments + "]";
    }
}
