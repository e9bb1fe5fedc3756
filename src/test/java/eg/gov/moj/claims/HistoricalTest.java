package eg.gov.moj.claims;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;
import java.util.Map;

import org.springframework.http.ResponseEntity;

/**
 * Makes historical requests, entered after the fact with a serial number of their own.
 */
public abstract class HistoricalTest extends ApiTest {

    protected static String category;
    private static int categoryId;

    /**
     * A valid new historical request of the clerk's office, with a serial number and a transaction
     * category, which the historical check needs.
     */
    protected Map<String, Object> historicalBody() {
        if (category == null) {
            category = "فئة " + unique();
            categoryId = id(post(manager, "/transaction-category", Map.of("arabicName", category, "enabled", true)));
        }
        Map<String, Object> body = requestBody();
        body.put("serialNumber", "H-" + unique());
        body.put("transactionCategory", Map.of("id", categoryId));
        return body;
    }

    /**
     * A new historical request of the clerk's office with two historical obligators, the first
     * paying: its id, then the obligators' ids. The obligators' Location names their list.
     */
    protected int[] historicalRequest() {
        int request = id(post(clerk, "/historical-request", historicalBody()));
        String obligators = "/historical-request/" + request + "/historical-obligator";
        var created = post(clerk, obligators, List.of(obligator("حسن علي", true), obligator("سلوى حسن", false)));
        assertThat(created.getHeaders().getLocation()).hasPath(obligators);
        List<Integer> ids = ids(get(clerk, obligators));
        ids.sort(null);
        return new int[] {request, ids.get(0), ids.get(1)};
    }

    /**
     * The ids of a list, paged ({"data": [...]}) or not.
     */
    protected static List<Integer> ids(ResponseEntity<JsonNode> response) {
        return ids(response.getBody().has("data") ? response.getBody().get("data") : response.getBody());
    }
}
