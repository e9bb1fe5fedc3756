/*
 * Drives the role, office, sub-office and office-user-position endpoints over HTTP, and checks
 * some outcomes straight in the database through jdbc. Each test builds its names from one
 * unique() suffix, so filters on that suffix see only the rows that test created. Every position
 * body comes from position(), where the first argument is the enabled flag and the position text
 * is one shared default. The refusal tests vary only that flag, the office and the user.
 */
package eg.gov.moj.claims;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import eg.gov.moj.claims.utils.ClaimsUtils;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Jobs 15-18: roles of users, offices, sub-offices and users' positions in offices, with their rules.
 */
class OfficeTest extends ReferenceTest {

    private static final String P = "/office-user-position";

    @Test
    void roles() {
        String u = unique();
        int role = add("/role", named("م" + u, "code", "R" + u, "enabled", true));
        int other = add("/role", named("ب" + u, "code", "S" + u, "enabled", false));
        // Page size 1000 keeps the disabled role within one page however many roles exist.
        assertThat(ids("/role?enabled=false&size=1000")).contains(other).doesNotContain(role);
        assertThat(read("/role?size=1&page=1").get("data")).hasSize(1);
        change("/role/" + role, named("ج" + u, "id", role, "code", "R" + u));
        change("/role/" + role + "?status=false", null);
        // The expected text joins the new name with false, so both the PUT rename and the status
        // PATCH must have taken effect.
        assertThat(shown("/role/" + role)).isEqualTo("ج" + u + "false");
        remove("/role/" + other);
        int user = addUser("u" + u, null);
        // The link row is inserted with jdbc, and RETURNING id gives its key for the delete call.
        int userRole = jdbc.queryForObject("INSERT INTO user_role (user_id, role_id) VALUES (?, ?) RETURNING id", Integer.class, user, role);
        expect(delete(manager, "/user-role/" + userRole), 204);
        assertThat(jdbc.queryForList("SELECT id FROM user_role WHERE user_id = ?", user)).isEmpty();
    }

    @Test
    void offices() {
        String u = unique();
        String street = unique();
        int governorate = add("/governorate", named("م" + u));
        int office = add("/office", named("م" + u, "address", "ش" + u, "enabled", true, "governorate", ref(governorate)));
        int other = add("/office", named("ب" + u, "address", "ش", "enabled", false, "governorate", ref(governorate)));
        // The count is 2 even with size=1, so it reports every match, not the length of one page.
        assertThat(count("/office?governorateId=" + governorate + "&arabicName=" + u + "&size=1")).isEqualTo(2);
        assertThat(ids("/office?governorateId=" + governorate + "&address=" + u + "&enabled=true")).containsExactly(office);
        change("/office/" + office, named(" ج" + u + " ", "id", office, "address", "ش" + street));
        change("/office/" + office + "?status=false", null);
        JsonNode read = read("/office?address=" + street).get("data").get(0);
        // The name was sent with surrounding spaces and reads back without them.
        assertThat(read.get("arabicName").asText() + read.get("enabled") + read.at("/governorate/id")).isEqualTo("ج" + u + "false" + governorate);
        expect(delete(manager, "/office/" + other), 204);
        assertThat(ids("/office?governorateId=" + governorate)).containsExactly(office);
    }

    @Test
    void aNewOfficeGetsItsClaimSerial() {
        int office = add("/office", named("م" + unique(), "address", "ش"));
        // Creating an office must leave a claim_serial row for the current financial year with
        // current_serial 1.
        assertThat(jdbc.queryForList("SELECT financial_year FROM claim_serial WHERE office_id = ? AND current_serial = 1",
                String.class, office)).containsExactly(ClaimsUtils.getCurrentFinancialYear());
    }

