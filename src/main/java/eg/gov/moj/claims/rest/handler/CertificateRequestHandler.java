/*
 * Handles the REST operations for certificate requests that belong to a parent request. These
 * operations list, create, update and delete certificate requests, record their incoming and
 * outgoing details, render a PDF and list or attach documents. Most operations first load the
 * certificate request or its parent request through a service, throw ResourceNotFoundException
 * when it is absent, then map between entities and DTOs and wrap the result in a ResponseEntity.
 * Obligator links are handed to CertificateRequestObligatorHandler: create and update call it
 * after the certificate request is stored, and delete calls it before removing the certificate
 * request. Marking a certificate as outgoing also moves the parent request to the status found by
 * the certificate status code.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.constant.ProcedureEnum;
import eg.gov.moj.claims.constant.RequestStatusCodeEnum;
import eg.gov.moj.claims.entity.CertificateRequest;
import eg.gov.moj.claims.entity.Document;
import eg.gov.moj.claims.entity.EstimationOrder;
import eg.gov.moj.claims.entity.IncomingType;
import eg.gov.moj.claims.entity.Procedure;
import eg.gov.moj.claims.entity.Request;
import eg.gov.moj.claims.entity.RequestStatus;
import eg.gov.moj.claims.rest.dto.CertificateRequestDto;
import eg.gov.moj.claims.rest.dto.DocumentDto;
import eg.gov.moj.claims.rest.dto.common.PaginatedResultDto;
import eg.gov.moj.claims.rest.entitymapper.CertificateRequestMapper;
import eg.gov.moj.claims.rest.entitymapper.DocumentMapper;
import eg.gov.moj.claims.rest.entitymapper.common.PaginationMapper;
import eg.gov.moj.claims.rest.exception.BusinessValidationException;
import eg.gov.moj.claims.rest.exception.ErrorCodes;
import eg.gov.moj.claims.rest.exception.ResourceNotFoundException;
import eg.gov.moj.claims.rest.exception.ThirtyDaysPassException;
import eg.gov.moj.claims.service.CertificateRequestService;
import eg.gov.moj.claims.service.DocumentService;
import eg.gov.moj.claims.service.EstimationOrderService;
import eg.gov.moj.claims.service.IncomingTypeService;
import eg.gov.moj.claims.service.OutgoingSerialService;
import eg.gov.moj.claims.service.ProcedureService;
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

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class CertificateRequestHandler {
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
    private DocumentMapper documentMapper;
    private DocumentService documentService;
    private ProcedureService procedureService;

    /**
     * Prefix that getAllDocument puts in front of each stored document path to build a full
     * document address.
     */
    @Value("${app.document-server-domain}")
    private String serverDomain;

    @Autowired
    public CertificateRequestHandler(RequestService requestService, DocumentService documentService, DocumentMapper documentMapper,
                                     PaginationMapper paginationMapper, CertificateRequestService certificateRequestService,
                                     CertificateRequestMapper certificateRequestMapper, OutgoingSerialService outgoingSerialService,
                                     JasperReportUtil jasperReportUtil, IncomingTypeService incomingTypeService,
                                     CertificateRequestObligatorHandler certificateRequestObligatorHandler, ProcedureService procedureService,
                                     EstimationOrderService estimationOrderService, RequestStatusService requestStatusService) {
        this.requestService = requestService;
        this.documentService = documentService;
        this.documentMapper = documentMapper;
        this.paginationMapper = paginationMapper;
        this.certificateRequestService = certificateRequestService;
        this.certificateRequestMapper = certificateRequestMapper;
        this.outgoingSerialService = outgoingSerialService;
        this.jasperReportUtil = jasperReportUtil;
        this.certificateRequestObligatorHandler = certificateRequestObligatorHandler;
        this.procedureService = procedureService;
        this.requestStatusService = requestStatusService;
        this.estimationOrderService = estimationOrderService;
        this.incomingTypeService = incomingTypeService;

    }

    /**
     * Get certificate requests of a request.
     *
     * @param requestId request id
     * @param page      started with 0
     * @param size      this parameter will control number of returned result
     * @param outgoing  when true only certificate requests that have an outgoing are returned
     * @return response entity with all certificate requests related to requestId
     */
    public ResponseEntity<?> getAllByRequest(Integer requestId, Integer page, Integer size, Boolean outgoing) {
        //Check if request id found
        requestService.getById(requestId).orElseThrow(() -> new ResourceNotFoundException(Request.class.getSimpleName(), requestId)
        );
        // The null initial value is always replaced by one of the two branches below.
        Page<CertificateRequest> certificateRequestPage = null;
        // A null flag counts as false, so both null and false page through every certificate
        // request of the request.
        if(outgoing  != null && outgoing){
          certificateRequestPage = certificateRequestService.getAllByRequestHaveOutgoing(requestId, page, size);
        }else {
          certificateRequestPage = certificateRequestService.getAllByRequest(requestId, page, size);
        }
        // Only the current page's content is mapped; the page totals come from the Page object on
        // the next lines.
        List<CertificateRequestDto> certificateRequestDtoList = certificateRequestMapper.toDto(certificateRequestPage.getContent());
        PaginatedResultDto<CertificateRequestDto> paginatedResult = new PaginatedResultDto<>();
        paginatedResult.setData(certificateRequestDtoList);
        // Pagination metadata is built from the same Page that was queried, so its totals match
        // the filtered or unfiltered query chosen above.
        paginatedResult.setPagination(paginationMapper.toPaginationDto(certificateRequestPage));
        return ResponseEntity.ok(paginatedResult);
    }

    /**
     * Save certificate request
     *
     * @param dto       contains certificate request object values
     * @param requestId request id
     * @return saved certificate request
     */
    @Transactional
    public ResponseEntity<?> save(CertificateRequestDto dto, Integer requestId) {
        //Check if request id found
        Request request = requestService.getById(requestId).orElseThrow(() -> new ResourceNotFoundException(Request.class.getSimpleName(), requestId)
        );
        //Check if estimation order is null
        if(dto.getEstimationOrder() == null){
            // A missing estimation order is reported as a business validation error tied to the
            // request id, not as a not-found error.
            throw new BusinessValidationException(EstimationOrder.class.getSimpleName(),
                    " request id ",
                    requestId.toString(),ErrorCodes.BUSINESS_VALIDATION.getCode());
        }
        //Check if Estimation order id found
        estimationOrderService.getById(dto.getEstimationOrder().getId()).orElseThrow(() -> new ResourceNotFoundException(EstimationOrder.class.getSimpleName(), dto.getEstimationOrder().getId())
        );
        // Only a start strictly after the end is rejected, so a one-day range with equal from and
        // to dates passes.
        if(dto.getDateFrom().isAfter(dto.getDateTo())){
            throw new BusinessValidationException(CertificateRequest.class.getSimpleName(),
                    "dateFrom",
                    dto.getDateFrom().toString(),
                    ErrorCodes.BUSINESS_VALIDATION.getCode());
        }
        // An end date later than today is rejected; an end date of today is accepted.
        if(dto.getDateTo().isAfter(LocalDate.now())){
            throw new BusinessValidationException(CertificateRequest.class.getSimpleName(),
                    "dateTo",
                    dto.getDateTo().toString(),
                    ErrorCodes.BUSINESS_VALIDATION.getCode());
        }
        // An empty or missing obligator list is rejected before anything is persisted, so a failed
        // create leaves no certificate request behind.
        if(dto.getCertificateRequestObligatorDtoList() == null || dto.getCertificateRequestObligatorDtoList().size() == 0){
            throw new BusinessValidationException(CertificateRequest.class.getSimpleName(),
                    " request Id ",
                    requestId.toString(),ErrorCodes.ADD_OBLIGATOR.getCode());
        }
        // The parent request is attached after mapping, so the request id from the path wins over
        // anything the DTO carries.
        CertificateRequest certificateRequest = certificateRequestMapper.toEntity(dto);
        certificateRequest.setRequest(request);
        certificateRequestService.save(certificateRequest);
        // The response DTO is mapped after the save, so it reflects whatever the save set on the
        // entity.
        CertificateRequestDto certificateRequestDto = certificateRequestMapper.toDto(certificateRequest);
        if (dto.getCertificateRequestObligatorDtoList() != null) {
            // The obligator handler re-reads the certificate request by this id and links the DTO
            // list to it; the URI prefix only feeds a Location header in a response that is
            // discarded here.
            certificateRequestObligatorHandler.save(certificateRequest.getId(), dto.getCertificateRequestObligatorDtoList(), "/certification-request/");
        }
        // The Location header points at the new certificate request through the id held by the
        // saved entity.
        return ResponseEntity.created(URI.create("/certificate-request/" + certificateRequest.getId())).
                body(certificateRequestDto);
    }

    /**
     * Make a relation to out going serial .
     * and set the current date as a certificate
     * out going date and generate out going number
     *
     * @param id certificate request id
     * @return http status
     */
    public ResponseEntity<?> outgoing(Integer id) {
        //Check if certificate request found
        CertificateRequest certificateRequest = certificateRequestService.getById(id).orElseThrow(() ->
                new ResourceNotFoundException(CertificateRequest.class.getSimpleName(), id));
        // The estimation order is re-read from its service by the id stored on the certificate
        // request, so its current outgoing date is used.
        Optional<EstimationOrder> estimationOrder = estimationOrderService.getById(certificateRequest.getEstimationOrder().getId());
        if(!estimationOrder.isPresent()){
            throw new ResourceNotFoundException(EstimationOrder.class.getSimpleName(), certificateRequest.getEstimationOrder().getId());
        }
        LocalDate estimationOrderDate = estimationOrder.get().getOutgoingDate();
        LocalDate outgoingDate = LocalDate.now();
        // Counts whole days from the estimation order's outgoing date to today; an order sent out
        // 30 days ago gives 30.
        long days  = ChronoUnit.DAYS.between(estimationOrderDate, outgoingDate);
        // Thirty days or fewer blocks the outgoing step: 30 is rejected with THIRTY_DAYS_PASS,
        // while 31 continues.
        if(days <= 30){
            throw new ThirtyDaysPassException(CertificateRequest.class.getSimpleName(), "days", String.valueOf(days), ErrorCodes.THIRTY_DAYS_PASS.getCode());
        }
        // The certificate's outgoing date is always today, whatever the DTO or entity held before.
        certificateRequest.setOutgoingDate(LocalDate.now());
        // The outgoing number comes from a serial generated for the office of the parent request.
        String outgoingNumber = outgoingSerialService.createSerial(certificateRequest.getRequest().getOffice().getId());
        certificateRequest.setOutgoingNumber(outgoingNumber);
        certificateRequestService.update(certificateRequest);
        Request request = certificateRequest.getRequest();
        // After the certificate is updated, the parent request moves to the status looked up by
        // the CERTIFICATE status code and is then saved.
        request.setRequestStatus(requestStatusService.getByCode(RequestStatusCodeEnum.CERTIFICATE.getStatusCode()).get());
        requestService.update(request);
        return ResponseEntity.status(HttpStatus.OK).build();
    }

    /**
     * Set the certificate incoming number and date
     *
     * @param id certificate request id
     * @return http status
     */
    public ResponseEntity<?> incoming(Integer id, CertificateRequestDto dto) {
        //Check if certificate request found
        CertificateRequest certificateRequest = certificateRequestService.getById(id).orElseThrow(() ->
                new ResourceNotFoundException(CertificateRequest.class.getSimpleName(), id));
        //Check if incoming Type found
        incomingTypeService.getById(dto.getIncomingType().getId()).orElseThrow(() -> new ResourceNotFoundException(IncomingType.class.getSimpleName(), dto.getIncomingType().getId())
        );
        // The stored incoming number is read before the DTO values overwrite the entity, so the
        // service receives both the old and the new number.
        String oldIncomingNumber = certificateRequest.getIncomingNumber();
        CertificateRequest entity = certificateRequestMapper.updateEntityFromDto(dto, certificateRequest);
        certificateRequestService.incoming(entity, oldIncomingNumber);
        return ResponseEntity.status(HttpStatus.OK).build();
    }

    /**
     * Update certificate request and its obligators
     *
     * @param id  certificate request id
     * @param dto contains certificate request object values
     * @return http status
     */
    @Transactional
    public ResponseEntity<?> update(Integer id, CertificateRequestDto dto) {
        //Check if certificate request found
        CertificateRequest certificateRequest = certificateRequestService.getById(id).orElseThrow(() ->
                new ResourceNotFoundException(CertificateRequest.class.getSimpleName(), id));
        //Check if estimation order is null
        if(dto.getEstimationOrder() == null){
            // Same rule as on create, but the error carries the id of the parent request of the
            // existing certificate request.
            throw new BusinessValidationException(EstimationOrder.class.getSimpleName(),
                    " request id ",
                    certificateRequest.getRequest().getId().toString(),ErrorCodes.BUSINESS_VALIDATION.getCode());
        }
        //Check if Estimation order id found
        estimationOrderService.getById(dto.getEstimationOrder().getId()).orElseThrow(() -> new ResourceNotFoundException(EstimationOrder.class.getSimpleName(), dto.getEstimationOrder().getId())
        );
        // Same date-range rule as on create: an equal from and to date passes.
        if(dto.getDateFrom().isAfter(dto.getDateTo())){
            throw new BusinessValidationException(CertificateRequest.class.getSimpleName(),
                    "dateFrom",
                    dto.getDateFrom().toString(),
                    ErrorCodes.BUSINESS_VALIDATION.getCode());
        }
        // An end date of today is still accepted; later dates are rejected.
        if(dto.getDateTo().isAfter(LocalDate.now())){
            throw new BusinessValidationException(CertificateRequest.class.getSimpleName(),
                    "dateTo",
                    dto.getDateTo().toString(),
                    ErrorCodes.BUSINESS_VALIDATION.getCode());
        }
        // The certificate request fields are saved before the obligator list is checked below; a
        // failed check rolls them back.
        CertificateRequest entity = certificateRequestMapper.updateEntityFromDto(dto, certificateRequest);
        certificateRequestService.update(entity);
        if(dto.getCertificateRequestObligatorDtoList() == null || dto.getCertificateRequestObligatorDtoList().size() == 0){
            throw new BusinessValidationException(CertificateRequest.class.getSimpleName(),
                    "request Id ",
                    certificateRequest.getRequest().getId().toString(),ErrorCodes.ADD_OBLIGATOR.getCode());
        }
        if (dto.getCertificateRequestObligatorDtoList() != null) {
            // The obligator handler applies the list by status: entries marked DELETE are unlinked
            // and entries marked NEW are linked. It rejects the list if it has neither a NEW entry
            // nor a selected OLD entry.
            certificateRequestObligatorHandler.update(certificateRequest.getId(), dto.getCertificateRequestObligatorDtoList());
        }
        return ResponseEntity.ok().build();
    }

    /**
     * Get certificate request by id
     *
     * @param id certificate request id
     * @return response entity include certificate request object
     */
    public ResponseEntity<?> getById(Integer id) {
        // The entity is read through the service and mapped; nothing else is loaded.
        CertificateRequest certificateRequest = certificateRequestService.getById(id).orElseThrow(() ->
                new ResourceNotFoundException(CertificateRequest.class.getSimpleName(), id));
        return ResponseEntity.ok(certificateRequestMapper.toDto(certificateRequest));
    }

    /**
     * Delete certificate request by id
     *
     * @param id certificate request id
     * @return http status
     */
    public ResponseEntity<?> delete(Integer id) {
        CertificateRequest certificateRequest = certificateRequestService.getById(id).orElseThrow(() ->
                new ResourceNotFoundException(CertificateRequest.class.getSimpleName(), id));

        // The obligator links are removed first, then the certificate request itself, so no link
        // is left pointing at a removed record.
        certificateRequestObligatorHandler.delete(id);
        certificateRequestService.delete(certificateRequest);
        return ResponseEntity.noContent().build();
    }

    /**
     * Build certificate as pdf report use request id and certificate id
     */
    public void getPdfReport(HttpServletResponse response, Integer requestId, Integer certificateId) {
        // The report receives only the two ids under these keys, and the certificateRequest report
        // must use the same parameter names; the PDF is written to the servlet response.
        Map<String, Object> params = new HashMap<>();
        params.put("requestId", requestId);
        params.put("certificateId", certificateId);
        jasperReportUtil.generatePdfReport(response, ReportName.certificateRequest, params);
    }

    /**
     * Get all document associate to certificate request object
     */
    public ResponseEntity<?> getAllDocument(Integer id, Integer page, Integer size) {
        CertificateRequest certificateRequest = certificateRequestService.getById(id).orElseThrow(() ->
                new ResourceNotFoundException(CertificateRequest.class.getSimpleName(), id));
        // The parent request is re-read by the id taken from the certificate request, so a
        // dangling reference fails with a not-found for Request.
        Request request = requestService.getById(certificateRequest.getRequest().getId()).orElseThrow(() ->
                new ResourceNotFoundException(Request.class.getSimpleName(), certificateRequest.getRequest().getId()));
        // Documents are filtered by the parent request and the certificate procedure. Documents of
        // the same request under other procedures are excluded.
        Optional<Procedure> procedure = procedureService.getByCode(ProcedureEnum.CERTIFICATE.getProcedure());
        Page<Document> documentPage = documentService.getAllByRequestAndProcedure(request.getId(), procedure.get().getId(), page, size);
        List<DocumentDto> documentDtoList = documentMapper.toDto(documentPage.getContent());
        PaginatedResultDto<DocumentDto> paginatedResult = new PaginatedResultDto<>();

        // Each path becomes domain plus path with backslashes turned into slashes plus file name.
        // For example, path uploads\a\ and name x.pdf become serverDomain + uploads/a/x.pdf. The
        // name is appended directly, so the stored path must end with a separator. A null path is
        // left null.
        documentDtoList.stream().forEach(documentDto -> {
            if (documentDto.getPath() != null) {
                documentDto.setPath(serverDomain + documentDto.getPath().
                        replace("\\", "/")
                        + documentDto.getName());
            }
        });

        // The page metadata comes from the document page, not from the mapped list.
        paginatedResult.setData(documentDtoList);
        paginatedResult.setPagination(paginationMapper.toPaginationDto(documentPage));
        return ResponseEntity.ok(paginatedResult);
    }

    /**
     * Save documents associate to certificate request object
     *
     * @throws ResourceNotFoundException certificate request object not found
     */
    public ResponseEntity<?> saveDocument(Integer id, DocumentDto dto) {

        // Loading the certificate request only checks it exists and finds its parent request; the
        // document itself is linked to the request, not to this certificate request.
        CertificateRequest certificateRequest = certificateRequestService.getById(id).orElseThrow(() ->
                new ResourceNotFoundException(CertificateRequest.class.getSimpleName(), id));
        Request request = requestService.getById(certificateRequest.getRequest().getId()).orElseThrow(() ->
                new ResourceNotFoundException(Request.class.getSimpleName(), certificateRequest.getRequest().getId()));
        // The document is tied to the parent request and the certificate procedure. It therefore
        // shows up in getAllDocument for every certificate request of that same parent request.
        Optional<Procedure> procedure = procedureService.getByCode(ProcedureEnum.CERTIFICATE.getProcedure());
        Document document = documentMapper.toEntity(dto);
        document.setRequest(request);
        document.setProcedure(procedure.get());
        documentService.save(document);
        DocumentDto documentDto = documentMapper.toDto(document);
        // The Location header points at the certificate request's document collection, not at the
        // new document.
        return ResponseEntity.created(URI.create("/certificate-request/" +
                id + "/document")).body(documentDto);


    }


    public CertificateRequestHandler(CertificateRequestService certificateRequestService, RequestStatusService requestStatusService, IncomingTypeService incomingTypeService,
                                     CertificateRequestMapper certificateRequestMapper, EstimationOrderService estimationOrderService, OutgoingSerialService outgoingSerialService,
                                     RequestService requestService, PaginationMapper paginationMapper, JasperReportUtil jasperReportUtil,
                                     CertificateRequestObligatorHandler certificateRequestObligatorHandler, DocumentMapper documentMapper, DocumentService documentService,
                                     ProcedureService procedureService, String serverDomain) {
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
        this.documentMapper = documentMapper;
        this.documentService = documentService;
        this.procedureService = procedureService;
        this.serverDomain = serverDomain;
    }

}
