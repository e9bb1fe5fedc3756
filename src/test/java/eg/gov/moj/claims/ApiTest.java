package eg.gov.moj.claims;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.security.crypto.password.PasswordEncoder;

/**
 * Starts the whole application against the PostgreSQL database claims_test and calls it over HTTP.
 * Before each test there is a manager (role MANAGER) and a clerk, the enabled office secretary of
 * an office made through POST /office, so that it has its claim serial.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = "spring.datasource.url=${TEST_DB_URL:jdbc:postgresql://localhost:5432/claims_test}")
public abstract class ApiTest {

    protected static final String PASSWORD = "password";

    @Autowired
    protected TestRestTemplate anonymous;

    @Autowired
    protected JdbcTemplate jdbc;

    @Autowired
    private PasswordEncoder passwordEncoder;

    protected TestRestTemplate manager;

    protected TestRestTemplate clerk;

    protected int officeId;

    @BeforeEach
    void signIn() {
        manager = anonymous.withBasicAuth("manager", PASSWORD);
        clerk = anonymous.withBasicAuth("clerk", PASSWORD);
        if (jdbc.queryForList("SELECT id FROM users WHERE username = 'manager'").isEmpty()) {
            addUser("manager", null);
            jdbc.update("INSERT INTO user_role (user_id, role_id) SELECT u.id, r.id FROM users u, role r "
                    + "WHERE u.username = 'manager' AND r.code = 'MANAGER'");
            int office = id(post(manager, "/office", Map.of("arabicName", "مكتب " + unique(), "address", "القاهرة")));
            int clerkId = addUser("clerk", office);
            post(manager, "/office-user-position", Map.of("position", "سكرتير", "enabled", true,
                    "office", Map.of("id", office), "user", Map.of("id", clerkId)));
        }
        officeId = jdbc.queryForObject("SELECT office_id FROM users WHERE username = 'clerk'", Integer.class);
    }

    /**
     * A user as the sign-in service would leave it, with the password "password".
     */
    protected int addUser(String username, Integer office) {
        jdbc.update("INSERT INTO users (name, username, password, enabled, office_id) VALUES (?, ?, ?, true, ?)",
                username, username, passwordEncoder.encode(PASSWORD), office);
        return jdbc.queryForObject("SELECT id FROM users WHERE username = ?", Integer.class, username);
    }

    protected static String unique() {
        return UUID.randomUUID().toString().substring(0, 8);
    }

    protected static int id(ResponseEntity<JsonNode> response) {
        return response.getBody().get("id").asInt();
    }

    protected static ResponseEntity<JsonNode> get(TestRestTemplate as, String path) {
        return as.getForEntity(path, JsonNode.class);
    }

    protected static ResponseEntity<JsonNode> post(TestRestTemplate as, String path, Object body) {
        return as.postForEntity(path, body, JsonNode.class);
    }

    protected static ResponseEntity<JsonNode> put(TestRestTemplate as, String path, Object body) {
        return as.exchange(path, HttpMethod.PUT, new HttpEntity<>(body), JsonNode.class);
    }

    protected static ResponseEntity<JsonNode> patch(TestRestTemplate as, String path) {
        return as.exchange(path, HttpMethod.PATCH, null, JsonNode.class);
    }

    protected static ResponseEntity<JsonNode> delete(TestRestTemplate as, String path) {
        return as.exchange(path, HttpMethod.DELETE, null, JsonNode.class);
    }
}
