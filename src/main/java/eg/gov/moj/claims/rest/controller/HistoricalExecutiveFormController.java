/*
 * Serves HTTP requests for historical executive forms under one base path. Each endpoint passes
 * the path id, with the body for writes, to a handler and returns the handler's ResponseEntity
 * without change, so the handler owns status and content. Read, update, delete and the outgoing
 * and incoming number patches use one handler, while the form's obligators come from another. The
 * constructor sets both handlers once, and all requests use them.
 */
package eg.gov.moj.claims.rest.controller;

import eg.gov.moj.claims.rest.dto.ExecutiveFormDto;
import eg.gov.moj.claims.rest.handler.ExecutiveFormObligatorHandler;
import eg.gov.moj.claims.rest.handler.HistoricalExecutiveFormHandler;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/historical-executive-form")
@Tag(name = "HistoricalExecutiveForm", description = "REST API for HistoricalExecutive Form")
public class HistoricalExecutiveFormController {

    /**
     * Serves every route but getObligator.
     */
    private HistoricalExecutiveFormHandler historicalExecutiveFormHandler;
    /**
     * Used solely to list obligators for a form.
     */
    private ExecutiveFormObligatorHandler executiveFormObligatorHandler;

    /**
     * Binding converts the id to Integer first, so a non-numeric value is rejected before the
     * handler runs.
     */
    @GetMapping(value = "/{id}")
    @Operation(summary = "Get Historical Executive Form by id")
    public ResponseEntity getById(@PathVariable Integer id) {
        return historicalExecutiveFormHandler.getById(id);
    }

    @PutMapping(value = "/{id}")
    @Operation(summary = "Update A Historical Executive Form")
    public ResponseEntity update(@PathVariable Integer id, @RequestBody ExecutiveFormDto executiveFormDto) {
        return historicalExecutiveFormHandler.update(id, executiveFormDto);
    }

    @DeleteMapping(value = "/{id}")
    @Operation(summary = "Delete A Historical Executive Form")
    public ResponseEntity delete(@PathVariable Integer id) {
        return historicalExecutiveFormHandler.delete(id);
    }

    /**
     * Both patch endpoints take the same DTO without validation. The handler decides which fields
     * apply and how.
     */
    @PatchMapping(value = "/{id}/outgoing")
    @Operation(summary = "outgoing number")
    public ResponseEntity outgoing(@PathVariable Integer id, @RequestBody ExecutiveFormDto dto) {
        return historicalExecutiveFormHandler.outgoing(id, dto);
    }

    @PatchMapping(value = "/{id}/incoming")
    @Operation(summary = "incoming number")
    public ResponseEntity incoming(@PathVariable Integer id, @RequestBody ExecutiveFormDto dto) {
        return historicalExecutiveFormHandler.incoming(id, dto);
    }

    /**
     * The path id is the executive form's id, used to find the obligators attached to it.
     */
    @GetMapping("/{id}/executive-form-obligator")
    @Operation(summary = "Get obligator added to a Historical Executive Form")
    public ResponseEntity getObligator(@PathVariable(value = "id") Integer id) {
        return executiveFormObligatorHandler.getExecutiveFormObligators(id);
    }

    /**
     * The only constructor, so Spring injects through it. It is the only writer of both fields.
     */
    public HistoricalExecutiveFormController(HistoricalExecutiveFormHandler historicalExecutiveFormHandler, ExecutiveFormObligatorHandler executiveFormObligatorHandler) {
        this.historicalExecutiveFormHandler = historicalExecutiveFormHandler;
        this.executiveFormObligatorHandler = executiveFormObligatorHandler;
    }
}
