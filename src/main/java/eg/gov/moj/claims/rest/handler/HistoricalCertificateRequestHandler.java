/*
 * Serves the historical certificate-request endpoints: each method loads its parent request or
 * certificate request through the services, checks the DTO, maps it with CertificateRequestMapper,
 * persists it and wraps the result in a ResponseEntity. A missing record becomes
 * ResourceNotFoundException and a rejected field becomes BusinessValidationException. Creating a
 * certificate request also moves its parent request to the CERTIFICATE status. Obligator rows are
 * written through CertificateRequestObligatorHandler after the certificate is saved, because they
 * use its id. Outgoing numbers are checked against, and then recorded in, the registry kept by
 * HistoricalOutgoingSerialService.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.constant.RequestStatusCodeEnum;
import eg.gov.moj.claims.entity.CertificateRequest;
import eg.gov.moj.claims.entity.EstimationOrder;
import eg.gov.moj.claims.entity.HistoricalOutgoingSerial;
import eg.gov.moj.claims.entity.IncomingType;
import eg.gov.moj.claims.entity.Request;
import eg.gov.moj.claims.rest.dto.CertificateRequestDto;
import eg.gov.moj.claims.rest.dto.common.PaginatedResultDto;
import eg.gov.moj.claims.rest.entitymapper.CertificateRequestMapper;
import eg.gov.moj.claims.rest.entitymapper.common.PaginationMapper;
import eg.gov.moj.claims.rest.exception.BusinessValidationException;
import eg.gov.moj.claims.rest.exception.ErrorCodes;
import eg.gov.moj.claims.rest.exception.ResourceAlreadyExistsException;
import eg.gov.moj.claims.rest.exception.ResourceNotFoundException;
import eg.gov.moj.claims.rest.exception.ThirtyDaysPassException;
import eg.gov.moj.claims.service.CertificateRequestService;
import eg.gov.moj.claims.service.EstimationOrderService;
import eg.gov.moj.claims.service.HistoricalOutgoingSerialService;
import eg.gov.moj.claims.service.IncomingTypeService;
import eg.gov.moj.claims.service.OutgoingSerialService;
import eg.gov.moj.claims.service.RequestService;
import eg.gov.moj.claims.service.RequestStatusService;
import eg.gov.moj.claims.support.ReportName;
import eg.gov.moj.claims.utils.JasperReportUtil;

import java.net.URI;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Page;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class HistoricalCertificateRequestHandler {

    CertificateRequestService certificateRequestService;
    RequestStatusService requestStatusService;
    private IncomingTypeService incomingTypeService;
    CertificateRequestMapper certificateRequestMapper;
    EstimationOrderService estimationOrderService;
    OutgoingSerialService outgoingSerialService;
    RequestService requestService;
    PaginationMapper paginationMapper;
    private JasperReportUtil jasperReportUtil;
    private CertificateRequestObligatorHandler certificateRequestObligatorHandler;
    /**
     * Registry of outgoing numbers already used by historical records; outgoing both looks numbers
     * up here and records new ones.
     */
    private HistoricalOutgoingSerialService historicalOutgoingSerialService;

    /**
     * Returns one page of the request's certificate requests as data plus pagination metadata. The
     * request is looked up first, so an unknown id gives not-found instead of an empty page.
     */
    public ResponseEntity<?> getAllByRequest(Integer requestId, Integer page, Integer size, Boolean outgoing) {
        requestService.getById(requestId).orElseThrow(()->new ResourceNotFoundException(Request.class.getSimpleName(), requestId));
        Page<CertificateRequest> certificateRequestPage = null;

        // A null flag counts as false, so only an explicit true switches to the
        // getAllByRequestHaveOutgoing query.
        if (outgoing != null && outgoing) {
            certificateRequestPage = certificateRequestService.getAllByRequestHaveOutgoing(requestId, page, size);
        } else {
            certificateRequestPage = certificateRequestService.getAllByRequest(requestId, page, size);
        }

        // Only the page content is mapped to DTOs; the paging totals are taken from the Page
        // object itself.
        List<CertificateRequestDto> certificateRequestDtoList = certificateRequestMapper.toDto(certificateRequestPage.getContent());
        PaginatedResultDto<CertificateRequestDto> paginatedResult = new PaginatedResultDto<>();
        paginatedResult.setData(certificateRequestDtoList);
        paginatedResult.setPagination(paginationMapper.toPaginationDto(certificateRequestPage));

        return ResponseEntity.ok(paginatedResult);
    }

    /**
     * Creates a certificate request under an existing request and moves that request to the
     * CERTIFICATE status. Returns 201 with a Location under /historical-certificate-request/.
     */
    @Transactional
    public ResponseEntity<?> save(CertificateRequestDto dto, Integer requestId) {
        // The request is loaded before validation because the same instance later receives the new
        // status and is linked to the certificate.
        Request request = requestService.getById(requestId).orElseThrow(()-> new ResourceNotFoundException(Request.class.getSimpleName(),requestId));
        // An estimation order reference is required, and the id it carries must name an existing
        // estimation order.
        if (dto.getEstimationOrder() == null){
            throw new BusinessValidationException(EstimationOrder.class.getSimpleName(),
                    " request id ", requestId.toString(),
                    ErrorCodes.BUSINESS_VALIDATION.getCode());
        }
        estimationOrderService.getById(dto.getEstimationOrder().getId()).orElseThrow(()->
                new ResourceNotFoundException(EstimationOrder.class.getSimpleName(), dto.getEstimationOrder().getId()));


        // Equal dates pass; only a start strictly after the end is rejected.
        if (dto.getDateFrom().isAfter(dto.getDateTo())) {
            throw new BusinessValidationException(CertificateRequest.class.getSimpleName(),
                    "dateFrom", dto.getDateFrom().toString(),
                    ErrorCodes.BUSINESS_VALIDATION.getCode());
        }

        // dateTo may be today but not later, measured by LocalDate.now() in the system default
        // time zone.
        if (dto.getDateTo().isAfter(LocalDate.now())) {
            throw new BusinessValidationException(CertificateRequest.class.getSimpleName(),
                    "dateTo", dto.getDateTo().toString(),
                    ErrorCodes.BUSINESS_VALIDATION.getCode());
        }

        // At least one obligator is required: both null and an empty list are rejected with the
        // ADD_OBLIGATOR code.
        if (dto.getCertificateRequestObligatorDtoList() == null || dto.getCertificateRequestObligatorDtoList().size() == 0) {
            throw new BusinessValidationException(CertificateRequest.class.getSimpleName(),
                    " request Id ", requestId.toString(),
                    ErrorCodes.ADD_OBLIGATOR.getCode());
        }

        // All checks run before this point, so a rejected DTO leaves the request status unchanged.
        // get() throws NoSuchElementException if no status with the CERTIFICATE code is found.
        request.setRequestStatus(requestStatusService.getByCode(RequestStatusCodeEnum.CERTIFICATE.getStatusCode()).get());
        requestService.update(request);
        CertificateRequest certificateRequest = certificateRequestMapper.toEntity(dto);
        certificateRequest.setRequest(request);
        // The obligator save and the Location header both read certificateRequest.getId() after
        // this call, so this save must leave the id set on this instance.
        certificateRequestService.save(certificateRequest);
        CertificateRequestDto certificateRequestDto = certificateRequestMapper.toDto(certificateRequest);

        if (dto.getCertificateRequestObligatorDtoList() != null) {
            certificateRequestObligatorHandler.save(certificateRequest.getId(), dto.getCertificateRequestObligatorDtoList(), "/historical-certification-request/");
        }

        return ResponseEntity.created(URI.create("/historical-certificate-request/" + certificateRequest.getId())).body(certificateRequestDto);
    }

    /**
     * Records outgoing details on an existing certificate request. The DTO is mapped first so the
     * duplicate and day checks see the new values; the serial is then registered before the
     * certificate is updated.
     */
    public ResponseEntity<?> outgoing(Integer id, CertificateRequestDto dto) {
        CertificateRequest certificateRequest = certificateRequestService.getById(id).orElseThrow(()-> new ResourceNotFoundException(CertificateRequest.class.getSimpleName(), id));

        // The linked estimation order is read again here to get its outgoing date, which is where
        // the day count starts.
        Optional<EstimationOrder> estimationOrder = estimationOrderService.getById(certificateRequest.getEstimationOrder().getId());
        if (!estimationOrder.isPresent()) {
            throw new ResourceNotFoundException(EstimationOrder.class.getSimpleName(), certificateRequest.getEstimationOrder().getId());
        }

        CertificateRequest entity = certificateRequestMapper.updateEntityFromDto(dto,certificateRequest);

        // The check rejects any outgoing number already in the historical registry, including a
        // number previously recorded for this same certificate.
        Optional<HistoricalOutgoingSerial> existedHistoricalOutgoingSerial = historicalOutgoingSerialService.getByOutgoingSerial(entity.getOutgoingNumber());
        if (existedHistoricalOutgoingSerial.isPresent()) {
            throw new ResourceAlreadyExistsException("outgoing number ",
                    entity.getOutgoingNumber(), ErrorCodes.DUPLICATE_RESOURCE.getCode());
        }

        LocalDate estimationOrderDate = estimationOrder.get().getOutgoingDate();
        // Whole days from the order's outgoing date to the certificate's outgoing date. An order
        // on day D with a certificate on D+30 gives 30 and is rejected; D+31 gives 31 and passes.
        // A certificate dated before the order gives a negative count and is also rejected.
        long days = ChronoUnit.DAYS.between(estimationOrderDate, entity.getOutgoingDate());

        if (days <= 30) {
            throw new ThirtyDaysPassException(CertificateRequest.class.getSimpleName(),
                    "days", String.valueOf(days), ErrorCodes.THIRTY_DAYS_PASS.getCode());
        }

        // The number is registered here, so any later call that uses the same number fails the
        // duplicate check above.
        historicalOutgoingSerialService.save(entity.getOutgoingNumber());
        certificateRequestService.update(entity);
        return ResponseEntity.status(HttpStatus.OK).build();
    }

    /**
     * Applies incoming details from the DTO to a certificate request, after checking that the
     * referenced incoming type exists.
     */
    public ResponseEntity<?> incoming(Integer id, CertificateRequestDto dto) {
        CertificateRequest certificateRequest = certificateRequestService.getById(id).orElseThrow(()-> new ResourceNotFoundException(CertificateRequest.class.getSimpleName(), id));
        incomingTypeService.getById(dto.getIncomingType().getId()).orElseThrow(()->new ResourceNotFoundException(IncomingType.class.getSimpleName(), dto.getIncomingType().getId()));

        // Read before the DTO is mapped, so the service gets the number the record held before
        // this call alongside the updated entity.
        String oldIncomingNumber = certificateRequest.getIncomingNumber();
        CertificateRequest entity = certificateRequestMapper.updateEntityFromDto(dto, certificateRequest);
        certificateRequestService.incoming(entity, oldIncomingNumber);
        return ResponseEntity.status(HttpStatus.OK).build();
    }

    /**
     * Runs the same estimation-order and date checks as save, then writes the certificate and
     * passes the obligator list to the obligator handler's update.
     */
    @Transactional
    public ResponseEntity<?> update(Integer id, CertificateRequestDto dto) {
        CertificateRequest certificateRequest = certificateRequestService.getById(id).orElseThrow(()-> new ResourceNotFoundException(CertificateRequest.class.getSimpleName(), id));

        if (dto.getEstimationOrder() == null){
            throw new BusinessValidationException(EstimationOrder.class.getSimpleName(),
                    " request id ", certificateRequest.getRequest().getId().toString(),
                    ErrorCodes.BUSINESS_VALIDATION.getCode());
        }

        estimationOrderService.getById(dto.getEstimationOrder().getId()).orElseThrow(()->
                new ResourceNotFoundException(EstimationOrder.class.getSimpleName(), dto.getEstimationOrder().getId()));

        if (dto.getDateFrom().isAfter(dto.getDateTo())) {
            throw new BusinessValidationException(CertificateRequest.class.getSimpleName(),
                    "dateFrom", dto.getDateFrom().toString(),
                    ErrorCodes.BUSINESS_VALIDATION.getCode());
        }

        if (dto.getDateTo().isAfter(LocalDate.now())) {
            throw new BusinessValidationException(CertificateRequest.class.getSimpleName(),
                    "dateTo", dto.getDateTo().toString(),
                    ErrorCodes.BUSINESS_VALIDATION.getCode());
        }

        CertificateRequest entity = certificateRequestMapper.updateEntityFromDto(dto, certificateRequest);
        certificateRequestService.update(entity);

        // A null or empty obligator list is rejected with ADD_OBLIGATOR, as in save.
        if (dto.getCertificateRequestObligatorDtoList() == null || dto.getCertificateRequestObligatorDtoList().size() == 0) {
            throw new BusinessValidationException(CertificateRequest.class.getSimpleName(),
                    "request Id ", certificateRequest.getRequest().getId().toString(),
                    ErrorCodes.ADD_OBLIGATOR.getCode());
        }

        if (dto.getCertificateRequestObligatorDtoList() != null) {
            certificateRequestObligatorHandler.update(certificateRequest.getId(), dto.getCertificateRequestObligatorDtoList());
        }
        return ResponseEntity.ok().build();
    }

    public ResponseEntity<?> getById(Integer id) {
        CertificateRequest certificateRequest = certificateRequestService.getById(id).orElseThrow(()-> new ResourceNotFoundException(CertificateRequest.class.getSimpleName(), id));
        return ResponseEntity.ok(certificateRequestMapper.toDto(certificateRequest));
    }

    /**
     * The certificate's obligators are deleted through their handler first; the certificate itself
     * is removed afterwards.
     */
    public ResponseEntity<?> delete(Integer id) {
        CertificateRequest certificateRequest = certificateRequestService.getById(id).orElseThrow(()-> new ResourceNotFoundException(CertificateRequest.class.getSimpleName(), id));
        certificateRequestObligatorHandler.delete(id);
        certificateRequestService.delete(certificateRequest);
        return ResponseEntity.noContent().build();
    }

    /**
     * Streams the certificateRequest report as a PDF into the servlet response. Both ids are
     * passed as report parameters under the keys requestId and certificateId; neither id is
     * checked against stored data here.
     */
    public void getPdfReport(HttpServletResponse response, Integer requestId, Integer certificateId) {
        Map<String, Object> params = new HashMap<>();
        params.put("requestId", requestId);
        params.put("certificateId", certificateId);
        jasperReportUtil.generatePdfReport(response, ReportName.certificateRequest, params);
    }

    /**
     * This is the only constructor, so Spring injects every collaborator through it.
     */
    public HistoricalCertificateRequestHandler(CertificateRequestService certificateRequestService, RequestStatusService requestStatusService, IncomingTypeService incomingTypeService, CertificateRequestMapper certificateRequestMapper, EstimationOrderService estimationOrderService, OutgoingSerialService outgoingSerialService, RequestService requestService, PaginationMapper paginationMapper, JasperReportUtil jasperReportUtil, CertificateRequestObligatorHandler certificateRequestObligatorHandler, HistoricalOutgoingSerialService historicalOutgoingSerialService) {
        this.certificateRequestService = certificateRequestService;
        this.requestStatusService = requestStatusService;
        this.incomingTypeService = incomingTypeService;
        this.certificateRequestMapper = certificateRequestMapper;
        this.estimationOrderService = estimationOrderService;
        this.outgoingSerialService = outgoingSerialService;
        this.requestService = requestService;
        this.paginationMapper = paginationMapper;
        this.jasperReportUtil = jasperReportUtil;
        this.certificateRequestObligatorHandler = certificateRequestObligatorHandler;
        this.historicalOutgoingSerialService = historicalOutgoingSerialService;
    }
}
