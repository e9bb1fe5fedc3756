/*
 * Takes a request's reservation alert through its life as the clerk. The alert is created, read
 * through the request's list, renamed by PUT, and given an outgoing number by PATCH. It then gets
 * an incoming number, then a date as well. A second alert on the same request is refused, and
 * finally the alert is deleted.
 */
package eg.gov.moj.claims;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpStatus;

/**
 * Each step is checked by reading the alert back, so a step that answers 200 without saving fails
 * the test.
 */
class ReservationAlertTest extends ApiTest {

    @Test
    void reservationAlertGoesThroughItsSteps() {
        int request = requestWithObligators()[0];
        var added = post(clerk, "/request/" + request + "/reservation-alert", Map.of("reservationRepresentativeName", "ممثل"));
        assertThat(added.getStatusCode()).isEqualTo(HttpStatus.CREATED);
        String path = "/reservation-alert/" + id(added);
        // The JSON pointer reads the first alert in the request's data page.
        assertThat(get(clerk, "/request/" + request + "/reservation-alert").getBody().at("/data/0/reservationRepresentativeName").asText()).isEqualTo("ممثل");

        assertThat(put(clerk, path, Map.of("reservationRepresentativeName", "ممثل ثان")).getStatusCode()).isEqualTo(HttpStatus.OK);
        // The outgoing PATCH sends no body; the reply below must then carry a non-null
        // outgoingNumber.
        assertThat(patch(clerk, path + "/outgoing").getStatusCode()).isEqualTo(HttpStatus.OK);
        String incoming = unique();
        assertThat(patch(clerk, path + "/incoming", Map.of("incomingNumber", incoming)).getStatusCode()).isEqualTo(HttpStatus.OK);
        JsonNode read = get(clerk, path).getBody();
        assertThat(read.get("reservationRepresentativeName").asText()).isEqualTo("ممثل ثان");
        assertThat(read.get("outgoingNumber").isNull()).isFalse();
        assertThat(read.get("incomingNumber").asText()).isEqualTo(incoming);
        // The incoming number is sent again along with the date, and the date must then be stored.
        assertThat(patch(clerk, path + "/incoming", Map.of("incomingNumber", incoming, "incomingDate", "2024-06-01")).getStatusCode()).isEqualTo(HttpStatus.OK);
        assertThat(get(clerk, path).getBody().get("incomingDate").asText()).isEqualTo("2024-06-01");

        var second = post(clerk, "/request/" + request + "/reservation-alert", Map.of("reservationRepresentativeName", "آخر"));
        // The request already has an alert, so a second one is refused with 409 and code "100".
        assertThat(second.getStatusCode()).isEqualTo(HttpStatus.CONFLICT);
        assertThat(second.getBody().get("code").asText()).isEqualTo("100");

        assertThat(delete(clerk, path).getStatusCode()).isEqualTo(HttpStatus.NO_CONTENT);
        assertThat(get(clerk, path).getStatusCode()).isEqualTo(HttpStatus.NOT_FOUND);
    }
}
