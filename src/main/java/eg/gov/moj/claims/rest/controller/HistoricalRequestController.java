/*
 * Exposes the HTTP endpoints for historical requests and for the records attached to one request:
 * obligators, payment orders, estimation and re-announcement estimation orders, investigations,
 * certificate requests, executive forms, announcement executive forms, executive requests and sell
 * orders. Each endpoint only binds path, query and body values and hands them to one injected
 * handler. It then either returns that handler's ResponseEntity unchanged or lets the handler
 * write a PDF straight into the servlet response. Child records live under
 * /historical-request/{requestId}/..., so every list, add or report call on a child names its
 * parent request in the path. The controller keeps no state beyond the handler references set once
 * at construction.
 */
package eg.gov.moj.claims.rest.controller;

import eg.gov.moj.claims.rest.dto.AnnouncementExecutiveFormDto;
import eg.gov.moj.claims.rest.dto.CertificateRequestDto;
import eg.gov.moj.claims.rest.dto.EstimationOrderDto;
import eg.gov.moj.claims.rest.dto.ExecutiveFormDto;
import eg.gov.moj.claims.rest.dto.ExecutiveRequestDto;
import eg.gov.moj.claims.rest.dto.InvestigationDto;
import eg.gov.moj.claims.rest.dto.ObligatorDto;
import eg.gov.moj.claims.rest.dto.PaymentOrderDto;
import eg.gov.moj.claims.rest.dto.ReAnnouncementEstimationOrderDto;
import eg.gov.moj.claims.rest.dto.RequestDto;
import eg.gov.moj.claims.rest.dto.SellOrderDto;
import eg.gov.moj.claims.rest.handler.HistoricalAnnouncementExecutiveFormHandler;
import eg.gov.moj.claims.rest.handler.HistoricalCertificateRequestHandler;
import eg.gov.moj.claims.rest.handler.HistoricalEstimationOrderHandler;
import eg.gov.moj.claims.rest.handler.HistoricalExecutiveFormHandler;
import eg.gov.moj.claims.rest.handler.HistoricalExecutiveRequestHandler;
import eg.gov.moj.claims.rest.handler.HistoricalInvestigationHandler;
import eg.gov.moj.claims.rest.handler.HistoricalObligatorHandler;
import eg.gov.moj.claims.rest.handler.HistoricalPaymentOrderHandler;
import eg.gov.moj.claims.rest.handler.HistoricalReAnnouncementEstimationOrderHandler;
import eg.gov.moj.claims.rest.handler.HistoricalRequestHandler;
import eg.gov.moj.claims.rest.handler.HistoricalSellOrderHandler;
import eg.gov.moj.claims.rest.validation.InsertValidation;
import eg.gov.moj.claims.rest.validation.UpdateValidation;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/historical-request")
@Tag(name = "Historical Request", description = "REST API for Historical Requests")
public class HistoricalRequestController {

    /**
     * Each handler field serves one group of endpoints below. The constructor assigns it once, and
     * no method ever reassigns it.
     */
    private HistoricalRequestHandler historicalRequestHandler;
    private HistoricalObligatorHandler historicalObligatorHandler;
    private HistoricalPaymentOrderHandler historicalPaymentOrderHandler;
    private HistoricalEstimationOrderHandler historicalEstimationOrderHandler;
    private HistoricalInvestigationHandler historicalInvestigationHandler;
    private HistoricalCertificateRequestHandler historicalCertificateRequestHandler;
    private HistoricalExecutiveFormHandler historicalExecutiveFormHandler;
    private HistoricalAnnouncementExecutiveFormHandler historicalAnnouncementExecutiveFormHandler;
    private HistoricalExecutiveRequestHandler historicalExecutiveRequestHandler;
    private HistoricalReAnnouncementEstimationOrderHandler historicalReAnnouncementEstimationOrderHandler;
    private HistoricalSellOrderHandler historicalSellOrderHandler;

