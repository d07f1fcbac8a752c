-- Tender change lines of the tender tests (store OT1); each row after the first two differs from
-- transaction W1/7/2024-05-01 in one key part only.
INSERT INTO TR_LTM_TND_CHN (ID_STR_RT, ID_WS, AI_TRN, DC_DY_BSN, AI_LN_ITM, TY_TND, MO_ITM_LN_TND) VALUES
('OT1', 'W1', 7, '2024-05-01', 2, 'CASH', 5.00),
('OT1', 'W1', 7, '2024-05-01', 1, 'GIFT_CERT', 1.25),
('OT1', 'W1', 8, '2024-05-01', 1, 'CASH', 9.99),
('OT1', 'W2', 7, '2024-05-01', 1, 'CASH', 3.00),
('OT1', 'W1', 7, '2024-05-02', 1, 'CASH', 4.00),
('OT2', 'W1', 7, '2024-05-01', 1, 'CASH', 6.00);
