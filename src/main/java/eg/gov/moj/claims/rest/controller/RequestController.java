/*
 * Exposes the HTTP API under /request for a request record and the sub-records attached to it by
 * request id: obligators, payment orders, investigations, estimation orders and their
 * re-announcements, documents, certificate requests, sell orders, executive forms, announcement
 * executive forms, executive requests, reservation alerts, payment collections and payment
 * permissions. Every endpoint is a pass-through. Spring binds path variables, query parameters and
 * JSON bodies and, on some POST and PUT routes, validates the body against a validation group. The
 * method then hands the values to one injected handler and returns that handler's result
 * unchanged. The report endpoints instead return void and give the handler the raw
 * HttpServletResponse to write the PDF into. The controller's only state is the fifteen handler
 * references set once in the constructor.
 */
package eg.gov.moj.claims.rest.controller;

import eg.gov.moj.claims.rest.dto.AnnouncementExecutiveFormDto;
import eg.gov.moj.claims.rest.dto.CertificateRequestDto;
import eg.gov.moj.claims.rest.dto.DocumentDto;
import eg.gov.moj.claims.rest.dto.EstimationOrderDto;
import eg.gov.moj.claims.rest.dto.ExecutiveFormDto;
import eg.gov.moj.claims.rest.dto.ExecutiveRequestDto;
import eg.gov.moj.claims.rest.dto.InvestigationDto;
import eg.gov.moj.claims.rest.dto.ObligatorDto;
import eg.gov.moj.claims.rest.dto.PaymentCollectionDto;
import eg.gov.moj.claims.rest.dto.PaymentOrderDto;
import eg.gov.moj.claims.rest.dto.PaymentPermissionDto;
import eg.gov.moj.claims.rest.dto.ReAnnouncementEstimationOrderDto;
import eg.gov.moj.claims.rest.dto.RequestDto;
import eg.gov.moj.claims.rest.dto.ReservationAlertDto;
import eg.gov.moj.claims.rest.dto.SellOrderDto;
import eg.gov.moj.claims.rest.handler.AnnouncementExecutiveFormHandler;
import eg.gov.moj.claims.rest.handler.CertificateRequestHandler;
import eg.gov.moj.claims.rest.handler.DocumentHandler;
import eg.gov.moj.claims.rest.handler.EstimationOrderHandler;
import eg.gov.moj.claims.rest.handler.ExecutiveFormHandler;
import eg.gov.moj.claims.rest.handler.ExecutiveRequestHandler;
import eg.gov.moj.claims.rest.handler.InvestigationHandler;
import eg.gov.moj.claims.rest.handler.ObligatorHandler;
import eg.gov.moj.claims.rest.handler.PaymentCollectionHandler;
import eg.gov.moj.claims.rest.handler.PaymentOrderHandler;
import eg.gov.moj.claims.rest.handler.PaymentPermissionHandler;
import eg.gov.moj.claims.rest.handler.ReAnnouncementEstimationOrderHandler;
import eg.gov.moj.claims.rest.handler.RequestHandler;
import eg.gov.moj.claims.rest.handler.ReservationAlertHandler;
import eg.gov.moj.claims.rest.handler.SellOrderHandler;
import eg.gov.moj.claims.rest.validation.InsertValidation;
import eg.gov.moj.claims.rest.validation.UpdateValidation;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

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
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Mapped at /request, so every path below is relative to it; the Tag groups these operations under
 * one name in the generated OpenAPI description.
 */
@RestController
@RequestMapping("/request")
@Tag(name = "Request", description = "REST API for Requests")
public class RequestController {

