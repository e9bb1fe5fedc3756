/*
 * Offers read, update and delete of a single payment collection under /payment-collection/{id}.
 * Each endpoint forwards the path id, plus the body for update, to PaymentCollectionHandler and
 * returns its response. The handler is the only collaborator and is injected through the
 * constructor.
 */
package eg.gov.moj.claims.rest.controller;

import eg.gov.moj.claims.rest.dto.PaymentCollectionDto;
import eg.gov.moj.claims.rest.handler.PaymentCollectionHandler;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Tag(name = "PaymentCollection", description = "REST API for PaymentCollection")
@RequestMapping("/payment-collection")
@RestController
public class PaymentCollectionController {
    PaymentCollectionHandler paymentCollectionHandler;

    @Operation(summary = "Get PaymentCollection by ID")
    @GetMapping("/{id}")
    public ResponseEntity<?> getById(@PathVariable("id") Integer id) {
        return paymentCollectionHandler.getById(id);
    }

    @Operation(summary = "Update PaymentCollection")
    @PutMapping("/{id}")
    public ResponseEntity update(@PathVariable("id") Integer id, @RequestBody PaymentCollectionDto dto) {
        // The body is passed without a validation group, so no bean constraints are checked before
        // the handler runs; the path id travels as a separate argument.
        return paymentCollectionHandler.update(id, dto);
    }

    @Operation(summary = "Delete PaymentCollection")
    @DeleteMapping("/{id}")
    public ResponseEntity delete(@PathVariable("id") Integer id) {
        return paymentCollectionHandler.delete(id);
    }

    /**
     * Spring uses this only constructor to supply the handler when the bean is built.
     */
    public PaymentCollectionController(PaymentCollectionHandler paymentCollectionHandler) {
        this.paymentCollectionHandler = paymentCollectionHandler;
    }
}
