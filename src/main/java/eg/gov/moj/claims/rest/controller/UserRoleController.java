/*
 * Offers a single operation under /user-role, deleting a user-role by its path id. It hands the
 * call to UserRoleHandler and returns that handler's response as is.
 */
package eg.gov.moj.claims.rest.controller;

import eg.gov.moj.claims.rest.handler.UserRoleHandler;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/user-role")
@Tag(name = "user-role", description = "REST API for user-role ")
public class UserRoleController {

    /**
     * Assigned only by the constructor; the delete endpoint forwards to it.
     */
    UserRoleHandler userRoleHandler;

    @DeleteMapping("/{id}")
    @Operation(summary = "delete user-role By Id")
    public ResponseEntity delete(@PathVariable Integer id) {
        return userRoleHandler.delete(id);
    }


    /**
     * Sole constructor, used by Spring to inject the handler.
     */
    public UserRoleController(UserRoleHandler userRoleHandler) {
        this.userRoleHandler = userRoleHandler;
    }
}
