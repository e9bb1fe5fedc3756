/*
 * Maps the /role endpoints for listing, creating, reading, updating, deleting and enabling or
 * disabling roles, and delegates every call to RoleHandler. Request bodies for create and update
 * are checked against the InsertValidation and UpdateValidation groups before the handler runs. A
 * body that fails its group is rejected by Spring and never reaches the handler.
 */
package eg.gov.moj.claims.rest.controller;

import eg.gov.moj.claims.rest.dto.RoleDto;
import eg.gov.moj.claims.rest.handler.RoleHandler;
import eg.gov.moj.claims.rest.validation.InsertValidation;
import eg.gov.moj.claims.rest.validation.UpdateValidation;

import io.swagger.v3.oas.annotations.Operation;

import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/role")
public class RoleController {
    private RoleHandler roleHandler;

    @GetMapping
    @Operation(summary = "Get All  Role Paged")
    public ResponseEntity getAll(@RequestParam(value = "page", defaultValue = "0") Integer page,
                                 @RequestParam(value = "size", defaultValue = "10") Integer size,
                                 @RequestParam(value = "enabled", required = false) Boolean enabled) {

        // The handler takes the enabled filter first and paging after, unlike the query order. GET
        // /role with no parameters calls getAll(null, 0, 10); a missing enabled stays null.
        return roleHandler.getAll(enabled, page, size);
    }

    @PostMapping
    public ResponseEntity save(@Validated(InsertValidation.class) @RequestBody RoleDto roleDto) {
        return roleHandler.save(roleDto);
    }

    @GetMapping(value = "/{id}")
    @Operation(summary = "Get Role by id")
    public ResponseEntity getById(@PathVariable Integer id) {
        return roleHandler.getById(id);
    }

    @DeleteMapping("/{id}")
    @Operation(summary = "Delete Role By Id ")
    public ResponseEntity delete(@PathVariable Integer id) {
        return roleHandler.delete(id);
    }

    @PutMapping("/{id}")
    @Operation(summary = "Update Role")
    public ResponseEntity update(@PathVariable Integer id, @Validated(UpdateValidation.class) @RequestBody RoleDto obligator) {
        // The path id and the body are passed separately, so the handler decides which one
        // identifies the role to change.
        return roleHandler.update(id, obligator);
    }

    @PatchMapping("/{id}")
    @Operation(summary = "Update status set enabled true or false")
    public ResponseEntity updateStatus(@PathVariable Integer id,
                                       @RequestParam(value = "status", defaultValue = "true", required = false) Boolean status) {
        // status defaults to true when absent, so PATCH /role/7 calls updateStatus(7, true); only
        // ?status=false disables the role.
        return roleHandler.updateStatus(id, status);
    }

    /**
     * Sole constructor, used by Spring to inject the handler.
     */
    public RoleController(RoleHandler roleHandler) {
        this.roleHandler = roleHandler;
    }
}