    /**
     * Serves the top-level request record: paged listing, full lookup, create, update, status
     * change, delete and the transaction-number check.
     */
    private RequestHandler requestHandler;
    /**
     * Serves /{requestId}/obligator; its list method takes the optional paying filter before page
     * and size.
     */
    private ObligatorHandler obligatorHandler;
    /**
     * Serves /{id}/investigation; its list method is getAll rather than getAllByRequest, and its
     * save takes the DTO before the request id.
     */
    private InvestigationHandler investigationHandler;
    private PaymentOrderHandler paymentOrderHandler;
    /**
     * Serves /{id}/estimation-order, whose list takes an optional outgoing filter as its last
     * argument.
     */
    private EstimationOrderHandler estimationOrderHandler;
    private DocumentHandler documentHandler;
    private AnnouncementExecutiveFormHandler announcementExecutiveFormHandler;
    private CertificateRequestHandler certificateRequestHandler;
    private ReservationAlertHandler reservationAlertHandler;
    private SellOrderHandler sellOrderHandler;
    private ExecutiveFormHandler executiveFormHandler;
    private ExecutiveRequestHandler executiveRequestHandler;
    private PaymentPermissionHandler paymentPermissionHandler;
    private PaymentCollectionHandler paymentCollectionHandler;
    /**
     * Serves the re-announcement path, which is kept separate from the plain estimation-order
     * routes even though both lists take the same arguments.
     */
    private ReAnnouncementEstimationOrderHandler reAnnouncementEstimationOrderHandler;


    /**
     * The defaults apply when a parameter is absent, so page and size are never null here: a bare
     * GET /request asks the handler for page 0 with 10 rows. No bound is applied to size at this
     * layer, so whatever the client sends reaches the handler as sent.
     */
    @GetMapping
    @Operation(summary = "Get All Requests paginated")
    public ResponseEntity getAll(@RequestParam(value = "page", defaultValue = "0") Integer page,
                                 @RequestParam(value = "size", defaultValue = "10") Integer size) {
        return requestHandler.getAll(page, size);
    }

    /**
     * Because /check is a literal path, Spring ranks it above this pattern, so GET /request/check
     * goes to the lookup further down, not here. Any other non-numeric segment fails Integer
     * conversion and is rejected before this method runs.
     */
    @GetMapping("/{id}")
    @Operation(summary = "Get Request by id")
    public ResponseEntity getById(@PathVariable Integer id) {
        // Uses the handler's full-request lookup, which is a separate handler method from the
        // paged getAll listing above.
        return requestHandler.getFullRequestById(id);
    }

    /**
     * Only constraints declared for the InsertValidation group are checked. Constraints in other
     * groups are skipped. A body that fails is rejected by Spring with a validation error before
     * the handler is called, so the handler never receives an insert body that breaks those
     * constraints.
     */
    @PostMapping
    @Operation(summary = "Add New Request")
    public ResponseEntity save(@Validated(InsertValidation.class) @RequestBody RequestDto request) {
        return requestHandler.save(request);
    }

    /**
     * Updates use UpdateValidation instead, so a DTO field can be constrained on insert but not on
     * update, or the reverse, depending on how its constraints are grouped. The path id is passed
     * to the handler separately from the body.
     */
    @PutMapping("/{id}")
    @Operation(summary = "Update A Request")
    public ResponseEntity update(@PathVariable Integer id, @Validated(UpdateValidation.class) @RequestBody RequestDto request) {
        return requestHandler.update(id, request);
    }

    /**
     * PATCH with a required status query parameter, e.g. PATCH /request/7/update-status?status=s
     * calls updateStatus(7, "s"). Omitting status gives a missing-parameter error before this
     * method runs. The string itself is passed on as sent, with no check at this layer.
     */
    @PatchMapping("/{id}/update-status")
    @Operation(summary = "Update A Request Status")
    public ResponseEntity updateRequestStatus(@PathVariable Integer id, @RequestParam(value = "status") String status) {
        return requestHandler.updateStatus(id, status);
    }

    /**
     * Deletes by path id; the response, including the one for an id that does not exist, is
     * whatever ResponseEntity the handler builds.
     */
    @DeleteMapping("/{id}")
    @Operation(summary = "Delete A Request")
    public ResponseEntity delete(@PathVariable Integer id) {
        return requestHandler.delete(id);
    }


