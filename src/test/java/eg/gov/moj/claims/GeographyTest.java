/*
 * Exercises the CRUD endpoints of governorates, cities, districts and courts through ReferenceTest
 * helpers. Each test makes its own rows with Arabic prefix letters plus a fresh unique() suffix,
 * so rows from earlier runs don't clash. Name filters on the suffix match only this test's rows.
 * The tests check status filters, paging, moving a child to another parent on update, status
 * changes through a query parameter, and removal.
 */
package eg.gov.moj.claims;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;

/**
 * Jobs 1-4: governorates, cities, districts and courts.
 */
class GeographyTest extends ReferenceTest {

    @Test
    void governorates() {
        String u = unique();
        int on = add("/governorate", named("م" + u, "enabled", true));
        int off = add("/governorate", named("ب" + u, "enabled", false));
        // size=1000 so the disabled governorate is on the first page despite rows left by earlier
        // runs.
        assertThat(ids("/governorate?status=false&size=1000")).contains(off).doesNotContain(on);
        // page=1 with size=1 is the second row, since pages count from zero; the two adds above
        // ensure one exists.
        assertThat(read("/governorate?size=1&page=1").get("data")).hasSize(1);
        change("/governorate/" + on, named("ج" + u, "id", on, "enabled", true));
        // The status change goes in the query string with no body.
        change("/governorate/" + on + "?status=false", null);
        // The expected text is the new name followed by false, the status just set.
        assertThat(shown("/governorate/" + on)).isEqualTo("ج" + u + "false");
        remove("/governorate/" + off);
    }

    @Test
    void citiesOfAGovernorate() {
        String u = unique();
        int first = add("/governorate", named("م" + u));
        int second = add("/governorate", named("ب" + u));
        int city = add("/city", named("م" + u, "enabled", true, "governorate", ref(first)));
        int other = add("/city", named("ب" + u, "enabled", false, "governorate", ref(first)));
        // Both names contain u, so the expected total is 2 even though size=1.
        assertThat(count("/city?governorateId=" + first + "&arabicName=" + u + "&size=1")).isEqualTo(2);
        // The governorate is new, so only this test's cities can match, and only the disabled one
        // is expected.
        assertThat(ids("/city?governorateId=" + first + "&enabled=false")).containsExactly(other);
        change("/city/" + city, named("ج" + u, "id", city, "governorate", ref(second)));
        // The update moved the city, so it is now the only city of the second governorate.
        assertThat(ids("/city?governorateId=" + second)).containsExactly(city);
        // The update body has no enabled field, and the expected text still ends in true.
        assertThat(shown("/city/" + city)).isEqualTo("ج" + u + "true");
        remove("/city/" + other);
    }

    @Test
    void districtsOfACity() {
        String u = unique();
        // Cities are made without a governorate.
        int city = add("/city", named("م" + u));
        int other = add("/city", named("ب" + u));
        int district = add("/district", named("م" + u, "enabled", true, "city", ref(city)));
        int second = add("/district", named("ب" + u, "enabled", false, "city", ref(city)));
        assertThat(count("/district?cityId=" + city + "&arabicName=" + u + "&size=1")).isEqualTo(2);
        // Only the disabled district is expected under this new city.
        assertThat(ids("/district?cityId=" + city + "&enabled=false")).containsExactly(second);
        change("/district/" + district, named("ج" + u, "id", district, "city", ref(other)));
        // The update moved the district to the other city.
        assertThat(ids("/district?cityId=" + other)).containsExactly(district);
        assertThat(shown("/district/" + district)).isEqualTo("ج" + u + "true");
        remove("/district/" + second);
    }

    @Test
    void courts() {
        String u = unique();
        int governorate = add("/governorate", named("م" + u));
        // Each district gets its own new city, made inline.
        int district = add("/district", named("م" + u, "city", ref(add("/city", named("م" + u)))));
        int other = add("/district", named("ب" + u, "city", ref(add("/city", named("ب" + u)))));
        int court = add("/court", named("م" + u, "enabled", true, "governorate", ref(governorate), "district", ref(district)));
        // The second court has no district.
        int second = add("/court", named("ب" + u, "enabled", true, "governorate", ref(governorate)));
        // Both courts are enabled and both names contain u, so 2 is expected with size=1.
        assertThat(count("/court?governorateId=" + governorate + "&arabicName=" + u + "&enabled=true&size=1")).isEqualTo(2);
        change("/court/" + court, named("ج" + u, "id", court, "district", ref(other)));
        change("/court/" + court + "?status=false", null);
        assertThat(shown("/court/" + court)).isEqualTo("ج" + u + "false");
        // The update moved the court to the other district.
        assertThat(read("/court/" + court).at("/district/id").asInt()).isEqualTo(other);
        // The second court is removed; the first stays disabled.
        remove("/court/" + second);
    }
}
