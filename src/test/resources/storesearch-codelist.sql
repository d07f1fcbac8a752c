-- Reason code entries of the code list tests (list SReason): corporate R1, R2; store SC1 R1.
INSERT INTO CO_CD_LS (ID_CD_LS, ID_STR_RT, NM_CD_LS, CD_ENR) VALUES (9201, 'CORP', 'SReason', 'R1');
INSERT INTO CO_CD_LS (ID_CD_LS, ID_STR_RT, NM_CD_LS, CD_ENR) VALUES (9202, 'CORP', 'SReason', 'R2');
INSERT INTO CO_CD_LS (ID_CD_LS, ID_STR_RT, NM_CD_LS, CD_ENR) VALUES (9203, 'SC1', 'SReason', 'R1');
INSERT INTO CO_CD_LS_I8 (ID_CD_LS, LCL, DE_CD_ENR) VALUES (9201, 'en', 'Damaged (corporate)');
INSERT INTO CO_CD_LS_I8 (ID_CD_LS, LCL, DE_CD_ENR) VALUES (9202, 'en', 'Other (corporate)');
INSERT INTO CO_CD_LS_I8 (ID_CD_LS, LCL, DE_CD_ENR) VALUES (9203, 'en', 'Damaged');
INSERT INTO CO_CD_LS_I8 (ID_CD_LS, LCL, DE_CD_ENR) VALUES (9203, 'fr', 'Endommage');
