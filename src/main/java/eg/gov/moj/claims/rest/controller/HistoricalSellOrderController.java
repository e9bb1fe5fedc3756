/*
 * Serves single historical sell orders addressed by their own id: it reads, replaces and deletes
 * them, sets their incoming and outgoing numbers, and lists the obligators attached to one order.
 * It shares HistoricalSellOrderHandler with the request controller, where sell orders are created,
 * listed per request and reported. Every method only forwards to one of two handlers and returns
 * that handler's ResponseEntity.
 */
package eg.gov.moj.claims.rest.controller;

import eg.gov.moj.claims.rest.dto.SellOrderDto;
import eg.gov.moj.claims.rest.handler.HistoricalSellOrderHandler;
import eg.gov.moj.claims.rest.handler.SellOrderObligatorHandler;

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
@RequestMapping("/historical-sell-order")
@Tag(name = "HistoricalSellOrder", description = "REST API for HistoricalSell Order")
public class HistoricalSellOrderController {

    /**
     * Both fields are assigned only by the constructor at the end of the class; no method
     * reassigns them.
     */
    private HistoricalSellOrderHandler historicalSellOrderHandler;
    private SellOrderObligatorHandler sellOrderObligatorHandler;

    @GetMapping("/{id}")
    @Operation(summary = "Get Historical Sell Order by id")
    public ResponseEntity getById(@PathVariable Integer id){
        return historicalSellOrderHandler.getById(id);
    }


    @PutMapping("/{id}")
    @Operation(summary = "Update A Historical Sell Order")
    public ResponseEntity update(@PathVariable Integer id, @RequestBody SellOrderDto sellOrderDto){
        return historicalSellOrderHandler.update(id,sellOrderDto);

    }

    @DeleteMapping("/{id}")
    @Operation(summary = "Delete A Historical Sell Order")
    public ResponseEntity delete(@PathVariable Integer id){
        return historicalSellOrderHandler.delete(id);
    }


    /**
     * The whole SellOrderDto is forwarded along with the id. This layer does not limit the request
     * body to the outgoing number.
     */
    @PatchMapping("/{id}/outgoing")
    @Operation(summary = "outgoing number")
    public ResponseEntity outgoing(@PathVariable Integer id,
                                          @RequestBody SellOrderDto dto) {
        return historicalSellOrderHandler.outgoing(id, dto);
    }

    /**
     * This mirrors outgoing: the same full DTO is passed, but to the handler's incoming method.
     */
    @PatchMapping("/{id}/incoming")
    @Operation(summary = "incoming number")
    public ResponseEntity incoming(@PathVariable Integer id,
                                          @RequestBody SellOrderDto dto) {
        return historicalSellOrderHandler.incoming(id, dto);
    }


    /**
     * The id here is a sell order id, not a request id, and no paging parameters are taken.
     */
    @GetMapping("/{id}/sell-order-obligator")
    @Operation(summary = "Get obligator added to a sell order")
    public ResponseEntity getObligator(@PathVariable("id") Integer id) {
        return sellOrderObligatorHandler.getAllBySellOrderId(id);
    }


    /**
     * As the sole constructor it is used by Spring for injection, even though it is declared after
     * the endpoint methods.
     */
    public HistoricalSellOrderController(HistoricalSellOrderHandler historicalSellOrderHandler, SellOrderObligatorHandler sellOrderObligatorHandler) {
        this.historicalSellOrderHandler = historicalSellOrderHandler;
        this.sellOrderObligatorHandler = sellOrderObligatorHandler;
    }


}
