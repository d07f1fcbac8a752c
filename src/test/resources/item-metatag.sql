-- Item area, meta-tag search (store I3): stock items IMT1, IMT2, IMT4, service item IMT3, and IMT5
-- tagged but not carried by I3.
INSERT INTO PA_MF (ID_MF) VALUES (9473);
INSERT INTO PA_MF_I8 (ID_MF, LCL, NM_MF) VALUES (9473, 'en', 'Maker');
INSERT INTO AS_ITM (ID_ITM, TY_ITM, ID_MF, LU_EXM_TX, FL_ITM_DSC) VALUES
    ('IMT1', 'STCK', 9473, 1, TRUE), ('IMT2', 'STCK', NULL, 1, TRUE), ('IMT3', 'SRVC', NULL, 0, FALSE),
    ('IMT4', 'STCK', NULL, 1, TRUE), ('IMT5', 'STCK', NULL, 1, TRUE);
INSERT INTO AS_ITM_STK (ID_ITM) VALUES ('IMT1'), ('IMT2'), ('IMT4'), ('IMT5');
INSERT INTO AS_ITM_RTL_STR (ID_ITM, ID_STR_RT) VALUES ('IMT1', 'I3'), ('IMT2', 'I3'), ('IMT3', 'I3'), ('IMT4', 'I3');
INSERT INTO ID_IDN_PS (ID_ITM_POS, ID_ITM, ID_STR_RT, ID_MF) VALUES
    ('IMP1', 'IMT1', 'I3', 9473), ('IMP2', 'IMT2', 'I3', NULL), ('IMP3', 'IMT3', 'I3', NULL), ('IMP4', 'IMT4', 'I3', NULL);
INSERT INTO AS_ITM_I8 (ID_ITM, LCL, DE_ITM_SHRT) VALUES ('IMT1', 'en', 'Red shirt'), ('IMT3', 'en', 'Shirt ironing');
INSERT INTO AS_ITM_META_TAG (ID_ITM, TX_META_TAG, CD_META_TAG_SRC, CD_LANG) VALUES
    ('IMT1', 'IQRED', 'item.color.name', 'en'), ('IMT1', 'IQSHIRT', 'item.name', 'en'),
    ('IMT2', 'IQRED', 'item.color.name', 'en'), ('IMT2', 'IQSHORTS', 'item.name', 'en'), ('IMT2', 'IQBLUE', 'item.desc', 'en'),
    ('IMT3', 'IQRED', 'item.desc', 'en'), ('IMT3', 'IQSHIRT', 'item.name', 'en'),
    ('IMT4', 'IQSHIRT', 'item.name', 'en'), ('IMT4', 'IQBLUE', 'item.desc', 'en'),
    ('IMT5', 'IQRED', 'item.color.name', 'en'), ('IMT5', 'IQSHIRT', 'item.name', 'en');
