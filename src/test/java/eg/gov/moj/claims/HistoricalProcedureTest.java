/*
 * Drives each kind of historical procedure through one shared lifecycle against the HTTP API. A
 * historical request with two obligators is made, a procedure is added with both of them linked,
 * and the procedure is then listed, updated, given outgoing and incoming numbers, read back and
 * deleted. The helper procedure runs these steps in order, and add posts a body together with its
 * link list. certificate and executiveForm first add the earlier procedure they refer to, so one
 * executive form also leaves an estimation and a certificate on the request. Two further tests
 * check the refusal codes for a repeated outgoing number and for procedures posted without
 * obligators.
 */
package eg.gov.moj.claims;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpStatus;

/**
 * The procedures on a historical request, whose outgoing numbers are given by the user.
 */
class HistoricalProcedureTest extends HistoricalTest {

    /**
     * These kinds serve both as URL segments and as the earlier procedures that later bodies refer
     * to by id.
     */
    private static final String ESTIMATION = "historical-estimation-order";
    private static final String CERTIFICATE = "historical-certificate-request";
    private static final String EXECUTIVE_FORM = "historical-executive-form";

    /**
     * The first procedure call that reaches the incoming step creates this type, and later calls
     * reuse it, so all tests in one run share a single incoming type.
     */
    private static Integer incomingTypeId;

    @Test
    void historicalEstimationOrder() {
        // The estimation body carries seven amount pairs and an outgoing date, and adding it must
        // move the request to ESTIMATE_ORDER.
        procedure(historicalRequest(), ESTIMATION, "estimationObligatorDtoList", "estimation-obligator",
                "ESTIMATE_ORDER", estimation());
    }

    @Test
    void historicalReAnnouncementOrder() {
        // A re-announcement is an estimation order too, whose obligators are read there.
        int[] r = historicalRequest();
        procedure(r, "historical-re-announcement-estimation-order", "estimationObligatorDtoList",
                "estimation-obligator", "REDECLARATION_OF_THE_ORDER_OF_APPRECIATION", estimation());
    }

    @Test
    void historicalCertificateRequest() {
        // certificate(r) first adds an estimation on the same request, so the certificate body
        // points at an order that already exists.
        int[] r = historicalRequest();
        procedure(r, CERTIFICATE, "certificateRequestObligatorDtoList", "certificate-request-obligator",
                "CERTIFICATE", certificate(r));
    }

    @Test
    void historicalSellOrder() {
        procedure(historicalRequest(), "historical-sell-order", "sellOrderObligatorList", "sell-order-obligator",
                "SELL_ORDER", Map.of("court", court()));
    }

    @Test
    void historicalExecutiveForm() {
        // executiveForm(r) runs before procedure and adds an estimation and then a certificate,
        // whose id the form refers to.
        int[] r = historicalRequest();
        procedure(r, EXECUTIVE_FORM, "executiveFormObligatorDtoList", "executive-form-obligator",
                "EXECUTIVE_FORM", executiveForm(r));
    }

    @Test
    void historicalAnnouncementOfExecutiveForm() {
        int[] r = historicalRequest();
        // The six fee fields go into a mutable map so that the court and the executive form
        // reference can be put in afterwards.
        Map<String, Object> body = new HashMap<>(Map.of("supplementaryFeeDue", 10, "estimationOrderFeeAnnouncement", 5,
                "certificationStampFee", 2, "executiveFormStampFee", 3, "executiveFormFeeAnnouncement", 4, "receiptStamp", 1));
        body.put("court", court());
        // This builds the chain estimation, certificate and executive form on this request before
        // the announcement refers to the form's id.
        body.put("executiveForm", Map.of("id", add(r, EXECUTIVE_FORM, "executiveFormObligatorDtoList", executiveForm(r))));
        procedure(r, "historical-announcement-executive-form", "announcementExecutiveFormObligatorDtoList",
                "announcement-executive-form-obligator", "ANNOUNCEMENT_OF_EXECUTIVE_FORM", body);
    }

    @Test
    void historicalExecutiveRequest() {
        procedure(historicalRequest(), "historical-executive-request", "executiveRequestObligatorDtoList",
                "executive-Request-obligator", "REQUEST_FOR_EXECUTION_OF_ASSESSMENT_ORDER", Map.of("delegateName", "مندوب", "court", court()));
    }

    @Test
    void historicalPaymentOrder() {
        // amounts gives six parts, so 12 fields: each Pound field is 10 and each Piaster field is
        // 50.
        procedure(historicalRequest(), "historical-payment-order", "paymentOrderObligatorList", "payment-order-obligator",
                "COMMISSIONED_TO_PAY", amounts("determinant", "scenic", "saved", "batch", "relative", "court"));
    }

