/*
 * Exposes executive-form operations under /executive-form. They cover read, update and delete by
 * id, outgoing and incoming number steps, listing obligators, and uploading and paging documents.
 * The calls are split between two handlers, and each endpoint returns the handler's ResponseEntity
 * untouched. ExecutiveFormHandler covers the form and its documents, and
 * ExecutiveFormObligatorHandler is used only for obligators.
 */
package eg.gov.moj.claims.rest.controller;

import eg.gov.moj.claims.rest.dto.DocumentDto;
import eg.gov.moj.claims.rest.dto.ExecutiveFormDto;
import eg.gov.moj.claims.rest.handler.ExecutiveFormHandler;
import eg.gov.moj.claims.rest.handler.ExecutiveFormObligatorHandler;
import eg.gov.moj.claims.rest.validation.InsertValidation;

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
@RequestMapping(value = "/executive-form")
@Tag(name = "ExecutiveForm", description = "REST API for Executive Form")
public class ExecutiveFormController {
    /**
     * Backs every endpoint except the obligator listing.
     */
    private ExecutiveFormHandler executiveFormHandler;
    private ExecutiveFormObligatorHandler executiveFormObligatorHandler;

    /**
     * The id must convert to an Integer, so text such as abc fails during binding before the
     * handler is called.
     */
    @GetMapping("/{id}")
    @Operation(summary = "Get Executive Form by id")
    public ResponseEntity getById(@PathVariable Integer id) {
        return executiveFormHandler.getById(id);
    }

    @PutMapping("/{id}")
    @Operation(summary = "Update A Executive Form")
    public ResponseEntity update(@PathVariable Integer id, @RequestBody
            ExecutiveFormDto executiveFormDto) {
        return executiveFormHandler.update(id, executiveFormDto);

    }
    @DeleteMapping("/{id}")
    @Operation(summary = "Delete A Executive Form")
    public ResponseEntity delete(@PathVariable Integer id) {
        return executiveFormHandler.delete(id);
    }

    /**
     * A PATCH with no body, where only the id is passed on.
     */
    @PatchMapping(value = "/{id}/outgoing")
    @Operation(summary = "outgoing number")
    public ResponseEntity outgoing(@PathVariable Integer id) {
        return executiveFormHandler.outgoing(id);
    }

    /**
     * Accepts a full ExecutiveFormDto with no validation group applied. Which fields the incoming
     * step reads is decided in the handler.
     */
    @PatchMapping(value = "/{id}/incoming")
    @Operation(summary = "incoming number")
    public ResponseEntity incoming(@PathVariable Integer id , @RequestBody ExecutiveFormDto dto) {
        return executiveFormHandler.incoming(id,dto);
    }

    /**
     * The path segment is executive-form-obligator, and the id selects the form whose obligators
     * are listed.
     */
    @GetMapping(value = "/{id}/executive-form-obligator")
    @Operation(summary = "Get obligator added to a Executive Form")
    public ResponseEntity getObligator(@PathVariable(value = "id") Integer id) {
        return executiveFormObligatorHandler.getExecutiveFormObligators(id);
    }

    /**
     * Only the document body is validated, using the InsertValidation group. A document that fails
     * is rejected before saveDocument runs.
     */
    @PostMapping(value = "/{id}/document")
    @Operation(summary = "add Document at specific Executive Form")
    public ResponseEntity saveDocument(@PathVariable("id") Integer id,
                                       @Validated(InsertValidation.class) @RequestBody DocumentDto document) {
        return executiveFormHandler.saveDocument(id, document);
    }

    /**
     * The document list is paged, defaulting to page 0 with 10 entries when the query omits page
     * and size.
     */
    @GetMapping(value = "/{id}/document")
    @Operation(summary = "get all Document at request By Executive Form")
    public ResponseEntity getDocument(@PathVariable("id") Integer id,
                                      @RequestParam(value = "page", defaultValue = "0") Integer page,
                                      @RequestParam(value = "size", defaultValue = "10") Integer size) {
        return executiveFormHandler.getAllDocument(id, page, size);
    }

    /**
     * Spring injects both handlers through this single constructor.
     */
    public ExecutiveFormController(
            ExecutiveFormHandler executiveFormHandler,
            ExecutiveFormObligatorHandler executiveFormObligatorHandler) {
        this.executiveFormHandler = executiveFormHandler;
        this.executiveFormObligatorHandler = executiveFormObligatorHandler;
    }
}
