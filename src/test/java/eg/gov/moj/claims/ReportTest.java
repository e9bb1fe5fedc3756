/*
 * Creates each kind of record that has a PDF report, once under a live request and once under a
 * historical one, then downloads the report and checks that the record's values appear in its
 * text. request builds a Req holding the request's URL parts and its two obligators. create posts
 * records through Req's path and prefix. report fetches the PDF from the matching URL and extracts
 * its text with OpenPDF. shows then looks for each word either as written or reversed, because
 * Arabic runs come out of the PDF in visual order. amounts and links build the money fields and
 * obligator lists that the record bodies share.
 */
package eg.gov.moj.claims;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.IOException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

/**
 * The PDF reports of a request's records (under /request/{id}) and of their historical twins
 * (under /historical-request/{id}): each is filled from a record made through the API.
 */
class ReportTest extends ApiTest {

    /**
     * PAYER is created as the paying obligator and OTHER as the non-paying one, so a report
     * restricted to one of them must omit the other's name.
     */
    private static final String PAYER = "أحمد علي";
    private static final String OTHER = "منى حسن";

    @Test
    void paymentOrderReport() throws IOException {
        for (Req r : List.of(request(false), request(true))) {
            // amounts gives the fourth name, batch, 103 pounds and 13 piasters, which is the "103
            // / 13" looked for below.
            Map<String, Object> body = amounts("determinant", "scenic", "saved", "batch", "relative", "court");
            body.putAll(Map.of("outgoingNumber", unique(), "notes", "سداد جزئي", "paymentOrderObligatorList", links(r.payer, r.other)));
            String text = report(r, "payment-order", create(r, "payment-order", body), "payment-order-report");
            shows(text, r.serial, (String) body.get("outgoingNumber"), "سداد جزئي", "103 / 13", OTHER);
            // Absence is checked on the reversed word, the form an Arabic run takes in the
            // extracted text.
            assertTrue(!text.contains(reverse("أحمد")), "only obligators who do not pay");
        }
    }

    @Test
    void estimationOrderReport() throws IOException {
        for (Req r : List.of(request(false), request(true))) {
            String text = report(r, "estimation-order", estimationOrder(r), "estimation-order-report");
            // The estimation order uses the seven-name amounts list, in which court is the seventh
            // name: 100+6 pounds and 10+6 piasters give "106 / 16".
            shows(text, r.serial, "106 / 16", PAYER, OTHER, "29801010101010", "شارع النيل");
        }
    }

    @Test
    void certificateRequestReport() throws IOException {
        for (Req r : List.of(request(false), request(true))) {
            String number = unique();
            // certificateRequest also makes a fresh estimation order, which the certificate
            // request refers to.
            String text = report(r, "certificate-request", create(r, "certificate-request", certificateRequest(r, number)), "certificate-request-report");
            shows(text, r.serial, number, "2024-01-01", "2024-02-01", r.court.get("arabicName").asText(), PAYER, OTHER);
        }
    }

    @Test
    void executiveFormReport() throws IOException {
        for (Req r : List.of(request(false), request(true))) {
            String number = unique();
            // executiveForm chains three records: an estimation order, a certificate request built
            // on it, then the executive form built on that.
            String text = report(r, "executive-form", executiveForm(r, number), "executive-form-report");
            shows(text, r.serial, number, r.court.get("arabicName").asText(), PAYER, OTHER);
        }
    }

    @Test
    void announceSaleReport() throws IOException {
        for (Req r : List.of(request(false), request(true))) {
            String number = unique();
            int sellOrder = create(r, "sell-order", Map.of("outgoingNumber", number, "incomingDate", "2024-03-04",
                    "court", Map.of("id", r.court.get("id").asInt()), "sellOrderObligatorList", links(r.payer)));
            String text = report(r, "sell-order", sellOrder, "announce-sale-report");
            shows(text, r.serial, number, "2024-03-04", r.court.get("arabicName").asText(), PAYER);
            assertTrue(!text.contains(reverse("منى")), "only the sell order's obligators");
        }
    }

