/*
 * Checks two rules of the reference-data API through the manager helpers of ReferenceTest. First,
 * creating or renaming a row to a name or code another row already has is refused with 409.
 * Second, deleting a row that another row points to is refused with 409 and code "200". Each test
 * builds fresh rows named with its own unique() suffix, so the clashes it checks are the ones it
 * sets up itself.
 */
package eg.gov.moj.claims;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

/**
 * Rules of the reference data: duplicate names, and deleting rows that others use.
 */
class ReferenceRulesTest extends ReferenceTest {

    @Test
    void duplicateNamesAnswerWithTheHandlersOwnResponses() {
        String u = unique();
        add("/governorate", named("م" + u));
        // A duplicate governorate answers 409 with no body at all, while the types below answer
        // with a body whose code is "100".
        assertThat(expect(post(manager, "/governorate", named("م" + u)), 409).getBody()).isNull();
        add("/claim-reason", named("م" + u));
        int reason = add("/claim-reason", named("ب" + u));
        refused(post(manager, "/claim-reason", named("م" + u)), 409, "100");
        // Renaming the second reason to the first one's name by PUT is refused as well, not only a
        // second POST.
        refused(put(manager, "/claim-reason/" + reason, named("م" + u, "id", reason)), 409, "100");
        add("/office", named("م" + u, "address", "ش"));
        // The added leading and trailing spaces still clash, so office names are compared after
        // trimming.
        refused(post(manager, "/office", named(" م" + u + " ", "address", "ش")), 409, "100");
        add("/role", named("م", "code", "R" + u));
        // Name and code both repeat here; the second role must be refused with code "100".
        refused(post(manager, "/role", named("م", "code", "R" + u)), 409, "100");
    }

    @Test
    void deletingAUsedRowAnswers409WithCode200() {
        String u = unique();
        int governorate = add("/governorate", named("م" + u));
        int city = add("/city", named("م" + u, "governorate", ref(governorate)));
        int district = add("/district", named("م" + u, "city", ref(city)));
        add("/court", named("م" + u, "district", ref(district)));
        int category = add("/transaction-category", named("م" + u));
        add("/transaction-type", named("م" + u, "transactionCategory", ref(category)));
        int type = add("/incoming-type", named("م" + u));
        post(manager, "/incoming-type/" + type + "/procedure", List.of(Map.of("procedure", ref(1))));
        int role = add("/role", named("م" + u, "code", "R" + u));
        // The role is put in use by linking a new user to it straight in the user_role table.
        jdbc.update("INSERT INTO user_role (user_id, role_id) VALUES (?, ?)", addUser("u" + u, null), role);
        int office = add("/office", named("م" + u, "address", "ش"));
        add("/sub-office", named("م" + u, "office", ref(office)));
        // Each parent in this list now has a child or link made above, so each delete must be
        // refused.
        for (String used : List.of("/governorate/" + governorate, "/city/" + city, "/district/" + district,
                "/transaction-category/" + category, "/incoming-type/" + type,
                "/role/" + role, "/office/" + office)) {
            refused(delete(manager, used), 409, "200");
        }
        // The refused office delete leaves that office's single claim_serial row in place.
        assertThat(jdbc.queryForList("SELECT id FROM claim_serial WHERE office_id = ?", office)).hasSize(1);
        // The fixtures' own office answers 403 instead; the body is read as plain text, so only
        // the status is checked.
        assertThat(manager.exchange("/office/" + officeId, HttpMethod.DELETE, null, String.class).getStatusCodeValue()).isEqualTo(403);
    }
}
