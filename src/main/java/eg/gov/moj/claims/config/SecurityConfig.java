package eg.gov.moj.claims.config;

import eg.gov.moj.claims.entity.Role;
import eg.gov.moj.claims.entity.User;
import eg.gov.moj.claims.service.UserRoleService;
import eg.gov.moj.claims.service.UserService;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.security.crypto.factory.PasswordEncoderFactories;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.security.web.SecurityFilterChain;

/**
 * Stand-in for the sign-in service that issues this service's users, which is not part of this
 * code: HTTP Basic against the users table (password through Spring's delegating encoder, e.g.
 * "{bcrypt}..."), with the codes of the user's roles as authorities. Every endpoint but the API
 * docs needs a signed-in user.
 */
@Configuration
public class SecurityConfig {

    @Bean
    public SecurityFilterChain securityFilterChain(HttpSecurity http) throws Exception {
        http.csrf().disable()
                .sessionManagement().sessionCreationPolicy(SessionCreationPolicy.STATELESS)
                .and().authorizeRequests()
                .antMatchers("/v3/api-docs/**", "/swagger-ui/**", "/swagger-ui.html").permitAll()
                .anyRequest().authenticated()
                .and().httpBasic();
        return http.build();
    }

    @Bean
    public PasswordEncoder passwordEncoder() {
        return PasswordEncoderFactories.createDelegatingPasswordEncoder();
    }

    @Bean
    public UserDetailsService userDetailsService(UserService userService, UserRoleService userRoleService) {
        return username -> {
            User user = userService.getFullDataByUserName(username)
                    .orElseThrow(() -> new UsernameNotFoundException(username));
            return org.springframework.security.core.userdetails.User.withUsername(user.getUsername())
                    .password(user.getPassword())
                    .disabled(!Boolean.TRUE.equals(user.getEnabled()))
                    .authorities(userRoleService.getRoleByUsername(username).stream().map(Role::getCode).toArray(String[]::new))
                    .build();
        };
    }
}
