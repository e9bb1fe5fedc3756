/*
 * Handles payment orders under /payment-order. It offers read, update and delete of one order, two
 * PATCH steps for the outgoing and incoming numbers, a listing of the obligators tied to an order,
 * and attaching or paging documents. Order and document calls go to PaymentOrderHandler, while the
 * obligator listing goes to PaymentOrderObligatorHandler. Each endpoint returns its handler's
 * ResponseEntity as is.
 */
package eg.gov.moj.claims.rest.controller;

import eg.gov.moj.claims.rest.dto.DocumentDto;
import eg.gov.moj.claims.rest.dto.PaymentOrderDto;
import eg.gov.moj.claims.rest.handler.PaymentOrderHandler;
import eg.gov.moj.claims.rest.handler.PaymentOrderObligatorHandler;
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

@Tag(name = "PaymentOrder", description = "REST API for payment order")
@RequestMapping("/payment-order")
@RestController
public class PaymentOrderController {

    private PaymentOrderHandler paymentOrderHandler;
    private PaymentOrderObligatorHandler paymentOrderObligatorHandler;

    /**
     * Spring supplies both handlers through this constructor, fixing them for the bean's lifetime.
     */
    public PaymentOrderController(PaymentOrderHandler paymentOrderHandler,
                                  PaymentOrderObligatorHandler paymentOrderObligatorHandler) {
        this.paymentOrderHandler = paymentOrderHandler;
        this.paymentOrderObligatorHandler = paymentOrderObligatorHandler;
    }

    @Operation(summary = "Get Payment Order by id")
    @GetMapping("/{id}")
    public ResponseEntity getById(@PathVariable Integer id) {
        return paymentOrderHandler.getById(id);
    }

    @Operation(summary = "Update A Payment Order")
    @PutMapping("/{id}")
    public ResponseEntity update(@PathVariable Integer id,
                                 @Validated(UpdateValidation.class) @RequestBody PaymentOrderDto dto) {
        return paymentOrderHandler.update(id, dto);
    }

    @Operation(summary = "Delete A Payment Order")
    @DeleteMapping("/{id}")
    public ResponseEntity delete(@PathVariable Integer id) {
        return paymentOrderHandler.delete(id);
    }

    @Operation(summary = "outgoing number")
    @PatchMapping("/{id}/outgoing")
    public ResponseEntity outgoing(@PathVariable Integer id) {
        // Takes only the path id and no body, so the handler receives nothing from the client
        // besides which order to act on.
        return paymentOrderHandler.outgoing(id);
    }

    @Operation(summary = "incoming number")
    @PatchMapping("/{id}/incoming")
    public ResponseEntity incoming(@PathVariable Integer id, @RequestBody PaymentOrderDto dto) {
        // Unlike update, the body here is not checked against any validation group before it
        // reaches the handler.
        return paymentOrderHandler.incoming(id, dto);
    }

    @Operation(summary = "Get obligator added to a Payment order")
    @GetMapping("/{id}/payment-order-obligator")
    public ResponseEntity getObligator(@PathVariable("id") Integer id) {
        // The path id is the payment order id, and it is handed to the obligator handler rather
        // than the order handler.
        return paymentOrderObligatorHandler.getAllByPaymentOrderId(id);
    }

    @Operation(summary = "add Document at specific payment order")
    @PostMapping("/{id}/document")
    public ResponseEntity saveDocument(@PathVariable("id") Integer id,
                                @Validated(InsertValidation.class) @RequestBody DocumentDto document) {
        // The document is checked against the InsertValidation group only, then passed along with
        // the order id from the path.
        return paymentOrderHandler.saveDocument(id, document);
    }

    @Operation(summary = "get all Document at request By payment order")
    @GetMapping("/{id}/document")
    public ResponseEntity getDocument(@PathVariable("id") Integer id,
                                       @RequestParam(value = "page", defaultValue = "0") Integer page,
                                       @RequestParam(value = "size", defaultValue = "10") Integer size) {
        // Documents are paged per order. With no page or size the request asks for page 0 of size
        // 10, so GET /payment-order/7/document asks for the first ten documents of order 7.
        return paymentOrderHandler.getAllDocument(id, page, size);
    }

}
