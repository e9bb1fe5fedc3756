/*
 * Manages governorates under /governorate. It offers a paged listing filtered by enabled state,
 * lookup by id, create, update, a status toggle and delete. Each endpoint binds the input and, for
 * create and update, validates it with a validation group. It then hands the input to
 * GovernorateHandler and returns the handler's ResponseEntity.
 */
package eg.gov.moj.claims.rest.controller;

import eg.gov.moj.claims.rest.dto.GovernorateDto;
import eg.gov.moj.claims.rest.handler.GovernorateHandler;
import eg.gov.moj.claims.rest.validation.InsertValidation;
import eg.gov.moj.claims.rest.validation.UpdateValidation;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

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
@RequestMapping(value = "/governorate")
@Tag(name = "governorate", description = "REST API for Governorate")
public class GovernorateController {

    private GovernorateHandler governorateHandler;

    /**
     * The query parameter is named status but is bound to enabled. Omitting it passes null,
     * leaving the handler to decide what an absent filter means. The default page size here is 20,
     * not 10 as in the other listings.
     */
    @GetMapping
    @Operation(summary = "Get all governorate By Status ")
    public ResponseEntity<?> getAllByStatus(@RequestParam(value = "page", defaultValue = "0") Integer page,
                                            @RequestParam(value = "size", defaultValue = "20") Integer size,
                                            @RequestParam(value = "status", required = false) Boolean enabled) {
        return governorateHandler.getAllByStatus(page, size, enabled);
    }

    @GetMapping(value = "/{id}")
    @Operation(summary = "Get Governorate By Id")
    public ResponseEntity<?> getById(@PathVariable(value = "id") Integer id) {
        return governorateHandler.getById(id);
    }

    /**
     * The body is checked with the InsertValidation group before the handler is called.
     */
    @PostMapping
    @Operation(summary = "Add new Governorate")
    public ResponseEntity save(@Validated(InsertValidation.class) @RequestBody GovernorateDto governorateDto) {
        return governorateHandler.save(governorateDto);
    }

    /**
     * The body is checked with the UpdateValidation group, and the target id comes from the path.
     */
    @PutMapping(value = "/{id}")
    @Operation(summary = "update Governorate ")
    public ResponseEntity update(@PathVariable Integer id,
                                 @Validated(UpdateValidation.class) @RequestBody GovernorateDto governorateDto) {
        return governorateHandler.update(id, governorateDto);
    }

    /**
     * Because of the default, a PATCH without status sets it to true, so disabling needs
     * status=false spelled out. A value Spring cannot read as a boolean is rejected during
     * binding.
     */
    @PatchMapping("/{id}")
    @Operation(summary = "Update status set enabled true or false")
    public ResponseEntity updateStatus(@PathVariable Integer id,
                                       @RequestParam(value = "status", defaultValue = "true", required = false) Boolean status) {
        return governorateHandler.updateStatus(id, status);
    }

    @DeleteMapping(value = "/{id}")
    @Operation(summary = "Delete Governorate")
    public ResponseEntity delete(@PathVariable Integer id) {
        return governorateHandler.delete(id);
    }


    /**
     * Spring injects the handler through this sole constructor.
     */
    public GovernorateController(GovernorateHandler governorateHandler) {
        this.governorateHandler = governorateHandler;
    }
}
