/*
 * Walks each procedure a request can hold through its life over the REST API: add with an
 * obligator list, list, read, update, send out, set an incoming number, attach a document and
 * delete. walk() holds the shared steps, while add() creates a procedure tied to the first
 * obligator for tests that only need one to exist. The body builders return mutable HashMaps,
 * because walk(), add() and the tests put the obligator list and other fields into them. key()
 * names the list field each procedure expects. The array from requestWithObligators is read as
 * request id first, then two obligator ids.
 */
package eg.gov.moj.claims;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import eg.gov.moj.claims.utils.ClaimsUtils;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.ResponseEntity;

/**
 * Jobs 24-29: estimation orders, their re-announcements, certificate requests, sell orders,
 * executive forms and their announcements, each walked on a request with two obligators.
 */
class OrderProcedureTest extends ApiTest {

    private static Integer incomingTypeId;

    @Test
    void estimationOrder() {
        int[] r = requestWithObligators();
        JsonNode order = walk(r, "/estimation-order", "estimation-order", estimation(), "estimation-obligator", "ESTIMATE_ORDER");
        // 7 x 10.50 pounds
        assertEquals(73, order.get("totalPound").asInt());
        // Seven parts at 50 piasters make 350 piasters; 300 of them carry into the pound total and
        // 50 stay here.
        assertEquals(50, order.get("totalPiaster").asInt());
        Map<String, Object> wrong = estimation();
        // Raising one piaster part to 100 makes the whole post fail with 400.
        wrong.put("courtPiaster", 100);
        assertEquals(400, post(clerk, "/request/" + r[0] + "/estimation-order", wrong).getStatusCodeValue());
    }

    @Test
    void reAnnouncementEstimationOrder() {
        int[] r = requestWithObligators();
        // This procedure's obligators are read under the estimation-order path, so walk is given
        // an absolute template holding {id}.
        walk(r, "/re-announcement-estimation-order", "re-announcement-estimation-order", estimation(),
                "/estimation-order/{id}/estimation-obligator", "REDECLARATION_OF_THE_ORDER_OF_APPRECIATION");
        Map<String, Object> wrong = estimation();
        wrong.put("savedPound", -1);
        assertEquals(400, post(clerk, "/request/" + r[0] + "/re-announcement-estimation-order", wrong).getStatusCodeValue());
    }

    @Test
    void certificateRequest() {
        int[] r = requestWithObligators();
        int order = add(r, "estimation-order", estimation());
        // The order's outgoing date is moved 31 days back because walk sends the certificate out,
        // and certificateGoesOutOnlyAfterThirtyDays shows that needs more than 30 days since the
        // order went out.
        jdbc.update("UPDATE estimation_order SET outgoing_date = ? WHERE id = ?", LocalDate.now().minusDays(31), order);
        walk(r, "/certificate-request", "certificate-request", certificate(order), "certificate-request-obligator", "CERTIFICATE");
        Map<String, Object> wrong = certificate(order);
        wrong.put("dateTo", LocalDate.now().plusDays(1).toString());
        assertCode(400, "300", post(clerk, "/request/" + r[0] + "/certificate-request", wrong));
    }

    @Test
    void sellOrder() {
        int[] r = requestWithObligators();
        walk(r, "/sell-order", "sell-order", sell(r), "sell-order-obligator", "SELL_ORDER");
        // A second sell order with notes only and no court is still created, so the list below has
        // more than one entry to count.
        add(r, "sell-order", new HashMap<>(Map.of("notes", "بلا محكمة")));
        JsonNode page = get(clerk, "/request/" + r[0] + "/sell-order").getBody();
        // The pagination itemCount must match the number of entries in data.
        assertEquals(page.get("data").size(), page.at("/pagination/itemCount").asInt());
        assertEquals(404, post(clerk, "/request/0/sell-order", Map.of("sellOrderObligatorList", links(r[1]))).getStatusCodeValue());
    }

