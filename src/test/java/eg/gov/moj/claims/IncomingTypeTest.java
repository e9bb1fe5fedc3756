/*
 * Exercises incoming types and their linked procedures through the manager's API. It adds,
 * filters, renames, disables and removes types, then posts and replaces a type's procedure set and
 * finds types by procedure code.
 */
package eg.gov.moj.claims;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Job 8: incoming types and their procedures.
 */
class IncomingTypeTest extends ReferenceTest {

    @Test
    void incomingTypes() {
        String u = unique();
        int type = add("/incoming-type", named("م" + u, "enabled", true));
        int other = add("/incoming-type", named("ب" + u, "enabled", true));
        // Both names contain u, so the filter counts two even though size is 1.
        assertThat(count("/incoming-type?arabicName=" + u + "&size=1&page=1")).isEqualTo(2);
        change("/incoming-type/" + type, named("ج" + u, "id", type, "enabled", false));
        assertThat(read("/incoming-type/" + type).get("arabicName").asText()).isEqualTo("ج" + u);
        remove("/incoming-type/" + other);
    }

    @Test
    void proceduresOfAnIncomingType() {
        int type = add("/incoming-type", named("م" + unique()));
        expect(post(manager, "/incoming-type/" + type + "/procedure", List.of(procedure(1), procedure(2))), 201);
        assertThat(selected(type)).containsExactly("ESTIMATE_ORDER", "CERTIFICATE");
        // The put replaces the set: procedure 1 drops out, procedure 3 joins, and the answer is
        // still 201.
        expect(put(manager, "/incoming-type/" + type + "/procedure", List.of(procedure(2), procedure(3))), 201);
        assertThat(selected(type)).containsExactly("CERTIFICATE", "EXECUTIVE_FORM");
        List<Integer> types = new ArrayList<>();
        read("/incoming-type/procedure?procedure=EXECUTIVE_FORM").forEach(link -> types.add(link.get("incomingType").get("id").asInt()));
        assertThat(types).contains(type);
    }

    private static Map<String, Object> procedure(int id) {
        return Map.of("procedure", ref(id));
    }

    private List<String> selected(int type) {
        List<String> codes = new ArrayList<>();
        // Unselected procedures become empty strings and are removed next, which leaves the
        // selected codes in listed order.
        read("/incoming-type/" + type + "/procedure").forEach(p -> codes.add(p.get("selected").asBoolean() ? p.get("code").asText() : ""));
        codes.removeIf(String::isEmpty);
        return codes;
    }
}
