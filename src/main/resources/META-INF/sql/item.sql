-- Tables that the item services' native SQL reads; run at every start.
-- Manufacturers (names in PA_MF_I8, mapped by ItemManufacturerI18N); joined by the advanced search.
CREATE TABLE IF NOT EXISTS PA_MF (ID_MF NUMERIC(9) PRIMARY KEY);
-- Merchandise hierarchy: parent/child group links per hierarchy function, and localized level and
-- group names; read by native SQL (CO_MRHRC_GP_I8 also by the meta-tag MerchHierarchyGroup entity).
CREATE TABLE IF NOT EXISTS ST_ASCTN_MRHRC (ID_MRHRC_FNC NUMERIC(9) NOT NULL, ID_MRHRC_GP_PRNT VARCHAR(14),
    ID_MRHRC_GP_CHLD VARCHAR(14) NOT NULL, ID_MRHRC_LV NUMERIC(9));
CREATE TABLE IF NOT EXISTS CO_MRHRC_LV_I8 (ID_MRHRC_FNC NUMERIC(9) NOT NULL, ID_MRHRC_LV NUMERIC(9) NOT NULL,
    LCL VARCHAR(10) NOT NULL, NM_MRHRC_LV VARCHAR(120), PRIMARY KEY (ID_MRHRC_FNC, ID_MRHRC_LV, LCL));
CREATE TABLE IF NOT EXISTS CO_MRHRC_GP_I8 (ID_MRHRC_GP VARCHAR(14) NOT NULL, LCL VARCHAR(10) NOT NULL,
    NM_MRHRC_GP VARCHAR(120), DE_MRHRC_GP VARCHAR(255), PRIMARY KEY (ID_MRHRC_GP, LCL));
