/*
 * Serves two read-only, paged searches over request drafts under /draft, one for current drafts
 * and one for historical drafts. Both endpoints take the same set of optional filters plus paging
 * and bind them from the query string. They then pass the values by position to DraftHandler,
 * which builds the response. Any filter the client leaves out arrives as null and is passed on as
 * null.
 */
package eg.gov.moj.claims.rest.controller;

import eg.gov.moj.claims.rest.handler.DraftHandler;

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
@RequestMapping(value = "/draft")
@Tag(name = "draft", description = "REST API for draft")
public class DraftController {

    private DraftHandler draftHandler;
    /**
     * Despite its name, this method lists the drafts that match the filters rather than fetching
     * one by id. Each filter is optional and is null when absent, while page and size default to 0
     * and 10. transactionDate must be written as a four-digit year, two-digit month and two-digit
     * day joined by hyphens. Any other text fails binding, and the request is rejected before the
     * handler is called.
     */
    @GetMapping

    @Operation(summary = "Get All Request draft paginated")
    public ResponseEntity getById(@RequestParam(value = "serialNumber",required = false) String serialNumber,
                                  @RequestParam(value = "requestStatusId",required = false) Integer requestStatusId,
                                  @RequestParam(value = "officeId",required = false) Integer officeId,
                                  @RequestParam(value = "sourceNumber",required = false) String sourceNumber,
                                  @RequestParam(value = "transactionCategory",required = false) String transactionCategory,
                                  @RequestParam(value = "transactionNumber",required = false) String transactionNumber,
                                  @RequestParam(value = "transactionLitter",required = false) String transactionLitter,
                                  @RequestParam(value = "transactionYear",required = false) String transactionYear,
                                  @RequestParam(value = "transactionDate",required = false)
                                          @DateTimeFormat(pattern = "yyyy-MM-dd") Date transactionDate,
                                  @RequestParam(value = "page", defaultValue = "0") Integer page,
                                  @RequestParam(value = "size", defaultValue = "10") Integer size ) {
        // The arguments go by position. Several of them are Strings, so swapping two, such as
        // transactionNumber and transactionLitter, would still compile but would filter on the
        // wrong field. Keep this order in step with the handler's parameter list.
        return draftHandler.getDraftRequest(serialNumber,requestStatusId,officeId
                ,sourceNumber,transactionCategory,transactionNumber,transactionLitter,
                transactionYear,transactionDate,page,size);
    }



    /**
     * Takes the same filters and the same defaults as the current-draft search, but is served from
     * /draft/historical and routed to getHistoricalDraftRequest instead.
     */
    @GetMapping("/historical")
    @Operation(summary = "Get All Historical Request draft paginated")
    public ResponseEntity getHistoricalById(@RequestParam(value = "serialNumber",required = false) String serialNumber,
                                            @RequestParam(value = "requestStatusId",required = false) Integer requestStatusId,
                                            @RequestParam(value = "officeId",required = false) Integer officeId,
                                            @RequestParam(value = "sourceNumber",required = false) String sourceNumber,
                                            @RequestParam(value = "transactionCategory",required = false) String transactionCategory,
                                            @RequestParam(value = "transactionNumber",required = false) String transactionNumber,
                                            @RequestParam(value = "transactionLitter",required = false) String transactionLitter,
                                            @RequestParam(value = "transactionYear",required = false) String transactionYear,
                                            @RequestParam(value = "transactionDate",required = false)
                                                @DateTimeFormat(pattern = "yyyy-MM-dd") Date transactionDate,
                                            @RequestParam(value = "page", defaultValue = "0") Integer page,
                                            @RequestParam(value = "size", defaultValue = "10") Integer size ) {
        // The argument order mirrors the call in the current-draft search. Make any change to one
        // list in the other as well, so both endpoints keep filtering alike.
        return draftHandler.getHistoricalDraftRequest(serialNumber,requestStatusId,officeId
                ,sourceNumber,transactionCategory,transactionNumber,transactionLitter,
                transactionYear,transactionDate,page,size);
    }

    /**
     * Spring injects the handler through this single constructor.
     */
    public DraftController(DraftHandler draftHandler) {
        this.draftHandler = draftHandler;
    }
}