    /**
     * Looks a request up by its transaction identity. Category, number and year are required;
     * letter and serial are optional and arrive as null when omitted. For example,
     * /request/check?transactionCategory=c&transactionNumber=n&transactionYear=y passes null for
     * both. All five are strings, so no type conversion can fail here. This overload shares the
     * name getById with the method above, which Java allows because the parameter lists differ;
     * Spring routes by the mapping, not the method name.
     */
    @GetMapping("/check")
    @Operation(summary = "Get Request  By Transaction Number And Year And Litter And Serial")
    public ResponseEntity<?> getById(@RequestParam(value = "transactionCategory") String transactionCategory,
                                     @RequestParam(value = "transactionNumber") String transactionNumber,
                                     @RequestParam(value = "transactionYear") String transactionYear,
                                     @RequestParam(value = "transactionLetter", required = false) String transactionLetter,
                                     @RequestParam(value = "serialNumber", required = false) String serialNumber) {
        // The handler's argument order is category, number, year, letter, serial. Since all five
        // are strings, swapping two of them would still compile.
        return requestHandler.checkByTransactionNumberAndYearAndLitter(transactionCategory,
                transactionNumber,
                transactionYear,
                transactionLetter,
                serialNumber);
    }


    // REQUEST OBLIGATORS
    @GetMapping("/{requestId}/obligator")
    @Operation(summary = "Get Request Obligators")
    public ResponseEntity getRequestObligators(@PathVariable("requestId") Integer requestId,
                                               @RequestParam(value = "page", defaultValue = "0") Integer page,
                                               @RequestParam(value = "size", defaultValue = "10") Integer size,
                                               @RequestParam(value = "paying", required = false) Boolean paying) {
        // The paying filter goes before page and size in this handler's signature, unlike the
        // other list calls. When the query omits it, it is null, not false, and is passed on as
        // null.
        return obligatorHandler.getAllByRequest(requestId, paying, page, size);
    }

    /**
     * Accepts a JSON array, so one call can add several obligators to one request. This overload
     * of save is told apart from the request save above by its path and parameter list, and the
     * insert group is applied to the bound body.
     */
    @PostMapping("/{requestId}/obligator")
    @Operation(summary = "Add Request Obligators")
    public ResponseEntity<?> save(@PathVariable("requestId") Integer requestId,
                                  @Validated(InsertValidation.class) @RequestBody List<ObligatorDto> obligators) {
        // The request id comes first, then the list. An empty array binds to an empty list and is
        // still passed to the handler.
        return obligatorHandler.save(requestId, obligators);
    }
    // !REQUEST Obligators


    // Payment order
    @GetMapping("/{requestId}/payment-order")
    @Operation(summary = "Get Request Payment order")
    public ResponseEntity getRequestPaymentOrder(@PathVariable("requestId") Integer requestId,
                                                 @RequestParam(value = "page", defaultValue = "0") Integer page,
                                                 @RequestParam(value = "size", defaultValue = "10") Integer size) {
        // Uses the same 0 and 10 paging defaults as the top-level list, scoped to one request id.
        return paymentOrderHandler.getAllByRequest(requestId, page, size);
    }

    /**
     * The insert validation group runs before the handler. The request id comes from the path, not
     * the body.
     */
    @PostMapping("/{requestId}/payment-order")
    @Operation(summary = "Add Request Payment order")
    public ResponseEntity<?> saveRequestPaymentOrder(@PathVariable("requestId") Integer requestId,
                                                     @Validated(InsertValidation.class) @RequestBody PaymentOrderDto paymentOrderDto) {
        // This handler takes the request id before the DTO, while several handlers below take the
        // DTO first, so keep each call matched to its own handler's signature.
        return paymentOrderHandler.save(requestId, paymentOrderDto);
    }

