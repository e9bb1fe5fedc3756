/*
 * Tests categories and types through the manager helpers of ReferenceTest. Each test makes rows
 * named with a letter followed by its unique() suffix, so a search by the suffix alone matches
 * every row of that test. The first test edits a category, reads details inserted straight into
 * the table, and deletes the unused category. The second test moves a type to another category and
 * checks that neither category's row changes.
 */
package eg.gov.moj.claims;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.Test;

/**
 * Jobs 12 and 13: transaction categories with their details, and transaction types.
 */
class TransactionTest extends ReferenceTest {

    @Test
    void transactionCategoriesAndTheirDetails() {
        String u = unique();
        int category = add("/transaction-category", named("م" + u, "enabled", true));
        int other = add("/transaction-category", named("ب" + u, "enabled", true));
        // Both names contain u, and itemCount counts matches over all pages, so the result is 2
        // even with size=1.
        assertThat(count("/transaction-category?arabicName=" + u + "&size=1&page=1")).isEqualTo(2);
        change("/transaction-category/" + category, named("ج" + u, "id", category, "enabled", true));
        change("/transaction-category/" + category + "?status=false", null);
        // The PUT renamed the category and the PATCH then disabled it.
        assertThat(shown("/transaction-category/" + category)).isEqualTo("ج" + u + "false");
        // Details are inserted straight into the table, then read through the category's detail
        // endpoint.
        jdbc.update("INSERT INTO transaction_category_detail (arabic_name, transaction_category_id) VALUES ('شقة', ?), ('أرض', ?)",
                category, category);
        assertThat(count("/transaction-category/" + category + "/detail?size=1")).isEqualTo(2);
        assertThat(read("/transaction-category/" + category + "/detail").findValuesAsText("arabicName")).contains("شقة", "أرض");
        // The category without details is the one deleted.
        remove("/transaction-category/" + other);
    }

    @Test
    void transactionTypesMovedToAnotherCategoryLeaveTheOldOneAsItWas() {
        String u = unique();
        int category = add("/transaction-category", named("م" + u));
        int other = add("/transaction-category", named("ب" + u));
        int type = add("/transaction-type", named("م" + u, "enabled", true, "transactionCategory", ref(category)));
        int second = add("/transaction-type", named("ب" + u, "enabled", false, "transactionCategory", ref(category)));
        // Both types belong to category and contain u, so the total is 2.
        assertThat(count("/transaction-type?transactionCategoryId=" + category + "&arabicName=" + u + "&size=1")).isEqualTo(2);
        // Only the second type was created disabled, so only it matches enabled=false.
        assertThat(ids("/transaction-type?transactionCategoryArabicName=" + u + "&enabled=false")).containsExactly(second);
        change("/transaction-type/" + type, named("ج" + u, "id", type, "enabled", true,
                "transactionCategory", named("آخر", "id", other)));
        change("/transaction-type/" + type + "?status=false", null);
        // The type is the only one in other, so it is the first row of that category's list.
        JsonNode moved = read("/transaction-type?transactionCategoryId=" + other).get("data").get(0);
        assertThat(moved.get("id").asInt()).isEqualTo(type);
        assertThat(moved.get("arabicName").asText() + moved.get("enabled")).isEqualTo("ج" + u + "false");
        assertThat(read("/transaction-category/" + category).get("arabicName").asText()).isEqualTo("م" + u);
        assertThat(read("/transaction-category/" + other).get("arabicName").asText()).isEqualTo("ب" + u);
        remove("/transaction-type/" + second);
    }
}
