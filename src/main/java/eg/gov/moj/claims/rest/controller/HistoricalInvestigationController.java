/*
 * Serves HTTP requests for historical investigations under one base path. Every endpoint forwards
 * the path id, and the body for writes, to a handler and returns its ResponseEntity unchanged, so
 * outcomes and bodies are decided by the handler. Read, delete, update and the outgoing and
 * incoming number patches use one handler, and the obligators of an investigation come from a
 * second. The constructor sets both handlers once, and they are shared across requests.
 */
package eg.gov.moj.claims.rest.controller;

import eg.gov.moj.claims.rest.dto.InvestigationDto;
import eg.gov.moj.claims.rest.handler.HistoricalInvestigationHandler;
import eg.gov.moj.claims.rest.handler.InvestigationObligatorHandler;
import eg.gov.moj.claims.rest.validation.InsertValidation;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/historical-investigation")
@Tag(name = "Historical Investigation", description = "REST API for Historical Investigation ")
public class HistoricalInvestigationController {

    /**
     * Target of every route except getObligator.
     */
    private HistoricalInvestigationHandler historicalInvestigationHandler;
    /**
     * Used only by getObligator.
     */
    private InvestigationObligatorHandler investigationObligatorHandler;

    /**
     * The id must convert to Integer. Otherwise binding fails before the handler runs.
     */
    @GetMapping("/{id}")
    @Operation(summary = "get Historical Investigation By Id")
    public ResponseEntity getById(@PathVariable Integer id) {
        return historicalInvestigationHandler.getById(id);
    }

    @DeleteMapping("/{id}")
    @Operation(summary = "delete Historical Investigation By Id")
    public ResponseEntity delete(@PathVariable Integer id) {
        return historicalInvestigationHandler.delete(id);
    }

    /**
     * The full update runs no bean validation, so the handler receives the body as sent.
     */
    @PutMapping("/{id}")
    @Operation(summary = "update Historical Investigation ")
    public ResponseEntity update(@PathVariable Integer id, @RequestBody InvestigationDto investigationDto) {
        return historicalInvestigationHandler.update(id, investigationDto);
    }

    /**
     * The outgoing patch has no validation, unlike the incoming one below.
     */
    @PatchMapping(value = "/{id}/outgoing")
    @Operation(summary = "outgoing number")
    public ResponseEntity outgoing(@PathVariable Integer id, @RequestBody InvestigationDto dto) {
        return historicalInvestigationHandler.outgoing(id, dto);
    }

    /**
     * Only the incoming patch is validated, against the InsertValidation group. A failing body
     * raises MethodArgumentNotValidException and never reaches the handler.
     */
    @PatchMapping(value = "/{id}/incoming")
    @Operation(summary = "incoming number")
    public ResponseEntity incoming(@PathVariable Integer id, @Validated(InsertValidation.class) @RequestBody InvestigationDto dto) {
        return historicalInvestigationHandler.incoming(id, dto);
    }

    /**
     * The path id names the investigation whose obligators are returned.
     */
    @GetMapping("/{id}/investigation-obligator")
    @Operation(summary = "Get obligator added to a investigation")
    public ResponseEntity getObligator(@PathVariable(value = "id") Integer id) {
        return investigationObligatorHandler.getInvestigationObligators(id);
    }

    /**
     * Spring injects both handlers through this only constructor, and the fields are written
     * nowhere else.
     */
    public HistoricalInvestigationController(HistoricalInvestigationHandler historicalInvestigationHandler, InvestigationObligatorHandler investigationObligatorHandler) {
        this.historicalInvestigationHandler = historicalInvestigationHandler;
        this.investigationObligatorHandler = investigationObligatorHandler;
    }
}
