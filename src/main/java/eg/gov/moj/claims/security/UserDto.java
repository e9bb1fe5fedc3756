/*
 * Carries a username and its granted authorities; Lombok supplies a builder and getters but no
 * setters.
 */
package eg.gov.moj.claims.security;

import java.util.Set;

import lombok.Builder;
import lombok.Getter;
import org.springframework.security.core.GrantedAuthority;

@Builder
@Getter
public class UserDto {
    private String username;
    private Set<GrantedAuthority> authorities;
}