    public HistoricalRequestController(
            HistoricalRequestHandler historicalRequestHandler,
            HistoricalObligatorHandler historicalObligatorHandler,
            HistoricalPaymentOrderHandler historicalPaymentOrderHandler,
            HistoricalEstimationOrderHandler historicalEstimationOrderHandler,
            HistoricalInvestigationHandler historicalInvestigationHandler,
            HistoricalCertificateRequestHandler historicalCertificateRequestHandler,
            HistoricalExecutiveFormHandler historicalExecutiveFormHandler,
            HistoricalAnnouncementExecutiveFormHandler historicalAnnouncementExecutiveFormHandler,
            HistoricalExecutiveRequestHandler historicalExecutiveRequestHandler,
            HistoricalReAnnouncementEstimationOrderHandler historicalReAnnouncementEstimationOrderHandler,
            HistoricalSellOrderHandler historicalSellOrderHandler)
    {
        // Each parameter must be copied to its own field. A field left unassigned stays null, and
        // every endpoint that uses it then fails with a NullPointerException.
        this.historicalRequestHandler = historicalRequestHandler;
        this.historicalObligatorHandler = historicalObligatorHandler;
        this.historicalPaymentOrderHandler = historicalPaymentOrderHandler;
        this.historicalEstimationOrderHandler = historicalEstimationOrderHandler;
        this.historicalInvestigationHandler = historicalInvestigationHandler;
        this.historicalCertificateRequestHandler = historicalCertificateRequestHandler;
        this.historicalExecutiveFormHandler = historicalExecutiveFormHandler;
        this.historicalAnnouncementExecutiveFormHandler = historicalAnnouncementExecutiveFormHandler;
        this.historicalExecutiveRequestHandler = historicalExecutiveRequestHandler;
        this.historicalReAnnouncementEstimationOrderHandler = historicalReAnnouncementEstimationOrderHandler;
        this.historicalSellOrderHandler = historicalSellOrderHandler;
    }

    /**
     * page defaults to 0 and size defaults to 10 when the query parameters are absent, so GET
     * /historical-request?page=2 asks the handler for page 2 with 10 items. A non-integer value
     * fails conversion, and Spring rejects the call before the handler runs.
     */
    @GetMapping
    @Operation(summary = "Get Historical Requests paginated")
    public ResponseEntity getAll(
            @RequestParam(value = "page", defaultValue = "0") Integer page,
            @RequestParam(value = "size", defaultValue = "10") Integer size) {

        return historicalRequestHandler.getAll(page, size);
    }

    /**
     * The path segment must convert to Integer. A request to /historical-request/historical-check
     * never lands here, because Spring prefers the literal /historical-check mapping over this
     * pattern.
     */
    @GetMapping("/{id}")
    @Operation(summary = "Get Historical Request by id")
    public ResponseEntity getById(@PathVariable Integer id) {
        // Delegates to getFullRequestById, not to a method named getById, so the single-request
        // view is whatever that handler method assembles.
        return historicalRequestHandler.getFullRequestById(id);
    }

    /**
     * The body is checked against the InsertValidation group before the handler runs. Only
     * constraints tagged with that group apply, and a violation makes Spring reject the call, so
     * save is never reached.
     */
    @PostMapping
    @Operation(summary = "Add Historical Request")
    public ResponseEntity save(@Validated(InsertValidation.class) @RequestBody RequestDto request) {
        return historicalRequestHandler.save(request);
    }

    /**
     * Takes the same DTO as save but checks it against UpdateValidation instead. The id comes from
     * the path and is passed separately from the body, so the handler decides how the two relate.
     */
    @PutMapping("/{id}")
    @Operation(summary = "Update Historical Request")
    public ResponseEntity update(@PathVariable Integer id, @Validated(UpdateValidation.class) @RequestBody RequestDto request) {

        return historicalRequestHandler.update(id, request);
    }

    /**
     * This is a Java overload of getById with its own route. transactionCategory,
     * transactionNumber and transactionYear are required, and a missing one makes Spring reject
     * the request. transactionLetter and serialNumber arrive as null when omitted.
     */
    @GetMapping("/historical-check")
    @Operation(summary = "Get Historical Request  By Transaction Number And Year And Litter And Serial")
    public ResponseEntity<?> getById(@RequestParam("transactionCategory") String transactionCategory,
                                     @RequestParam("transactionNumber") String transactionNumber,
                                     @RequestParam("transactionYear") String transactionYear,
                                     @RequestParam(value = "transactionLetter", required = false) String transactionLetter,
                                     @RequestParam(value = "serialNumber", required = false) String serialNumber) {
        // All five values go to the handler as raw strings in their declared order; none is parsed
        // or trimmed here.
        return historicalRequestHandler.checkByTransactionNumberAndYearAndLitter(transactionCategory, transactionNumber, transactionYear, transactionLetter, serialNumber);
    }

