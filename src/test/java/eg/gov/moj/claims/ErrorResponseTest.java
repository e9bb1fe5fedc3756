/*
 * Drives four failures through real endpoints: an unknown city, a duplicate request, an edit after
 * a status change, and deleting a governorate that a city uses. Each check expects a particular
 * HTTP status, a "code" field in the body, JSON null for not-found, and a non-blank "message". The
 * request and the governorate are made fresh, so the test works on a database left by earlier
 * runs.
 */
package eg.gov.moj.claims;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/**
 * The project's exceptions answer with their status and a body holding their code and message.
 */
class ErrorResponseTest extends ApiTest {

    private static void assertError(ResponseEntity<JsonNode> response, HttpStatus status, String code) {
        assertThat(response.getStatusCode()).isEqualTo(status);
        // A JSON null code becomes Java null so it can be compared with the expected null; a body
        // with no code field would throw NullPointerException instead.
        assertThat(response.getBody().get("code").isNull() ? null : response.getBody().get("code").asText()).isEqualTo(code);
        assertThat(response.getBody().get("message").asText()).isNotBlank();
    }

    @Test
    void errorsAnswerWithTheirStatusAndCode() {
        // Relies on no city having id 999; not-found carries no code.
        assertError(get(manager, "/city/999"), HttpStatus.NOT_FOUND, null);

        Map<String, Object> body = requestBody();
        int request = id(post(clerk, "/request", body));
        // Posting the same body again reuses its transaction number, which gives 409 with code
        // 101.
        assertError(post(clerk, "/request", body), HttpStatus.CONFLICT, "101");

        patch(clerk, "/request/" + request + "/update-status?status=SEND_TO_THE_OFFICE");
        // Once the request has been sent to the office, the edit is refused with 400 and code 400.
        assertError(put(clerk, "/request/" + request, body), HttpStatus.BAD_REQUEST, "400");

        int governorate = id(post(manager, "/governorate", Map.of("arabicName", "محافظة " + unique(), "enabled", true)));
        post(manager, "/city", Map.of("arabicName", "مدينة " + unique(), "governorate", Map.of("id", governorate)));
        // The city just created under the governorate blocks its deletion: 409 with code 200.
        assertError(delete(manager, "/governorate/" + governorate), HttpStatus.CONFLICT, "200");
    }
}