    @Test
    void historicalInvestigation() {
        // The procedure needs an investigation agency, so the manager makes a new one at level 1
        // for each run.
        int agency = id(post(manager, "/investigation-agency", Map.of("arabicName", "مباحث " + unique(), "enabled", true,
                "investigationLevel", Map.of("id", 1))));
        procedure(historicalRequest(), "historical-investigation", "investigationObligatorDtoList", "investigation-obligator",
                "INVESTIGATION", Map.of("investigationAgency", Map.of("id", agency)));
    }

    @Test
    void aRepeatedHistoricalOutgoingNumberAnswers409Code100() {
        int[] r = historicalRequest();
        String number = "HO-" + unique();
        // The estimation takes the number first, so the sell order of a different kind is refused.
        // Outgoing numbers are therefore checked across kinds, not per kind.
        int order = add(r, ESTIMATION, "estimationObligatorDtoList", estimation());
        assertThat(patch(clerk, "/" + ESTIMATION + "/" + order + "/outgoing", outgoing(number)).getStatusCode()).isEqualTo(HttpStatus.OK);
        int sellOrder = add(r, "historical-sell-order", "sellOrderObligatorList", Map.of("court", court()));
        var repeated = patch(clerk, "/historical-sell-order/" + sellOrder + "/outgoing", outgoing(number));
        assertThat(repeated.getStatusCode()).isEqualTo(HttpStatus.CONFLICT);
        // The conflict body carries its code as text, here 100.
        assertThat(repeated.getBody().get("code").asText()).isEqualTo("100");
    }