    /**
     * Report endpoints return void and accept the HttpServletResponse, so Spring treats the
     * response as handled by the method and adds no body of its own. The handler has to set the
     * headers and write the PDF bytes itself.
     */
    @GetMapping("/{requestId}/payment-order/{paymentOrderId}/payment-order-report")
    @Operation(summary = "generate Pdf Report for Payment Order")
    @ResponseBody
    public void getRequestPaymentOrderReport(@PathVariable("requestId") Integer requestId,
                                             @PathVariable("paymentOrderId") Integer paymentOrderId,
                                             HttpServletResponse response) {

        // Both ids come from the path and are passed together, e.g.
        // /request/3/payment-order/12/payment-order-report calls getPdfReport(response, 3, 12).
        paymentOrderHandler.getPdfReport(response, requestId, paymentOrderId);

    }


    // INvestigation
    @GetMapping("/{id}/investigation")
    @Operation(summary = "Get Investigation by request id")
    public ResponseEntity getInvestigation(@PathVariable("id") Integer id,
                                           @RequestParam(value = "page", defaultValue = "0") Integer page,
                                           @RequestParam(value = "size", defaultValue = "10") Integer size) {
        // This list is still scoped by the path id, even though the handler method is called
        // getAll.
        return investigationHandler.getAll(id, page, size);
    }

    /**
     * No validation group is applied here, so the DTO reaches the handler exactly as the JSON
     * bound it.
     */
    @PostMapping("/{id}/investigation")
    @Operation(summary = "add Investigation at specific request")
    public ResponseEntity saveInvestigation(@PathVariable("id") Integer id,
                                            @RequestBody InvestigationDto investigationDto) {
        // The DTO comes first, then the request id, which is the reverse of the payment-order
        // save.
        return investigationHandler.save(investigationDto, id);
    }

    /**
     * Follows the same void-with-response pattern as the payment-order report, with the
     * investigation id passed after the request id.
     */
    @GetMapping("/{requestId}/investigation/{investigationId}/investigation-report")
    @Operation(summary = "generate Pdf Report for investigation")
    @ResponseBody
    public void getInvestigationReport(@PathVariable("requestId") Integer requestId,
                                       @PathVariable("investigationId") Integer investigationId,
                                       HttpServletResponse response) {

        // e.g. /request/3/investigation/5/investigation-report calls getPdfReport(response, 3, 5).
        investigationHandler.getPdfReport(response, requestId, investigationId);

    }


    // EstimationOrder
    @GetMapping("/{id}/estimation-order")
    @Operation(summary = "Get EstimationOrder by request id")
    public ResponseEntity<?> getEstimationOrder(@PathVariable("id") Integer id,
                                                @RequestParam(value = "page", defaultValue = "0") Integer page,
                                                @RequestParam(value = "size", defaultValue = "10") Integer size,
                                                @RequestParam(value = "outgoing", required = false) Boolean outgoing) {
        // The optional outgoing filter goes last, after page and size. Because it is a Boolean,
        // the handler can receive true, false or null, and null means the parameter was absent.
        return estimationOrderHandler.getAllByRequest(id, page, size, outgoing);
    }

    /**
     * The body is checked with the insert group before the call, and the handler takes the DTO
     * before the id.
     */
    @PostMapping("/{id}/estimation-order")
    @Operation(summary = "add EstimationOrder at specific request")
    public ResponseEntity<?> saveEstimationOrder(@PathVariable("id") Integer id,
                                                 @Validated(InsertValidation.class) @RequestBody EstimationOrderDto estimationOrderDto) {
        return estimationOrderHandler.save(estimationOrderDto, id);
    }

    /**
     * Like the other report routes, the handler writes the PDF straight into the response and
     * returns nothing to Spring.
     */
    @GetMapping("/{requestId}/estimation-order/{estimationOrderId}/estimation-order-report")
    @Operation(summary = "generate Pdf Report for Estimation Order")
    @ResponseBody
    public void getEstimationOrderReport(@PathVariable("requestId") Integer requestId,
                                         @PathVariable("estimationOrderId") Integer estimationOrderId,
                                         HttpServletResponse response) {

        // e.g. /request/4/estimation-order/9/estimation-order-report calls getPdfReport(response,
        // 4, 9).
        estimationOrderHandler.getPdfReport(response, requestId, estimationOrderId);

    }

