-- Stand-in for the accounts of the sign-in service, which is not part of this code: a manager
-- (role MANAGER, every office) and an office user in an office that has its claim serial and an
-- enabled office-user position (its office secretary). Both passwords are "password".
-- Load it after the first start: psql -h 127.0.0.1 -U postgres -d claims -f stubs/users.sql
-- Running it again adds nothing.
INSERT INTO governorate (arabic_name, english_name, code, enabled)
SELECT 'القاهرة', 'Cairo', 'CAI', true
WHERE NOT EXISTS (SELECT 1 FROM governorate WHERE code = 'CAI');

INSERT INTO office (arabic_name, english_name, code, enabled, address, governorate_id)
SELECT 'مكتب القاهرة', 'Cairo office', 'CAI-1', true, 'وسط القاهرة', (SELECT id FROM governorate WHERE code = 'CAI')
WHERE NOT EXISTS (SELECT 1 FROM office WHERE code = 'CAI-1');

-- The financial year starts on July 1st, as ClaimsUtils.getCurrentFinancialYear counts it.
INSERT INTO claim_serial (current_serial, financial_year, office_id)
SELECT 1,
       CASE WHEN EXTRACT(MONTH FROM CURRENT_DATE) >= 7
            THEN EXTRACT(YEAR FROM CURRENT_DATE)::int || '-' || (EXTRACT(YEAR FROM CURRENT_DATE)::int + 1)
            ELSE (EXTRACT(YEAR FROM CURRENT_DATE)::int - 1) || '-' || EXTRACT(YEAR FROM CURRENT_DATE)::int END,
       o.id
FROM office o
WHERE o.code = 'CAI-1' AND NOT EXISTS (SELECT 1 FROM claim_serial c WHERE c.office_id = o.id);

INSERT INTO users (name, national_id, username, password, enabled, office_id)
SELECT 'المدير', '29001010100011', 'manager', '{bcrypt}$2a$10$fFUjnAaXZnOwENx8e6e/v.lCo3vkX/NKeHtxGWpoYAf7te3RQkCVe', true, NULL
WHERE NOT EXISTS (SELECT 1 FROM users WHERE username = 'manager');

INSERT INTO users (name, national_id, username, password, enabled, office_id)
SELECT 'سكرتير المكتب', '29001010100012', 'clerk', '{bcrypt}$2a$10$fFUjnAaXZnOwENx8e6e/v.lCo3vkX/NKeHtxGWpoYAf7te3RQkCVe', true,
       (SELECT id FROM office WHERE code = 'CAI-1')
WHERE NOT EXISTS (SELECT 1 FROM users WHERE username = 'clerk');

INSERT INTO user_role (user_id, role_id)
SELECT u.id, r.id FROM users u, role r
WHERE u.username = 'manager' AND r.code = 'MANAGER'
  AND NOT EXISTS (SELECT 1 FROM user_role ur WHERE ur.user_id = u.id AND ur.role_id = r.id);

INSERT INTO office_user_position (position, enabled, office_id, user_id)
SELECT 'سكرتير المكتب', true, u.office_id, u.id FROM users u
WHERE u.username = 'clerk' AND NOT EXISTS (SELECT 1 FROM office_user_position p WHERE p.user_id = u.id);
