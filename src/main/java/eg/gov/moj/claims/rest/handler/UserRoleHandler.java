/*
 * Removes one user-role link by its own id. It throws ResourceNotFoundException for an unknown id
 * and otherwise answers 204.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.entity.UserRole;
import eg.gov.moj.claims.rest.exception.ResourceNotFoundException;
import eg.gov.moj.claims.service.UserRoleService;

import lombok.AllArgsConstructor;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * Takes a role away from a user.
 */
@Component
@AllArgsConstructor
public class UserRoleHandler {
    private UserRoleService userRoleService;

    public ResponseEntity<?> delete(Integer id) {
        // The link is loaded first so that an unknown id fails as not found instead of reaching
        // the repository.
        UserRole userRole = userRoleService.getById(id)
                .orElseThrow(() -> new ResourceNotFoundException(UserRole.class.getSimpleName(), id));
        // Only the link row is deleted; the user and the role stay.
        userRoleService.delete(userRole);
        return ResponseEntity.noContent().build();
    }
}
