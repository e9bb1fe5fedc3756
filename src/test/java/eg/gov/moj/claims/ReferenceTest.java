/*
 * Wraps ApiTest's calls, all as the manager, in short helpers that assert the expected status and
 * pull ids, page totals and names out of the JSON replies. Request bodies are built with named and
 * ref, and refused checks the "code" field of an error body.
 */
package eg.gov.moj.claims;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.http.ResponseEntity;

/** Helpers of the reference-data tests; every call is the manager's. */
abstract class ReferenceTest extends ApiTest {

    protected int add(String path, Object body) {
        return id(expect(post(manager, path, body), 201));
    }

    protected JsonNode read(String path) {
        return expect(get(manager, path), 200).getBody();
    }

    protected void change(String path, Object body) {
        // A null body stands for a status switch carried in the path, such as "?status=false",
        // sent as PATCH; any other body is a full update by PUT.
        expect(body == null ? patch(manager, path) : put(manager, path, body), 200);
    }

    protected void remove(String path) {
        expect(delete(manager, path), 204);
        // The follow-up GET proves the row is gone, not only that DELETE answered 204.
        expect(get(manager, path), 404);
    }

    protected static ResponseEntity<JsonNode> expect(ResponseEntity<JsonNode> response, int status) {
        assertThat(response.getStatusCodeValue()).isEqualTo(status);
        return response;
    }

    protected static void refused(ResponseEntity<JsonNode> response, int status, String code) {
        assertThat(expect(response, status).getBody().get("code").asText()).isEqualTo(code);
    }

    protected List<Integer> ids(String path) {
        return ids(read(path).get("data"));
    }

    protected int count(String path) {
        // itemCount is the total over all pages, so a query with size=1 still yields 2 when two
        // rows match.
        return read(path).get("pagination").get("itemCount").asInt();
    }

    protected String shown(String path) {
        JsonNode row = read(path);
        // The enabled node is appended as its JSON text, giving the name followed by "true" or
        // "false".
        return row.get("arabicName").asText() + row.get("enabled");
    }

    /**
     * Pairs alternate key and value, and a later pair overrides an earlier key, arabicName
     * included. An odd count throws ArrayIndexOutOfBoundsException and a non-String key throws
     * ClassCastException. The HashMap copy keeps the result open to further puts.
     */
    protected static Map<String, Object> named(String arabicName, Object... pairs) {
        Map<String, Object> body = new HashMap<>(Map.of("arabicName", arabicName));
        for (int i = 0; i < pairs.length; i += 2) {
            body.put((String) pairs[i], pairs[i + 1]);
        }
        return body;
    }

    protected static Map<String, Object> ref(int id) {
        return Map.of("id", id);
    }
}
