/*
 * Serves HTTP requests for historical estimation orders under one base path. Every endpoint hands
 * the path id, and for writes the body, to a handler and returns the handler's ResponseEntity
 * unchanged, so the status and payload are chosen there. Fetch, delete, update and the two number
 * patches all use one handler. Obligators tied to an order are listed through a second handler.
 * The constructor sets both handlers once, and they serve every request.
 */
package eg.gov.moj.claims.rest.controller;

import eg.gov.moj.claims.rest.dto.EstimationOrderDto;
import eg.gov.moj.claims.rest.handler.EstimationObligatorHandler;
import eg.gov.moj.claims.rest.handler.HistoricalEstimationOrderHandler;
import eg.gov.moj.claims.rest.validation.UpdateValidation;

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
@RequestMapping("/historical-estimation-order")
@Tag(name = "HistoricalEstimationOrder", description = "REST API for Historical Estimation Order ")
public class HistoricalEstimationOrderController {

    /**
     * Receives every call except the obligator lookup.
     */
    private HistoricalEstimationOrderHandler historicalEstimationOrderHandler;
    /**
     * Consulted only by getObligator.
     */
    private EstimationObligatorHandler estimationObligatorHandler;


    /**
     * A path id that cannot convert to Integer fails during binding and never reaches the handler.
     */
    @GetMapping("/{id}")
    @Operation(summary = "get HistoricalEstimationOrder By Id")
    public ResponseEntity<?> getById(@PathVariable Integer id) {
        return historicalEstimationOrderHandler.getById(id);
    }

    @DeleteMapping("/{id}")
    @Operation(summary = "delete HistoricalEstimationOrder By Id")
    public ResponseEntity<?> delete(@PathVariable Integer id) {
        return historicalEstimationOrderHandler.delete(id);
    }

    /**
     * Only UpdateValidation-group constraints are enforced on the body. A violation raises
     * MethodArgumentNotValidException before the handler is called.
     */
    @PutMapping("/{id}")
    @Operation(summary = "update HistoricalEstimationOrder ")
    public ResponseEntity<?> update(@PathVariable Integer id, @Validated(UpdateValidation.class) @RequestBody EstimationOrderDto estimationOrderDto) {
        return historicalEstimationOrderHandler.update(id, estimationOrderDto);
    }

    /**
     * These patches carry no validation annotation, so any check on the numbering fields rests
     * with the handler.
     */
    @PatchMapping(value = "/{id}/outgoing")
    @Operation(summary = "outgoing number")
    public ResponseEntity outgoing(@PathVariable Integer id, @RequestBody EstimationOrderDto dto) {
        return historicalEstimationOrderHandler.outgoing(id, dto);
    }

    @PatchMapping(value = "/{id}/incoming")
    @Operation(summary = "incoming number")
    public ResponseEntity incoming(@PathVariable Integer id, @RequestBody EstimationOrderDto dto) {
        return historicalEstimationOrderHandler.incoming(id, dto);
    }


    /**
     * Looks up obligators by the estimation order's id, not by an obligator id.
     */
    @GetMapping("/{id}/estimation-obligator")
    @Operation(summary = "Get obligator added to a Historical estimation order")
    public ResponseEntity getObligator(@PathVariable(value = "id") Integer id) {
        return estimationObligatorHandler.getEstimationObligators(id);
    }


    /**
     * Spring injects both handlers through this single constructor, which is the only place the
     * fields are written.
     */
    public HistoricalEstimationOrderController(HistoricalEstimationOrderHandler historicalEstimationOrderHandler, EstimationObligatorHandler estimationObligatorHandler) {
        this.historicalEstimationOrderHandler = historicalEstimationOrderHandler;
        this.estimationObligatorHandler = estimationObligatorHandler;
    }
}