    @Test
    void executiveForm() {
        int[] r = requestWithObligators();
        // The certificate needs an estimation order and the form needs the certificate, so the
        // chain is built first.
        int certificate = add(r, "certificate-request", certificate(add(r, "estimation-order", estimation())));
        walk(r, "/executive-form", "executive-form", new HashMap<>(Map.of("certificateRequest", Map.of("id", certificate))),
                "executive-form-obligator", "EXECUTIVE_FORM");
        assertCode(400, "300", post(clerk, "/request/" + r[0] + "/executive-form", Map.of("executiveFormObligatorDtoList", links(r[1]))));
    }

    @Test
    void announcementExecutiveForm() {
        int[] r = requestWithObligators();
        walk(r, "/Announcement-executive-form", "announcement-executive-form", announcement(r),
                "announcement-executive-form-obligator", "ANNOUNCEMENT_OF_EXECUTIVE_FORM");
        Map<String, Object> wrong = announcement(r);
        wrong.remove("executiveForm");
        assertCode(400, "300", post(clerk, "/request/" + r[0] + "/announcement-executive-form", wrong));
    }

    @Test
    void everyProcedureNeedsAnObligator() {
        int[] r = requestWithObligators();
        int order = add(r, "estimation-order", estimation());
        int certificate = add(r, "certificate-request", certificate(order));
        // Each body is a fresh HashMap, so the put in the loop below changes only that procedure's
        // body.
        Map<String, Map<String, Object>> bodies = Map.of("estimation-order", estimation(),
                "re-announcement-estimation-order", estimation(), "certificate-request", certificate(order),
                "sell-order", sell(r), "executive-form", new HashMap<>(Map.of("certificateRequest", Map.of("id", certificate))),
                "announcement-executive-form", announcement(r));
        bodies.forEach((path, body) -> {
            // First without the obligator list key at all, then with an empty list; both are
            // refused with code 305.
            assertCode(400, "305", post(clerk, "/request/" + r[0] + "/" + path, body));
            body.put(key(path), List.of());
            assertCode(400, "305", post(clerk, "/request/" + r[0] + "/" + path, body));
        });
        // an update that keeps no obligator changes nothing
        Map<String, Object> body = estimation();
        body.put("notes", "معدل");
        // The first obligator stays as OLD but unselected and the second is marked DELETE, which
        // leaves none selected.
        body.put("estimationObligatorDtoList", List.of(link(r[1], "OLD", false), link(r[2], "DELETE", false)));
        assertCode(400, "305", put(clerk, "/estimation-order/" + order, body));
        // The refused update must leave the first obligator selected and the notes as estimation()
        // set them.
        assertEquals(List.of(r[1]), selected(get(clerk, "/estimation-order/" + order + "/estimation-obligator").getBody()));
        assertEquals("تقدير", get(clerk, "/estimation-order/" + order).getBody().get("notes").asText());
        int form = add(r, "executive-form", new HashMap<>(Map.of("certificateRequest", Map.of("id", certificate))));
        assertCode(400, "305", put(clerk, "/executive-form/" + form, Map.of("notes", "معدل",
                "certificateRequest", Map.of("id", certificate), "executiveFormObligatorDtoList", List.of())));
        // The form was created without notes, so they must still be null after the refused update.
        assertTrue(get(clerk, "/executive-form/" + form).getBody().get("notes").isNull());
        // A body with only an obligator list and no certificateRequest is refused with code 300,
        // as on creation.
        assertCode(400, "300", put(clerk, "/executive-form/" + form, Map.of("executiveFormObligatorDtoList", links(r[1]))));
    }