    /**
     * Lists the obligators of one request page by page. paying is optional, so the handler can
     * receive three distinct values: true, false or null.
     */
    @GetMapping("/{requestId}/historical-obligator")
    @Operation(summary = "Get Request Historical Obligators")
    public ResponseEntity getRequestObligators(
            @PathVariable("requestId") Integer requestId,
            @RequestParam(value = "page", defaultValue = "0") Integer page,
            @RequestParam(value = "size", defaultValue = "10") Integer size,
            @RequestParam(value = "paying", required = false) Boolean paying) {
        // Here the argument order is requestId, paying, page, size. The estimation-order and
        // certificate-request lists instead put their Boolean filter last, so match each handler's
        // own order when editing.
        return historicalObligatorHandler.getAllByRequest(requestId, paying, page, size);
    }

    /**
     * The body is a JSON array of obligators. The whole list is handed to the handler in one call,
     * together with the request id taken from the path.
     */
    @PostMapping("/{requestId}/historical-obligator")
    @Operation(summary = "Add Request Historical Obligators")
    public ResponseEntity<?> save(@PathVariable("requestId") Integer requestId,
            @Validated(InsertValidation.class) @RequestBody List<ObligatorDto> obligators) {
        return historicalObligatorHandler.save(requestId, obligators);
    }

    /**
     * Unlike the obligator list, this list takes no filter parameter, only the paging values with
     * the same defaults of 0 and 10.
     */
    @GetMapping("/{requestId}/historical-payment-order")
    @Operation(summary = "Get Request Historical Payment order")
    public ResponseEntity getRequestPaymentOrder(
            @PathVariable("requestId") Integer requestId,
            @RequestParam(value = "page", defaultValue = "0") Integer page,
            @RequestParam(value = "size", defaultValue = "10") Integer size) {
        return historicalPaymentOrderHandler.getAllByRequest(requestId, page, size);
    }

    /**
     * The body is validated with the InsertValidation group before the handler runs.
     */
    @PostMapping("/{requestId}/historical-payment-order")
    @Operation(summary = "Add Request Historical Payment order")
    public ResponseEntity<?> saveRequestPaymentOrder(
            @PathVariable("requestId") Integer requestId,
            @Validated(InsertValidation.class)@RequestBody PaymentOrderDto paymentOrderDto) {
        // The request id goes first and the DTO second here, which is the reverse of most other
        // save calls in this class.
        return historicalPaymentOrderHandler.save(requestId, paymentOrderDto);
    }

    /**
     * The method takes HttpServletResponse and returns void, so Spring treats the response as
     * handled and adds no body. The handler itself writes the PDF into the response.
     */
    @GetMapping("/{requestId}/historical-payment-order/{paymentOrderId}/historical-payment-order-report")
    @Operation(summary = "generate Pdf Report for Historical Payment Order")
    @ResponseBody
    public void getRequestPaymentOrderReport(
            @PathVariable("requestId") Integer requestId,
            @PathVariable("paymentOrderId") Integer paymentOrderId,
            HttpServletResponse response) {
        // The response object is passed first, then the request id, then the payment order id,
        // both ids coming from the path.
        historicalPaymentOrderHandler.getPdfReport(response, requestId, paymentOrderId);
    }

    /**
     * outgoing is optional and reaches the handler as null when absent, alongside the usual paging
     * defaults of 0 and 10.
     */
    @GetMapping("/{id}/historical-estimation-order")
    @Operation(summary = "Get HistoricalEstimationOrder by request id")
    public ResponseEntity<?> getEstimationOrder(
            @PathVariable("id") Integer id,
            @RequestParam(value = "page", defaultValue = "0") Integer page,
            @RequestParam(value = "size", defaultValue = "10") Integer size,
            @RequestParam(value = "outgoing", required = false) Boolean outgoing) {
        // The argument order is id, page, size, outgoing, with the Boolean filter last.
        return historicalEstimationOrderHandler.getAllByRequest(id, page, size, outgoing);
    }

