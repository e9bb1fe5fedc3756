-- Reference rows that the code looks up by code. Runs at every start after Hibernate has made the
-- tables; ON CONFLICT keeps a second start from failing or duplicating.
INSERT INTO request_status (id, code, arabic_name, english_name, enabled) VALUES
(1, 'CREATE_REQUEST', 'إنشاء الطلب', 'Create request', true),
(2, 'SEND_TO_THE_OFFICE', 'إرسال إلى المكتب', 'Send to the office', true),
(3, 'COMMISSIONED_TO_PAY', 'أمر أداء', 'Commissioned to pay', true),
(4, 'ESTIMATE_ORDER', 'أمر تقدير', 'Estimate order', true),
(5, 'CERTIFICATE', 'شهادة', 'Certificate', true),
(6, 'COURT', 'المحكمة', 'Court', true),
(7, 'EXECUTIVE_FORM', 'صيغة تنفيذية', 'Executive form', true),
(8, 'ANNOUNCEMENT_OF_EXECUTIVE_FORM', 'إعلان الصيغة التنفيذية', 'Announcement of executive form', true),
(9, 'ANNOUNCING_THE_AUCTION', 'إعلان المزاد', 'Announcing the auction', true),
(10, 'SELL_ORDER', 'أمر بيع', 'Sell order', true),
(11, 'SALE_ANNOUNCEMENT', 'إعلان البيع', 'Sale announcement', true),
(12, 'APPROVAL_OR_REFUSAL', 'الموافقة أو الرفض', 'Approval or refusal', true),
(13, 'APPROVED', 'تمت الموافقة', 'Approved', true),
(14, 'INVESTIGATION', 'تحريات', 'Investigation', true),
(15, 'REJECT', 'مرفوض', 'Reject', true),
(16, 'REDECLARATION_OF_THE_ORDER_OF_APPRECIATION', 'إعادة إعلان أمر التقدير', 'Re-announcement of estimation order', true),
(17, 'REQUEST_FOR_EXECUTION_OF_ASSESSMENT_ORDER', 'طلب تنفيذ أمر التقدير', 'Executive request', true),
(18, 'COLLECTION', 'تحصيل', 'Collection', true),
(19, 'PAYMENT_AUTHORIZATION', 'إذن دفع', 'Payment authorization', true)
ON CONFLICT (id) DO NOTHING;

-- ProcedureRepository.findALLProcedure leaves out id 11, the creation of the request.
INSERT INTO procedure (id, code, arabic_name, english_name, enabled) VALUES
(1, 'ESTIMATE_ORDER', 'أمر تقدير', 'Estimate order', true),
(2, 'CERTIFICATE', 'شهادة', 'Certificate', true),
(3, 'EXECUTIVE_FORM', 'صيغة تنفيذية', 'Executive form', true),
(4, 'ANNOUNCEMENT_EXECUTIVE_FORM', 'إعلان الصيغة التنفيذية', 'Announcement of executive form', true),
(5, 'SELL_ORDER', 'أمر بيع', 'Sell order', true),
(6, 'INVESTIGATION', 'تحريات', 'Investigation', true),
(7, 'PAYMENT_ORDER', 'أمر أداء', 'Payment order', true),
(8, 'EXECUTIVE_REQUEST', 'طلب تنفيذ', 'Executive request', true),
(9, 'RE_ANNOUNCE_ESTIMATE_ORDER', 'إعادة إعلان أمر التقدير', 'Re-announcement of estimation order', true),
(11, 'CREATE_REQUEST', 'إنشاء الطلب', 'Create request', true)
ON CONFLICT (id) DO NOTHING;

INSERT INTO investigation_level (id, code, arabic_name, english_name, enabled) VALUES
(1, 'GovernorateLevel', 'مستوى المحافظة', 'Governorate level', true),
(2, 'PoliceStationLevel', 'مستوى القسم', 'Police station level', true)
ON CONFLICT (id) DO NOTHING;

INSERT INTO role (id, code, arabic_name, english_name, enabled) VALUES
(1, 'MANAGER', 'مدير', 'Manager', true)
ON CONFLICT (id) DO NOTHING;

INSERT INTO nationality (id, code, arabic_name, english_name, enabled) VALUES
(1, 'EG', 'مصري', 'Egyptian', true),
(2, 'OTHER', 'أخرى', 'Other', true)
ON CONFLICT (id) DO NOTHING;

INSERT INTO verification_type (id, code, arabic_name, english_name, enabled) VALUES
(1, 'NATIONAL_ID', 'رقم قومي', 'National ID', true),
(2, 'PASSPORT', 'جواز سفر', 'Passport', true)
ON CONFLICT (id) DO NOTHING;

INSERT INTO claim_source (id, code, arabic_name, english_name, enabled) VALUES
(1, 'COURT', 'محكمة', 'Court', true),
(2, 'PROSECUTION', 'نيابة', 'Prosecution', true)
ON CONFLICT (id) DO NOTHING;

-- Keeps the id sequences ahead of the seeded ids.
SELECT setval(pg_get_serial_sequence('request_status', 'id'), (SELECT MAX(id) FROM request_status));
SELECT setval(pg_get_serial_sequence('procedure', 'id'), (SELECT MAX(id) FROM procedure));
SELECT setval(pg_get_serial_sequence('investigation_level', 'id'), (SELECT MAX(id) FROM investigation_level));
SELECT setval(pg_get_serial_sequence('role', 'id'), (SELECT MAX(id) FROM role));
SELECT setval(pg_get_serial_sequence('nationality', 'id'), (SELECT MAX(id) FROM nationality));
SELECT setval(pg_get_serial_sequence('verification_type', 'id'), (SELECT MAX(id) FROM verification_type));
SELECT setval(pg_get_serial_sequence('claim_source', 'id'), (SELECT MAX(id) FROM claim_source));
