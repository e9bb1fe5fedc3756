/*
 * Handles /transaction-category endpoints for listing, reading, creating, updating, enabling or
 * disabling and deleting transaction categories through TransactionCategoryHandler. It also offers
 * a paged listing of a category's details through TransactionCategoryDetailHandler. Both handlers
 * are reached with the category id taken from the path, so the detail listing is scoped to one
 * category. Bodies for create and update must pass the InsertValidation or UpdateValidation group
 * before the handler runs.
 */
package eg.gov.moj.claims.rest.controller;

import eg.gov.moj.claims.rest.dto.TransactionCategoryDto;
import eg.gov.moj.claims.rest.handler.TransactionCategoryDetailHandler;
import eg.gov.moj.claims.rest.handler.TransactionCategoryHandler;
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
@RequestMapping("/transaction-category")
@Tag(name = "transaction-category", description = "REST API for transaction-category")
public class TransactionCategoryController {
    /**
     * Serves every endpoint except the detail listing.
     */
    private TransactionCategoryHandler transactionCategoryHandler;
    /**
     * Used only by the detail listing under /{id}/detail.
     */
    private TransactionCategoryDetailHandler transactionCategoryDetailHandler;

    @GetMapping
    @Operation(summary = "Get All Transaction Categories paginated")
    public ResponseEntity<?> getAll(@RequestParam(value = "page", defaultValue = "0") Integer page,
                                    @RequestParam(value = "size", defaultValue = "10") Integer size,
                                    @RequestParam(value = "arabicName", required = false) String arabicName) {
        // Paging comes first here, then the optional name filter. With no parameters this calls
        // getAll(0, 10, null).
        return transactionCategoryHandler.getAll(page, size, arabicName);
    }

    @GetMapping("/{id}")
    @Operation(summary = "get transaction-category by id")
    public ResponseEntity<?> getById(@PathVariable("id") Integer id) {
        return transactionCategoryHandler.getById(id);
    }

    @PostMapping
    @Operation(summary = "Save a transaction-category ")
    public ResponseEntity save(@Validated(InsertValidation.class) @RequestBody TransactionCategoryDto dto) {
        // A body that fails InsertValidation is rejected by Spring, so this line only runs for
        // bodies that pass.
        return transactionCategoryHandler.save(dto);
    }

    @PutMapping("/{id}")
    @Operation(summary = "Update a transaction-category by transaction-category's id")
    public ResponseEntity update(@PathVariable("id") Integer id, @Validated(UpdateValidation.class) @RequestBody TransactionCategoryDto dto) {
        return transactionCategoryHandler.update(id, dto);
    }

    @PatchMapping("/{id}")
    @Operation(summary = "Update status set enabled true or false")
    public ResponseEntity updateStatus(@PathVariable Integer id,
                                       @RequestParam(value = "status", defaultValue = "true", required = false) Boolean status) {
        // status defaults to true when missing, so PATCH /transaction-category/2 enables the
        // category; only ?status=false disables it.
        return transactionCategoryHandler.updateStatus(id, status);
    }

    @DeleteMapping("/{id}")
    @Operation(summary = "Delete a transaction-category by transaction-category's id")
    public ResponseEntity delete(@PathVariable("id") Integer id) {
        // Delete forwards only the id; whatever happens to the category's details is left to the
        // handler.
        return transactionCategoryHandler.delete(id);
    }

    @GetMapping("/{id}/detail")
    @Operation(summary = "Get All Transaction Category Detail paginated")
    public ResponseEntity<?> getAllByTransactionCategory(@PathVariable("id") Integer id,
                                                         @RequestParam(value = "page", defaultValue = "0") Integer page,
                                                         @RequestParam(value = "size", defaultValue = "10") Integer size) {
        // The path id selects the category whose details are paged. GET
        // /transaction-category/5/detail?page=1 calls getAllByTransactionCategory(5, 1, 10).
        return transactionCategoryDetailHandler.getAllByTransactionCategory(id, page, size);
    }
    /**
     * Both handlers are injected through this only constructor.
     */
    public TransactionCategoryController(TransactionCategoryHandler transactionCategoryHandler, TransactionCategoryDetailHandler transactionCategoryDetailHandler) {
        this.transactionCategoryHandler = transactionCategoryHandler;
        this.transactionCategoryDetailHandler = transactionCategoryDetailHandler;
    }
}
