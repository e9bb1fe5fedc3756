/*
 * Takes one executive request through its whole life: creation for a new request with two
 * obligators, an update that drops one of them, the outgoing and incoming steps, attaching a
 * document, and deletion. Each step is checked over HTTP as the clerk, by its status and by
 * reading back the fields it changed. The court is the one already recorded on the first
 * obligator.
 */
package eg.gov.moj.claims;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

class ExecutiveRequestTest extends ApiTest {

    @Test
    void executiveRequestGoesThroughItsSteps() {
        int[] r = requestWithObligators();
        // The court is read from the obligator's JSON, which is the shared court from
        // ApiTest.obligator.
        int court = get(clerk, "/obligator/" + r[1]).getBody().at("/court/id").asInt();
        var added = post(clerk, "/request/" + r[0] + "/executive-request", Map.of("notes", "تنفيذ", "delegateName", "مندوب",
                "court", Map.of("id", court), "executiveRequestObligatorDtoList", List.of(link(r[1], "NEW"), link(r[2], "NEW"))));
        assertThat(added.getStatusCode()).isEqualTo(HttpStatus.CREATED);
        int id = id(added);
        String path = "/executive-request/" + id;
        assertThat(get(clerk, "/request/" + r[0] + "/executive-request").getBody().at("/data/0/delegateName").asText()).isEqualTo("مندوب");
        // After creation the first listed link is selected.
        assertThat(get(clerk, path + "/executive-Request-obligator").getBody().at("/0/selected").asBoolean()).isTrue();

        // The update drops the first obligator with DELETE and keeps the second with OLD.
        assertThat(put(clerk, path, Map.of("notes", "تنفيذ ثان", "delegateName", "مندوب",
                "executiveRequestObligatorDtoList", List.of(link(r[1], "DELETE"), link(r[2], "OLD")))).getStatusCode()).isEqualTo(HttpStatus.OK);
        assertThat(get(clerk, path).getBody().get("notes").asText()).isEqualTo("تنفيذ ثان");
        // After the update the first listed link is no longer selected.
        assertThat(get(clerk, path + "/executive-Request-obligator").getBody().at("/0/selected").asBoolean()).isFalse();

        assertThat(patch(clerk, path + "/outgoing").getStatusCode()).isEqualTo(HttpStatus.OK);
        // Sending it out moves the parent request to the execution-of-assessment-order status.
        assertThat(get(clerk, "/request/" + r[0]).getBody().at("/requestStatus/code").asText()).isEqualTo("REQUEST_FOR_EXECUTION_OF_ASSESSMENT_ORDER");
        String incoming = unique();
        assertThat(patch(clerk, path + "/incoming", Map.of("incomingNumber", incoming)).getStatusCode()).isEqualTo(HttpStatus.OK);
        JsonNode read = get(clerk, path).getBody();
        // An outgoing number was set by the outgoing step, and the incoming number is the one just
        // sent.
        assertThat(read.get("outgoingNumber").isNull()).isFalse();
        assertThat(read.get("incomingNumber").asText()).isEqualTo(incoming);

        var document = post(clerk, path + "/document", Map.of("name", "تفويض.pdf"));
        // The Location header is the document collection path of this executive request.
        assertThat(document.getHeaders().getLocation()).hasToString(path + "/document");
        assertThat(get(clerk, path + "/document").getBody().at("/data/0/name").asText()).isEqualTo("تفويض.pdf");

        assertThat(delete(clerk, path).getStatusCode()).isEqualTo(HttpStatus.NO_CONTENT);
        // After deletion the same path answers 404.
        assertThat(get(clerk, path).getStatusCode()).isEqualTo(HttpStatus.NOT_FOUND);
    }

    /**
     * An entry of a procedure's obligator list: NEW and OLD (kept, selected) or DELETE on update.
     */
    static Map<String, Object> link(int obligator, String status) {
        // id, status and selected all sit inside the "obligator" map, not beside it.
        return Map.of("obligator", Map.of("id", obligator, "status", status, "selected", true));
    }
}
