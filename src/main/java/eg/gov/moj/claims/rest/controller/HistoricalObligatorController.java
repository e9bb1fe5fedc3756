/*
 * Serves read, update and delete requests for historical obligators by id. Each endpoint passes
 * the id, and the body for updates, to a single handler and returns its ResponseEntity unchanged,
 * so the handler decides status and content. That handler is the only state, set once by the
 * constructor.
 */
package eg.gov.moj.claims.rest.controller;

import eg.gov.moj.claims.rest.dto.ObligatorDto;
import eg.gov.moj.claims.rest.handler.HistoricalObligatorHandler;
import eg.gov.moj.claims.rest.validation.UpdateValidation;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/historical-obligator")
@Tag(name = "Historical Obligator", description = "REST API for Historical Obligators")
public class HistoricalObligatorController {

    /**
     * The only collaborator, used by all three endpoints.
     */
    private HistoricalObligatorHandler historicalObligatorHandler;

    /**
     * The id is bound by explicit name. A value that cannot convert to Integer fails before the
     * handler is called.
     */
    @GetMapping("/{id}")
    @Operation(summary = "Get Historical Obligator By Id")
    public ResponseEntity<?> getById(@PathVariable("id") Integer id) {
        return historicalObligatorHandler.getById(id);
    }

    /**
     * Only UpdateValidation-group constraints are checked. A violation raises
     * MethodArgumentNotValidException, and the handler never sees the body.
     */
    @PutMapping("/{id}")
    @Operation(summary = "Update Historical Obligator By Id")
    public ResponseEntity<?> update(@PathVariable("id") Integer id, @Validated(UpdateValidation.class) @RequestBody ObligatorDto obligator) {
        return historicalObligatorHandler.update(id, obligator);
    }

    @DeleteMapping("/{id}")
    @Operation(summary = "Delete Historical Obligator By Id")
    public ResponseEntity<?> delete(@PathVariable("id") Integer id) {
        return historicalObligatorHandler.delete(id);
    }

    /**
     * The sole constructor, through which Spring injects the handler.
     */
    public HistoricalObligatorController(HistoricalObligatorHandler historicalObligatorHandler) {
        this.historicalObligatorHandler = historicalObligatorHandler;
    }

}
