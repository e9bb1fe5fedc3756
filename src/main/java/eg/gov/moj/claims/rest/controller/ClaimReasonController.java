/*
 * Serves claim reasons under /claim-reason with a paged list, a lookup by id, create, update, an
 * enabled-flag toggle and delete. Each call goes to ClaimReasonHandler and its ResponseEntity is
 * returned unchanged. PUT, PATCH and DELETE share the /{id} path and are told apart only by HTTP
 * method. Create and update bodies are validated by group before delegation.
 */
package eg.gov.moj.claims.rest.controller;

import eg.gov.moj.claims.rest.dto.ClaimReasonDto;
import eg.gov.moj.claims.rest.handler.ClaimReasonHandler;
import eg.gov.moj.claims.rest.validation.InsertValidation;
import eg.gov.moj.claims.rest.validation.UpdateValidation;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import lombok.AllArgsConstructor;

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
@RequestMapping("/claim-reason")
@Tag(name = "claim-reason", description = "REST API for claim-reason")
@AllArgsConstructor
public class ClaimReasonController {

    private ClaimReasonHandler claimReasonHandler;

    /**
     * Unlike city and district, this handler takes page and size first. For example, GET
     * /claim-reason?arabicName=x becomes getAll(0, 10, "x", null).
     */
    @GetMapping
    @Operation(summary = "Get All Claim Reason ")
    public ResponseEntity getAll(@RequestParam(value = "page", defaultValue = "0") Integer page,
                                 @RequestParam(value = "size", defaultValue = "10") Integer size,
                                 @RequestParam(value = "arabicName", required = false) String arabicName,
                                 @RequestParam(value = "enabled", required = false) Boolean enabled) {
        return claimReasonHandler.getAll(page, size, arabicName, enabled);
    }

    @GetMapping("/{id}")
    @Operation(summary = "Get All Claim Reason by ID")
    public ResponseEntity<?> getById(@PathVariable("id") Integer id) {
        return claimReasonHandler.getById(id);
    }

    /**
     * Constraints outside the InsertValidation group are not checked on creation.
     */
    @PostMapping
    @Operation(summary = "Add claim Reason")
    public ResponseEntity save(@Validated(InsertValidation.class) @RequestBody ClaimReasonDto dto) {
        return claimReasonHandler.save(dto);
    }

    /**
     * The body is validated only against UpdateValidation, and the target id comes from the path.
     */
    @PutMapping("/{id}")
    @Operation(summary = "Update claim Reason")
    public ResponseEntity update(@PathVariable("id") Integer id,
                                 @Validated(UpdateValidation.class) @RequestBody ClaimReasonDto dto) {
        return claimReasonHandler.update(id, dto);
    }

    /**
     * Because status has a default value, PATCH /claim-reason/5 with no status (or an empty one)
     * sends true, and ?status=false sends false. This means a bare PATCH enables the reason rather
     * than leaving its state unchanged.
     */
    @PatchMapping("/{id}")
    @Operation(summary = "Update status set enabled true or false")
    public ResponseEntity updateStatus(@PathVariable Integer id,
                                       @RequestParam(value = "status", defaultValue = "true", required = false) Boolean status) {
        return claimReasonHandler.updateStatus(id, status);
    }

    /**
     * Shares the /{id} path with PUT and PATCH; the DELETE method alone selects this endpoint.
     */
    @DeleteMapping("/{id}")
    @Operation(summary = "Delete claim Reason")
    public ResponseEntity delete(@PathVariable("id") Integer id) {
        return claimReasonHandler.delete(id);
    }


}
