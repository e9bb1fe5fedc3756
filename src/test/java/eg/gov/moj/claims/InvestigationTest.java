/*
 * Tests investigations on a normal request: the full lifecycle, then the rules on where linked
 * obligators may live. The lifecycle covers adding with linked obligators, reading a link,
 * updating, outgoing and incoming numbers, a document and deletion. At police station level all
 * linked obligators must share a district, or the call is refused with code 304. At governorate
 * level they may differ in district but not in governorate, or it is refused with code 306.
 * investigation makes a fresh agency at the requested level for each body, and obligatorIn makes a
 * district and court so an obligator can sit in a chosen city.
 */
package eg.gov.moj.claims;

import static eg.gov.moj.claims.ExecutiveRequestTest.link;
import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpStatus;

class InvestigationTest extends ApiTest {

    /**
     * These are the ids of the investigation levels that agencies are made at.
     */
    private static final int GOVERNORATE_LEVEL = 1;
    private static final int POLICE_STATION_LEVEL = 2;

    @Test
    void investigationGoesThroughItsSteps() {
        int[] r = requestWithObligators();
        var added = post(clerk, "/request/" + r[0] + "/investigation", investigation(POLICE_STATION_LEVEL, "تحري", r[1], r[2]));
        assertThat(added.getStatusCode()).isEqualTo(HttpStatus.CREATED);
        int id = id(added);
        String path = "/investigation/" + id;
        assertThat(get(clerk, "/request/" + r[0] + "/investigation").getBody().at("/data/0/id").asInt()).isEqualTo(id);
        assertThat(get(clerk, path + "/investigation-obligator").getBody().at("/0/selected").asBoolean()).isTrue();
        // The link's own id is read from the investigation_obligator table for the first
        // obligator, because the next call addresses the link by that id.
        int linkId = jdbc.queryForObject("SELECT id FROM investigation_obligator WHERE investigation_id = ? AND obligator_id = ?",
                Integer.class, id, r[1]);
        JsonNode linked = get(clerk, "/Obligator-investigation/" + linkId).getBody();
        assertThat(linked.at("/investigation/id").asInt()).isEqualTo(id);
        assertThat(linked.at("/obligator/id").asInt()).isEqualTo(r[1]);

        // r[1] is marked DELETE and r[2] is kept OLD, so the first listed entry is no longer
        // selected.
        assertThat(put(clerk, path, Map.of("notes", "تحري ثان", "investigationObligatorDtoList",
                List.of(link(r[1], "DELETE"), link(r[2], "OLD")))).getStatusCode()).isEqualTo(HttpStatus.OK);
        assertThat(get(clerk, path + "/investigation-obligator").getBody().at("/0/selected").asBoolean()).isFalse();

        // An outgoing patch with no body still sets an outgoing number, checked as non-null below,
        // and moves the request to INVESTIGATION.
        assertThat(patch(clerk, path + "/outgoing").getStatusCode()).isEqualTo(HttpStatus.OK);
        assertThat(get(clerk, "/request/" + r[0]).getBody().at("/requestStatus/code").asText()).isEqualTo("INVESTIGATION");
        String incoming = unique();
        int type = id(post(manager, "/incoming-type", Map.of("arabicName", "وارد " + unique(), "enabled", true)));
        assertThat(patch(clerk, path + "/incoming", Map.of("incomingNumber", incoming,
                "incomingType", Map.of("id", type))).getStatusCode()).isEqualTo(HttpStatus.OK);
        JsonNode read = get(clerk, path).getBody();
        assertThat(read.get("notes").asText()).isEqualTo("تحري ثان");
        assertThat(read.get("outgoingNumber").isNull()).isFalse();
        assertThat(read.get("incomingNumber").asText()).isEqualTo(incoming);

        assertThat(post(clerk, path + "/document", Map.of("name", "تحري.pdf")).getStatusCode()).isEqualTo(HttpStatus.CREATED);
        assertThat(get(clerk, path + "/document").getBody().at("/data/0/name").asText()).isEqualTo("تحري.pdf");

        assertThat(delete(clerk, path).getStatusCode()).isEqualTo(HttpStatus.NO_CONTENT);
        assertThat(get(clerk, path).getStatusCode()).isEqualTo(HttpStatus.NOT_FOUND);
    }