    @Test
    void investigationReport() throws IOException {
        for (Req r : List.of(request(false), request(true))) {
            // The live investigation's agency is at police station level, the historical one's at
            // governorate level: each level sub-report shows the obligators' district or governorate.
            int level = r.prefix.isEmpty() ? 2 : 1;
            String agency = "جهة " + unique();
            int agencyId = id(post(manager, "/investigation-agency", Map.of("arabicName", agency, "enabled", true,
                    "investigationLevel", Map.of("id", level))));
            String number = unique();
            int investigation = create(r, "investigation", Map.of("outgoingNumber", number,
                    "investigationAgency", Map.of("id", agencyId), "investigationObligatorDtoList", links(r.payer, r.other)));
            String text = report(r, "investigation", investigation, "investigation-report");
            JsonNode district = r.obligator.get("district");
            // A level-2 agency is expected to show the payer's district name; a level-1 agency
            // shows the governorate reached through district, city and governorate.
            shows(text, r.serial, number, agency, PAYER, OTHER, level == 2 ? district.get("arabicName").asText()
                    : district.get("city").get("governorate").get("arabicName").asText());
        }
    }

    @Test
    void executiveRequestReport() throws IOException {
        for (Req r : List.of(request(false), request(true))) {
            String number = unique();
            int executiveRequest = create(r, "executive-request", Map.of("outgoingNumber", number, "delegateName", "محمود سعيد",
                    "executiveRequestObligatorDtoList", links(r.payer, r.other)));
            shows(report(r, "executive-request", executiveRequest, "executive-request-report"), r.serial, number,
                    "محمود سعيد", PAYER, OTHER);
        }
    }

    @Test
    void paymentPermissionReport() throws IOException {
        // Only a live request is used here.
        Req r = request(false);
        Map<String, Object> body = amounts("determinant", "scenic", "saved", "scenicOrder", "additional", "relative", "court");
        body.put("paymentPermissionObligatorList", links(r.other));
        String text = report(r, "payment-permission", create(r, "payment-permission", body), "payment-permission-report");
        // In this amounts list scenicOrder is fourth (103 / 13) and court is seventh (106 / 16).
        shows(text, r.serial, "103 / 13", "106 / 16", OTHER);
        assertTrue(!text.contains(reverse("أحمد")), "only the permission's obligators");
    }

    @Test
    void announcementExecutiveFormReport() throws IOException {
        for (Req r : List.of(request(false), request(true))) {
            String number = unique();
            int announcement = create(r, "announcement-executive-form", Map.of("outgoingNumber", number,
                    "supplementaryFeeDue", 31.5, "estimationOrderFeeAnnouncement", 32, "certificationStampFee", 33,
                    "executiveFormStampFee", 34, "executiveFormFeeAnnouncement", 35, "receiptStamp", 36.25,
                    "executiveForm", Map.of("id", executiveForm(r, unique())),
                    "announcementExecutiveFormObligatorDtoList", links(r.payer, r.other)));
            // The fee 31.5 is expected as "31.50", so the report prints amounts with two decimals.
            shows(report(r, "announcement-executive-form", announcement, "announcement-executive-form-report"),
                    r.serial, number, "31.50", "36.25", PAYER, OTHER);
        }
    }

    /**
     * A request and where its records live: path + prefix + resource, e.g. /request/5/payment-order
     * or /historical-request/5/historical-payment-order.
     */
    private record Req(int id, String serial, int payer, int other, JsonNode obligator, JsonNode court, String path, String prefix) {
    }

    /**
     * A new live or historical request with the two obligators PAYER (paying) and OTHER.
     */
    private Req request(boolean historical) {
        int id;
        String path;
        if (historical) {
            Map<String, Object> body = requestBody();
            body.put("serialNumber", "H-" + unique());
            id = id(post(clerk, "/historical-request", body));
            // This path already ends in "historical-" so that the obligator URLs below resolve.
            // The Req returned later uses the bare request path with the prefix kept apart.
            path = "/historical-request/" + id + "/historical-";
            // Both obligators go in one POST, PAYER first and paying, OTHER second and not paying.
            post(clerk, path + "obligator", List.of(obligator(PAYER, true), obligator(OTHER, false)));
        } else {
            id = requestWithObligators()[0];
            path = "/request/" + id + "/";
        }
        List<JsonNode> obligators = new ArrayList<>();
        get(clerk, path + "obligator").getBody().get("data").forEach(obligators::add);
        // Sorting by id puts the lower id first, and the test takes that one as PAYER.
        obligators.sort((a, b) -> a.get("id").asInt() - b.get("id").asInt());
        JsonNode payer = obligators.get(0);
        // findValue searches the whole reply and returns the first serialNumber field it meets, at
        // whatever depth it sits.
        String serial = get(clerk, (historical ? "/historical-request/" : "/request/") + id).getBody().findValue("serialNumber").asText();
        return new Req(id, serial, payer.get("id").asInt(), obligators.get(1).get("id").asInt(), payer, payer.get("court"),
                historical ? "/historical-request/" + id + "/" : path, historical ? "historical-" : "");
    }