    @Test
    void aHistoricalProcedureWithoutObligatorsAnswersCode305() {
        int[] r = historicalRequest();
        // None of these bodies has a link list. The sell order and executive request are sent
        // empty and the other two carry only their amounts, and each must be refused with 400 and
        // code 305.
        Map<String, Map<String, Object>> bodies = Map.of(ESTIMATION, estimation(), "historical-sell-order", Map.of(),
                "historical-executive-request", Map.of(), "historical-payment-order",
                amounts("determinant", "scenic", "saved", "batch", "relative", "court"));
        bodies.forEach((kind, body) -> {
            var refused = post(clerk, "/historical-request/" + r[0] + "/" + kind, body);
            assertThat(refused.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
            assertThat(refused.getBody().get("code").asText()).isEqualTo("305");
        });
        // An obligator id of 0 with status NEW must not be created, and the request must be left
        // with no executive request and its status still at CREATE_REQUEST.
        var unlinkable = post(clerk, "/historical-request/" + r[0] + "/historical-executive-request",
                Map.of("executiveRequestObligatorDtoList", List.of(Map.of("obligator", Map.of("id", 0, "status", "NEW")))));
        assertThat(unlinkable.getStatusCode()).isNotEqualTo(HttpStatus.CREATED);
        assertThat(get(clerk, "/historical-request/" + r[0] + "/historical-executive-request").getBody().get("data")).isEmpty();
        assertThat(get(clerk, "/historical-request/" + r[0]).getBody().at("/requestStatus/code").asText()).isEqualTo("CREATE_REQUEST");
    }

    /**
     * Adds a procedure of the given kind to the request with both obligators, lists and gets it,
     * updates it keeping the first obligator only, sets its outgoing and incoming numbers, reads
     * its obligators and deletes it. Adding it moves the request to the given status.
     */
    private void procedure(int[] r, String kind, String links, String obligators, String status, Map<String, Object> body) {
        int id = add(r, kind, links, body);
        String path = "/" + kind + "/" + id;
        assertThat(ids(get(clerk, "/historical-request/" + r[0] + "/" + kind))).contains(id);
        // This check follows add because adding is what moves the request to the given status.
        assertThat(get(clerk, "/historical-request/" + r[0]).getBody().at("/requestStatus/code").asText()).isEqualTo(status);

        // The creation body is sent again, and the link list add built is replaced: the first
        // obligator stays as OLD and selected, and the second is marked DELETE.
        Map<String, Object> changed = new HashMap<>(body);
        changed.put("id", id);
        changed.put("notes", "معدل");
        changed.put(links, List.of(Map.of("obligator", Map.of("id", r[1], "status", "OLD", "selected", true)),
                Map.of("obligator", Map.of("id", r[2], "status", "DELETE"))));
        assertThat(put(clerk, path, changed).getStatusCode()).isEqualTo(HttpStatus.OK);
        // Fresh numbers on each call keep outgoing numbers from repeating, since a repeat is
        // refused with 409.
        String number = "HO-" + unique();
        String incoming = "HI-" + unique();
        assertThat(patch(clerk, path + "/outgoing", outgoing(number)).getStatusCode()).isEqualTo(HttpStatus.OK);
        if (incomingTypeId == null) {
            incomingTypeId = id(post(manager, "/incoming-type", Map.of("arabicName", "وارد " + unique(), "enabled", true)));
        }
        assertThat(patch(clerk, path + "/incoming", Map.of("incomingNumber", incoming, "incomingDate", "2024-06-05",
                "incomingType", Map.of("id", incomingTypeId))).getStatusCode()).isEqualTo(HttpStatus.OK);
        JsonNode read = get(clerk, path).getBody();
        assertThat(read.get("notes").asText()).isEqualTo("معدل");
        assertThat(read.get("outgoingNumber").asText()).isEqualTo(number);
        assertThat(read.get("incomingNumber").asText()).isEqualTo(incoming);
        // The obligator listing shows the request's paying obligator, marked when linked.
        JsonNode linked = get(clerk, "/" + (kind.contains("re-announcement") ? ESTIMATION : kind) + "/" + id + "/" + obligators).getBody();
        // After the update only r[1] stays linked, so it comes first in the listing and is marked
        // selected.
        assertThat(linked.get(0).get("id").asInt()).isEqualTo(r[1]);
        assertThat(linked.get(0).get("selected").asBoolean()).isTrue();

        // Deletion answers 204, and a later read of the same path answers 404.
        assertThat(delete(clerk, path).getStatusCode()).isEqualTo(HttpStatus.NO_CONTENT);
        assertThat(get(clerk, path).getStatusCode()).isEqualTo(HttpStatus.NOT_FOUND);
    }

    /**
     * Adds a procedure with both obligators of the request: its id, which its Location names.
     */
    private int add(int[] r, String kind, String links, Map<String, Object> body) {
        // The caller's map may come from Map.of and cannot be changed, so the links go into a
        // copy. Each link names only an obligator id, with no status or selected flag.
        Map<String, Object> withLinks = new HashMap<>(body);
        withLinks.put(links, List.of(Map.of("obligator", Map.of("id", r[1])), Map.of("obligator", Map.of("id", r[2]))));
        var created = post(clerk, "/historical-request/" + r[0] + "/" + kind, withLinks);
        assertThat(created.getStatusCode()).isEqualTo(HttpStatus.CREATED);
        // The Location path must be the kind followed by the new id read from the response body.
        assertThat(created.getHeaders().getLocation()).hasPath("/" + kind + "/" + id(created));
        return id(created);
    }

    /**
     * Sell orders, executive requests and announcements are listed with their court.
     */
    private Object court() {
        // Takes the court value out of a paying obligator body built with an empty name.
        return obligator("", true).get("court");
    }

    private static Map<String, Object> outgoing(String number) {
        // Only the number varies between calls; the date is fixed.
        return Map.of("outgoingNumber", number, "outgoingDate", "2024-06-01");
    }

    /**
     * Each part yields two keys. For example, amounts("court", "saved") gives courtPound 10,
     * courtPiaster 50, savedPound 10 and savedPiaster 50, and a repeated part just overwrites its
     * own keys.
     */
    private static Map<String, Object> amounts(String... parts) {
        Map<String, Object> amounts = new HashMap<>();
        for (String part : parts) {
            amounts.put(part + "Pound", 10);
            amounts.put(part + "Piaster", 50);
        }
        return amounts;
    }

    /**
     * Went out on 2024-01-01, more than 30 days before the outgoing date of any later certificate.
     */
    private static Map<String, Object> estimation() {
        // Seven parts give 14 amount fields, and the outgoing date makes 15 entries.
        Map<String, Object> body = amounts("determinant", "scenic", "saved", "scenicOrder", "additional", "relative", "court");
        body.put("outgoingDate", "2024-01-01");
        return body;
    }

    private Map<String, Object> certificate(int[] r) {
        // Each call adds a new estimation to the request, so two certificates never share an
        // order.
        return Map.of("dateFrom", "2024-01-01", "dateTo", "2024-03-01",
                "estimationOrder", Map.of("id", add(r, ESTIMATION, "estimationObligatorDtoList", estimation())));
    }

    private Map<String, Object> executiveForm(int[] r) {
        // The certificate is added first, and through certificate(r) an estimation is added before
        // it.
        return Map.of("certificateRequest", Map.of("id", add(r, CERTIFICATE, "certificateRequestObligatorDtoList", certificate(r))));
    }
}
