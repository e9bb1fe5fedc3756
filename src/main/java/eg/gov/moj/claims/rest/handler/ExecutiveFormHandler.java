/*
 * Serves the executive-form endpoints of a request. It checks that path ids and payloads are
 * valid, maps between DTOs and entities, hands persistence to the services and wraps results in
 * ResponseEntity objects. Creating or updating a form requires an existing certificate request and
 * at least one obligator, and the obligator list goes to ExecutiveFormObligatorHandler once the
 * form has an id. Issuing a form stamps today's date and an office serial on it and moves its
 * request to the executive-form status. Documents hang off the form's request under the
 * executive-form procedure and are listed with their paths turned into download URLs.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.constant.ProcedureEnum;
import eg.gov.moj.claims.constant.RequestStatusCodeEnum;
import eg.gov.moj.claims.entity.CertificateRequest;
import eg.gov.moj.claims.entity.Document;
import eg.gov.moj.claims.entity.ExecutiveForm;
import eg.gov.moj.claims.entity.Procedure;
import eg.gov.moj.claims.entity.Request;
import eg.gov.moj.claims.rest.dto.DocumentDto;
import eg.gov.moj.claims.rest.dto.ExecutiveFormDto;
import eg.gov.moj.claims.rest.dto.common.PaginatedResultDto;
import eg.gov.moj.claims.rest.entitymapper.DocumentMapper;
import eg.gov.moj.claims.rest.entitymapper.ExecutiveFormMapper;
import eg.gov.moj.claims.rest.entitymapper.common.PaginationMapper;
import eg.gov.moj.claims.rest.exception.BusinessValidationException;
import eg.gov.moj.claims.rest.exception.ErrorCodes;
import eg.gov.moj.claims.rest.exception.ResourceNotFoundException;
import eg.gov.moj.claims.service.CertificateRequestService;
import eg.gov.moj.claims.service.DocumentService;
import eg.gov.moj.claims.service.ExecutiveFormService;
import eg.gov.moj.claims.service.OutgoingSerialService;
import eg.gov.moj.claims.service.ProcedureService;
import eg.gov.moj.claims.service.RequestService;
import eg.gov.moj.claims.service.RequestStatusService;
import eg.gov.moj.claims.support.ReportName;
import eg.gov.moj.claims.utils.JasperReportUtil;

import java.net.URI;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.servlet.http.HttpServletResponse;

import lombok.AllArgsConstructor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
@AllArgsConstructor
public class ExecutiveFormHandler {

    ExecutiveFormService executiveFormService;
    RequestStatusService requestStatusService;
    RequestService requestService;
    CertificateRequestService certificateRequestService;
    OutgoingSerialService outgoingSerialService;
    ExecutiveFormMapper executiveFormMapper;
    PaginationMapper paginationMapper;
    private JasperReportUtil jasperReportUtil;
    private ExecutiveFormObligatorHandler executiveFormObligatorHandler;
    private DocumentMapper documentMapper;
    private DocumentService documentService;
    private ProcedureService procedureService;

    /**
     * Base URL prepended to each stored document path in getAllDocument.
     */
    @Value("${app.document-server-domain}")
    private String serverDomain;


    @Autowired
    public ExecutiveFormHandler(RequestService requestService,
                                DocumentService documentService,
                                DocumentMapper documentMapper,
                                PaginationMapper paginationMapper,
                                ExecutiveFormService executiveFormService,
                                ExecutiveFormMapper executiveFormMapper,
                                OutgoingSerialService outgoingSerialService,
                                JasperReportUtil jasperReportUtil,
                                ExecutiveFormObligatorHandler executiveFormObligatorHandler,
                                ProcedureService procedureService, RequestStatusService requestStatusService,
                                CertificateRequestService certificateRequestService) {
        this.requestService = requestService;
        this.documentService = documentService;
        this.documentMapper = documentMapper;
        this.paginationMapper = paginationMapper;
        this.executiveFormService = executiveFormService;
        this.executiveFormMapper = executiveFormMapper;
        this.outgoingSerialService = outgoingSerialService;
        this.jasperReportUtil = jasperReportUtil;
        this.certificateRequestService=certificateRequestService;
        this.executiveFormObligatorHandler = executiveFormObligatorHandler;
        this.procedureService = procedureService;
        this.requestStatusService = requestStatusService;
    }

    /**
     * Returns one page of the request's forms plus pagination metadata. The request lookup only
     * checks existence and throws ResourceNotFoundException for an unknown id.
     */
    public ResponseEntity<?> getAllByRequest(Integer requestId, Integer page, Integer size, Boolean outgoing) {
        requestService.getById(requestId)
                .orElseThrow(() -> new ResourceNotFoundException(Request.class.getSimpleName(), requestId));

        Page<ExecutiveForm> executiveFormPage = null;
        // Only an explicit true uses the outgoing-filtered query; null and false both fall through
        // to getAllByRequest.
        if (outgoing != null && outgoing) {
            executiveFormPage = executiveFormService.getAllByRequestHaveOutgoing(requestId, page, size);
        } else {
            executiveFormPage = executiveFormService.getAllByRequest(requestId, page, size);
        }

        List<ExecutiveFormDto> executiveFormDtoList = executiveFormMapper.toDto(executiveFormPage.getContent());
        PaginatedResultDto<ExecutiveFormDto> paginatedResult = new PaginatedResultDto<>();
        paginatedResult.setData(executiveFormDtoList);
        paginatedResult.setPagination(paginationMapper.toPaginationDto(executiveFormPage));

        return ResponseEntity.ok(paginatedResult);
    }


    /**
     * Creates a form under an existing request in one transaction. The checks run in order:
     * request exists, a certificate request is given, it exists, and at least one obligator is
     * given. The first failure throws before anything is written.
     */
    @Transactional
    public ResponseEntity<?> save(ExecutiveFormDto dto, Integer requestId) {
        Request request = requestService.getById(requestId)
                .orElseThrow(() -> new ResourceNotFoundException(Request.class.getSimpleName(), requestId));

        if(dto.getCertificateRequest() == null){
            throw new BusinessValidationException(ExecutiveForm.class.getSimpleName(), " request id ",
                    requestId.toString(), ErrorCodes.BUSINESS_VALIDATION.getCode());
        }

        // Only existence is checked here; the looked-up certificate request itself is discarded.
        certificateRequestService.getById(dto.getCertificateRequest().getId())
                .orElseThrow(() -> new ResourceNotFoundException(CertificateRequest.class.getSimpleName(),
                        dto.getCertificateRequest().getId().toString()));

        if (dto.getExecutiveFormObligatorDtoList() == null || dto.getExecutiveFormObligatorDtoList().size() == 0) {
            throw new BusinessValidationException(ExecutiveForm.class.getSimpleName(), " request Id ",
                    requestId.toString(), ErrorCodes.ADD_OBLIGATOR.getCode());
        }

        ExecutiveForm executiveForm = executiveFormMapper.toEntity(dto);

        // The request comes from the path id, set after mapping, so the form is attached to the
        // request in the URL whatever the DTO holds.
        executiveForm.setRequest(request);
        executiveFormService.save(executiveForm);
        // Mapped after save so the DTO carries the generated id, but before the obligator links
        // are written.
        ExecutiveFormDto executiveFormDto = executiveFormMapper.toDto(executiveForm);
        if (dto.getExecutiveFormObligatorDtoList() != null) {
            // Obligator links need the saved form's id. The uri argument only shapes the
            // sub-handler's Location header, and that response is discarded here.
            executiveFormObligatorHandler.save(executiveForm.getId(), dto.getExecutiveFormObligatorDtoList(), "/executive-form/");
        }
        // Responds 201 with Location /executive-form/{id}; for example, a form saved with id 15
        // gives /executive-form/15.
        return ResponseEntity.created(URI.create("/executive-form/" + executiveForm.getId()))
                .body(executiveFormDto);
    }


    /**
     * Issues a form: sets today's date and a new serial, saves the form, then moves its request to
     * the EXECUTIVE_FORM status. Nothing checks for an earlier issue, so each call stamps a fresh
     * date and serial.
     */
    public ResponseEntity<?> outgoing(Integer id) {
        ExecutiveForm executiveForm = executiveFormService.getById(id)
                .orElseThrow(() -> new ResourceNotFoundException(ExecutiveForm.class.getSimpleName(), id));

        executiveForm.setOutgoingDate(LocalDate.now());
        // The serial is requested for the office id of the form's request.
        String outgoingNumber =
                outgoingSerialService.createSerial(executiveForm.getRequest().getOffice().getId());
        executiveForm.setOutgoingNumber(outgoingNumber);
        executiveFormService.update(executiveForm);

        Request request = executiveForm.getRequest();

        // The status Optional is unwrapped with get(), so the EXECUTIVE_FORM status code must
        // exist or NoSuchElementException is thrown.
        request.setRequestStatus(
                requestStatusService.getByCode(RequestStatusCodeEnum.EXECUTIVE_FORM.getStatusCode()).get());
        requestService.update(request);
        return ResponseEntity.status(HttpStatus.OK).build();
    }


    /**
     * Applies incoming details from the DTO to the stored form and passes the service both the
     * result and the previous incoming number.
     */
    public ResponseEntity<?> incoming(Integer id, ExecutiveFormDto dto) {
        ExecutiveForm executiveForm = executiveFormService.getById(id)
                .orElseThrow(() -> new ResourceNotFoundException(ExecutiveForm.class.getSimpleName(), id));

        // Read before the DTO is mapped onto the loaded entity, so the service gets the number as
        // it was stored.
        String oldIncomingNumber = executiveForm.getIncomingNumber();

        ExecutiveForm entity = executiveFormMapper.updateEntityFromDto(dto , executiveForm);
        executiveFormService.incoming(entity, oldIncomingNumber);

        return ResponseEntity.status(HttpStatus.OK).build();
    }


    /**
     * Updates a form and its obligator links in one transaction. The form fields are written
     * before the obligator list is checked. ExecutiveFormObligatorHandler.update then applies its
     * own NEW/OLD/DELETE rules to the list.
     */
    @Transactional
    public ResponseEntity<?> update(Integer id, ExecutiveFormDto dto) {

        ExecutiveForm executiveForm = executiveFormService.getById(id)
                .orElseThrow(() -> new ResourceNotFoundException(ExecutiveForm.class.getSimpleName(), id));

        if(dto.getCertificateRequest() == null){
            // The error details name the form's request id, not the form id.
            throw new BusinessValidationException(ExecutiveForm.class.getSimpleName(), " request id ",
                    executiveForm.getRequest().getId().toString(), ErrorCodes.BUSINESS_VALIDATION.getCode());
        }

        certificateRequestService.getById(dto.getCertificateRequest().getId())
                .orElseThrow(() -> new ResourceNotFoundException(CertificateRequest.class.getSimpleName(),
                        dto.getCertificateRequest().getId().toString()));

        ExecutiveForm entity = executiveFormMapper.updateEntityFromDto(dto, executiveForm);
        executiveFormService.update(entity);

        if (dto.getExecutiveFormObligatorDtoList() == null || dto.getExecutiveFormObligatorDtoList().size() == 0) {
            throw new BusinessValidationException(ExecutiveForm.class.getSimpleName(), "request Id ",
                    executiveForm.getRequest().getId().toString(), ErrorCodes.ADD_OBLIGATOR.getCode());
        }

        if (dto.getExecutiveFormObligatorDtoList() != null) {
            executiveFormObligatorHandler.update(executiveForm.getId(), dto.getExecutiveFormObligatorDtoList());
        }
        return ResponseEntity.ok().build();
    }


    public ResponseEntity<?> getById(Integer id) {

        ExecutiveForm executiveForm = executiveFormService.getById(id)
                .orElseThrow(() -> new ResourceNotFoundException(ExecutiveForm.class.getSimpleName(), id));

        return ResponseEntity.ok(executiveFormMapper.toDto(executiveForm));
    }


    /**
     * Removes the form's obligator links first, then the form; an unknown id throws before
     * anything is removed.
     */
    public ResponseEntity<?> delete(Integer id) {

        ExecutiveForm executiveForm = executiveFormService.getById(id)
                .orElseThrow(() -> new ResourceNotFoundException(ExecutiveForm.class.getSimpleName(), id));

        executiveFormObligatorHandler.delete(id);
        executiveFormService.delete(executiveForm);

        return ResponseEntity.noContent().build();
    }


    /**
     * Streams the executive-form PDF into the servlet response. Both ids go to the report as
     * parameters and are not checked for existence here.
     */
    public void getPdfReport(HttpServletResponse response, Integer requestId, Integer executiveFormId) {
        Map<String, Object> params = new HashMap<>();
        params.put("requestId", requestId);
        params.put("executiveFormId", executiveFormId);
        jasperReportUtil.generatePdfReport(response, ReportName.executiveForm, params);
    }


    /**
     * Lists one page of documents filtered by the form's request and the EXECUTIVE_FORM procedure,
     * not by the form, so every form of the same request returns the same documents.
     */
    public ResponseEntity<?> getAllDocument(Integer id, Integer page, Integer size) {
        ExecutiveForm executiveForm = executiveFormService.getById(id)
                .orElseThrow(() -> new ResourceNotFoundException(ExecutiveForm.class.getSimpleName(), id));

        // The request is reloaded by id; a missing one raises ResourceNotFoundException from
        // inside the supplier.
        Request request = requestService.getById(executiveForm.getRequest().getId()).orElseThrow(() -> {
            throw new ResourceNotFoundException(Request.class.getSimpleName(), executiveForm.getRequest().getId());
        });

        Optional<Procedure> procedure = procedureService.getByCode(ProcedureEnum.EXECUTIVE_FORM.getProcedure());

        // The procedure Optional is unwrapped with get(), so the EXECUTIVE_FORM procedure code
        // must exist.
        Page<Document> documentPage = documentService.getAllByRequestAndProcedure(request.getId(), procedure.get().getId(), page, size);

        List<DocumentDto> documentDtoList = documentMapper.toDto(documentPage.getContent());
        PaginatedResultDto<DocumentDto> paginatedResult = new PaginatedResultDto<>();

        // Turn the stored path into a download URL on the document server
        documentDtoList.stream().forEach(documentDto -> {
            // Documents with a null path keep null. Otherwise, serverDomain "D/", path
            // "files\claims\" and name "a.pdf" give "D/files/claims/a.pdf"; the name is appended
            // directly, so the path must end with a separator.
            if (documentDto.getPath() != null)
                documentDto.setPath(serverDomain + documentDto.getPath().replace("\\", "/") + documentDto.getName());
        });

        paginatedResult.setData(documentDtoList);
        paginatedResult.setPagination(paginationMapper.toPaginationDto(documentPage));

        return ResponseEntity.ok(paginatedResult);
    }


    /**
     * Attaches a new document to the form's request under the EXECUTIVE_FORM procedure; the form
     * is used only to find the request.
     */
    public ResponseEntity<?> saveDocument(Integer id, DocumentDto dto) {
        ExecutiveForm executiveForm = executiveFormService.getById(id)
                .orElseThrow(() -> new ResourceNotFoundException(ExecutiveForm.class.getSimpleName(), id));

        Request request = requestService.getById(executiveForm.getRequest().getId()).orElseThrow(() -> {
            throw new ResourceNotFoundException(Request.class.getSimpleName(), executiveForm.getRequest().getId());
        });

        Optional<Procedure> procedure = procedureService.getByCode(ProcedureEnum.EXECUTIVE_FORM.getProcedure());
        Document document = documentMapper.toEntity(dto);
        document.setRequest(request);
        document.setProcedure(procedure.get());

        documentService.save(document);
        DocumentDto documentDto = documentMapper.toDto(document);
        // Location points at the form's document collection, not at the new document.
        return ResponseEntity.created(URI.create("/executive-form/" + id + "/document"))
                .body(documentDto);
    }

}
