/*
 * Manages payment permissions under /payment-permission. Read, update and delete of one permission
 * go through PaymentPermissionHandler, while listing, adding and updating its obligators go
 * through PaymentPermissionObligatorHandler. The obligator calls share
 * /{id}/payment-Permission-obligator and carry the permission id from the path, plus a JSON array
 * of obligator DTOs for writes. Every endpoint returns its handler's response unchanged.
 */
package eg.gov.moj.claims.rest.controller;

import eg.gov.moj.claims.rest.dto.PaymentPermissionDto;
import eg.gov.moj.claims.rest.dto.PaymentPermissionObligatorDto;
import eg.gov.moj.claims.rest.handler.PaymentPermissionHandler;
import eg.gov.moj.claims.rest.handler.PaymentPermissionObligatorHandler;
import eg.gov.moj.claims.rest.validation.UpdateValidation;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.util.List;

import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Tag(name = "PaymentPermission", description = "REST API for payment permission")
@RequestMapping("/payment-permission")
@RestController
public class PaymentPermissionController {

    private PaymentPermissionHandler paymentPermissionHandler;
    private PaymentPermissionObligatorHandler paymentPermissionObligatorHandler;

    /**
     * Both handlers arrive through this constructor when Spring builds the bean.
     */
    public PaymentPermissionController(PaymentPermissionHandler paymentPermissionHandler,
                                       PaymentPermissionObligatorHandler paymentPermissionObligatorHandler) {
        this.paymentPermissionHandler = paymentPermissionHandler;
        this.paymentPermissionObligatorHandler = paymentPermissionObligatorHandler;
    }

    @Operation(summary = "Get Payment Permission by id")
    @GetMapping("/{id}")
    public ResponseEntity getById(@PathVariable Integer id) {
        return paymentPermissionHandler.getById(id);
    }

    @Operation(summary = "Update A Payment Permission")
    @PutMapping("/{id}")
    public ResponseEntity update(@PathVariable Integer id,
                                 @Validated(UpdateValidation.class) @RequestBody PaymentPermissionDto dto) {
        return paymentPermissionHandler.update(id, dto);
    }

    @Operation(summary = "Delete A Payment Permission")
    @DeleteMapping("/{id}")
    public ResponseEntity delete(@PathVariable Integer id) {
        return paymentPermissionHandler.delete(id);
    }

    /**
     * The mixed-case segment payment-Permission-obligator must be sent exactly as written, since
     * Spring matches path segments case-sensitively by default. The GET, POST and PUT below all
     * share it.
     */
    @Operation(summary = "Get obligator added to a Payment Permission")
    @GetMapping("/{id}/payment-Permission-obligator")
    public ResponseEntity getObligator(@PathVariable("id") Integer id) {
        return paymentPermissionObligatorHandler.getAllByPaymentPermissionId(id);
    }

    @Operation(summary = "Add Obligator To Payment Permission")
    @PostMapping("/{id}/payment-Permission-obligator")
    public ResponseEntity addObligiator(@PathVariable Integer id, @RequestBody
    List<PaymentPermissionObligatorDto> dtos) {
        // The whole list goes to the handler in one call with the path id, and the body must be a
        // JSON array. An empty array reaches the handler as an empty list, and no validation group
        // is applied to the elements.
        return paymentPermissionObligatorHandler.save(id, dtos);
    }

    @Operation(summary = "Update obligator to Payment Permission")
    @PutMapping("/{id}/payment-Permission-obligator")
    public ResponseEntity updateObligators(@PathVariable Integer id, @RequestBody
    List<PaymentPermissionObligatorDto> dtos) {
        // Same path and body shape as the POST, told apart only by HTTP method, so a client using
        // the wrong verb reaches the other operation.
        return paymentPermissionObligatorHandler.update(id, dtos);
    }
}