    /**
     * Only constraints in the InsertValidation group are checked on the body before saving.
     */
    @PostMapping("/{id}/historical-estimation-order")
    @Operation(summary = "add HistoricalEstimationOrder at specific request")
    public ResponseEntity<?> saveEstimationOrder(
            @PathVariable("id") Integer id, @Validated(InsertValidation.class) @RequestBody EstimationOrderDto estimationOrderDto) {
        // The DTO goes first and the request id second, the same order used by the other
        // estimation, investigation and form handlers below.
        return historicalEstimationOrderHandler.save(estimationOrderDto, id);
    }

    /**
     * This uses the same report pattern as the payment order report: the handler writes the PDF
     * into the raw response, and the method returns nothing.
     */
    @GetMapping("/{requestId}/historical-estimation-order/{estimationOrderId}/historical-estimation-order-report")
    @Operation(summary = "generate Pdf Report for HistoricalEstimation Order")
    @ResponseBody
    public void getEstimationOrderReport(
            @PathVariable("requestId") Integer requestId,
            @PathVariable("estimationOrderId") Integer estimationOrderId,
            HttpServletResponse response) {
        historicalEstimationOrderHandler.getPdfReport(response, requestId, estimationOrderId);
    }


    /**
     * This route has the same shape as the estimation order list, including the optional outgoing
     * filter that is null when omitted, but it is served by a separate handler.
     */
    @GetMapping("/{id}/historical-re-announcement-estimation-order")
    @Operation(summary = "Get HistoricalReAnnouncementEstimationOrder by request id")
    public ResponseEntity<?> getReAnnouncementEstimationOrder(
            @PathVariable("id") Integer id,
            @RequestParam(value = "page", defaultValue = "0") Integer page,
            @RequestParam(value = "size", defaultValue = "10") Integer size,
            @RequestParam(value = "outgoing", required = false) Boolean outgoing) {
        return historicalReAnnouncementEstimationOrderHandler.getAllByRequest(id, page, size, outgoing);
    }

    /**
     * The body is validated with InsertValidation before the handler receives it with the request
     * id.
     */
    @PostMapping("/{id}/historical-re-announcement-estimation-order")
    @Operation(summary = "add HistoricalReAnnouncementEstimationOrder at specific request")
    public ResponseEntity<?> saveReAnnouncementEstimationOrder(@PathVariable("id") Integer id,
                                                               @Validated(InsertValidation.class) @RequestBody ReAnnouncementEstimationOrderDto dto) {
        return historicalReAnnouncementEstimationOrderHandler.save(dto, id);
    }

    /**
     * There is no filter parameter here. The handler method is named getAll rather than
     * getAllByRequest, but it still receives the request id first.
     */
    @GetMapping("/{id}/historical-investigation")
    @Operation(summary = "Get Historical Investigation by request id")
    public ResponseEntity getInvestigation(
            @PathVariable("id") Integer id,
            @RequestParam(value = "page", defaultValue = "0") Integer page,
            @RequestParam(value = "size", defaultValue = "10") Integer size) {
        return historicalInvestigationHandler.getAll(id, page, size);
    }

    @PostMapping("/{id}/historical-investigation")
    @Operation(summary = "add Historical Investigation at specific request")
    public ResponseEntity saveInvestigation(
            @PathVariable("id") Integer id,@RequestBody InvestigationDto investigationDto) {
        return historicalInvestigationHandler.save(investigationDto, id);
    }

    /**
     * The PDF is written by the handler into the raw response, so no ResponseEntity is built here.
     */
    @GetMapping("/{requestId}/historical-investigation/{investigationId}/historical-investigation-report")
    @Operation(summary = "generate Pdf Report for Historical investigation")
    @ResponseBody
    public void getInvestigationReport(
            @PathVariable("requestId") Integer requestId,
            @PathVariable("investigationId") Integer investigationId,
            HttpServletResponse response) {
        historicalInvestigationHandler.getPdfReport(response, requestId, investigationId);
    }