    // Re Announce Estimation Order
    @GetMapping("/{id}/re-announcement-estimation-order")
    @Operation(summary = "Get ReAnnouncementEstimationOrder by request id")
    public ResponseEntity<?> getReAnnouncementEstimationOrder(@PathVariable("id") Integer id,
                                                              @RequestParam(value = "page", defaultValue = "0") Integer page,
                                                              @RequestParam(value = "size", defaultValue = "10") Integer size,
                                                              @RequestParam(value = "outgoing", required = false) Boolean outgoing) {
        // Takes the same arguments in the same order as the estimation-order list, including the
        // optional outgoing filter, but uses its own handler.
        return reAnnouncementEstimationOrderHandler.getAllByRequest(id, page, size, outgoing);
    }

    /**
     * The body is validated with the insert group, and the longer path keeps these records apart
     * from the plain estimation-order save.
     */
    @PostMapping("/{id}/re-announcement-estimation-order")
    @Operation(summary = "add ReAnnouncementEstimationOrder at specific request")
    public ResponseEntity<?> saveReAnnouncementEstimationOrder(@PathVariable("id") Integer id,
                                                               @Validated(InsertValidation.class) @RequestBody ReAnnouncementEstimationOrderDto dto) {
        // The DTO comes first, then the request id.
        return reAnnouncementEstimationOrderHandler.save(dto, id);
    }




    /**
     * The insert group is applied, and this handler takes the request id before the DTO.
     */
    @PostMapping("/{id}/document")
    @Operation(summary = "add Document at specific request")
    public ResponseEntity saveDocument(@PathVariable("id") Integer id,
                                       @Validated(InsertValidation.class) @RequestBody DocumentDto document) {
        return documentHandler.save(id, document);
    }

    /**
     * Lists documents for the request with the usual 0 and 10 paging defaults.
     */
    @GetMapping("/{id}/document")
    @Operation(summary = "get all Document By Request")
    public ResponseEntity getDocument(@PathVariable("id") Integer id,
                                      @RequestParam(value = "page", defaultValue = "0") Integer page,
                                      @RequestParam(value = "size", defaultValue = "10") Integer size) {
        return documentHandler.getAllByRequest(id, page, size);
    }

    /**
     * Certificate requests take the optional outgoing filter, passed last and null when absent.
     */
    @GetMapping("/{id}/certificate-request")
    @Operation(summary = "get All Paged Certificate Request")
    public ResponseEntity getAllCertificateRequest(@PathVariable("id") Integer id,
                                                   @RequestParam(value = "page", defaultValue = "0") Integer page,
                                                   @RequestParam(value = "size", defaultValue = "10") Integer size,
                                                   @RequestParam(value = "outgoing", required = false) Boolean outgoing) {
        return certificateRequestHandler.getAllByRequest(id, page, size, outgoing);
    }

    /**
     * No validation group is applied, so the bound DTO goes straight to the handler, DTO first and
     * id second.
     */
    @PostMapping("/{id}/certificate-request")
    @Operation(summary = "Add New Certificate Request")
    public ResponseEntity saveCertificationRequest(@PathVariable("id") Integer id,
                                                   @RequestBody CertificateRequestDto certificateRequestDto) {
        return certificateRequestHandler.save(certificateRequestDto, id);
    }


    /**
     * certificateId is passed as the handler's third argument, after the request id.
     */
    @GetMapping("/{requestId}/certificate-request/{certificateId}/certificate-request-report")
    @Operation(summary = "generate Pdf Report for certificate request")
    @ResponseBody
    public void getCertificateRequestReport(@PathVariable("requestId") Integer requestId,
                                            @PathVariable("certificateId") Integer certificateId,
                                            HttpServletResponse response) {

        certificateRequestHandler.getPdfReport(response, requestId, certificateId);

    }


