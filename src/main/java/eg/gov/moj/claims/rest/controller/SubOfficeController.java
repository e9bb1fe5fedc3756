/*
 * Provides /sub-office endpoints to list sub-offices with optional filters and paging, fetch one
 * by id, and create, update or delete one, each forwarding to SubOfficeHandler. Creation and
 * update bodies are validated against the InsertValidation and UpdateValidation groups
 * respectively before the handler sees them.
 */
package eg.gov.moj.claims.rest.controller;

import eg.gov.moj.claims.rest.dto.SubOfficeDto;
import eg.gov.moj.claims.rest.handler.SubOfficeHandler;
import eg.gov.moj.claims.rest.validation.InsertValidation;
import eg.gov.moj.claims.rest.validation.UpdateValidation;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/sub-office")
@Tag(name = "SubOffice", description = "REST API for SubOffice")
public class SubOfficeController {

    /**
     * Assigned in the constructor and used by every endpoint.
     */
    private SubOfficeHandler subOfficeHandler;

    @GetMapping
    @Operation(summary = "Get All SubOffice Paged ")
    public ResponseEntity getSubOffice(@RequestParam(value = "page", defaultValue = "0") Integer page,
                                       @RequestParam(value = "size", defaultValue = "10") Integer size,
                                       @RequestParam(value = "officeId", required = false) Integer officeId,
                                       @RequestParam(value = "categoryId", required = false) Integer categoryId,
                                       @RequestParam(value = "arabicName", required = false) String arabicName,
                                       @RequestParam(value = "category", required = false) String category,
                                       @RequestParam(value = "enabled", required = false) Boolean enabled) {
        // Every filter is optional and arrives as null when omitted. The handler receives the five
        // filters first and paging last, so GET /sub-office?officeId=4 calls getAll(4, null, null,
        // null, null, 0, 10). A categoryId and a category string can both be sent, and both are
        // passed on as given.
        return subOfficeHandler.getAll(officeId, categoryId, arabicName, category, enabled, page, size);
    }

    @GetMapping("/{id}")
    @Operation(summary = "Get SubOffice by ID")
    public ResponseEntity<?> getById(@PathVariable("id") Integer id) {
        // A non-numeric id fails conversion to Integer in Spring before this method is called.
        return subOfficeHandler.getById(id);
    }

    @PostMapping
    @Operation(summary = "Add SubOffice")
    public ResponseEntity save(@Validated(InsertValidation.class) @RequestBody SubOfficeDto dto) {
        return subOfficeHandler.save(dto);
    }

    @PutMapping("/{id}")
    @Operation(summary = "Update SubOffice")
    public ResponseEntity update(@PathVariable("id") Integer id, @Validated(UpdateValidation.class) @RequestBody SubOfficeDto dto) {
        // The path id and the validated body go to the handler as separate arguments.
        return subOfficeHandler.update(id, dto);
    }

    @DeleteMapping("/{id}")
    @Operation(summary = "Delete SubOffice")
    public ResponseEntity delete(@PathVariable("id") Integer id) {
        return subOfficeHandler.delete(id);
    }

    /**
     * Sole constructor, used by Spring for injection.
     */
    public SubOfficeController(SubOfficeHandler subOfficeHandler) {
        this.subOfficeHandler = subOfficeHandler;
    }
}
