-- Tables of the item meta-tag jobs (the data_import unit generates none); run at every start.
-- Item meta-tag jobs: one row per import bundle, keyed by the name of its update table. The
-- processor counters are kept by JDBC and must start at 0.
CREATE TABLE IF NOT EXISTS MA_ITM_META_TAG_JOB (
    NM_TMP_TBL VARCHAR(30) PRIMARY KEY,
    ID_IMP_BNDL VARCHAR(40),
    TY_DMP_BNDL VARCHAR(30),
    TY_DMP_FLL VARCHAR(20),
    NM_BNDL_ARCH VARCHAR(255),
    SC_PRCS VARCHAR(20),
    AC_PRCS INTEGER DEFAULT 0 NOT NULL,
    TOT_PRCS INTEGER DEFAULT 0 NOT NULL,
    COMPL_PRCS INTEGER DEFAULT 0 NOT NULL,
    TS_BGN_PRCS TIMESTAMP,
    TS_END_PRCS TIMESTAMP,
    TS_CRT_RCRD TIMESTAMP,
    TS_MDF_RCRD TIMESTAMP);

-- Item search tags: one row per item and upper-case word; no key, the same word may come from
-- several sources or locales.
CREATE TABLE IF NOT EXISTS AS_ITM_META_TAG (
    ID_ITM VARCHAR(20) NOT NULL,
    TX_META_TAG VARCHAR(255) NOT NULL,
    CD_META_TAG_SRC VARCHAR(40) NOT NULL,
    ID_REF VARCHAR(40),
    CD_LANG VARCHAR(10),
    CD_CO VARCHAR(10),
    TS_CRT_RCRD TIMESTAMP);
CREATE INDEX IF NOT EXISTS IDX_AS_ITM_META_TAG_1 ON AS_ITM_META_TAG (TX_META_TAG);
CREATE INDEX IF NOT EXISTS IDX_AS_ITM_META_TAG_2 ON AS_ITM_META_TAG (ID_ITM);

-- IDs of update table rows (merchandise hierarchy jobs add rows numbered from it).
CREATE SEQUENCE IF NOT EXISTS AS_ITM_META_TAG_SEQ;

-- Suppliers, by the ID items carry in AS_ITM_STK.ID_SPR.
CREATE TABLE IF NOT EXISTS PA_SPR (
    ID_SPR VARCHAR(20) PRIMARY KEY,
    NM_SPR VARCHAR(255));

-- Descriptions of merchandise classifications (AS_ITM_STRC_ASC.ID_STRC_MR_CD) per locale.
CREATE TABLE IF NOT EXISTS CO_STRC_MR_I8 (
    ID_STRC_MR_CD VARCHAR(20),
    LCL VARCHAR(10),
    DE_STRC_MR VARCHAR(255),
    PRIMARY KEY (ID_STRC_MR_CD, LCL));
