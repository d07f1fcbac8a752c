-- Identifier store of the identifier service: the last ID handed out per table name.
CREATE TABLE IF NOT EXISTS CO_ID_NXT (NM_TBL VARCHAR(64) NOT NULL PRIMARY KEY, ID_NXT INTEGER NOT NULL);
