/*
 * Base for end-to-end tests. The real application runs on a random port and is called over HTTP as
 * an anonymous caller, a manager and a clerk. Users, role link, office and secretary position are
 * made only when the manager user is missing, so the database keeps them across runs. officeId is
 * re-read before every test. The helpers build valid request and obligator bodies. The sub-office,
 * district and court they use are cached in static fields, created once and shared by every test
 * in the JVM. The get, post, put, patch and delete helpers return the body as JsonNode, so
 * statuses can be checked without exceptions.
 */
package eg.gov.moj.claims;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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

    /**
     * Plain password of both test users; addUser stores it encoded.
     */
    protected static final String PASSWORD = "password";

    /**
     * Has no credentials; manager and clerk are built from it with basic auth.
     */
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
        // withBasicAuth returns a new template, so both are rebuilt before each test.
        manager = anonymous.withBasicAuth("manager", PASSWORD);
        clerk = anonymous.withBasicAuth("clerk", PASSWORD);
        // Setup runs only on a database without the manager, so the rows persist between runs and
        // names elsewhere carry unique() to avoid clashes.
        if (jdbc.queryForList("SELECT id FROM users WHERE username = 'manager'").isEmpty()) {
            addUser("manager", null);
            // Gives the manager the role with code MANAGER; if no such role row exists, the insert
            // adds nothing.
            jdbc.update("INSERT INTO user_role (user_id, role_id) SELECT u.id, r.id FROM users u, role r "
                    + "WHERE u.username = 'manager' AND r.code = 'MANAGER'");
            // Runs after the role link because creating an office through the API needs a
            // signed-in manager; the API path also gives the office its claim serial.
            int office = id(post(manager, "/office", Map.of("arabicName", "مكتب " + unique(), "address", "القاهرة")));
            // The clerk's row points at the new office, which is where officeId is read from
            // below.
            int clerkId = addUser("clerk", office);
            // Makes the clerk the enabled secretary of that office.
            post(manager, "/office-user-position", Map.of("position", "سكرتير", "enabled", true,
                    "office", Map.of("id", office), "user", Map.of("id", clerkId)));
        }
        // Read on every test, also when setup was skipped.
        officeId = jdbc.queryForObject("SELECT office_id FROM users WHERE username = 'clerk'", Integer.class);
    }

    /**
     * A user as the sign-in service would leave it, with the password "password".
     */
    protected int addUser(String username, Integer office) {
        // name and username are both set to username, and the password is encoded with the
        // application's own encoder so basic sign-in matches.
        jdbc.update("INSERT INTO users (name, username, password, enabled, office_id) VALUES (?, ?, ?, true, ?)",
                username, username, passwordEncoder.encode(PASSWORD), office);
        // Reads the id back by username, so usernames must be unique for this to return one value.
        return jdbc.queryForObject("SELECT id FROM users WHERE username = ?", Integer.class, username);
    }

    /**
     * Static, so these are made once per JVM and shared by all subclasses, lazily and on first
     * use.
     */
    private static Integer subOfficeId;
    private static Integer districtId;
    private static Integer courtId;

    /**
     * A new request of the clerk's office with two obligators, the first paying: its id, then the
     * obligators' ids.
     */
    protected int[] requestWithObligators() {
        // Created as the clerk, in the clerk's office.
        int request = id(post(clerk, "/request", requestBody()));
        // Both obligators go in one POST as a list.
        post(clerk, "/request/" + request + "/obligator", List.of(obligator("أحمد علي", true), obligator("منى حسن", false)));
        List<Integer> obligators = ids(get(clerk, "/request/" + request + "/obligator").getBody().get("data"));
        // sort(null) uses natural order, so the returned ids are ascending: the second element is
        // less than the third.
        obligators.sort(null);
        return new int[] {request, obligators.get(0), obligators.get(1)};
    }

    /**
     * A valid new request of the clerk's office, with a transaction number of its own.
     */
    protected Map<String, Object> requestBody() {
        // The sub-office is made under whatever officeId held on first use and then reused.
        if (subOfficeId == null) {
            subOfficeId = id(post(manager, "/sub-office", Map.of("arabicName", "فرعي " + unique(), "enabled", true,
                    "office", Map.of("id", officeId))));
        }
        Map<String, Object> body = new HashMap<>();
        // Kept to at most nine digits, e.g. nanoTime 123456789012345 gives "789012345"; a fresh
        // number avoids the duplicate conflict that ErrorResponseTest provokes on purpose.
        body.put("transactionNumber", String.valueOf(System.nanoTime() % 1_000_000_000));
        body.put("transactionYear", "2024");
        body.put("transactionLitter", "أ");
        body.put("transactionDate", "2024-05-01");
        body.put("sourceNumber", "55");
        body.put("fees", 1500.5);
        body.put("office", Map.of("id", officeId));
        body.put("subOffice", Map.of("id", subOfficeId));
        // Claim source id 1 must already exist in the database; verificationType and nationality
        // id 1 below rely on the same.
        body.put("claimSource", Map.of("id", 1));
        return body;
    }

    /**
     * An obligator in one district and court, which every obligator made here shares.
     */
    protected Map<String, Object> obligator(String name, boolean paying) {
        // courtId is the guard: the governorate, city, district and court chain is built once and
        // then shared.
        if (courtId == null) {
            int governorate = id(post(manager, "/governorate", Map.of("arabicName", "محافظة " + unique(), "enabled", true)));
            int city = id(post(manager, "/city", Map.of("arabicName", "مدينة " + unique(), "governorate", Map.of("id", governorate))));
            districtId = id(post(manager, "/district", Map.of("arabicName", "حي " + unique(), "city", Map.of("id", city))));
            courtId = id(post(manager, "/court", Map.of("arabicName", "محكمة " + unique(), "governorate", Map.of("id", governorate),
                    "city", Map.of("id", city), "district", Map.of("id", districtId))));
        }
        // Every obligator carries the same verification number and address, so only the name and
        // the paying flag differ.
        return Map.of("name", name, "verificationNumber", "29801010101010", "address", "شارع النيل", "paying", paying,
                "district", Map.of("id", districtId), "court", Map.of("id", courtId),
                "verificationType", Map.of("id", 1), "nationality", Map.of("id", 1));
    }

    protected static String unique() {
        // First eight characters of a random UUID, enough to keep names of separate runs apart.
        return UUID.randomUUID().toString().substring(0, 8);
    }

    protected static int id(ResponseEntity<JsonNode> response) {
        // Throws NullPointerException when the body has no "id", e.g. when the call failed with an
        // error body.
        return response.getBody().get("id").asInt();
    }

    protected static ResponseEntity<JsonNode> get(TestRestTemplate as, String path) {
        return as.getForEntity(path, JsonNode.class);
    }

    protected static ResponseEntity<JsonNode> post(TestRestTemplate as, String path, Object body) {
        return as.postForEntity(path, body, JsonNode.class);
    }

    protected static ResponseEntity<JsonNode> put(TestRestTemplate as, String path, Object body) {
        // exchange is used because TestRestTemplate.put returns nothing, and the status and body
        // are needed.
        return as.exchange(path, HttpMethod.PUT, new HttpEntity<>(body), JsonNode.class);
    }

    protected static ResponseEntity<JsonNode> patch(TestRestTemplate as, String path) {
        // PATCH with no body, for endpoints that take their input from the path or query.
        return patch(as, path, null);
    }

    protected static ResponseEntity<JsonNode> patch(TestRestTemplate as, String path, Object body) {
        return as.exchange(path, HttpMethod.PATCH, new HttpEntity<>(body), JsonNode.class);
    }

    /**
     * The ids of a list's items, in order.
     */
    protected static List<Integer> ids(JsonNode list) {
        List<Integer> ids = new ArrayList<>();
        // forEach walks the array's items; each item must have an "id" field.
        list.forEach(item -> ids.add(item.get("id").asInt()));
        return ids;
    }

    protected static ResponseEntity<JsonNode> delete(TestRestTemplate as, String path) {
        // A null entity sends DELETE with no body.
        return as.exchange(path, HttpMethod.DELETE, null, JsonNode.class);
    }
}