    @Test
    void subOffices() {
        String u = unique();
        int office = add("/office", named("م" + u, "address", "ش"));
        int category = add("/transaction-category", named("م" + u));
        int sub = add("/sub-office", named("م" + u, "enabled", true, "office", ref(office), "category", ref(category)));
        // This sub-office has no category, so the category filters below leave it out.
        int other = add("/sub-office", named("ب" + u, "enabled", false, "office", ref(office)));
        assertThat(count("/sub-office?officeId=" + office + "&arabicName=" + u + "&size=1")).isEqualTo(2);
        assertThat(ids("/sub-office?officeId=" + office + "&categoryId=" + category + "&enabled=true")).containsExactly(sub);
        // The category filter matches the category's name, which holds u.
        assertThat(ids("/sub-office?category=" + u)).containsExactly(sub);
        // Here the disable goes through the enabled flag in the PUT body, not through a status
        // PATCH.
        change("/sub-office/" + sub, named("ج" + u, "id", sub, "enabled", false));
        assertThat(shown("/sub-office/" + sub)).isEqualTo("ج" + u + "false");
        remove("/sub-office/" + other);
    }

    @Test
    void officeUserPositions() {
        String u = unique();
        int office = add("/office", named("م" + u, "address", "ش"));
        int secretary = add(P, position(true, office, addUser("s" + u, office), null));
        int user = addUser("c" + u, office);
        int clerk = add(P, position(false, office, user, null));
        assertThat(count(P + "?officeId=" + office + "&size=1")).isEqualTo(2);
        // Only the clerk's user name starts with c+u, so the combined filter returns that position
        // alone.
        assertThat(ids(P + "?username=c" + u + "&officeArabicName=" + u)).containsExactly(clerk);
        Map<String, Object> body = position(false, office, user, clerk);
        body.put("position", "كاتب");
        change(P + "/" + clerk, body);
        change(P + "/" + secretary + "?status=false", null);
        JsonNode data = read(P + "?officeId=" + office).get("data");
        assertThat(data.findValuesAsText("position")).containsExactlyInAnyOrder("سكرتير", "كاتب");
        // The clerk was created disabled and the secretary has just been disabled, so every entry
        // must read false.
        data.forEach(position -> assertThat(position.get("enabled").asBoolean()).isFalse());
        expect(delete(manager, P + "/" + clerk), 204);
        assertThat(ids(P + "?officeId=" + office)).containsExactly(secretary);
    }

    @Test
    void onlyOneEnabledOfficeSecretaryPerOffice() {
        String u = unique();
        int office = add("/office", named("م" + u, "address", "ش"));
        int secretary = add(P, position(true, office, addUser("s" + u, office), null));
        int user = addUser("c" + u, office);
        int clerk = add(P, position(false, office, user, null));
        // With an enabled position already in the office, another is refused with code 308 whether
        // it is posted, put or switched on by PATCH.
        refused(post(manager, P, position(true, office, addUser("d" + u, office), null)), 400, "308");
        refused(put(manager, P + "/" + clerk, position(true, office, user, clerk)), 400, "308");
        refused(patch(manager, P + "/" + clerk + "?status=true"), 400, "308");
        // Once the existing one is off, the same PATCH on the clerk succeeds.
        change(P + "/" + secretary + "?status=false", null);
        change(P + "/" + clerk + "?status=true", null);
    }

    @Test
    void aUserIsInOneOfficeOnly() {
        String u = unique();
        int first = add("/office", named("م" + u, "address", "ش"));
        int second = add("/office", named("ب" + u, "address", "ش"));
        int user = addUser("s" + u, first);
        add(P, position(false, first, user, null));
        int other = add(P, position(false, second, addUser("c" + u, second), null));
        // The user already holds a position in the first office, so a position in the second is
        // refused with code 309, whether new or updated.
        refused(post(manager, P, position(false, second, user, null)), 400, "309");
        refused(put(manager, P + "/" + other, position(false, second, user, other)), 400, "309");
    }

    private static Map<String, Object> position(boolean enabled, int office, int user, Integer id) {
        // A HashMap copy is used because Map.of rejects null values and id is null for a new
        // position; it also lets callers replace the position text.
        Map<String, Object> body = new HashMap<>(Map.of("position", "سكرتير", "enabled", enabled, "office", ref(office), "user", ref(user)));
        body.put("id", id);
        return body;
    }
}