    // Sell Order
    @GetMapping("/{id}/sell-order")
    @Operation(summary = "get All Paged Sell Order")
    public ResponseEntity getAllSellOrder(@PathVariable("id") Integer id,
                                          @RequestParam(value = "page", defaultValue = "0") Integer page,
                                          @RequestParam(value = "size", defaultValue = "10") Integer size) {
        // Uses plain paging with no extra filter, scoped to the path id.
        return sellOrderHandler.getAllByRequest(id, page, size);
    }

    /**
     * No validation group is applied, and the handler takes the DTO before the request id.
     */
    @PostMapping("/{id}/sell-order")
    @Operation(summary = "Add New Sell Order")
    public ResponseEntity saveSellOrder(@PathVariable("id") Integer id,
                                        @RequestBody SellOrderDto sellOrderDto) {
        return sellOrderHandler.save(sellOrderDto, id);
    }


    /**
     * The second path variable is named announceSaleId, although the route sits under sell-order.
     * Its value goes straight to the sell-order handler's report method.
     */
    @GetMapping("/{requestId}/sell-order/{announceSaleId}/announce-sale-report")
    @Operation(summary = "generate Pdf Report for announce sale")
    @ResponseBody
    public void getAnnounceSaleReport(@PathVariable("requestId") Integer requestId,
                                      @PathVariable("announceSaleId") Integer announceSaleId,
                                      HttpServletResponse response) {

        // e.g. /request/2/sell-order/8/announce-sale-report calls getPdfReport(response, 2, 8).
        sellOrderHandler.getPdfReport(response, requestId, announceSaleId);

    }


    /**
     * Executive forms take the optional outgoing filter, passed last and null when absent.
     */
    @GetMapping("/{id}/executive-form")
    @Operation(summary = "get All Paged Executive Form")
    public ResponseEntity getAllExecutiveForm(@PathVariable("id") Integer id,
                                              @RequestParam(value = "page", defaultValue = "0") Integer page,
                                              @RequestParam(value = "size", defaultValue = "10") Integer size,
                                              @RequestParam(value = "outgoing", required = false) Boolean outgoing) {
        return executiveFormHandler.getAllByRequest(id, page, size, outgoing);
    }

    /**
     * No validation group is applied, and the handler takes the DTO before the id.
     */
    @PostMapping("/{id}/executive-form")
    @Operation(summary = "Add New Executive Form")
    public ResponseEntity saveExecutiveForm(@PathVariable("id") Integer id,
                                            @RequestBody ExecutiveFormDto executiveFormDto) {
        return executiveFormHandler.save(executiveFormDto, id);
    }

    /**
     * The handler writes the PDF directly into the response, with the executive form id passed
     * after the request id.
     */
    @GetMapping("/{requestId}/executive-form/{executiveFormId}/executive-form-report")
    @Operation(summary = "generate Pdf Report for Executive Form")
    @ResponseBody
    public void getExecutiveFormReport(@PathVariable("requestId") Integer requestId,
                                       @PathVariable("executiveFormId") Integer executiveFormId,
                                       HttpServletResponse response) {

        executiveFormHandler.getPdfReport(response, requestId, executiveFormId);

    }


    /**
     * The announcement executive form list has no outgoing filter, unlike the executive-form list
     * above.
     */
    @GetMapping("/{id}/announcement-executive-form")
    @Operation(summary = "get All Paged Announcement Executive Form")
    public ResponseEntity getAllAnnouncementExecutiveForm(@PathVariable("id") Integer id,
                                                          @RequestParam(value = "page", defaultValue = "0") Integer page,
                                                          @RequestParam(value = "size", defaultValue = "10") Integer size) {
        return announcementExecutiveFormHandler.getAllByRequest(id, page, size);
    }