    /**
     * The optional outgoing filter is passed last, after the request id and the paging values, and
     * is null when omitted.
     */
    @GetMapping("/{id}/historical-certificate-request")
    @Operation(summary = "get All Paged Historical Certificate Request")
    public ResponseEntity getAllCertificateRequest(@PathVariable("id") Integer id,
                                                   @RequestParam(value = "page", defaultValue = "0") Integer page,
                                                   @RequestParam(value = "size", defaultValue = "10") Integer size,
                                                   @RequestParam(value = "outgoing", required = false) Boolean outgoing) {
        return historicalCertificateRequestHandler.getAllByRequest(id, page, size, outgoing);
    }

    /**
     * No validation group is applied to the CertificateRequestDto before it is handed to the
     * handler.
     */
    @PostMapping("/{id}/historical-certificate-request")
    @Operation(summary = "Add New Historical Certificate Request")
    public ResponseEntity saveCertificationRequest(@PathVariable("id") Integer id,
                                                   @RequestBody CertificateRequestDto certificateRequestDto) {
        return historicalCertificateRequestHandler.save(certificateRequestDto, id);
    }

    /**
     * The certificate id from the path is passed to the handler as the third argument, after the
     * response and the request id.
     */
    @GetMapping("/{requestId}/historical-certificate-request/{certificateId}/historical-certificate-request-report")
    @Operation(summary = "generate Pdf Report for Historical certificate request")
    @ResponseBody
    public void getCertificateRequestReport(
            @PathVariable("requestId") Integer requestId,
            @PathVariable("certificateId") Integer certificateId,
            HttpServletResponse response) {
        historicalCertificateRequestHandler.getPdfReport(response, requestId, certificateId);
    }



    /**
     * This uses the same paging defaults and optional outgoing filter as the certificate request
     * list.
     */
    @GetMapping("/{id}/historical-executive-form")
    @Operation(summary = "get All Paged Historical Executive Form")
    public ResponseEntity getAllExecutiveForm(@PathVariable("id") Integer id,
                                              @RequestParam(value = "page", defaultValue = "0") Integer page,
                                              @RequestParam(value = "size", defaultValue = "10") Integer size,
                                              @RequestParam(value = "outgoing", required = false) Boolean outgoing) {
        return historicalExecutiveFormHandler.getAllByRequest(id, page, size, outgoing);
    }

    @PostMapping("/{id}/historical-executive-form")
    @Operation(summary = "Add New Historical Executive Form")
    public ResponseEntity saveExecutiveForm(@PathVariable("id") Integer id,
                                            @RequestBody ExecutiveFormDto executiveFormDto) {
        return historicalExecutiveFormHandler.save(executiveFormDto, id);
    }

    /**
     * The handler streams the executive form PDF into the servlet response, and the method returns
     * void.
     */
    @GetMapping("/{requestId}/historical-executive-form/{executiveFormId}/historical-executive-form-report")
    @Operation(summary = "generate Pdf Report for Historical Executive Form")
    @ResponseBody
    public void getExecutiveFormReport(
            @PathVariable("requestId") Integer requestId,
            @PathVariable("executiveFormId") Integer executiveFormId,
            HttpServletResponse response) {
        historicalExecutiveFormHandler.getPdfReport(response, requestId, executiveFormId);
    }



    /**
     * This list takes only the paging values, with no outgoing filter.
     */
    @GetMapping("/{id}/historical-announcement-executive-form")
    @Operation(summary = "get All Paged Historical Announcement Executive Form")
    public ResponseEntity getAllAnnouncementExecutiveForm(@PathVariable("id") Integer id,
                                              @RequestParam(value = "page", defaultValue = "0") Integer page,
                                              @RequestParam(value = "size", defaultValue = "10") Integer size) {
        return historicalAnnouncementExecutiveFormHandler.getAllByRequest(id, page, size);
    }