    @Test
    void outgoingAndIncomingNumbers() {
        int[] r = requestWithObligators();
        int first = add(r, "sell-order", sell(r));
        int second = add(r, "sell-order", sell(r));
        patch(clerk, "/sell-order/" + first + "/outgoing");
        patch(clerk, "/sell-order/" + second + "/outgoing");
        // Outgoing numbers are the financial year, the office id and a serial, joined by slashes.
        String prefix = ClaimsUtils.getCurrentFinancialYear() + "/" + officeId + "/";
        String one = get(clerk, "/sell-order/" + first).getBody().get("outgoingNumber").asText();
        assertTrue(one.startsWith(prefix), one);
        int serial = Integer.parseInt(one.substring(prefix.length()));
        // The two orders went out one after the other in the same office, so their serials differ
        // by one: if the first read prefix plus 7, the second must read prefix plus 8.
        assertEquals(prefix + (serial + 1), get(clerk, "/sell-order/" + second).getBody().get("outgoingNumber").asText());

        // a second office, with its own secretary, counts its own outgoing serial from 1
        int office = id(post(manager, "/office", Map.of("arabicName", "مكتب " + unique(), "address", "الجيزة")));
        // The new office gets an enabled position held by a fresh user of that office.
        post(manager, "/office-user-position", Map.of("position", "سكرتير", "enabled", true, "office", Map.of("id", office),
                "user", Map.of("id", addUser("clerk" + unique(), office))));
        Map<String, Object> request = requestBody();
        // The clerk files this request under the new office by overriding the office in the
        // request body.
        request.put("office", Map.of("id", office));
        int other = id(post(clerk, "/request", request));
        post(clerk, "/request/" + other + "/obligator", List.of(obligator("سعيد", true)));
        int otherObligator = get(clerk, "/request/" + other + "/obligator").getBody().get("data").get(0).get("id").asInt();
        // Laid out like r, request id then obligator id, so add and sell work on it; it has no
        // third entry, so it cannot go through walk.
        int[] o = {other, otherObligator};
        int third = add(o, "sell-order", sell(o));
        patch(clerk, "/sell-order/" + third + "/outgoing");
        assertEquals(ClaimsUtils.getCurrentFinancialYear() + "/" + office + "/1",
                get(clerk, "/sell-order/" + third).getBody().get("outgoingNumber").asText());

        // an incoming number is held once per office
        String number = unique();
        assertEquals(200, incoming("/sell-order/" + first, number).getStatusCodeValue());
        assertCode(409, "100", incoming("/sell-order/" + second, number));
        // The clash holds across procedure kinds: an estimation order in the same office is
        // refused too.
        assertCode(409, "100", incoming("/estimation-order/" + add(r, "estimation-order", estimation()), number));
        // The third order belongs to the other office, so the same number is accepted there.
        assertEquals(200, incoming("/sell-order/" + third, number).getStatusCodeValue());
        // the other office changes its number: the clerk's office still holds it
        assertEquals(200, incoming("/sell-order/" + third, unique()).getStatusCodeValue());
        assertCode(409, "100", incoming("/sell-order/" + second, number));
        // and the other office may take it again, as it let it go
        assertEquals(200, incoming("/sell-order/" + add(o, "sell-order", sell(o)), number).getStatusCodeValue());
        // the clerk's office changes its number: the other office still holds it
        assertEquals(200, incoming("/sell-order/" + first, unique()).getStatusCodeValue());
        assertCode(409, "100", incoming("/sell-order/" + third, number));
    }

    @Test
    void certificateGoesOutOnlyAfterThirtyDays() {
        int[] r = requestWithObligators();
        int order = add(r, "estimation-order", estimation());
        patch(clerk, "/estimation-order/" + order + "/outgoing");
        int certificate = add(r, "certificate-request", certificate(order));
        // Sent out today, the estimation order is too recent, and the certificate is refused with
        // code 301.
        assertCode(400, "301", patch(clerk, "/certificate-request/" + certificate + "/outgoing"));
        jdbc.update("UPDATE estimation_order SET outgoing_date = ? WHERE id = ?", LocalDate.now().minusDays(30), order);
        // Exactly 30 days back is still refused; 31 days, below, is the first gap accepted.
        assertCode(400, "301", patch(clerk, "/certificate-request/" + certificate + "/outgoing"));
        jdbc.update("UPDATE estimation_order SET outgoing_date = ? WHERE id = ?", LocalDate.now().minusDays(31), order);
        assertEquals(200, patch(clerk, "/certificate-request/" + certificate + "/outgoing").getStatusCodeValue());
    }

