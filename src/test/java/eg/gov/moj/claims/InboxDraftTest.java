package eg.gov.moj.claims;

import static org.assertj.core.api.Assertions.assertThat;


import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.web.client.TestRestTemplate;

/**
 * Inbox and drafts of the signed-in user: a manager sees every office, a clerk only its own.
 * Each test makes a request in the clerk's office and one in a second office (both sent to the
 * office), and one still at CREATE_REQUEST, sharing a transaction number part to filter on.
 */
class InboxDraftTest extends ApiTest {

    private String number;
    private int sent;
    private int otherOffice;
    private int created;

    @BeforeEach
    void requestsOfTwoOffices() {
        int office = id(post(manager, "/office", Map.of("arabicName", "مكتب " + unique(), "address", "أسيوط")));
        post(manager, "/office-user-position", Map.of("position", "سكرتير", "enabled", true,
                "office", Map.of("id", office), "user", Map.of("id", addUser("u" + unique(), office))));
        number = String.valueOf(System.nanoTime() % 1_000_000_000);
        sent = request(clerk, officeId, "1");
        otherOffice = request(manager, office, "2");
        created = request(clerk, officeId, "3");
        patch(clerk, "/request/" + sent + "/update-status?status=SEND_TO_THE_OFFICE");
        patch(manager, "/request/" + otherOffice + "/update-status?status=SEND_TO_THE_OFFICE");
    }

    private int request(TestRestTemplate as, int office, String suffix) {
        Map<String, Object> body = new HashMap<>(requestBody());
        body.putAll(Map.of("transactionNumber", number + suffix, "office", Map.of("id", office)));
        return id(post(as, "/request", body));
    }

    private List<Integer> ids(TestRestTemplate as, String path) {
        return ids(get(as, path + "?size=100&transactionNumber=" + number).getBody().get("data"));
    }

    @Test
    void inbox() {
        assertThat(ids(manager, "/inbox")).containsExactly(otherOffice, sent);
        assertThat(ids(clerk, "/inbox")).containsExactly(sent);
        assertThat(ids(manager, "/inbox/historical")).isEmpty();
    }

    @Test
    void drafts() {
        assertThat(ids(manager, "/draft")).containsExactly(created, otherOffice, sent);
        assertThat(ids(clerk, "/draft")).containsExactly(created, sent);
        assertThat(ids(manager, "/draft/historical")).isEmpty();
    }
}
