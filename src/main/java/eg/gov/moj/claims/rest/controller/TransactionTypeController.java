/*
 * Exposes /transaction-type endpoints that list transaction types with optional filters and
 * paging, and that create, read, update, delete and toggle them. Each call is forwarded to
 * TransactionTypeHandler. Insert and update bodies are validated against their own groups first,
 * and the status toggle enables the type when no status is given.
 */
package eg.gov.moj.claims.rest.controller;

import eg.gov.moj.claims.rest.dto.TransactionTypeDto;
import eg.gov.moj.claims.rest.handler.TransactionTypeHandler;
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
@RequestMapping("/transaction-type")
@Tag(name = "transaction-type", description = "REST API for transaction-type")
public class TransactionTypeController {
    /**
     * Set by the constructor and shared by all endpoints.
     */
    private TransactionTypeHandler transactionTypeHandler;

    @GetMapping
    @Operation(summary = "Get All TransactionType")
    public ResponseEntity<?> getAll(@RequestParam(value = "page", defaultValue = "0") Integer page,
                                    @RequestParam(value = "size", defaultValue = "10") Integer size,
                                    @RequestParam(value = "transactionCategoryId", required = false) Integer transactionCategoryId,
                                    @RequestParam(value = "transactionCategoryArabicName", required = false) String transactionCategoryArabicName,
                                    @RequestParam(value = "arabicName", required = false) String arabicName,
                                    @RequestParam(value = "enabled", required = false) Boolean enabled) {
        // Filters go first and paging last, and an omitted filter is null. GET
        // /transaction-type?arabicName=x&enabled=false calls getAll(null, null, "x", false, 0,
        // 10). A category can be filtered by id or by its Arabic name, and both are forwarded as
        // sent.
        return transactionTypeHandler.getAll(transactionCategoryId, transactionCategoryArabicName, arabicName, enabled, page, size);
    }

    @PostMapping
    @Operation(summary = "Save A TransactionType ")
    public ResponseEntity<?> save(@Validated(InsertValidation.class) @RequestBody TransactionTypeDto dto) {
        // This runs only for a body that passed InsertValidation; otherwise Spring rejects the
        // request first.
        return transactionTypeHandler.save(dto);
    }

    @GetMapping("/{id}")
    @Operation(summary = "Get transaction-type By Id")
    public ResponseEntity<?> getById(@PathVariable("id") Integer id) {
        return transactionTypeHandler.getById(id);
    }

    @PutMapping("/{id}")
    @Operation(summary = "Update a transaction-type by transaction-type's id")
    public ResponseEntity update(@PathVariable("id") Integer id, @Validated(UpdateValidation.class) @RequestBody TransactionTypeDto dto) {
        // The body must pass UpdateValidation, a separate group from insert, so the two operations
        // can require different fields.
        return transactionTypeHandler.update(id, dto);
    }

    @DeleteMapping("/{id}")
    @Operation(summary = "Delete a transaction-type by transaction-type's id")
    public ResponseEntity delete(@PathVariable("id") Integer id) {
        return transactionTypeHandler.delete(id);
    }


    @PatchMapping("/{id}")
    @Operation(summary = "Update status set enabled true or false")
    public ResponseEntity updateStatus(@PathVariable Integer id,
                                       @RequestParam(value = "status", defaultValue = "true", required = false) Boolean status) {
        // With status absent this calls updateStatus(id, true); ?status=false is needed to disable
        // the type.
        return transactionTypeHandler.updateStatus(id, status);
    }
    /**
     * Sole constructor, through which Spring injects the handler.
     */
    public TransactionTypeController(TransactionTypeHandler transactionTypeHandler) {
        this.transactionTypeHandler = transactionTypeHandler;
    }
}
