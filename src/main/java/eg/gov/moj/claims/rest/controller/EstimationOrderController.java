/*
 * Exposes estimation-order operations under /estimation-order. They cover lookup, update and
 * delete by id, two PATCH steps that set outgoing and incoming numbers, listing an order's
 * obligators, and attaching and paging documents. Every endpoint forwards to one of two handlers
 * and returns its ResponseEntity as is. EstimationOrderHandler covers the order and its documents,
 * and EstimationObligatorHandler covers obligators.
 */
package eg.gov.moj.claims.rest.controller;

import eg.gov.moj.claims.rest.dto.DocumentDto;
import eg.gov.moj.claims.rest.dto.EstimationOrderDto;
import eg.gov.moj.claims.rest.handler.EstimationObligatorHandler;
import eg.gov.moj.claims.rest.handler.EstimationOrderHandler;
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

@RestController
@RequestMapping(value = "/estimation-order")
@Tag(name = "EstimationOrder", description = "REST API for Estimation Order ")
public class EstimationOrderController {

    /**
     * Handles the order itself, its outgoing and incoming number steps, and its documents.
     */
    private EstimationOrderHandler estimationOrderHandler;

    /**
     * Used only by getObligator, to list the obligators tied to an order.
     */
    private EstimationObligatorHandler estimationObligatorHandler;

    @GetMapping(value = "/{id}")
    @Operation(summary = "get EstimationOrder By Id")
    public ResponseEntity<?> getById(@PathVariable Integer id) {
        return estimationOrderHandler.getById(id);
    }

    @DeleteMapping(value = "/{id}")
    @Operation(summary = "delete EstimationOrder By Id")
    public ResponseEntity<?> delete(@PathVariable Integer id) {
        return estimationOrderHandler.delete(id);
    }

    /**
     * The body is checked against the UpdateValidation group before the handler sees it. The
     * target id comes from the path.
     */
    @PutMapping(value = "/{id}")
    @Operation(summary = "update EstimationOrder ")
    public ResponseEntity<?> update(@PathVariable Integer id, @Validated(UpdateValidation.class)
            @RequestBody EstimationOrderDto estimationOrderDto) {
        return estimationOrderHandler.update(id, estimationOrderDto);

    }

    /**
     * Takes no request body, so the handler works from the id alone.
     */
    @PatchMapping( "/{id}/outgoing")
    @Operation(summary = "outgoing number")
    public ResponseEntity outgoing(@PathVariable Integer id) {
        return estimationOrderHandler.outgoing(id);
    }

    /**
     * Unlike outgoing, this endpoint carries a body. No validation group is applied to it, so the
     * DTO reaches the handler exactly as it was bound.
     */
    @PatchMapping("/{id}/incoming")
    @Operation(summary = "incoming number")
    public ResponseEntity incoming(@PathVariable Integer id, @RequestBody EstimationOrderDto dto) {
        return estimationOrderHandler.incoming(id, dto);
    }

    /**
     * The path variable is named explicitly, so renaming the Java parameter does not change how
     * the URL segment binds.
     */
    @GetMapping("/{id}/estimation-obligator")
    @Operation(summary = "Get obligator added to a estimation order")
    public ResponseEntity getObligator(@PathVariable(value = "id") Integer id) {
        return estimationObligatorHandler.getEstimationObligators(id);
    }

    /**
     * The document is validated with the InsertValidation group, then attached to the order given
     * by the path id.
     */
    @PostMapping(value = "/{id}/document")
    @Operation(summary = "add Document at specific estimation order")
    public ResponseEntity saveDocument(@PathVariable("id") Integer id,
                                       @Validated(InsertValidation.class) @RequestBody DocumentDto document) {
        return estimationOrderHandler.saveDocument(id,document);
    }

    /**
     * Pages the order's documents, with page and size defaulting to 0 and 10 when the query leaves
     * them out.
     */
    @GetMapping(value = "/{id}/document")
    @Operation(summary = "get all Document at request By estimation order")
    public ResponseEntity getDocument(@PathVariable("id") Integer id,
                                      @RequestParam(value = "page", defaultValue = "0") Integer page,
                                      @RequestParam(value = "size", defaultValue = "10") Integer size) {
        return estimationOrderHandler.getAllDocument(id,page,size);
    }

    /**
     * Spring supplies both handlers through this constructor, and neither field is reassigned
     * afterwards.
     */
    public EstimationOrderController(
            EstimationOrderHandler estimationOrderHandler,
            EstimationObligatorHandler estimationObligatorHandler
    ) {
        this.estimationOrderHandler = estimationOrderHandler;
        this.estimationObligatorHandler = estimationObligatorHandler;
    }


}
