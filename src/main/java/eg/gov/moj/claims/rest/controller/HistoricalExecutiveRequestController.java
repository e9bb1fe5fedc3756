/*
 * Serves HTTP requests for historical executive requests under one base path. Each endpoint hands
 * the path id, plus the body where there is one, to a handler and returns the handler's
 * ResponseEntity as is, so status and payload come from the handler. Fetch, update, delete and the
 * two number patches go through one handler, and the obligators tied to a request through a
 * second. The constructor sets both handlers once, and every request shares them.
 */
package eg.gov.moj.claims.rest.controller;

import eg.gov.moj.claims.rest.dto.ExecutiveRequestDto;
import eg.gov.moj.claims.rest.handler.ExecutiveRequestObligatorHandler;
import eg.gov.moj.claims.rest.handler.HistoricalExecutiveRequestHandler;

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
@RequestMapping("/historical-executive-request")
@Tag(name = "HistoricalExecutiveRequest", description = "REST API for Historical Executive Request")
public class HistoricalExecutiveRequestController {

    /**
     * Called by every endpoint except the obligator lookup.
     */
    private HistoricalExecutiveRequestHandler historicalExecutiveRequestHandler;

    /**
     * Called only from getObligator.
     */
    private ExecutiveRequestObligatorHandler executiveRequestObligatorHandler;

    /**
     * A path id that is not a valid Integer fails binding, and the handler is never reached.
     */
    @GetMapping(value = "/{id}")
    @Operation(summary = "Get Historical Executive Request by id")
    public ResponseEntity getById(@PathVariable Integer id) {
        return historicalExecutiveRequestHandler.getById(id);
    }

    @PutMapping(value = "/{id}")
    @Operation(summary = "Update A Historical Executive Request")
    public ResponseEntity update(@PathVariable Integer id, @RequestBody ExecutiveRequestDto executiveRequestDto) {
        return historicalExecutiveRequestHandler.update(id, executiveRequestDto);
    }

    @DeleteMapping(value = "/{id}")
    @Operation(summary = "Delete A Historical Executive Request")
    public ResponseEntity delete(@PathVariable Integer id) {
        return historicalExecutiveRequestHandler.delete(id);
    }

    /**
     * Neither numbering patch validates its body, so the handler is responsible for any checks.
     */
    @PatchMapping(value = "/{id}/outgoing")
    @Operation(summary = "outgoing number")
    public ResponseEntity outgoing(@PathVariable Integer id, @RequestBody ExecutiveRequestDto dto) {
        return historicalExecutiveRequestHandler.outgoing(id, dto);
    }

    @PatchMapping(value = "/{id}/incoming")
    @Operation(summary = "incoming number")
    public ResponseEntity incoming(@PathVariable Integer id, @RequestBody ExecutiveRequestDto dto) {
        return historicalExecutiveRequestHandler.incoming(id, dto);
    }

    /**
     * Spring matches path segments case-sensitively by default, so clients must send the capital R
     * exactly as written. The id is the executive request's id.
     */
    @GetMapping("/{id}/executive-Request-obligator")
    @Operation(summary = "Get obligator added to a Historical Executive Request")
    public ResponseEntity getObligator(@PathVariable(value = "id") Integer id) {
        return executiveRequestObligatorHandler.getExecutiveRequestObligators(id);
    }

    /**
     * Spring's injection goes through this sole constructor, which is the only place the fields
     * are set.
     */
    public HistoricalExecutiveRequestController(HistoricalExecutiveRequestHandler historicalExecutiveRequestHandler, ExecutiveRequestObligatorHandler executiveRequestObligatorHandler) {
        this.historicalExecutiveRequestHandler = historicalExecutiveRequestHandler;
        this.executiveRequestObligatorHandler = executiveRequestObligatorHandler;
    }
}
