/*
 * Serves /sell-order endpoints that read, update and delete a sell order, move it through outgoing
 * and incoming actions, list its obligators and manage its documents. Two handlers share the work:
 * SellOrderHandler covers the order itself and its documents, while SellOrderObligatorHandler
 * answers the obligator listing. Both are keyed by the same path id. The controller only binds
 * request data and forwards it, returning the handler's response unchanged.
 */
package eg.gov.moj.claims.rest.controller;

import eg.gov.moj.claims.rest.dto.DocumentDto;
import eg.gov.moj.claims.rest.dto.SellOrderDto;
import eg.gov.moj.claims.rest.handler.SellOrderHandler;
import eg.gov.moj.claims.rest.handler.SellOrderObligatorHandler;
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
@RequestMapping("/sell-order")
@Tag(name = "SellOrder", description = "REST API for Sell Order")
public class SellOrderController {

    private SellOrderHandler sellOrderHandler;
    /**
     * Used only by the obligator listing endpoint.
     */
    private SellOrderObligatorHandler sellOrderObligatorHandler;

    @GetMapping(value = "/{id}")
    @Operation(summary = "Get Sell Order by id")
    public ResponseEntity getById(@PathVariable Integer id) {
        return sellOrderHandler.getById(id);
    }

    @PutMapping("/{id}")
    @Operation(summary = "Update A Sell Order")
    public ResponseEntity update(@PathVariable Integer id, @RequestBody SellOrderDto sellOrderDto) {
        // No validation group is applied to this body, so any checking of it falls to the handler.
        return sellOrderHandler.update(id, sellOrderDto);
    }

    @DeleteMapping("/{id}")
    @Operation(summary = "Delete A Sell Order")
    public ResponseEntity delete(@PathVariable Integer id) {
        return sellOrderHandler.delete(id);
    }

    //incoming and outgoing
    @PatchMapping("/{id}/outgoing")
    @Operation(summary = "outgoing number")
    public ResponseEntity outgoing(@PathVariable Integer id) {
        // outgoing needs only the id, while incoming also carries a SellOrderDto body.
        return sellOrderHandler.outgoing(id);
    }

    @PatchMapping("/{id}/incoming")
    @Operation(summary = "incoming number")
    public ResponseEntity incoming(@PathVariable Integer id, @RequestBody SellOrderDto dto) {
        return sellOrderHandler.incoming(id, dto);
    }

    /***********************************************
     * sell order Obligator
     ***********************************************/
    @GetMapping("/{id}/sell-order-obligator")
    @Operation(summary = "Get obligator added to a sell order")
    public ResponseEntity getObligator(@PathVariable("id") Integer id) {
        // The path id is the sell order's id and is used to fetch all obligators attached to it.
        // This list takes no paging parameters.
        return sellOrderObligatorHandler.getAllBySellOrderId(id);
    }

    /***********************************************
     * Sell Order Document
     ***********************************************/
    @PostMapping("/{id}/document")
    @Operation(summary = "add Document at specific sell order")
    public ResponseEntity saveDocument(@PathVariable("id") Integer id, @Validated(InsertValidation.class) @RequestBody DocumentDto document) {
        // The DocumentDto must pass InsertValidation before this runs. The sell order id from the
        // path tells the handler which order the document belongs to.
        return sellOrderHandler.saveDocument(id, document);
    }
    @GetMapping("/{id}/document")
    @Operation(summary = "get all Document at request By sell order")
    public ResponseEntity getDocument(@PathVariable("id") Integer id,
                                      @RequestParam(value = "page", defaultValue = "0") Integer page, @RequestParam(value = "size", defaultValue = "10") Integer size) {
        // Documents are paged, defaulting to page 0 with 10 per page, so GET
        // /sell-order/3/document calls getAllDocument(3, 0, 10).
        return sellOrderHandler.getAllDocument(id, page, size);
    }

    /**
     * Both handlers arrive through this single constructor.
     */
    public SellOrderController(SellOrderHandler sellOrderHandler, SellOrderObligatorHandler sellOrderObligatorHandler) {
        this.sellOrderHandler = sellOrderHandler;
        this.sellOrderObligatorHandler = sellOrderObligatorHandler;
    }
}
