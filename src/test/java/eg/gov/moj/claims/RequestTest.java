/*
 * Drives the request API as the clerk, and as the manager where an office setup is needed. It
 * covers serial numbering, updating, the duplicate check, status changes and deletion, plus
 * validation refusals, obligator edits and document paths. The last test finds the scheduled cron
 * task of Scheduler.execute among the context's task holders. It then calls the job directly
 * against a claim_serial row set back to an old financial year.
 */
package eg.gov.moj.claims;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import eg.gov.moj.claims.config.Scheduler;
import eg.gov.moj.claims.utils.ClaimsUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpStatus;
import org.springframework.scheduling.config.CronTask;
import org.springframework.scheduling.config.ScheduledTaskHolder;

/**
 * Requests, their obligators and documents, and the yearly claim-serial job.
 */
class RequestTest extends ApiTest {

    @Autowired
    private List<ScheduledTaskHolder> taskHolders;

    @Autowired
    private Scheduler scheduler;

    @Value("${app.document-server-domain}")
    private String documentServer;

    @Test
    void requests() {
        var first = post(clerk, "/request", requestBody());
        var second = post(clerk, "/request", requestBody());
        assertThat(first.getStatusCode()).isEqualTo(HttpStatus.CREATED);
        // Serials take the form financial year / office id / counter.
        String prefix = ClaimsUtils.getCurrentFinancialYear() + "/" + officeId + "/";
        String serial = first.getBody().get("serialNumber").asText();
        assertThat(serial).startsWith(prefix);
        int n = Integer.parseInt(serial.substring(prefix.length()));
        // The next request in the same office and year takes the next counter: if the first serial
        // ends in "/41", the second must end in "/42".
        assertThat(second.getBody().get("serialNumber").asText()).isEqualTo(prefix + (n + 1));
        int id = id(first);
        int other = id(second);
        assertThat(ids(get(clerk, "/request?size=50").getBody().get("data"))).contains(id, other);

        String category = "فئة " + unique();
        Map<String, Object> body = new HashMap<>(requestBody());
        // transactionCategory is a fresh category, and its unique name is what the check below
        // searches by.
        body.putAll(Map.of("sourceNumber", "77", "fees", 2000, "transactionYear", "2023",
                "transactionCategory", Map.of("id", id(post(manager, "/transaction-category", Map.of("arabicName", category, "enabled", true))))));
        assertThat(put(clerk, "/request/" + id, body).getStatusCode()).isEqualTo(HttpStatus.OK);
        JsonNode saved = get(clerk, "/request/" + id).getBody();
        assertThat(saved.get("sourceNumber").asText()).isEqualTo("77");
        assertThat(saved.get("fees").asDouble()).isEqualTo(2000);
        assertThat(saved.get("transactionCategory").get("arabicName").asText()).isEqualTo(category);
        // The PUT must leave the claim source and the creation status as they were.
        assertThat(saved.get("claimSource").get("id").asInt()).isEqualTo(1);
        assertThat(saved.get("requestStatus").get("code").asText()).isEqualTo("CREATE_REQUEST");

        String check = "/request/check?transactionCategory={c}&transactionNumber={n}&transactionYear=2023";
        // Category, number and year match only this request, so it is the sole result.
        assertThat(ids(clerk.getForEntity(check, JsonNode.class, category, body.get("transactionNumber")).getBody())).containsExactly(id);
        assertThat(clerk.getForEntity(check + "&serialNumber={s}", JsonNode.class, category, body.get("transactionNumber"), serial)
                .getBody()).isEmpty();

        assertThat(patch(clerk, "/request/" + id + "/update-status?status=SEND_TO_THE_OFFICE").getStatusCode()).isEqualTo(HttpStatus.OK);
        assertThat(get(clerk, "/request/" + id).getBody().get("requestStatus").get("code").asText()).isEqualTo("SEND_TO_THE_OFFICE");

        assertThat(delete(clerk, "/request/" + other).getStatusCode()).isEqualTo(HttpStatus.NO_CONTENT);
        assertThat(get(clerk, "/request/" + other).getStatusCode()).isEqualTo(HttpStatus.NOT_FOUND);
    }