    /**
     * The body is checked against the insert group before the handler receives it.
     */
    @PostMapping("/{id}/announcement-executive-form")
    @Operation(summary = "Add New Announcement Executive Form")
    public ResponseEntity saveAnnouncementExecutiveForm(@PathVariable("id") Integer id,
                                                        @Validated(InsertValidation.class) @RequestBody AnnouncementExecutiveFormDto announcementExecutiveFormDto) {
        return announcementExecutiveFormHandler.save(announcementExecutiveFormDto, id);
    }

    /**
     * announcementId is passed as the third argument, after the request id.
     */
    @GetMapping("/{requestId}/announcement-executive-form/{announcementId}/announcement-executive-form-report")
    @Operation(summary = "generate Pdf Report for announcement-executive-form")
    @ResponseBody
    public void getAnnouncementExecutiveFormReport(@PathVariable("requestId") Integer requestId,
                                                   @PathVariable("announcementId") Integer announcementId,
                                                   HttpServletResponse response) {

        announcementExecutiveFormHandler.getPdfReport(response, requestId, announcementId);

    }


    /**
     * Uses plain paging with no extra filter, scoped to the path id.
     */
    @GetMapping("/{id}/executive-request")
    @Operation(summary = "get All Paged Executive Request")
    public ResponseEntity getAllExecutiveRequest(@PathVariable("id") Integer id,
                                                 @RequestParam(value = "page", defaultValue = "0") Integer page,
                                                 @RequestParam(value = "size", defaultValue = "10") Integer size) {
        return executiveRequestHandler.getAllByRequest(id, page, size);
    }

    /**
     * No validation group is applied, and the DTO is passed before the request id.
     */
    @PostMapping("/{id}/executive-request")
    @Operation(summary = "Add New Executive Request")
    public ResponseEntity saveExecutiveRequest(@PathVariable("id") Integer id,
                                               @RequestBody ExecutiveRequestDto executiveRequestDto) {
        return executiveRequestHandler.save(executiveRequestDto, id);
    }

    /**
     * The mapped path and the handler called are both the executive-request ones, with
     * executiveRequestId passed after the request id.
     */
    @GetMapping("/{requestId}/executive-request/{executiveRequestId}/executive-request-report")
    @Operation(summary = "generate Pdf Report for announcement-executive-form (authorization)")
    @ResponseBody
    public void getAuthorizationExecutiveRequestReport(@PathVariable("requestId") Integer requestId,
                                                       @PathVariable("executiveRequestId") Integer executiveRequestId,
                                                       HttpServletResponse response) {

        executiveRequestHandler.getPdfReport(response, requestId, executiveRequestId);

    }

    // Reservation Alert
    @GetMapping("/{id}/reservation-alert")
    @Operation(summary = "get All Paged Reservation Alert")
    public ResponseEntity getAllReservationAlert(@PathVariable("id") Integer id,
                                                 @RequestParam(value = "page", defaultValue = "0") Integer page,
                                                 @RequestParam(value = "size", defaultValue = "10") Integer size) {
        // Uses plain paging with no extra filter, scoped to the path id.
        return reservationAlertHandler.getAllByRequest(id, page, size);
    }

    /**
     * No validation group is applied, and the DTO comes before the request id.
     */
    @PostMapping("/{id}/reservation-alert")
    @Operation(summary = "Add New Reservation Alert")
    public ResponseEntity saveReservationAlert(@PathVariable("id") Integer id,
                                               @RequestBody ReservationAlertDto reservationAlertDto) {
        return reservationAlertHandler.save(reservationAlertDto, id);
    }


    // Payment Collection
    @GetMapping("/{id}/payment-collection")
    @Operation(summary = "Get All PaymentCollection ")
    public ResponseEntity getAllPaymentCollection(@PathVariable("id") Integer id,
                                                  @RequestParam(value = "page", defaultValue = "0") Integer page,
                                                  @RequestParam(value = "size", defaultValue = "10") Integer size) {
        // Uses plain paging with no extra filter, scoped to the path id.
        return paymentCollectionHandler.getAllByRequest(id, page, size);
    }

