/*
 * Exposes executive-request operations under /executive-request. They cover read, update and
 * delete by id, outgoing and incoming number steps, listing obligators, and attaching and paging
 * documents. Each endpoint forwards its bound input to one of two handlers and returns the
 * ResponseEntity it gets back. ExecutiveRequestObligatorHandler serves only the obligator listing,
 * and ExecutiveRequestHandler serves everything else.
 */
package eg.gov.moj.claims.rest.controller;

import eg.gov.moj.claims.rest.dto.DocumentDto;
import eg.gov.moj.claims.rest.dto.ExecutiveRequestDto;
import eg.gov.moj.claims.rest.handler.ExecutiveRequestHandler;
import eg.gov.moj.claims.rest.handler.ExecutiveRequestObligatorHandler;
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
@RequestMapping(value = "/executive-request")
@Tag(name = "ExecutiveRequest", description = "REST API for Executive Request")
public class ExecutiveRequestController {
    /**
     * Handles the request, its number steps and its documents.
     */
    private ExecutiveRequestHandler executiveRequestHandler;
    /**
     * Used only by getObligator.
     */
    private ExecutiveRequestObligatorHandler executiveRequestObligatorHandler;

    @GetMapping("/{id}")
    @Operation(summary = "Get Executive Request by id")
    public ResponseEntity getById(@PathVariable Integer id) {
        return executiveRequestHandler.getById(id);
    }

    @PutMapping("/{id}")
    @Operation(summary = "Update An Executive Request")
    public ResponseEntity update(@PathVariable Integer id, @RequestBody
            ExecutiveRequestDto executiveRequestDto) {
        return executiveRequestHandler.update(id, executiveRequestDto);

    }

    @DeleteMapping("/{id}")
    @Operation(summary = "Delete An Executive Request")
    public ResponseEntity delete(@PathVariable Integer id) {
        return executiveRequestHandler.delete(id);
    }

    /**
     * Bodiless PATCH: the handler receives nothing but the id.
     */
    @PatchMapping(value = "/{id}/outgoing")
    @Operation(summary = "outgoing number")
    public ResponseEntity outgoing(@PathVariable Integer id) {
        return executiveRequestHandler.outgoing(id);
    }

    /**
     * The DTO body is bound without a validation group and passed on with the path id.
     */
    @PatchMapping(value = "/{id}/incoming")
    @Operation(summary = "incoming number")
    public ResponseEntity incoming(@PathVariable Integer id, @RequestBody ExecutiveRequestDto dto) {
        return executiveRequestHandler.incoming(id, dto);
    }

    /**
     * Note the capital R in executive-Request-obligator. Spring matches paths case-sensitively by
     * default, so clients must send this exact casing or the request will not reach this method.
     */
    @GetMapping(value = "/{id}/executive-Request-obligator")
    @Operation(summary = "Get obligator added to a Executive Request")
    public ResponseEntity getObligator(@PathVariable(value = "id") Integer id) {
        return executiveRequestObligatorHandler.getExecutiveRequestObligators(id);
    }


    /**
     * The document is checked against the InsertValidation group and rejected before reaching the
     * handler if it fails.
     */
    @PostMapping(value = "/{id}/document")
    @Operation(summary = "add Document at specific Executive request")
    public ResponseEntity saveDocument(@PathVariable("id") Integer id,
                                       @Validated(InsertValidation.class) @RequestBody DocumentDto document) {
        return executiveRequestHandler.saveDocument(id, document);
    }

    /**
     * Lists the request's documents page by page, with page 0 and size 10 used when the query
     * omits them.
     */
    @GetMapping(value = "/{id}/document")
    @Operation(summary = "get all Document at request By Executive Request")
    public ResponseEntity getDocument(@PathVariable("id") Integer id,
                                      @RequestParam(value = "page", defaultValue = "0") Integer page,
                                      @RequestParam(value = "size", defaultValue = "10") Integer size) {
        return executiveRequestHandler.getAllDocument(id, page, size);
    }

    /**
     * This is the only constructor, so Spring wires both handlers through it.
     */
    public ExecutiveRequestController(
            ExecutiveRequestHandler executiveRequestHandler,
            ExecutiveRequestObligatorHandler executiveRequestObligatorHandler) {
        this.executiveRequestHandler = executiveRequestHandler;
        this.executiveRequestObligatorHandler = executiveRequestObligatorHandler;
    }
}
