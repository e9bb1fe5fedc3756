/*
 * Handles the REST operations on the payment permissions of a request, turning each call into
 * service lookups, mapping between DTOs and entities, and HTTP responses. Most methods first
 * resolve the parent record through an Optional lookup, so an unknown id fails with
 * ResourceNotFoundException before anything is written. save and update each run in one
 * transaction and hand the obligator list to PaymentPermissionObligatorHandler once the permission
 * itself is stored. save also moves the owning request to the payment-permission status. delete
 * removes the obligator links before the permission, and getPdfReport fills a Jasper report
 * straight into the servlet response.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.constant.RequestStatusCodeEnum;
import eg.gov.moj.claims.entity.PaymentPermission;
import eg.gov.moj.claims.entity.Request;
import eg.gov.moj.claims.entity.RequestStatus;
import eg.gov.moj.claims.rest.dto.PaymentPermissionDto;
import eg.gov.moj.claims.rest.dto.common.PaginatedResultDto;
import eg.gov.moj.claims.rest.entitymapper.PaymentPermissionMapper;
import eg.gov.moj.claims.rest.entitymapper.common.PaginationMapper;
import eg.gov.moj.claims.rest.exception.BusinessValidationException;
import eg.gov.moj.claims.rest.exception.ErrorCodes;
import eg.gov.moj.claims.rest.exception.ResourceNotFoundException;
import eg.gov.moj.claims.service.PaymentPermissionService;
import eg.gov.moj.claims.service.RequestService;
import eg.gov.moj.claims.service.RequestStatusService;
import eg.gov.moj.claims.support.ReportName;
import eg.gov.moj.claims.utils.JasperReportUtil;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Page;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class PaymentPermissionHandler {

    /**
     * Collaborators are assigned only by the constructor at the end of the class and are never
     * reassigned afterwards.
     */
    private RequestService requestService;
    private PaymentPermissionService paymentPermissionService;
    private PaymentPermissionMapper paymentPermissionMapper;
    private PaginationMapper paginationMapper;
    private JasperReportUtil jasperReportUtil;
    private PaymentPermissionObligatorHandler paymentPermissionObligatorHandler;
    private RequestStatusService requestStatusService;

    /**
     * get all payment permission related to a requestId
     *
     * @param requestId requestId
     * @param page      pageNumber
     * @param size      number of records per page
     * @return {@link ResponseEntity}
     */
    public ResponseEntity<?> getAllByRequest(
            Integer requestId, Integer page, Integer size) {
        // The looked-up request is discarded; the call only turns an unknown request id into a
        // not-found error instead of an empty page.
        requestService.getById(requestId)
                .orElseThrow(
                        () -> new ResourceNotFoundException(Request.class.getSimpleName(), requestId)
                );
        // page and size are passed unchanged to the service; only the content of that single page
        // is mapped to DTOs below.
        Page<PaymentPermission> paymentPermissionPage =
                paymentPermissionService.getAllByRequest(requestId, page, size);
        List<PaymentPermissionDto> paymentPermissionDtoList =
                paymentPermissionMapper.toDto(paymentPermissionPage.getContent());

        PaginatedResultDto<PaymentPermissionDto> paginatedResult = new PaginatedResultDto<>();
        paginatedResult.setData(paymentPermissionDtoList);
        // Pagination metadata is taken from the Page object, so totals describe every permission
        // of the request and not just the mapped list.
        paginatedResult.setPagination(paginationMapper.toPaginationDto(paymentPermissionPage));
        return ResponseEntity.ok(paginatedResult);
    }

    /**
     * get payment permission details by Id
     *
     * @param id id of payment permission
     * @return {@link ResponseEntity}
     */
    public ResponseEntity<?> getById(Integer id) {
        PaymentPermission paymentPermission = paymentPermissionService.getById(id)
                .orElseThrow(
                        () -> new ResourceNotFoundException(
                                PaymentPermission.class.getSimpleName(), id));
        PaymentPermissionDto paymentPermissionDto = paymentPermissionMapper.toDto(paymentPermission);
        return ResponseEntity.ok(paymentPermissionDto);
    }

    /**
     * insert payment permission
     *
     * @param requestId     RequestId
     * @param paymentPermissionDto payment permission details
     * @return {@link ResponseEntity}
     */
    @Transactional
    public ResponseEntity<?> save(
            Integer requestId, PaymentPermissionDto paymentPermissionDto) {
        Request request = requestService.getById(requestId)
                .orElseThrow(() -> new ResourceNotFoundException(Request.class.getSimpleName(), requestId));
        // A null or empty obligator list is rejected with the ADD_OBLIGATOR error code before the
        // request status or any permission is written.
        if (paymentPermissionDto.getPaymentPermissionObligatorList() == null || paymentPermissionDto.getPaymentPermissionObligatorList().size() == 0)
            throw new BusinessValidationException(PaymentPermission.class.getSimpleName(), " request Id ", requestId.toString(), ErrorCodes.ADD_OBLIGATOR.getCode());
        // The payment-permission status is looked up by its code and set on the request inside the
        // same transaction as the new permission.
        RequestStatus requestStatus = requestStatusService.getByCode(RequestStatusCodeEnum.PAYMENT_PERMISSION.getStatusCode()).get();
        request.setRequestStatus(requestStatus);
        requestService.update(request);
        PaymentPermission paymentPermission =
                paymentPermissionMapper.toEntity(paymentPermissionDto);
        // The new permission is tied to the request that was loaded above before it is stored.
        paymentPermission.setRequest(request);
        paymentPermissionService.save(paymentPermission);
        // The response DTO and the Location URI below are both built from the same entity instance
        // after it has been stored, using its id.
        PaymentPermissionDto savedPaymentPermissionDto =
                paymentPermissionMapper.toDto(paymentPermission);
        if (paymentPermissionDto.getPaymentPermissionObligatorList() != null) {
            // Obligator links are stored against the new permission's id; that handler loads the
            // permission again by this id.
            this.paymentPermissionObligatorHandler.save(paymentPermission.getId(),
                    paymentPermissionDto.getPaymentPermissionObligatorList());
        }
        // Answers 201 Created with a Location of /payment-permission/{id} and the mapped
        // permission as the body.
        return ResponseEntity.created(
                URI.create("/payment-permission/" + paymentPermission.getId())).body(savedPaymentPermissionDto);
    }

    /**
     * update payment permission
     *
     * @param id              payment permission Id
     * @param paymentPermissionDto paymentPermission details
     * @return {@link ResponseEntity}
     */
    @Transactional
    public ResponseEntity<?> update(Integer id, PaymentPermissionDto paymentPermissionDto) {
        PaymentPermission paymentPermission =
                paymentPermissionService.getById(id)
                        .orElseThrow(() -> new ResourceNotFoundException(PaymentPermission.class.getSimpleName(), id));
        // The permission fields are written before the obligator list is checked below; a failed
        // check rolls them back.
        paymentPermissionMapper.updateEntityFromDto(paymentPermissionDto, paymentPermission);
        // The updated permission is persisted before the obligator check that follows.
        paymentPermissionService.update(paymentPermission);
        // The error message carries the id of the owning request, taken from the stored permission
        // rather than from the input.
        if (paymentPermissionDto.getPaymentPermissionObligatorList() == null || paymentPermissionDto.getPaymentPermissionObligatorList().size() == 0)
            throw new BusinessValidationException(PaymentPermission.class.getSimpleName(), " request Id ", String.valueOf(paymentPermission.getRequest().getId()), ErrorCodes.ADD_OBLIGATOR.getCode());
        if (paymentPermissionDto.getPaymentPermissionObligatorList() != null) {
            // The handler's own response is discarded; this method always answers 200 with an
            // empty body.
            this.paymentPermissionObligatorHandler.update(paymentPermission.getId(),
                    paymentPermissionDto.getPaymentPermissionObligatorList());
        }
        return ResponseEntity.ok().build();
    }

    /**
     * delete payment permission related to a request
     *
     * @param id payment permission Id
     * @return {@link ResponseEntity}
     */
    public ResponseEntity<?> delete(Integer id) {
        PaymentPermission paymentPermission
                = paymentPermissionService.getById(id)
                .orElseThrow(() -> new ResourceNotFoundException(PaymentPermission.class.getSimpleName(),
                        id));
        // Links are removed first, so that no obligator link still points at the permission when
        // it is deleted.
        paymentPermissionObligatorHandler.delete(id);
        paymentPermissionService.delete(paymentPermission);
        return ResponseEntity.noContent().build();
    }

    /**
     * get jasper pdf report of payment permission
     *
     * @param response            response the pdf is written to
     * @param requestId           request Id
     * @param paymentPermissionId payment permission Id
     */
    public void getPdfReport(HttpServletResponse response, Integer requestId, Integer paymentPermissionId) {
        // The report receives exactly two parameters, the request id and the payment permission
        // id, under these keys.
        Map<String, Object> params = new HashMap<>();
        params.put("requestId", requestId);
        params.put("paymentPermissionId", paymentPermissionId);
        List<ReportName> subReport = new ArrayList<ReportName>();
        subReport.add(ReportName.paymentPermissionObligator);
        // The PDF is written into the servlet response by the utility, which is why this method
        // returns nothing.
        jasperReportUtil.generatePdfReportWithSubReport(response, ReportName.paymentPermission,
                subReport, params);
    }

    /**
     * Constructor injection; the component is created by Spring with all seven collaborators.
     */
    public PaymentPermissionHandler(RequestService requestService, PaymentPermissionService paymentPermissionService, PaymentPermissionMapper paymentPermissionMapper, PaginationMapper paginationMapper, JasperReportUtil jasperReportUtil, PaymentPermissionObligatorHandler paymentPermissionObligatorHandler, RequestStatusService requestStatusService) {
        this.requestService = requestService;
        this.paymentPermissionService = paymentPermissionService;
        this.paymentPermissionMapper = paymentPermissionMapper;
        this.paginationMapper = paginationMapper;
        this.jasperReportUtil = jasperReportUtil;
        this.paymentPermissionObligatorHandler = paymentPermissionObligatorHandler;
        this.requestStatusService = requestStatusService;
    }
}