    /**
     * This is the only executive-form save here that applies the InsertValidation group to its
     * body.
     */
    @PostMapping("/{id}/historical-announcement-executive-form")
    @Operation(summary = "Add New Historical Announcement Executive Form")
    public ResponseEntity saveAnnouncementExecutiveForm(@PathVariable("id") Integer id,
                                                        @Validated(InsertValidation.class)
                                                        @RequestBody AnnouncementExecutiveFormDto announcementExecutiveFormDto) {
        return historicalAnnouncementExecutiveFormHandler.save(announcementExecutiveFormDto, id);
    }

    /**
     * announcementId from the path is passed as the record id, after the response and the request
     * id.
     */
    @GetMapping("/{requestId}/historical-announcement-executive-form/{announcementId}/historical-announcement-executive-form-report")
    @Operation(summary = "generate Pdf Report for Historical-announcement-executive-form")
    @ResponseBody
    public void getAnnouncementExecutiveFormReport(
            @PathVariable("requestId") Integer requestId,
            @PathVariable("announcementId") Integer announcementId,
            HttpServletResponse response) {
        historicalAnnouncementExecutiveFormHandler.getPdfReport(response, requestId, announcementId);
    }



    /**
     * Paging only: page defaults to 0, size defaults to 10, and there is no filter argument.
     */
    @GetMapping("/{id}/historical-executive-request")
    @Operation(summary = "get All Paged Historical Executive Request")
    public ResponseEntity getAllExecutiveRequest(@PathVariable("id") Integer id,
                                                 @RequestParam(value = "page", defaultValue = "0") Integer page,
                                                 @RequestParam(value = "size", defaultValue = "10") Integer size) {
        return historicalExecutiveRequestHandler.getAllByRequest(id, page, size);
    }

    /**
     * No validation group is applied to the ExecutiveRequestDto before saving.
     */
    @PostMapping("/{id}/historical-executive-request")
    @Operation(summary = "Add New Historical Executive Request")
    public ResponseEntity saveExecutiveRequest(@PathVariable("id") Integer id,
                                               @RequestBody ExecutiveRequestDto executiveRequestDto) {
        return historicalExecutiveRequestHandler.save(executiveRequestDto, id);
    }

    /**
     * executiveRequestId from the path selects the record for which the handler writes the PDF
     * into the response.
     */
    @GetMapping("/{requestId}/historical-executive-request/{executiveRequestId}/historical-executive-request-report")
    @Operation(summary = "generate Pdf Report for Historical-announcement-executive-form (authorization)")
    @ResponseBody
    public void getAuthorizationExecutiveRequestReport(
            @PathVariable("requestId") Integer requestId,
            @PathVariable("executiveRequestId") Integer executiveRequestId,
            HttpServletResponse response) {
        historicalExecutiveRequestHandler.getPdfReport(response, requestId, executiveRequestId);
    }



    /**
     * Lists the sell orders of one request. Reading, updating or deleting a single sell order is
     * done through the /historical-sell-order routes.
     */
    @GetMapping("/{id}/historical-sell-order")
    @Operation(summary = "get All Paged Historical Sell Order")
    public ResponseEntity getAllSellOrder(@PathVariable("id") Integer id,
                                          @RequestParam(value = "page", defaultValue = "0") Integer page,
                                          @RequestParam(value = "size", defaultValue = "10") Integer size) {
        return historicalSellOrderHandler.getAllByRequest(id, page, size);
    }

    @PostMapping("/{id}/historical-sell-order")
    @Operation(summary = "Add New Historical Sell Order")
    public ResponseEntity saveSellOrder(@PathVariable("id") Integer id,
                                        @RequestBody SellOrderDto sellOrderDto) {
        return historicalSellOrderHandler.save(sellOrderDto, id);
    }

    /**
     * The path segment is named announceSaleId and the route ends in
     * historical-announce-sale-report. Its value is passed to the sell order handler as the record
     * id.
     */
    @GetMapping("/{requestId}/historical-sell-order/{announceSaleId}/historical-announce-sale-report")
    @Operation(summary = "generate Pdf Report for Historical announce sale")
    @ResponseBody
    public void getAnnounceSaleReport(
            @PathVariable("requestId") Integer requestId,
            @PathVariable("announceSaleId") Integer announceSaleId,
            HttpServletResponse response) {
        historicalSellOrderHandler.getPdfReport(response, requestId, announceSaleId);
    }


}
