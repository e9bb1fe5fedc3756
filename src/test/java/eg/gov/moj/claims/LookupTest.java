/*
 * Checks several lookup tables through the manager's reference API. It adds entries, filters them
 * by name, level and enabled flag, pages through them, renames, disables and removes them. It also
 * reads seeded rows that other tests depend on, such as investigation levels 1 and 2.
 */
package eg.gov.moj.claims;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;

/**
 * Jobs 5-7, 9-11 and 14: claim reasons and sources, document types, investigation agencies and
 * levels, nationalities and verification types.
 */
class LookupTest extends ReferenceTest {

    @Test
    void claimReasons() {
        // A shared unique part lets each name filter match only the two entries made in this run.
        String u = unique();
        int reason = add("/claim-reason", named("م" + u, "enabled", true));
        int other = add("/claim-reason", named("ب" + u, "enabled", false));
        assertThat(count("/claim-reason?arabicName=" + u + "&size=1")).isEqualTo(2);
        // Only the entry added as disabled matches enabled=false.
        assertThat(ids("/claim-reason?arabicName=" + u + "&enabled=false")).containsExactly(other);
        change("/claim-reason/" + reason, named("ج" + u, "id", reason));
        // A change with ?status=false and no body disables the entry. The expected text below
        // joins the new name with false.
        change("/claim-reason/" + reason + "?status=false", null);
        assertThat(shown("/claim-reason/" + reason)).isEqualTo("ج" + u + "false");
        remove("/claim-reason/" + other);
    }

    @Test
    void claimSourcesListAndEnable() {
        // Relies on at least two seeded claim sources. Source 2 is disabled, then enabled again by
        // a bodyless change with no status, so both 1 and 2 show as enabled.
        assertThat(count("/claim-source?size=1")).isGreaterThanOrEqualTo(2);
        change("/claim-source/2?status=false", null);
        assertThat(ids("/claim-source?enabled=false")).contains(2);
        change("/claim-source/2", null);
        assertThat(ids("/claim-source?enabled=true")).contains(1, 2);
    }

    @Test
    void documentTypes() {
        String u = unique();
        int type = add("/document-type", named("م" + u, "enabled", true));
        int other = add("/document-type", named("ب" + u, "enabled", true));
        assertThat(ids("/document-type?size=1000")).contains(type, other);
        // Page 1 at size 1 holds one entry, which needs at least two rows.
        assertThat(read("/document-type?size=1&page=1").get("data")).hasSize(1);
        change("/document-type/" + type, named("ج" + u, "id", type, "enabled", false));
        assertThat(shown("/document-type/" + type)).isEqualTo("ج" + u + "false");
        remove("/document-type/" + other);
    }

    @Test
    void investigationAgencies() {
        String u = unique();
        int agency = add("/investigation-agency", named("م" + u, "preamble", "p", "enabled", true, "investigationLevel", ref(1)));
        int other = add("/investigation-agency", named("ب" + u, "preamble", "p", "enabled", false, "investigationLevel", ref(2)));
        assertThat(count("/investigation-agency?arabicName=" + u + "&size=1")).isEqualTo(2);
        // The name filter, level 2 and the disabled flag together pick out only the second agency.
        assertThat(ids("/investigation-agency?arabicName=" + u + "&investigationLevelId=2&enabled=false")).containsExactly(other);
        change("/investigation-agency/" + agency, named("ج" + u, "id", agency, "investigationLevel", ref(2)));
        change("/investigation-agency/" + agency + "?status=false", null);
        // After being renamed, moved to level 2 and disabled, the first agency matches the same
        // filters under its new name.
        assertThat(ids("/investigation-agency?arabicName=ج" + u + "&investigationLevelId=2&enabled=false")).containsExactly(agency);
        remove("/investigation-agency/" + other);
    }

    @Test
    void investigationLevels() {
        String u = unique();
        int level = add("/investigation-level", named("م" + u, "code", u, "enabled", true));
        int other = add("/investigation-level", named("ب" + u, "enabled", true));
        // Levels 1 and 2 are seeded, and the investigation tests create agencies at them.
        assertThat(ids("/investigation-level?size=1000")).contains(1, 2, level, other);
        assertThat(read("/investigation-level?size=1&page=1").get("data")).hasSize(1);
        change("/investigation-level/" + level, named("ج" + u, "id", level, "code", u, "enabled", false));
        assertThat(shown("/investigation-level/" + level)).isEqualTo("ج" + u + "false");
        remove("/investigation-level/" + other);
    }

    @Test
    void nationalitiesListAndGet() {
        assertThat(ids("/nationality")).contains(1, 2);
        assertThat(read("/nationality?size=1&page=1").get("data")).hasSize(1);
        // This relies on seeded rows: nationality 1 has code EG, and below, verification type 2
        // has code PASSPORT.
        assertThat(read("/nationality/1").get("code").asText()).isEqualTo("EG");
    }

    @Test
    void verificationTypesListAndGet() {
        assertThat(ids("/verification-type")).contains(1, 2);
        assertThat(read("/verification-type?size=1&page=1").get("data")).hasSize(1);
        assertThat(read("/verification-type/2").get("code").asText()).isEqualTo("PASSPORT");
    }
}
