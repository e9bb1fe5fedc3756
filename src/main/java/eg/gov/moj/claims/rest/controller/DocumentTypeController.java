/*
 * Exposes create, read, update and delete endpoints for document types under /document-type. Each
 * endpoint binds the request data and passes it straight to DocumentTypeHandler, then returns the
 * handler's ResponseEntity unchanged. The controller keeps no state beyond the handler reference
 * set by its constructor, so status codes, response bodies and not-found cases are all decided in
 * the handler.
 */
package eg.gov.moj.claims.rest.controller;

import eg.gov.moj.claims.rest.dto.DocumentTypeDto;
import eg.gov.moj.claims.rest.handler.DocumentTypeHandler;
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
@RequestMapping(value = "/document-type")
@Tag(name = "document-type", description = "REST API for document type")
public class DocumentTypeController {

    private DocumentTypeHandler documentTypeHandler;
    /**
     * page and size fall back to 0 and 10 when omitted. A value that is not a number fails
     * Spring's type conversion, and the request is rejected before this method runs.
     */
    @GetMapping
    @Operation(summary = "Get All Document Type paginated")
    public ResponseEntity getAll(@RequestParam(value = "page", defaultValue = "0") Integer page,
                                 @RequestParam(value = "size", defaultValue = "10") Integer size) {
        return documentTypeHandler.getAll(page,size);
    }

    @GetMapping(value = "/{id}")
    @Operation(summary = "Get document type By Id")
    public ResponseEntity<?> getById(@PathVariable("id") Integer id) {
        return documentTypeHandler.getById(id);
    }

    /**
     * Only constraints in the InsertValidation group are checked on the body. A body that fails
     * them is rejected before save is called, so the handler never sees it.
     */
    @PostMapping
    @Operation(summary = "Add New Document Type")
    public ResponseEntity save(@Validated(InsertValidation.class)
                               @RequestBody DocumentTypeDto dto) {
        return documentTypeHandler.save(dto);
    }

    /**
     * The body is validated with the UpdateValidation group, so its rules can differ from those
     * used on insert. The target id comes from the path and is passed to the handler separately
     * from the body.
     */
    @PutMapping("/{id}")
    @Operation(summary = "Update A Document type")
    public ResponseEntity update(@PathVariable Integer id,
                                 @Validated(UpdateValidation.class)
                                 @RequestBody DocumentTypeDto dto) {
        return documentTypeHandler.update(id, dto);
    }

    @DeleteMapping("/{id}")
    @Operation(summary = "Delete A document type")
    public ResponseEntity delete(@PathVariable Integer id) {
        return documentTypeHandler.delete(id);
    }

    /**
     * This is the only constructor, so Spring injects the handler through it, and the field is
     * assigned only here.
     */
    public DocumentTypeController(DocumentTypeHandler documentTypeHandler) {
        this.documentTypeHandler = documentTypeHandler;
    }
}
