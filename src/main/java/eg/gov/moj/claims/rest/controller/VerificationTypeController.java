/*
 * Provides read-only access to verification types under /verification-type: a paged list and a
 * lookup by id, both forwarded to VerificationTypeHandler.
 */
package eg.gov.moj.claims.rest.controller;

import eg.gov.moj.claims.rest.handler.VerificationTypeHandler;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/verification-type")
@Tag(name = "Verification Type", description = "REST API for Verification Type")
public class VerificationTypeController {

    /**
     * Set once by the constructor.
     */
    private VerificationTypeHandler verificationTypeHandler;

    @GetMapping
    @Operation(summary = "Get All Verification Type")
    public ResponseEntity getAll(@RequestParam(value = "page", defaultValue = "0") Integer page,
                                 @RequestParam(value = "size", defaultValue = "10") Integer size) {
        // No filters are offered, so GET /verification-type calls getAll(0, 10). A page or size
        // that cannot be converted to Integer is refused by Spring before this method runs.
        return verificationTypeHandler.getAll(page, size);
    }

    @GetMapping("/{id}")
    @Operation(summary = "Get Verification Type by ID")
    public ResponseEntity<?> getById(@PathVariable("id") Integer id) {
        // The id is passed unchanged; the handler decides how an unknown id is answered.
        return verificationTypeHandler.getById(id);
    }

    /**
     * Sole constructor, used by Spring for injection.
     */
    public VerificationTypeController(VerificationTypeHandler verificationTypeHandler) {
        this.verificationTypeHandler = verificationTypeHandler;
    }
}
