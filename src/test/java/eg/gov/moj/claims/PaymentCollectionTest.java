/*
 * Checks the payment-collection endpoints on a fresh request: adding an entry moves the request
 * status to COLLECTION, then the entry is listed, updated, refused under request 0 and deleted.
 */
package eg.gov.moj.claims;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpStatus;

class PaymentCollectionTest extends ApiTest {

    @Test
    void paymentCollectionSetsTheRequestToCollection() {
        // Only the request id is used; the obligators play no part in a collection body.
        int request = requestWithObligators()[0];
        var added = post(clerk, "/request/" + request + "/payment-collection", Map.of("paymentSerialNumber", "11",
                "paymentDate", "2024-07-01", "receiptNumber", "R1", "groupNumber", "G1", "amount", 250.75));
        assertThat(added.getStatusCode()).isEqualTo(HttpStatus.CREATED);
        assertThat(get(clerk, "/request/" + request).getBody().at("/requestStatus/code").asText()).isEqualTo("COLLECTION");
        String path = "/payment-collection/" + id(added);
        assertThat(get(clerk, "/request/" + request + "/payment-collection").getBody().at("/data/0/receiptNumber").asText()).isEqualTo("R1");

        // The PUT sends only the receipt number and amount.
        assertThat(put(clerk, path, Map.of("receiptNumber", "R2", "amount", 300)).getStatusCode()).isEqualTo(HttpStatus.OK);
        assertThat(get(clerk, path).getBody().get("receiptNumber").asText()).isEqualTo("R2");
        // isEqualByComparingTo ignores scale, so a stored 300.00 still equals 300.
        assertThat(get(clerk, path).getBody().get("amount").decimalValue()).isEqualByComparingTo("300");

        // Posting under request id 0 is answered with 404.
        assertThat(post(clerk, "/request/0/payment-collection", Map.of("receiptNumber", "R3")).getStatusCode()).isEqualTo(HttpStatus.NOT_FOUND);
        assertThat(delete(clerk, path).getStatusCode()).isEqualTo(HttpStatus.NO_CONTENT);
        assertThat(get(clerk, path).getStatusCode()).isEqualTo(HttpStatus.NOT_FOUND);
    }
}
