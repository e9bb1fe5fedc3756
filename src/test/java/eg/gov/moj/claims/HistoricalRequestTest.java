/*
 * Checks a historical request's own lifecycle through the API: creation with its serial number
 * echoed, listing, an update that keeps the historical flag, and the check by transaction
 * category, number and year. Further tests list, filter, change and delete the request's
 * historical obligators. They also show that historical requests appear only under the historical
 * draft and inbox listings, and reach the inbox once a sell order changes their status.
 */
package eg.gov.moj.claims;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpStatus;

class HistoricalRequestTest extends HistoricalTest {

    @Test
    void historicalRequestIsAddedListedUpdatedAndCheckedByTransactionNumber() {
        Map<String, Object> body = historicalBody();
        var created = post(clerk, "/historical-request", body);
        assertThat(created.getStatusCode()).isEqualTo(HttpStatus.CREATED);
        int id = id(created);
        // The created body echoes the serial number that historicalBody generated.
        assertThat(created.getBody().get("serialNumber").asText()).isEqualTo(body.get("serialNumber"));
        assertThat(ids(get(clerk, "/historical-request"))).contains(id);

        // The whole creation body is sent back with its id, so only the notes differ.
        body.put("id", id);
        body.put("notes", "قيد قديم");
        assertThat(put(clerk, "/historical-request/" + id, body).getStatusCode()).isEqualTo(HttpStatus.OK);
        JsonNode read = get(clerk, "/historical-request/" + id).getBody();
        assertThat(read.get("notes").asText()).isEqualTo("قيد قديم");
        assertThat(read.get("historical").asBoolean()).isTrue();

        // The URI template variables fill in order: {c} from the shared category name and {n} from
        // this request's transaction number.
        var checked = clerk.getForEntity("/historical-request/historical-check?transactionCategory={c}"
                + "&transactionNumber={n}&transactionYear=2024", JsonNode.class, category, body.get("transactionNumber"));
        assertThat(ids(checked)).containsExactly(id);
    }

    @Test
    void historicalObligatorsAreListedUpdatedAndDeleted() {
        int[] r = historicalRequest();
        String list = "/historical-request/" + r[0] + "/historical-obligator";
        assertThat(ids(get(clerk, list))).containsExactlyInAnyOrder(r[1], r[2]);
        // The paying filter keeps only the first obligator, the one built as paying.
        assertThat(ids(get(clerk, list + "?paying=true"))).containsExactly(r[1]);

        Map<String, Object> changed = new HashMap<>(obligator("سلوى محمود", false));
        changed.put("id", r[2]);
        assertThat(put(clerk, "/historical-obligator/" + r[2], changed).getStatusCode()).isEqualTo(HttpStatus.OK);
        assertThat(get(clerk, "/historical-obligator/" + r[2]).getBody().get("name").asText()).isEqualTo("سلوى محمود");

        assertThat(delete(clerk, "/historical-obligator/" + r[2]).getStatusCode()).isEqualTo(HttpStatus.NO_CONTENT);
        assertThat(get(clerk, "/historical-obligator/" + r[2]).getStatusCode()).isEqualTo(HttpStatus.NOT_FOUND);
        assertThat(ids(get(clerk, list))).containsExactly(r[1]);
    }

    @Test
    void historicalRequestsAreListedInTheHistoricalInboxAndDraftsOnly() {
        int[] r = historicalRequest();
        // The unique serial number narrows each listing to this one request.
        String serial = "?serialNumber=" + get(clerk, "/historical-request/" + r[0]).getBody().get("serialNumber").asText();
        assertThat(ids(get(clerk, "/draft/historical" + serial))).containsExactly(r[0]);
        // The plain draft listing leaves historical requests out.
        assertThat(ids(get(clerk, "/draft" + serial))).isEmpty();

        // A sell order moves the request to a status that the inbox lists.
        post(clerk, "/historical-request/" + r[0] + "/historical-sell-order",
                Map.of("sellOrderObligatorList", List.of(Map.of("obligator", Map.of("id", r[1])))));
        assertThat(ids(get(clerk, "/inbox/historical" + serial))).containsExactly(r[0]);
        assertThat(ids(get(clerk, "/inbox" + serial))).isEmpty();
    }
}
