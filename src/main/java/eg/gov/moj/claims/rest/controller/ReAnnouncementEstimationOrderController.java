/*
 * Exposes re-announcement estimation orders under /re-announcement-estimation-order, with the same
 * endpoint set as payment orders minus the obligator listing. That set covers read, update and
 * delete by id, PATCH steps for the outgoing and incoming numbers, and attaching or paging
 * documents. Every call goes to ReAnnouncementEstimationOrderHandler with the path id and returns
 * the handler's ResponseEntity unchanged.
 */
package eg.gov.moj.claims.rest.controller;

import eg.gov.moj.claims.rest.dto.DocumentDto;
import eg.gov.moj.claims.rest.dto.ReAnnouncementEstimationOrderDto;
import eg.gov.moj.claims.rest.handler.ReAnnouncementEstimationOrderHandler;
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

@Tag(name = "ReAnnouncementEstimationOrder", description = "REST API for Re-Announcement Estimation Order ")
@RequestMapping("/re-announcement-estimation-order")
@RestController
public class ReAnnouncementEstimationOrderController {

    /**
     * The only collaborator, set once by the constructor below.
     */
    private ReAnnouncementEstimationOrderHandler reAnnouncementEstimationOrderHandler;

    /**
     * Spring injects the handler through this single constructor.
     */
    public ReAnnouncementEstimationOrderController(ReAnnouncementEstimationOrderHandler reAnnouncementEstimationOrderHandler) {
        this.reAnnouncementEstimationOrderHandler = reAnnouncementEstimationOrderHandler;
    }

    @Operation(summary = "get ReAnnouncementEstimationOrder By Id")
    @GetMapping("/{id}")
    public ResponseEntity<?> getById(@PathVariable Integer id) {
        return reAnnouncementEstimationOrderHandler.getById(id);
    }

    @Operation(summary = "delete ReAnnouncementEstimationOrder By Id")
    @DeleteMapping("/{id}")
    public ResponseEntity<?> delete(@PathVariable Integer id) {
        return reAnnouncementEstimationOrderHandler.delete(id);
    }

    @Operation(summary = "update ReAnnouncementEstimationOrder ")
    @PutMapping("/{id}")
    public ResponseEntity<?> update(@PathVariable Integer id, @Validated(UpdateValidation.class) @RequestBody ReAnnouncementEstimationOrderDto dto) {
        // Only UpdateValidation constraints are checked on the body; a failing body is rejected
        // before the handler runs.
        return reAnnouncementEstimationOrderHandler.update(id, dto);
    }

    @Operation(summary = "outgoing number")
    @PatchMapping("/{id}/outgoing")
    public ResponseEntity outgoing(@PathVariable Integer id) {
        // No body is read; the handler acts on the path id alone.
        return reAnnouncementEstimationOrderHandler.outgoing(id);
    }

    @Operation(summary = "incoming number")
    @PatchMapping("/{id}/incoming")
    public ResponseEntity incoming(@PathVariable Integer id, @RequestBody ReAnnouncementEstimationOrderDto dto) {
        // The body is bound without a validation group, so unlike update it reaches the handler
        // unchecked by bean constraints.
        return reAnnouncementEstimationOrderHandler.incoming(id, dto);
    }

    @Operation(summary = "add Document at specific ReAnnouncementEstimationOrder")
    @PostMapping("/{id}/document")
    public ResponseEntity saveDocument(@PathVariable("id") Integer id,
                                       @Validated(InsertValidation.class) @RequestBody DocumentDto document) {
        // The document must pass the InsertValidation group and is passed along with the order id
        // from the path.
        return reAnnouncementEstimationOrderHandler.saveDocument(id, document);
    }

    @Operation(summary = "get all Document at request By ReAnnouncementEstimationOrder")
    @GetMapping("/{id}/document")
    public ResponseEntity getDocument(@PathVariable("id") Integer id,
                                      @RequestParam(value = "page", defaultValue = "0") Integer page,
                                      @RequestParam(value = "size", defaultValue = "10") Integer size) {
        // Paging defaults to page 0 and size 10, so GET
        // /re-announcement-estimation-order/3/document with no query asks for the first ten
        // documents of order 3.
        return reAnnouncementEstimationOrderHandler.getAllDocument(id, page, size);
    }
}