    @Test
    void transactionYearAfterTheCurrentYearAnswers307() {
        Map<String, Object> body = new HashMap<>(requestBody());
        body.put("transactionYear", "2999");
        var response = post(clerk, "/request", body);
        // A transaction year of 2999 lies after the current year, so the request is refused with
        // 400 and code "307".
        assertThat(response.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
        assertThat(response.getBody().get("code").asText()).isEqualTo("307");
    }

    @Test
    void officeWithoutAnEnabledSecretaryTakesNoRequest() {
        int office = id(post(manager, "/office", Map.of("arabicName", "مكتب " + unique(), "address", "طنطا")));
        int position = id(post(manager, "/office-user-position", Map.of("position", "سكرتير", "enabled", false,
                "office", Map.of("id", office), "user", Map.of("id", addUser("u" + unique(), office)))));
        Map<String, Object> body = new HashMap<>(requestBody());
        body.put("office", Map.of("id", office));
        var refused = post(manager, "/request", body);
        assertThat(refused.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
        assertThat(refused.getBody().get("code").asText()).isEqualTo("303");

        // Enabling the position is what lets the same body through on the second attempt.
        patch(manager, "/office-user-position/" + position + "?status=true");
        assertThat(post(manager, "/request", body).getStatusCode()).isEqualTo(HttpStatus.CREATED);
    }

    @Test
    void obligators() {
        // made holds the request id, then the paying obligator's id, then the id of the obligator
        // named "منى حسن".
        int[] made = requestWithObligators();
        String obligators = "/request/" + made[0] + "/obligator";
        assertThat(ids(get(clerk, obligators + "?paying=true").getBody().get("data"))).containsExactly(made[1]);
        assertThat(get(clerk, "/obligator/" + made[2]).getBody().get("name").asText()).isEqualTo("منى حسن");

        // Nationality 1's row is kept so that the update below can be shown not to touch it.
        Map<String, Object> nationality = jdbc.queryForMap("SELECT * FROM nationality WHERE id = 1");
        Map<String, Object> body = new HashMap<>(obligator("منى علي", true));
        // The nested nationality carries a new arabicName, but only its id should count: the link
        // moves to 2 and no nationality row is renamed.
        body.putAll(Map.of("id", made[2], "nationality", Map.of("id", 2, "arabicName", "تغيير")));
        assertThat(put(clerk, "/obligator/" + made[2], body).getStatusCode()).isEqualTo(HttpStatus.OK);
        JsonNode saved = get(clerk, "/obligator/" + made[2]).getBody();
        assertThat(saved.get("name").asText()).isEqualTo("منى علي");
        assertThat(saved.get("paying").asBoolean()).isTrue();
        assertThat(saved.get("nationality").get("id").asInt()).isEqualTo(2);
        assertThat(jdbc.queryForMap("SELECT * FROM nationality WHERE id = 1")).isEqualTo(nationality);
        // a body that leaves fields out keeps their stored values
        put(clerk, "/obligator/" + made[2], Map.of("job", "مهندس"));
        saved = get(clerk, "/obligator/" + made[2]).getBody();
        assertThat(saved.get("job").asText()).isEqualTo("مهندس");
        assertThat(saved.get("name").asText()).isEqualTo("منى علي");
        assertThat(saved.get("nationality").get("id").asInt()).isEqualTo(2);

        assertThat(delete(clerk, "/obligator/" + made[2]).getStatusCode()).isEqualTo(HttpStatus.NO_CONTENT);
        assertThat(ids(get(clerk, obligators).getBody().get("data"))).containsExactly(made[1]);
    }

    @Test
    void documents() {
        int request = id(post(clerk, "/request", requestBody()));
        int type = id(post(manager, "/document-type", Map.of("arabicName", "صورة " + unique(), "enabled", true)));
        // The first document's path uses backslashes; it must come back with forward slashes,
        // prefixed by documentServer and ending in the file name.
        post(clerk, "/request/" + request + "/document", Map.of("name", "a.pdf", "path", "docs\\2024\\",
                "mediaType", "application/pdf", "documentType", Map.of("id", type)));
        // This document has no document type or media type.
        post(clerk, "/request/" + request + "/document", Map.of("name", "b.pdf", "path", "docs/2025/"));
        JsonNode documents = get(clerk, "/request/" + request + "/document").getBody().get("data");
        assertThat(documents).hasSize(2);
        assertThat(documents.findValuesAsText("path"))
                .containsExactlyInAnyOrder(documentServer + "docs/2024/a.pdf", documentServer + "docs/2025/b.pdf");
        // A document records the request's procedure at the time it was added, here still
        // CREATE_REQUEST.
        assertThat(documents.findValues("procedure").get(0).get("code").asText()).isEqualTo("CREATE_REQUEST");
    }

    @Test
    void yearlyClaimSerialJob() {
        // The task is found by its toString ending in "Scheduler.execute". In Spring's cron
        // format, "0 0 0 L 7 ?" fires at midnight on the last day of July.
        assertThat(taskHolders.stream().flatMap(holder -> holder.getScheduledTasks().stream()).map(task -> task.getTask())
                .filter(task -> task instanceof CronTask && task.toString().endsWith("Scheduler.execute"))
                .map(task -> ((CronTask) task).getExpression())).containsExactly("0 0 0 L 7 ?");
        // Setting the row back to an old financial year gives the job a stale serial to roll over.
        jdbc.update("UPDATE claim_serial SET financial_year = '2000-2001' WHERE office_id = ?", officeId);
        scheduler.execute();
        assertThat(jdbc.queryForObject("SELECT financial_year FROM claim_serial WHERE office_id = ?", String.class, officeId))
                .isEqualTo(ClaimsUtils.getCurrentFinancialYear());
    }
}
