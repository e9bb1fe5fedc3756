/*
 * Exposes historical re-announcement estimation orders over HTTP under
 * /historical-re-announcement-estimation-order. Each route hands the path id, and for writes the
 * ReAnnouncementEstimationOrderDto body, to one injected
 * HistoricalReAnnouncementEstimationOrderHandler. It returns that handler's ResponseEntity as is,
 * so status codes and response bodies are decided there. The layout matches the historical payment
 * order routes, without an obligator listing.
 */
package eg.gov.moj.claims.rest.controller;

import eg.gov.moj.claims.rest.dto.ReAnnouncementEstimationOrderDto;
import eg.gov.moj.claims.rest.handler.HistoricalReAnnouncementEstimationOrderHandler;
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

@RequestMapping("/historical-re-announcement-estimation-order")
@RestController
@Tag(name = "HistoricalReAnnouncementEstimationOrder", description = "REST API for Historical Re-Announcement Estimation Order ")
@AllArgsConstructor
public class HistoricalReAnnouncementEstimationOrderController {
    /**
     * Filled through the Lombok all-args constructor, which Spring uses for constructor injection.
     */
    private HistoricalReAnnouncementEstimationOrderHandler historicalReAnnouncementEstimationOrderHandler;

    /**
     * The id binds to an Integer, so a non-numeric segment is rejected during binding and the
     * handler is never called.
     */
    @GetMapping("/{id}")
    @Operation(summary = "get HistoricalReAnnouncementEstimationOrder By Id")
    public ResponseEntity<?> getById(@PathVariable Integer id) {
        return historicalReAnnouncementEstimationOrderHandler.getById(id);
    }

    @DeleteMapping("/{id}")
    @Operation(summary = "delete HistoricalReAnnouncementEstimationOrder By Id")
    public ResponseEntity<?> delete(@PathVariable Integer id) {
        return historicalReAnnouncementEstimationOrderHandler.delete(id);
    }

    /**
     * Validation runs only the UpdateValidation group on the body, so constraints outside that
     * group do not block the update.
     */
    @PutMapping("/{id}")
    @Operation(summary = "update HistoricalReAnnouncementEstimationOrder ")
    public ResponseEntity<?> update(@PathVariable Integer id, @Validated(UpdateValidation.class) @RequestBody ReAnnouncementEstimationOrderDto dto) {
        return historicalReAnnouncementEstimationOrderHandler.update(id, dto);
    }

    /**
     * No validation annotation is applied here, so the full DTO is forwarded and the handler
     * decides which fields count as the outgoing number.
     */
    @PatchMapping("/{id}/outgoing")
    @Operation(summary = "outgoing number")
    public ResponseEntity outgoing(@PathVariable Integer id,
                                   @RequestBody ReAnnouncementEstimationOrderDto dto) {
        return historicalReAnnouncementEstimationOrderHandler.outgoing(id, dto);
    }

    /**
     * Like the outgoing route, the body is forwarded unvalidated, here to the handler's incoming
     * method.
     */
    @PatchMapping("/{id}/incoming")
    @Operation(summary = "incoming number")
    public ResponseEntity incoming(@PathVariable Integer id,
                                   @RequestBody ReAnnouncementEstimationOrderDto dto) {
        return historicalReAnnouncementEstimationOrderHandler.incoming(id, dto);
    }
}