    @Test
    void obligatorsShareADistrictAtPoliceStationLevelAndAGovernorateAtGovernorateLevel() {
        int[] r = requestWithObligators();
        JsonNode district = get(clerk, "/obligator/" + r[1]).getBody().get("district");
        int governorate = district.at("/city/governorate/id").asInt();
        int otherGovernorate = id(post(manager, "/governorate", Map.of("arabicName", "محافظة " + unique(), "enabled", true)));
        int otherCity = id(post(manager, "/city", Map.of("arabicName", "مدينة " + unique(), "governorate", Map.of("id", otherGovernorate))));
        // Two more obligators are added: one in a new district of the first obligator's city, and
        // one in a new city of a new governorate.
        post(clerk, "/request/" + r[0] + "/obligator", List.of(obligatorIn(governorate, district.at("/city/id").asInt()),
                obligatorIn(otherGovernorate, otherCity)));
        List<Integer> ids = new ArrayList<>();
        get(clerk, "/request/" + r[0] + "/obligator").getBody().get("data").forEach(o -> ids.add(o.get("id").asInt()));
        // After sorting, r[1] and r[2] come first, and the two new obligators are taken from
        // positions 2 and 3 in the order they were posted.
        ids.sort(null);
        int otherDistrict = ids.get(2);
        int elsewhere = ids.get(3);

        String investigations = "/request/" + r[0] + "/investigation";
        // Two different districts at police station level are refused with code 304.
        assertThat(post(clerk, investigations, investigation(POLICE_STATION_LEVEL, "تحري", r[1], otherDistrict)).getBody().get("code").asText()).isEqualTo("304");
        // The same pair passes at governorate level because both districts lie in one governorate.
        var sameGovernorate = post(clerk, investigations, investigation(GOVERNORATE_LEVEL, "تحري", r[1], otherDistrict));
        assertThat(sameGovernorate.getStatusCode()).isEqualTo(HttpStatus.CREATED);
        assertThat(post(clerk, investigations, investigation(GOVERNORATE_LEVEL, "تحري", r[1], elsewhere)).getBody().get("code").asText()).isEqualTo("306");
        // Adding an obligator from the other governorate on update is refused with the same code
        // 306.
        assertThat(put(clerk, "/investigation/" + id(sameGovernorate), Map.of("investigationObligatorDtoList",
                List.of(link(r[1], "OLD"), link(elsewhere, "NEW")))).getBody().get("code").asText()).isEqualTo("306");
        int police = id(post(clerk, investigations, investigation(POLICE_STATION_LEVEL, "تحري", r[1], r[2])));
        assertThat(put(clerk, "/investigation/" + police, Map.of("investigationObligatorDtoList",
                List.of(link(r[1], "OLD"), link(otherDistrict, "NEW")))).getBody().get("code").asText()).isEqualTo("304");
        // an unselected OLD entry is not linked, so new obligators are not held to its district
        int single = id(post(clerk, investigations, investigation(POLICE_STATION_LEVEL, "تحري", r[1])));
        // This update is expected to answer 200 even though otherDistrict is listed first.
        assertThat(put(clerk, "/investigation/" + single, Map.of("investigationObligatorDtoList", List.of(
                Map.of("obligator", Map.of("id", otherDistrict, "status", "OLD", "selected", false)),
                link(r[1], "OLD"), link(r[2], "NEW")))).getStatusCode()).isEqualTo(HttpStatus.OK);
    }

    private Map<String, Object> investigation(int level, String notes, int... obligators) {
        int agency = id(post(manager, "/investigation-agency", Map.of("arabicName", "جهة " + unique(), "enabled", true,
                "investigationLevel", Map.of("id", level))));
        List<Map<String, Object>> links = new ArrayList<>();
        // Every obligator is linked as NEW, and passing none gives an empty link list.
        for (int obligator : obligators) {
            links.add(link(obligator, "NEW"));
        }
        return Map.of("notes", notes, "investigationAgency", Map.of("id", agency), "investigationObligatorDtoList", links);
    }

    /**
     * A paying obligator in a new district of the given city, with a court there.
     */
    private Map<String, Object> obligatorIn(int governorate, int city) {
        // The court is tied to the given governorate and city and to the new district.
        int district = id(post(manager, "/district", Map.of("arabicName", "حي " + unique(), "city", Map.of("id", city))));
        int court = id(post(manager, "/court", Map.of("arabicName", "محكمة " + unique(), "governorate", Map.of("id", governorate),
                "city", Map.of("id", city), "district", Map.of("id", district))));
        // A copy of a paying obligator body is pointed at the new district and court.
        Map<String, Object> obligator = new HashMap<>(obligator("سعيد " + unique(), true));
        obligator.put("district", Map.of("id", district));
        obligator.put("court", Map.of("id", court));
        return obligator;
    }
}
