/*
 * Exposes claim sources under /claim-source for two operations only: a paged list, optionally
 * filtered by the enabled flag, and a status toggle. Both pass straight to ClaimSourceHandler, and
 * its ResponseEntity is returned unchanged.
 */
package eg.gov.moj.claims.rest.controller;

import eg.gov.moj.claims.rest.handler.ClaimSourceHandler;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import lombok.AllArgsConstructor;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/claim-source")
@Tag(name = "claim-source", description = "REST API for claim-source")
@AllArgsConstructor
public class ClaimSourceController {

    private ClaimSourceHandler claimSourceHandler;

    /**
     * GET /claim-source?enabled=false becomes getAll(0, 10, false); without the enabled parameter
     * the handler receives null.
     */
    @GetMapping
    @Operation(summary = "Get All Claim Source paginated")
    public ResponseEntity getAll(@RequestParam(value = "page", defaultValue = "0") Integer page,
                                 @RequestParam(value = "size", defaultValue = "10") Integer size,
                                 @RequestParam(value = "enabled", required = false) Boolean enabled) {
        return claimSourceHandler.getAll(page, size, enabled);
    }


    /**
     * A PATCH without a status, or with an empty one, passes true, so the source is enabled unless
     * ?status=false is sent explicitly.
     */
    @PatchMapping("/{id}")
    @Operation(summary = "Update status set enabled true or false")
    public ResponseEntity updateStatus(@PathVariable Integer id,
                                       @RequestParam(value = "status", defaultValue = "true", required = false) Boolean status) {
        return claimSourceHandler.updateStatus(id, status);
    }


}
