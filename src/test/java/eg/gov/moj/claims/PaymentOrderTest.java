/*
 * Tests the payment-order procedure on a request with two obligators, borrowing link from
 * ExecutiveRequestTest and the amount fields from PaymentPermissionTest.amounts. One test adds,
 * updates, sends out, sets an incoming number, attaches a document and deletes. The other checks
 * that an update, or an executive request, left without obligators is refused with code 305.
 */
package eg.gov.moj.claims;

import static eg.gov.moj.claims.ExecutiveRequestTest.link;
import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpStatus;

class PaymentOrderTest extends ApiTest {

    @Test
    void paymentOrderGoesThroughItsSteps() {
        int[] r = requestWithObligators();
        var added = post(clerk, "/request/" + r[0] + "/payment-order", order("أمر", List.of(link(r[1], "NEW"), link(r[2], "NEW"))));
        assertThat(added.getStatusCode()).isEqualTo(HttpStatus.CREATED);
        String path = "/payment-order/" + id(added);
        // amounts() sums to 14 pounds 10 piasters, so the listed order shows 10 piasters.
        assertThat(get(clerk, "/request/" + r[0] + "/payment-order").getBody().at("/data/0/totalPiaster").asInt()).isEqualTo(10);
        assertThat(get(clerk, path + "/payment-order-obligator").getBody().at("/0/selected").asBoolean()).isTrue();

        // Dropping the first obligator and keeping the second as OLD turns off the selected flag
        // of the list's first entry.
        assertThat(put(clerk, path, order("أمر ثان", List.of(link(r[1], "DELETE"), link(r[2], "OLD")))).getStatusCode()).isEqualTo(HttpStatus.OK);
        assertThat(get(clerk, path + "/payment-order-obligator").getBody().at("/0/selected").asBoolean()).isFalse();

        assertThat(patch(clerk, path + "/outgoing").getStatusCode()).isEqualTo(HttpStatus.OK);
        // Sending the order out moves the request to COMMISSIONED_TO_PAY.
        assertThat(get(clerk, "/request/" + r[0]).getBody().at("/requestStatus/code").asText()).isEqualTo("COMMISSIONED_TO_PAY");
        String incoming = unique();
        int type = id(post(manager, "/incoming-type", Map.of("arabicName", "وارد " + unique(), "enabled", true)));
        // Unlike incoming() in OrderProcedureTest, no incoming date is sent here.
        assertThat(patch(clerk, path + "/incoming", Map.of("incomingNumber", incoming,
                "incomingType", Map.of("id", type))).getStatusCode()).isEqualTo(HttpStatus.OK);
        JsonNode read = get(clerk, path).getBody();
        assertThat(read.get("notes").asText()).isEqualTo("أمر ثان");
        assertThat(read.get("outgoingNumber").isNull()).isFalse();
        assertThat(read.get("incomingNumber").asText()).isEqualTo(incoming);

        assertThat(post(clerk, path + "/document", Map.of("name", "أمر.pdf")).getStatusCode()).isEqualTo(HttpStatus.CREATED);
        assertThat(get(clerk, path + "/document").getBody().at("/data/0/name").asText()).isEqualTo("أمر.pdf");

        assertThat(delete(clerk, path).getStatusCode()).isEqualTo(HttpStatus.NO_CONTENT);
        assertThat(get(clerk, path).getStatusCode()).isEqualTo(HttpStatus.NOT_FOUND);
    }

    @Test
    void aProcedureNeedsAnObligator() {
        int[] r = requestWithObligators();
        int order = id(post(clerk, "/request/" + r[0] + "/payment-order", order("أمر", List.of(link(r[1], "NEW")))));
        var emptied = put(clerk, "/payment-order/" + order, order("أمر", List.of()));
        assertThat(emptied.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
        assertThat(emptied.getBody().get("code").asText()).isEqualTo("305");
        // The message holds the request id after "= " and not the text Request(.
        assertThat(emptied.getBody().get("message").asText()).contains("= " + r[0] + " ").doesNotContain("Request(");
        // An executive request posted with notes only and no obligator list gets the same code
        // 305.
        assertThat(post(clerk, "/request/" + r[0] + "/executive-request", Map.of("notes", "بلا ملزمين")).getBody().get("code").asText()).isEqualTo("305");
    }

    private static Map<String, Object> order(String notes, List<Map<String, Object>> obligators) {
        // amounts() also puts the list under paymentPermissionObligatorList, so the body carries
        // it under both keys.
        Map<String, Object> body = PaymentPermissionTest.amounts(obligators);
        body.put("notes", notes);
        body.put("paymentOrderObligatorList", obligators);
        return body;
    }
}
