/*
 * Exposes historical payment orders over HTTP under /historical-payment-order, as thin routes that
 * pass the path id and any request body straight to a handler and return its ResponseEntity
 * unchanged. Read, update, delete and the outgoing and incoming number changes go to
 * HistoricalPaymentOrderHandler. The obligator listing goes to PaymentOrderObligatorHandler. The
 * controller keeps no state of its own beyond the two injected handlers, so routes need no call
 * order.
 */
package eg.gov.moj.claims.rest.controller;

import eg.gov.moj.claims.rest.dto.PaymentOrderDto;
import eg.gov.moj.claims.rest.handler.HistoricalPaymentOrderHandler;
import eg.gov.moj.claims.rest.handler.PaymentOrderObligatorHandler;
import eg.gov.moj.claims.rest.validation.UpdateValidation;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import lombok.AllArgsConstructor;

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
@RequestMapping("/historical-payment-order")
@Tag(name = "HistoricalPaymentOrder", description = "REST API for historical payment order")
@AllArgsConstructor
public class HistoricalPaymentOrderController {
    /**
     * Both handlers are filled by the Lombok-generated all-args constructor, which Spring uses for
     * injection because it is the class's single constructor.
     */
    private HistoricalPaymentOrderHandler historicalPaymentOrderHandler;
    private PaymentOrderObligatorHandler paymentOrderObligatorHandler;

    /**
     * A non-integer id such as /abc fails Integer conversion in Spring before the handler is
     * reached.
     */
    @GetMapping("/{id}")
    @Operation(summary = "Get Historical Payment Order by id")
    public ResponseEntity getById(@PathVariable Integer id) {
        return historicalPaymentOrderHandler.getById(id);
    }
    @PutMapping("/{id}")
    @Operation(summary = "Update A Historical Payment Order")
    public ResponseEntity update(@PathVariable Integer id, @Validated(UpdateValidation.class) @RequestBody PaymentOrderDto dto) {
        return historicalPaymentOrderHandler.update(id, dto);
    }
    @DeleteMapping("/{id}")
    @Operation(summary = "Delete A Historical Payment Order")
    public ResponseEntity delete(@PathVariable Integer id) {
        return historicalPaymentOrderHandler.delete(id);
    }
    /**
     * The body carries no validation annotation, so the whole PaymentOrderDto reaches the handler
     * as sent, and which fields it reads is the handler's choice.
     */
    @PatchMapping("/{id}/outgoing")
    @Operation(summary = "outgoing number")
    public ResponseEntity outgoing(@PathVariable Integer id,
                                   @RequestBody PaymentOrderDto dto) {
        return historicalPaymentOrderHandler.outgoing(id, dto);
    }

    /**
     * Mirrors the outgoing route, with the same unvalidated body, but is dispatched to the
     * handler's incoming method.
     */
    @PatchMapping("/{id}/incoming")
    @Operation(summary = "incoming number")
    public ResponseEntity incoming(@PathVariable Integer id,
                                   @RequestBody PaymentOrderDto dto) {
        return historicalPaymentOrderHandler.incoming(id, dto);
    }
    /**
     * The path id is used as a payment order id for the obligator lookup, handled by the separate
     * obligator handler rather than the historical one.
     */
    @GetMapping("/{id}/payment-order-obligator")
    @Operation(summary = "Get obligator added to a Payment order")
    public ResponseEntity getObligator(@PathVariable("id") Integer id) {
        return paymentOrderObligatorHandler.getAllByPaymentOrderId(id);
    }
}