    private int estimationOrder(Req r) {
        // A new estimation order is made on each call, with the same amounts and both obligators.
        Map<String, Object> body = amounts("determinant", "scenic", "saved", "scenicOrder", "additional", "relative", "court");
        body.put("estimationObligatorDtoList", links(r.payer, r.other));
        return create(r, "estimation-order", body);
    }

    private Map<String, Object> certificateRequest(Req r, String number) {
        return Map.of("outgoingNumber", number, "dateFrom", "2024-01-01", "dateTo", "2024-02-01",
                "court", Map.of("id", r.court.get("id").asInt()), "estimationOrder", Map.of("id", estimationOrder(r)),
                "certificateRequestObligatorDtoList", links(r.payer, r.other));
    }

    private int executiveForm(Req r, String number) {
        // The certificate request gets its own unique number, separate from the executive form's
        // number passed in.
        int certificate = create(r, "certificate-request", certificateRequest(r, unique()));
        return create(r, "executive-form", Map.of("outgoingNumber", number, "court", Map.of("id", r.court.get("id").asInt()),
                "certificateRequest", Map.of("id", certificate), "executiveFormObligatorDtoList", links(r.payer, r.other)));
    }

    private int create(Req r, String resource, Map<String, Object> body) {
        ResponseEntity<JsonNode> created = post(clerk, r.path + r.prefix + resource, body);
        // The reply body is the failure message, so a refused record shows why it was refused.
        assertEquals(201, created.getStatusCodeValue(), String.valueOf(created.getBody()));
        return id(created);
    }

    /**
     * The report of the record as text. Right-to-left runs come out in visual order, in Arabic
     * presentation forms (which NFKC maps back to letters).
     */
    private String report(Req r, String resource, int id, String report) throws IOException {
        // Example URLs: /request/5/payment-order/9/payment-order-report, or
        // /historical-request/5/historical-payment-order/9/historical-payment-order-report.
        ResponseEntity<byte[]> pdf = clerk.getForEntity(r.path + r.prefix + resource + "/" + id + "/" + r.prefix + report, byte[].class);
        assertEquals(200, pdf.getStatusCodeValue());
        assertEquals(MediaType.APPLICATION_PDF, pdf.getHeaders().getContentType());
        PdfReader reader = new PdfReader(pdf.getBody());
        StringBuilder text = new StringBuilder();
        // PdfReader numbers pages from 1, so the loop runs from 1 to the page count inclusive.
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            text.append(new PdfTextExtractor(reader).getTextFromPage(page));
        }
        // NFKC folds the Arabic presentation forms back into plain letters, so they compare equal
        // to the Java strings.
        return Normalizer.normalize(text, Normalizer.Form.NFKC);
    }

    /**
     * Each word of each value is in the text (an Arabic word in visual order).
     */
    private static void shows(String text, String... values) {
        for (String value : values) {
            // The value is split on single spaces: "103 / 13" becomes "103", "/" and "13", and
            // each piece is checked on its own.
            for (String word : value.split(" ")) {
                assertTrue(text.contains(word) || text.contains(reverse(word)), word + " of " + value + " not in " + text);
            }
        }
    }

    private static String reverse(String word) {
        return new StringBuilder(word).reverse().toString();
    }

    /**
     * Each name at index i gets a field named after it plus "Pound" set to 100+i, and one plus
     * "Piaster" set to 10+i. For example, the third name gets 102 and 12, so each amount can be
     * told apart in the report.
     */
    private static Map<String, Object> amounts(String... names) {
        Map<String, Object> body = new HashMap<>();
        for (int i = 0; i < names.length; i++) {
            body.put(names[i] + "Pound", 100 + i);
            body.put(names[i] + "Piaster", 10 + i);
        }
        return body;
    }

    /**
     * Each obligator id becomes {"obligator": {"id": id}}, the element shape of the record bodies'
     * obligator lists.
     */
    private static List<Map<String, Object>> links(int... obligators) {
        List<Map<String, Object>> links = new ArrayList<>();
        for (int obligator : obligators) {
            links.add(Map.of("obligator", Map.of("id", obligator)));
        }
        return links;
    }
}
