/*
 * Serves office user positions under /office-user-position, each endpoint delegating straight to
 * OfficeUserPositionHandler and returning its response as is. Listing filters by username, office
 * Arabic name or office id, with paging. Update, deletion and status changes act on one record
 * chosen by the path id, while creation takes only a JSON body.
 */
package eg.gov.moj.claims.rest.controller;

import eg.gov.moj.claims.rest.dto.OfficeUserPositionDto;
import eg.gov.moj.claims.rest.handler.OfficeUserPositionHandler;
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

@Tag(name = "OfficeUserPosition", description = "REST API for Office User Position")
@RequestMapping("/office-user-position")
@RestController
public class OfficeUserPositionController {
    /**
     * Set only through the constructor at the end of the class, which Spring uses for injection.
     */
    private OfficeUserPositionHandler officeUserPositionHandler;

    @Operation(summary = "Get all office user position")
    @GetMapping
    public ResponseEntity getAll(@RequestParam(value = "page", defaultValue = "0") Integer page,
                                 @RequestParam(value = "size", defaultValue = "10") Integer size,
                                 @RequestParam(value = "username", required = false) String username,
                                 @RequestParam(value = "officeArabicName", required = false) String officeArabicName,
                                 @RequestParam(value = "officeId", required = false) Integer officeId) {

        // The filters go first and page and size last, matching the handler's parameters.
        // officeId, page and size share the Integer type, so their order must be kept by hand,
        // because the compiler cannot catch a swap. Omitted filters are null; with no page or size
        // the call becomes page 0, size 10.
        return officeUserPositionHandler.getAll(username, officeArabicName, officeId, page, size);
    }

    @Operation(summary = "Update An Office User Position")
    @PutMapping("/{id}")
    public ResponseEntity update(@PathVariable Integer id, @Validated(UpdateValidation.class)
    @RequestBody OfficeUserPositionDto dto) {
        return officeUserPositionHandler.update(id, dto);
    }

    @Operation(summary = "Add user position to office")
    @PostMapping()
    public ResponseEntity addOfficeUserPosition(@RequestBody OfficeUserPositionDto dto){
        // The body is bound from JSON without a validation group, so no bean constraints are
        // checked here before save.
        return officeUserPositionHandler.save(dto);
    }

    @Operation(summary = "Delete An Office User Position")
    @DeleteMapping("/{id}")
    public ResponseEntity delete(@PathVariable Integer id) {
        return officeUserPositionHandler.delete(id);
    }

    @Operation(summary = "Update status set enabled true or false")
    @PatchMapping("/{id}")
    public ResponseEntity updateStatus(@PathVariable Integer id,
                                       @RequestParam(value = "status", defaultValue = "true", required = false)
                                               Boolean status) {
        // Without a status parameter the value is true, so a bare PATCH passes true for that
        // record.
        return officeUserPositionHandler.updateStatus(id, status);
    }

    public OfficeUserPositionController(OfficeUserPositionHandler officeUserPositionHandler) {
        this.officeUserPositionHandler = officeUserPositionHandler;
    }
}
