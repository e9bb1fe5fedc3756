/*
 * Exposes office records over REST under /office, turning each HTTP request into one call on
 * OfficeHandler and returning that handler's ResponseEntity unchanged. Query and path parameters
 * are bound by Spring. For writes, the JSON body is first checked against the insert or update
 * validation group, and the handler runs only if it passes. The controller keeps no state of its
 * own beyond the two handlers injected at construction.
 */
package eg.gov.moj.claims.rest.controller;

import eg.gov.moj.claims.rest.dto.OfficeDto;
import eg.gov.moj.claims.rest.handler.OfficeHandler;
import eg.gov.moj.claims.rest.handler.OfficeUserPositionHandler;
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

@Tag(name = "Office", description = "REST API for Office")
@RequestMapping("/office")
@RestController
public class OfficeController {

    private OfficeHandler officeHandler;
    private OfficeUserPositionHandler officeUserPositionHandler;

    /**
     * Spring uses this sole constructor for injection, so both fields are set once when the bean
     * is built.
     */
    public OfficeController(OfficeHandler officeHandler, OfficeUserPositionHandler officeUserPositionHandler) {
        this.officeHandler = officeHandler;
        this.officeUserPositionHandler = officeUserPositionHandler;
    }

    @Operation(summary = "get All Paged Offices ")
    @GetMapping
    public ResponseEntity getAll(@RequestParam(value = "page", defaultValue = "0") Integer page,
                                 @RequestParam(value = "size", defaultValue = "10") Integer size,
                                 @RequestParam(value = "governorateId", required = false) Integer governorateId,
                                 @RequestParam(value = "arabicName", required = false) String arabicName,
                                 @RequestParam(value = "address", required = false) String address,
                                 @RequestParam(value = "enabled", required = false) Boolean enabled) {
        // Filters are passed ahead of paging, in the handler's parameter order rather than the
        // request's. Because governorateId, page and size are all Integer, swapping them would
        // still compile but would route values to the wrong place. An absent filter arrives as
        // null, while a missing page or size becomes 0 or 10, so a bare GET /office asks for page
        // 0 with ten offices.
        return officeHandler.getAll(governorateId, arabicName, address, page, size, enabled);
    }

    @Operation(summary = "Add New Office")
    @PostMapping
    public ResponseEntity save(@Validated(InsertValidation.class) @RequestBody OfficeDto office) {
        // Only constraints in the InsertValidation group are checked; a body that fails them is
        // rejected by Spring before save is reached.
        return officeHandler.save(office);
    }

    @Operation(summary = "Update A Office")
    @PutMapping("/{id}")
    public ResponseEntity update(@PathVariable Integer id,
                                 @Validated(UpdateValidation.class) @RequestBody OfficeDto office) {
        // The id comes from the path and is passed separately from the body, which is checked
        // against the UpdateValidation group only.
        return officeHandler.update(id, office);
    }

    @Operation(summary = "Update status set enabled true or false")
    @PatchMapping("/{id}")
    public ResponseEntity updateStatus(@PathVariable Integer id,
                                       @RequestParam(value = "status", defaultValue = "true", required = false)
                                               Boolean status) {
        // Status defaults to true, so PATCH /office/5 with no query passes true for office 5, and
        // only ?status=false passes false.
        return officeHandler.updateStatus(id, status);
    }

    @Operation(summary = "Delete A Office")
    @DeleteMapping("/{id}")
    public ResponseEntity delete(@PathVariable Integer id) {
        return officeHandler.delete(id);
    }
}
