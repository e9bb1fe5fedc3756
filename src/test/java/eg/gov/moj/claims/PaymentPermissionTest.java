/*
 * Checks that a payment permission moves its request to PAYMENT_AUTHORIZATION, that its pound
 * total follows the amount parts, and how its obligator list can be edited, both through the
 * permission's PUT and through its own obligator endpoint. amounts() is also the amount builder
 * that PaymentOrderTest uses.
 */
package eg.gov.moj.claims;

import static eg.gov.moj.claims.ExecutiveRequestTest.link;
import static org.assertj.core.api.Assertions.assertThat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpStatus;

class PaymentPermissionTest extends ApiTest {

    @Test
    void paymentPermissionSetsTheRequestToPaymentAuthorization() {
        int[] r = requestWithObligators();
        var added = post(clerk, "/request/" + r[0] + "/payment-permission", amounts(List.of(link(r[1], "NEW"), link(r[2], "NEW"))));
        assertThat(added.getStatusCode()).isEqualTo(HttpStatus.CREATED);
        assertThat(get(clerk, "/request/" + r[0]).getBody().at("/requestStatus/code").asText()).isEqualTo("PAYMENT_AUTHORIZATION");
        String path = "/payment-permission/" + id(added);
        // The parts add to 14.10, so the pound total is 14.
        assertThat(get(clerk, "/request/" + r[0] + "/payment-permission").getBody().at("/data/0/totalPound").asInt()).isEqualTo(14);
        assertThat(get(clerk, path + "/payment-Permission-obligator").getBody().at("/0/selected").asBoolean()).isTrue();

        var changed = amounts(List.of(link(r[1], "DELETE"), link(r[2], "OLD")));
        changed.put("courtPound", 5);
        assertThat(put(clerk, path, changed).getStatusCode()).isEqualTo(HttpStatus.OK);
        // With courtPound raised from 2 to 5, the sum is 10.50 + 1.60 + 5.00 = 17.10, so 17
        // pounds.
        assertThat(get(clerk, path).getBody().get("totalPound").asInt()).isEqualTo(17);
        assertThat(get(clerk, path + "/payment-Permission-obligator").getBody().at("/0/selected").asBoolean()).isFalse();
        // Posting the first obligator as NEW to the obligator endpoint selects it again.
        assertThat(post(clerk, path + "/payment-Permission-obligator", List.of(link(r[1], "NEW"))).getStatusCode()).isEqualTo(HttpStatus.CREATED);
        assertThat(get(clerk, path + "/payment-Permission-obligator").getBody().at("/0/selected").asBoolean()).isTrue();
        // Marking the first obligator DELETE through that endpoint is refused with code 305.
        assertThat(put(clerk, path + "/payment-Permission-obligator", List.of(link(r[1], "DELETE"))).getBody().get("code").asText()).isEqualTo("305");

        assertThat(delete(clerk, path).getStatusCode()).isEqualTo(HttpStatus.NO_CONTENT);
        assertThat(get(clerk, path).getStatusCode()).isEqualTo(HttpStatus.NOT_FOUND);
    }

    /**
     * 10.50 + 1.60 + 2.00, so 14 pounds and 10 piasters in all.
     */
    static Map<String, Object> amounts(List<Map<String, Object>> obligators) {
        // A HashMap copy lets callers such as PaymentOrderTest.order and the update here put more
        // fields.
        Map<String, Object> body = new HashMap<>(Map.of("determinantPound", 10, "determinantPiaster", 50, "scenicPound", 1,
                "scenicPiaster", 60, "courtPound", 2, "paymentPermissionObligatorList", obligators));
        // Every other part is sent as zero, so the body holds each pound and piaster field.
        List.of("savedPound", "savedPiaster", "scenicOrderPound", "scenicOrderPiaster", "additionalPound", "additionalPiaster",
                "relativePound", "relativePiaster", "courtPiaster", "batchPound", "batchPiaster").forEach(part -> body.put(part, 0));
        return body;
    }
}