    /**
     * No validation group is applied, and this handler takes the request id before the DTO.
     */
    @PostMapping("/{id}/payment-collection")
    @Operation(summary = "Add PaymentCollection")
    public ResponseEntity savePaymentCollection(@PathVariable("id") Integer id,
                                                @RequestBody PaymentCollectionDto dto) {
        return paymentCollectionHandler.save(id, dto);
    }


    @GetMapping("/{id}/payment-permission")
    @Operation(summary = "get All Paged Payment Permission")
    public ResponseEntity getAllPaymentPermission(@PathVariable("id") Integer id,
                                                  @RequestParam(value = "page", defaultValue = "0") Integer page,
                                                  @RequestParam(value = "size", defaultValue = "10") Integer size) {
        // Uses plain paging with the same defaults, scoped to the path id.
        return paymentPermissionHandler.getAllByRequest(id, page, size);
    }

    /**
     * The body is validated with the insert group, and the request id is passed before the DTO.
     */
    @PostMapping("/{id}/payment-permission")
    @Operation(summary = "Add New Payment Permission")
    public ResponseEntity savePaymentPermission(@PathVariable("id") Integer id,
                                                @Validated(InsertValidation.class) @RequestBody PaymentPermissionDto paymentPermissionDto) {
        return paymentPermissionHandler.save(id, paymentPermissionDto);
    }

    /**
     * The handler writes the PDF into the response, e.g.
     * /request/6/payment-permission/11/payment-permission-report calls getPdfReport(response, 6,
     * 11).
     */
    @GetMapping("/{requestId}/payment-permission/{paymentPermissionId}/payment-permission-report")
    @Operation(summary = "generate Pdf Report for Payment Permission")
    @ResponseBody
    public void getPaymentPermissionReport(@PathVariable("requestId") Integer requestId,
                                           @PathVariable("paymentPermissionId") Integer paymentPermissionId,
                                           HttpServletResponse response) {

        paymentPermissionHandler.getPdfReport(response, requestId, paymentPermissionId);

    }


    public RequestController(RequestHandler requestHandler,
                             ObligatorHandler obligatorHandler,
                             InvestigationHandler investigationHandler,
                             PaymentOrderHandler paymentOrderHandler,
                             EstimationOrderHandler estimationOrderHandler,
                             DocumentHandler documentHandler,
                             AnnouncementExecutiveFormHandler announcementExecutiveFormHandler,
                             CertificateRequestHandler certificateRequestHandler,
                             ReservationAlertHandler reservationAlertHandler,
                             SellOrderHandler sellOrderHandler,
                             ExecutiveFormHandler executiveFormHandler,
                             ExecutiveRequestHandler executiveRequestHandler,
                             PaymentPermissionHandler paymentPermissionHandler,
                             PaymentCollectionHandler paymentCollectionHandler,
                             ReAnnouncementEstimationOrderHandler reAnnouncementEstimationOrderHandler) {
        // Each assignment is the only write to its field, so the handlers stay fixed for the
        // controller's lifetime and are shared by every concurrent call into this singleton bean.
        this.requestHandler = requestHandler;
        this.obligatorHandler = obligatorHandler;
        this.investigationHandler = investigationHandler;
        this.paymentOrderHandler = paymentOrderHandler;
        this.estimationOrderHandler = estimationOrderHandler;
        this.documentHandler = documentHandler;
        this.announcementExecutiveFormHandler = announcementExecutiveFormHandler;
        this.certificateRequestHandler = certificateRequestHandler;
        this.reservationAlertHandler = reservationAlertHandler;
        this.sellOrderHandler = sellOrderHandler;
        this.executiveFormHandler = executiveFormHandler;
        this.executiveRequestHandler = executiveRequestHandler;
        this.paymentPermissionHandler = paymentPermissionHandler;
        this.paymentCollectionHandler = paymentCollectionHandler;
        this.reAnnouncementEstimationOrderHandler = reAnnouncementEstimationOrderHandler;
    }
}