    /**
     * Adds a procedure with the second obligator, lists, gets it at its Location, updates it (second
     * obligator dropped, first added: a procedure's obligator list shows the paying ones), sends it
     * out (the request's status moves), sets its incoming number, lists its obligators, adds and
     * lists a document and deletes it. Returns it as read after it went out.
     */
    private JsonNode walk(int[] r, String path, String listPath, Map<String, Object> body, String obligators, String status) {
        // key() gives the field name under which this procedure takes its obligator list.
        String key = key(listPath);
        body.put(key, links(r[2]));
        ResponseEntity<JsonNode> added = post(clerk, "/request/" + r[0] + "/" + listPath, body);
        assertEquals(201, added.getStatusCodeValue(), String.valueOf(added.getBody()));
        int id = id(added);
        String at = path + "/" + id;
        // The Location header must point at the procedure's own path, not at a path under the
        // request.
        assertEquals(at, added.getHeaders().getLocation().getPath());
        assertTrue(ids(get(clerk, "/request/" + r[0] + "/" + listPath).getBody().get("data")).contains(id));
        assertEquals(id, get(clerk, at).getBody().get("id").asInt());
        // A leading slash marks a full template whose {id} becomes the new id, so
        // /estimation-order/{id}/estimation-obligator becomes
        // /estimation-order/7/estimation-obligator for id 7; otherwise the name is appended to the
        // procedure's path.
        String obligatorsAt = (obligators.startsWith("/") ? obligators : at + "/" + obligators).replace("{id}", "" + id);
        // Right after the add, the list holds the first obligator only, and none of its entries is
        // selected.
        assertEquals(List.of(r[1]), ids(get(clerk, obligatorsAt).getBody()));
        assertEquals(List.of(), selected(get(clerk, obligatorsAt).getBody()));

        body.put("notes", "معدل");
        // The second obligator is marked DELETE and the first NEW, which must leave the first
        // selected.
        body.put(key, List.of(link(r[2], "DELETE", false), link(r[1], "NEW", false)));
        assertEquals(200, put(clerk, at, body).getStatusCodeValue());
        assertEquals("معدل", get(clerk, at).getBody().get("notes").asText());
        assertEquals(List.of(r[1]), selected(get(clerk, obligatorsAt).getBody()));
        // Sending the first again as OLD, now with selected true, keeps the same result.
        body.put(key, List.of(link(r[2], "DELETE", false), link(r[1], "OLD", true)));
        assertEquals(200, put(clerk, at, body).getStatusCodeValue());
        assertEquals(List.of(r[1]), selected(get(clerk, obligatorsAt).getBody()));

        assertEquals(200, patch(clerk, at + "/outgoing").getStatusCodeValue());
        JsonNode sent = get(clerk, at).getBody();
        // The outgoing number starts with the financial year and the clerk's office id, and the
        // outgoing date is today.
        assertTrue(sent.get("outgoingNumber").asText().startsWith(ClaimsUtils.getCurrentFinancialYear() + "/" + officeId + "/"));
        assertEquals(LocalDate.now().toString(), sent.get("outgoingDate").asText());
        // Sending out moves the request to the status code passed in for this procedure.
        assertEquals(status, get(clerk, "/request/" + r[0]).getBody().get("requestStatus").get("code").asText());

        String number = unique();
        assertEquals(200, incoming(at, number).getStatusCodeValue());
        assertEquals(number, get(clerk, at).getBody().get("incomingNumber").asText());
        // The incoming date read back is the fixed one that incoming() sends.
        assertEquals("2024-06-01", get(clerk, at).getBody().get("incomingDate").asText());

        String name = "مستند " + unique() + ".pdf";
        assertEquals(201, post(clerk, at + "/document", Map.of("name", name, "path", "docs\\", "description", "صورة"))
                .getStatusCodeValue());
        JsonNode documents = get(clerk, at + "/document").getBody().get("data");
        assertTrue(documents.findValuesAsText("name").contains(name), documents.toString());

        assertEquals(204, delete(clerk, at).getStatusCodeValue());
        assertEquals(404, get(clerk, at).getStatusCodeValue());
        // The node read after sending out is returned, so callers can check amounts on it.
        return sent;
    }

    private int add(int[] r, String listPath, Map<String, Object> body) {
        body.put(key(listPath), links(r[1]));
        ResponseEntity<JsonNode> added = post(clerk, "/request/" + r[0] + "/" + listPath, body);
        assertEquals(201, added.getStatusCodeValue(), String.valueOf(added.getBody()));
        return id(added);
    }

