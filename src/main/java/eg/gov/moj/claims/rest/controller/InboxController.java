/*
 * Exposes two read-only GET endpoints under /inbox. Both take the same nine optional filters plus
 * paging and pass them unchanged, in the same order, to InboxHandler. The plain path goes to
 * getInbox and /historical goes to getHistoricalInbox. The controller keeps no state besides the
 * handler and does no filtering itself, so it returns the handler's ResponseEntity as built.
 */
package eg.gov.moj.claims.rest.controller;

import eg.gov.moj.claims.rest.handler.InboxHandler;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.util.Date;

import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/inbox")
@Tag(name = "Inbox", description = "REST API for Inbox")
public class InboxController {

    /**
     * Set once by the constructor; both endpoints share this one handler.
     */
    private InboxHandler inboxHandler;


    /**
     * Spring binds each filter by its query name, and any filter left out arrives as null, while
     * page and size fall back to 0 and 10. Spring rejects a value it cannot convert with a 400
     * before this method runs, for example officeId=abc or a transactionDate not in yyyy-MM-dd
     * form.
     */
    @GetMapping
    @Operation(summary = "Get All Request Inbox paginated")
    public ResponseEntity getById(
            @RequestParam(value = "serialNumber", required = false) String serialNumber,
            @RequestParam(value = "requestStatusId", required = false) Integer requestStatusId,
            @RequestParam(value = "officeId", required = false) Integer officeId,
            @RequestParam(value = "sourceNumber", required = false) String sourceNumber,
            @RequestParam(value = "transactionCategory", required = false) String transactionCategory,
            @RequestParam(value = "transactionNumber", required = false) String transactionNumber,
            @RequestParam(value = "transactionLitter", required = false) String transactionLitter,
            @RequestParam(value = "transactionYear", required = false) String transactionYear,
            @RequestParam(value = "transactionDate", required = false) @DateTimeFormat(pattern = "yyyy-MM-dd") Date transactionDate,
            @RequestParam(value = "page", defaultValue = "0") Integer page,
            @RequestParam(value = "size", defaultValue = "10") Integer size
    ) {

        // Arguments are positional, so their order must match the handler signature. Swapping two
        // adjacent String filters such as transactionNumber and transactionLitter would still
        // compile but would filter on the wrong field.
        return inboxHandler.getInbox(serialNumber, requestStatusId, officeId, sourceNumber, transactionCategory,
                transactionNumber, transactionLitter, transactionYear, transactionDate, page, size);
    }

    /**
     * Same parameters and defaults as the current inbox; only the handler method differs, so a new
     * filter has to be added to both endpoints to keep them aligned.
     */
    @GetMapping("/historical")
    @Operation(summary = "Get All Historical Request Inbox paginated")
    public ResponseEntity getHistoricalById(
            @RequestParam(value = "serialNumber", required = false) String serialNumber,
            @RequestParam(value = "requestStatusId", required = false) Integer requestStatusId,
            @RequestParam(value = "officeId", required = false) Integer officeId,
            @RequestParam(value = "sourceNumber", required = false) String sourceNumber,
            @RequestParam(value = "transactionCategory", required = false) String transactionCategory,
            @RequestParam(value = "transactionNumber", required = false) String transactionNumber,
            @RequestParam(value = "transactionLitter", required = false) String transactionLitter,
            @RequestParam(value = "transactionYear", required = false) String transactionYear,
            @RequestParam(value = "transactionDate", required = false) @DateTimeFormat(pattern = "yyyy-MM-dd") Date transactionDate,
            @RequestParam(value = "page", defaultValue = "0") Integer page,
            @RequestParam(value = "size", defaultValue = "10") Integer size
    ) {

        return inboxHandler.getHistoricalInbox(serialNumber, requestStatusId, officeId, sourceNumber, transactionCategory,
                transactionNumber, transactionLitter, transactionYear, transactionDate, page, size);
    }


    /**
     * Spring uses this sole constructor to inject the handler.
     */
    public InboxController(InboxHandler inboxHandler) {
        this.inboxHandler = inboxHandler;
    }
}
