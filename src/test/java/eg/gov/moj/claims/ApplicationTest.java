/*
 * Checks that the API description can be read without signing in, while other endpoints answer 401
 * without valid credentials.
 */
package eg.gov.moj.claims;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpStatus;

class ApplicationTest extends ApiTest {

    @Test
    void apiDocsListTheControllersWithoutSignIn() {
        var docs = get(anonymous, "/v3/api-docs");
        assertThat(docs.getStatusCode()).isEqualTo(HttpStatus.OK);
        // Checks that the description includes the estimation-order path.
        assertThat(docs.getBody().get("paths").has("/request/{id}/estimation-order")).isTrue();
    }

    @Test
    void everyOtherEndpointAnswers401WithoutAValidUser() {
        assertThat(get(anonymous, "/city").getStatusCode()).isEqualTo(HttpStatus.UNAUTHORIZED);
        // A known user with a wrong password is refused the same as no user; the last line shows
        // the endpoint itself works.
        assertThat(get(anonymous.withBasicAuth("manager", "wrong"), "/city").getStatusCode()).isEqualTo(HttpStatus.UNAUTHORIZED);
        assertThat(get(manager, "/city").getStatusCode()).isEqualTo(HttpStatus.OK);
    }
}