    private int executiveForm(int[] r) {
        // Builds the estimation order, certificate and executive form chain that announcement
        // bodies refer to.
        int certificate = add(r, "certificate-request", certificate(add(r, "estimation-order", estimation())));
        return add(r, "executive-form", new HashMap<>(Map.of("certificateRequest", Map.of("id", certificate))));
    }

    private ResponseEntity<JsonNode> incoming(String at, String number) {
        // The incoming type is posted by the manager only on the first call; later calls, in any
        // test of the class, reuse its id from the static field.
        if (incomingTypeId == null) {
            incomingTypeId = id(post(manager, "/incoming-type", Map.of("arabicName", "وارد " + unique(), "enabled", true)));
        }
        return patch(clerk, at + "/incoming", Map.of("incomingNumber", number,
                "incomingDate", "2024-06-01", "incomingType", Map.of("id", incomingTypeId)));
    }

    private static String key(String listPath) {
        // Both estimation-order paths share one field name; any other path gives null from
        // Map.get.
        return Map.of("estimation-order", "estimationObligatorDtoList",
                "re-announcement-estimation-order", "estimationObligatorDtoList",
                "certificate-request", "certificateRequestObligatorDtoList", "sell-order", "sellOrderObligatorList",
                "executive-form", "executiveFormObligatorDtoList",
                "announcement-executive-form", "announcementExecutiveFormObligatorDtoList").get(listPath);
    }

    private static Map<String, Object> estimation() {
        Map<String, Object> body = new HashMap<>(Map.of("notes", "تقدير"));
        // Each of the seven parts gets 10 pounds and 50 piasters, the amounts the estimationOrder
        // test totals.
        for (String part : List.of("determinant", "scenic", "saved", "scenicOrder", "additional", "relative", "court")) {
            body.put(part + "Pound", 10);
            body.put(part + "Piaster", 50);
        }
        return body;
    }

    private static Map<String, Object> certificate(int estimationOrder) {
        return new HashMap<>(Map.of("dateFrom", "2024-01-01", "dateTo", "2024-03-01", "notes", "شهادة",
                "estimationOrder", Map.of("id", estimationOrder)));
    }

    /** A sell order in the court of the request's first obligator. */
    private Map<String, Object> sell(int[] r) {
        // The court is read from the obligator row with jdbc, using r[1], the first obligator.
        return new HashMap<>(Map.of("notes", "بيع", "court", Map.of("id",
                jdbc.queryForObject("SELECT court_id FROM obligator WHERE id = ?", Integer.class, r[1]))));
    }

    private Map<String, Object> announcement(int[] r) {
        Map<String, Object> body = sell(r);
        // Building the announcement first creates a whole estimation order, certificate and
        // executive form chain on the same request.
        body.put("executiveForm", Map.of("id", executiveForm(r)));
        for (String fee : List.of("supplementaryFeeDue", "estimationOrderFeeAnnouncement", "certificationStampFee",
                "executiveFormStampFee", "executiveFormFeeAnnouncement", "receiptStamp")) {
            body.put(fee, 5);
        }
        return body;
    }

    private static List<Map<String, Object>> links(int obligator) {
        // One entry that names the obligator by id alone, with no status or selected flag, as used
        // on creation.
        return List.of(Map.of("obligator", Map.of("id", obligator)));
    }

    private static Map<String, Object> link(int obligator, String status, boolean selected) {
        return Map.of("obligator", Map.of("id", obligator, "status", status, "selected", selected));
    }

    /** The ids of the obligators marked selected in an obligator list. */
    private static List<Integer> selected(JsonNode obligators) {
        List<Integer> ids = new ArrayList<>();
        obligators.forEach(o -> {
            // path() yields a missing node for an absent field, which reads as false, so entries
            // without the flag are skipped rather than causing a failure.
            if (o.path("selected").asBoolean()) {
                ids.add(o.get("id").asInt());
            }
        });
        return ids;
    }


    private static void assertCode(int status, String code, ResponseEntity<JsonNode> response) {
        assertEquals(status, response.getStatusCodeValue(), String.valueOf(response.getBody()));
        assertEquals(code, response.getBody().get("code").asText());
    }
}
