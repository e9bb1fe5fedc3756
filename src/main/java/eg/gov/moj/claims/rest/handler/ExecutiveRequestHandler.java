/*
 * Handles the REST operations on executive requests that belong to a parent Request: paging,
 * create, update, lookup, delete, the outgoing and incoming registration steps, a PDF report and
 * attached documents. Each method loads its target record through a service and throws
 * ResourceNotFoundException when the record is absent. It then converts between DTOs and entities
 * with the mappers and wraps the result in a ResponseEntity. Create, update and delete also call
 * ExecutiveRequestObligatorHandler, which keeps the set of linked obligators in step with the
 * executive request. Documents are stored against the parent request and the executive-request
 * procedure, not against the executive request itself.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.constant.ProcedureEnum;
import eg.gov.moj.claims.constant.RequestStatusCodeEnum;
import eg.gov.moj.claims.entity.Document;
import eg.gov.moj.claims.entity.ExecutiveRequest;
import eg.gov.moj.claims.entity.Procedure;
import eg.gov.moj.claims.entity.Request;
import eg.gov.moj.claims.entity.RequestStatus;
import eg.gov.moj.claims.rest.dto.DocumentDto;
import eg.gov.moj.claims.rest.dto.ExecutiveRequestDto;
import eg.gov.moj.claims.rest.dto.common.PaginatedResultDto;
import eg.gov.moj.claims.rest.entitymapper.DocumentMapper;
import eg.gov.moj.claims.rest.entitymapper.ExecutiveRequestMapper;
import eg.gov.moj.claims.rest.entitymapper.common.PaginationMapper;
import eg.gov.moj.claims.rest.exception.BusinessValidationException;
import eg.gov.moj.claims.rest.exception.ErrorCodes;
import eg.gov.moj.claims.rest.exception.ResourceNotFoundException;
import eg.gov.moj.claims.service.DocumentService;
import eg.gov.moj.claims.service.ExecutiveRequestService;
import eg.gov.moj.claims.service.OutgoingSerialService;
import eg.gov.moj.claims.service.ProcedureService;
import eg.gov.moj.claims.service.RequestService;
import eg.gov.moj.claims.service.RequestStatusService;
import eg.gov.moj.claims.support.ReportName;
import eg.gov.moj.claims.utils.JasperReportUtil;

import java.net.URI;
import java.time.LocalDate;
import java.util.ArrayList;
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
public class ExecutiveRequestHandler {

    /**
     * Collaborators are set once by the constructor and shared by every method; the handler keeps
     * no per-call state in its fields.
     */
    ExecutiveRequestService executiveRequestService;
    RequestStatusService requestStatusService;
    RequestService requestService;
    OutgoingSerialService outgoingSerialService;
    ExecutiveRequestMapper executiveRequestMapper;
    PaginationMapper paginationMapper;
    private JasperReportUtil jasperReportUtil;
    private ExecutiveRequestObligatorHandler executiveRequestObligatorHandler;
    private DocumentMapper documentMapper;
    private DocumentService documentService;
    private ProcedureService procedureService;
    /**
     * Prefix read from app.document-server-domain; getAllDocument prepends it to each stored
     * document path to build a URL.
     */
    @Value("${app.document-server-domain}")
    private String serverDomain;

    @Autowired
    public ExecutiveRequestHandler(RequestService requestService, DocumentService documentService, DocumentMapper documentMapper, PaginationMapper paginationMapper, ProcedureService procedureService,
                                   ExecutiveRequestService executiveRequestService, RequestStatusService requestStatusService, OutgoingSerialService outgoingSerialService,
                                   ExecutiveRequestMapper executiveRequestMapper, ExecutiveRequestObligatorHandler executiveRequestObligatorHandler, JasperReportUtil jasperReportUtil) {
        this.requestService = requestService;
        this.documentService = documentService;
        this.documentMapper = documentMapper;
        this.paginationMapper = paginationMapper;
        this.procedureService = procedureService;
        this.executiveRequestService = executiveRequestService;
        this.requestStatusService = requestStatusService;
        this.outgoingSerialService = outgoingSerialService;
        this.executiveRequestMapper = executiveRequestMapper;
        this.executiveRequestObligatorHandler = executiveRequestObligatorHandler;
        this.jasperReportUtil = jasperReportUtil;
    }

    /**
     * Checks that the parent request exists first, so an unknown requestId gives
     * ResourceNotFoundException instead of an empty page. The page of entities is mapped to DTOs
     * and paired with pagination data taken from the same Page.
     */
    public ResponseEntity<?> getAllByRequest(Integer requestId, Integer page, Integer size) {
        requestService.getById((requestId)).orElseThrow(() -> new ResourceNotFoundException(Request.class.getSimpleName(), requestId));
        // page and size are passed to the service unchanged.
        Page<ExecutiveRequest> executiveRequestPage = executiveRequestService.getAllByRequest(requestId, page, size);
        List<ExecutiveRequestDto> executiveRequestDtoList = executiveRequestMapper.toDto(executiveRequestPage.getContent());
        PaginatedResultDto<ExecutiveRequestDto> paginatedResult = new PaginatedResultDto<>();
        paginatedResult.setData(executiveRequestDtoList);
        paginatedResult.setPagination(paginationMapper.toPaginationDto(executiveRequestPage));

        return ResponseEntity.ok(paginatedResult);
    }

    /**
     * Runs in one transaction, so the executive request and its obligator links are written within
     * the same unit of work.
     */
    @Transactional
    public ResponseEntity<?> save(ExecutiveRequestDto dto, Integer requestId) {
        Request request = requestService.getById((requestId)).orElseThrow(() -> new ResourceNotFoundException(Request.class.getSimpleName(), requestId));
        // At least one obligator is required; a null or empty list fails with ADD_OBLIGATOR before
        // anything is saved.
        if (dto.getExecutiveRequestObligatorDtoList() == null || dto.getExecutiveRequestObligatorDtoList().size() == 0) {
            throw new BusinessValidationException(ExecutiveRequest.class.getSimpleName(), " request Id ", requestId.toString(), ErrorCodes.ADD_OBLIGATOR.getCode());
        }

        // The DTO becomes a new entity, which is attached to the loaded Request before saving.
        ExecutiveRequest executiveRequest = executiveRequestMapper.toEntity(dto);
        executiveRequest.setRequest(request);
        executiveRequestService.save(executiveRequest);
        ExecutiveRequestDto executiveRequestDto = executiveRequestMapper.toDto(executiveRequest);

        // The obligator handler looks the record up again by the id read from the saved entity, so
        // the save has to come first. The "/executive-request/" prefix only shapes that handler's
        // Location, and its response is discarded here.
        if (dto.getExecutiveRequestObligatorDtoList() != null)
            executiveRequestObligatorHandler.save(executiveRequest.getId(), dto.getExecutiveRequestObligatorDtoList(), "/executive-request/");

        // The Location header is /executive-request/{id} of the new record, e.g.
        // /executive-request/15.
        return ResponseEntity.created(URI.create("/executive-request/" + executiveRequest.getId())).body(executiveRequestDto);
    }

    /**
     * Marks the executive request as sent. It stamps today's date, draws an outgoing number from
     * the serial service for the office of the parent request, and saves. It then moves the parent
     * request to the EXECUTIVE_REQUEST status.
     */
    public ResponseEntity<?> outgoing(Integer id) {
        ExecutiveRequest executiveRequest = executiveRequestService.getById((id)).orElseThrow(() -> new ResourceNotFoundException(ExecutiveRequest.class.getSimpleName(), id));
        executiveRequest.setOutgoingDate(LocalDate.now());

        // Generate outgoing serial
        String outgoingNumber = outgoingSerialService.createSerial(executiveRequest.getRequest().getOffice().getId());
        executiveRequest.setOutgoingNumber(outgoingNumber);
        executiveRequestService.update(executiveRequest);

        // Update Request Status
        Request request = executiveRequest.getRequest();
        // A status with the EXECUTIVE_REQUEST code must exist; Optional.get throws
        // NoSuchElementException if it does not.
        request.setRequestStatus(requestStatusService.getByCode(RequestStatusCodeEnum.EXECUTIVE_REQUEST.getStatusCode()).get());
        requestService.update(request);

        return ResponseEntity.status(HttpStatus.OK).build();
    }

    /**
     * Records the incoming step. The previous incoming number is read before the DTO is mapped
     * onto the loaded entity, so ExecutiveRequestService.incoming gets both the earlier value and
     * the updated entity.
     */
    public ResponseEntity<?> incoming(Integer id, ExecutiveRequestDto dto) {
        ExecutiveRequest executiveRequest = executiveRequestService.getById((id)).orElseThrow(() -> new ResourceNotFoundException(ExecutiveRequest.class.getSimpleName(), id));
        String oldIncomingNumber = executiveRequest.getIncomingNumber();
        ExecutiveRequest entity = executiveRequestMapper.updateEntityFromDto(dto, executiveRequest);
        executiveRequestService.incoming(entity, oldIncomingNumber);
        return ResponseEntity.status(HttpStatus.OK).build();
    }

    /**
     * Applies the DTO to the loaded entity and saves it. It then requires a non-empty obligator
     * list and passes it to the obligator handler, which sorts the entries by status into
     * deletions and additions.
     */
    @Transactional
    public ResponseEntity<?> update(Integer id, ExecutiveRequestDto dto) {
        ExecutiveRequest executiveRequest = executiveRequestService.getById((id)).orElseThrow(() -> new ResourceNotFoundException(ExecutiveRequest.class.getSimpleName(), id));
        ExecutiveRequest entity = executiveRequestMapper.updateEntityFromDto(dto, executiveRequest);
        executiveRequestService.update(entity);

        if (dto.getExecutiveRequestObligatorDtoList() == null || dto.getExecutiveRequestObligatorDtoList().size() == 0) {
            // The error carries the parent request id, not the executive request id.
            throw new BusinessValidationException(ExecutiveRequest.class.getSimpleName(), "request Id ", executiveRequest.getRequest().getId().toString(), ErrorCodes.ADD_OBLIGATOR.getCode());
        }

        if (dto.getExecutiveRequestObligatorDtoList() != null)
            executiveRequestObligatorHandler.update(executiveRequest.getId(), dto.getExecutiveRequestObligatorDtoList());

        return ResponseEntity.ok().build();
    }

    /**
     * Returns the executive request as a DTO, or throws ResourceNotFoundException when the id is
     * unknown.
     */
    public ResponseEntity<?> getById(Integer id) {
        ExecutiveRequest executiveRequest = executiveRequestService.getById((id)).orElseThrow(() -> new ResourceNotFoundException(ExecutiveRequest.class.getSimpleName(), id));
        return ResponseEntity.ok(executiveRequestMapper.toDto(executiveRequest));
    }

    /**
     * After confirming the record exists, all its obligator links are removed before the executive
     * request itself, so no link is left referring to a deleted record.
     */
    public ResponseEntity<?> delete(Integer id) {
        ExecutiveRequest executiveRequest = executiveRequestService.getById((id)).orElseThrow(() -> new ResourceNotFoundException(ExecutiveRequest.class.getSimpleName(), id));
        executiveRequestObligatorHandler.delete(id);
        executiveRequestService.delete(executiveRequest);
        return ResponseEntity.noContent().build();
    }

    /**
     * Writes a PDF straight to the servlet response, using the authorization report with the
     * authorizationObligator subreport. Both ids go to the report as parameters named requestId
     * and executiveRequestId, and neither is checked against the database here.
     */
    public void getPdfReport(HttpServletResponse response, Integer requestId, Integer executiveRequestId) {
        Map<String, Object> params = new HashMap<>();
        params.put("requestId", requestId);
        params.put("executiveRequestId", executiveRequestId);

        List<ReportName> subReport = new ArrayList<>();
        subReport.add(ReportName.authorizationObligator);
        jasperReportUtil.generatePdfReportWithSubReport(response, ReportName.authorization, subReport, params);
    }

    /**
     * Documents belong to the parent Request and the executive-request procedure, so the executive
     * request only serves to find its request. Every executive request of the same request
     * therefore sees the same document list.
     */
    public ResponseEntity<?> getAllDocument(Integer id, Integer page, Integer size) {
        ExecutiveRequest executiveRequest = executiveRequestService.getById((id)).orElseThrow(() -> new ResourceNotFoundException(ExecutiveRequest.class.getSimpleName(), id));
        Request request = requestService.getById((executiveRequest.getRequest().getId())).orElseThrow(() -> new ResourceNotFoundException(Request.class.getSimpleName(), executiveRequest.getRequest().getId()));
        // A procedure with the EXECUTIVE_REQUEST code must exist; procedure.get() throws
        // NoSuchElementException otherwise.
        Optional<Procedure> procedure = procedureService.getByCode(ProcedureEnum.EXECUTIVE_REQUEST.getProcedure());

        Page<Document> documentPage = documentService.getAllByRequestAndProcedure(request.getId(), procedure.get().getId(), page, size);
        List<DocumentDto> documentDtoList = documentMapper.toDto(documentPage.getContent());
        PaginatedResultDto<DocumentDto> paginatedResult = new PaginatedResultDto<>();
        // Turns each stored path into a URL. Backslashes become forward slashes, then the domain
        // prefix, path and file name are joined: path files\7\ with name a.pdf gives serverDomain
        // followed by files/7/a.pdf. A null path stays null.
        documentDtoList.stream().forEach(documentDto -> {
            if (documentDto.getPath() != null)
                documentDto.setPath(serverDomain + documentDto.getPath().replace("\\", "/") + documentDto.getName());
        });
        paginatedResult.setData(documentDtoList);
        paginatedResult.setPagination(paginationMapper.toPaginationDto(documentPage));

        return ResponseEntity.ok(paginatedResult);

    }

    /**
     * Saves a document under the parent request and the executive-request procedure, the same keys
     * getAllDocument reads by. The Location points at this executive request's document list, not
     * at the new document.
     */
    public ResponseEntity<?> saveDocument(Integer id, DocumentDto dto) {
        ExecutiveRequest executiveRequest = executiveRequestService.getById((id)).orElseThrow(() -> new ResourceNotFoundException(ExecutiveRequest.class.getSimpleName(), id));
        Request request = requestService.getById((executiveRequest.getRequest().getId())).orElseThrow(() -> new ResourceNotFoundException(Request.class.getSimpleName(), executiveRequest.getRequest().getId()));
        Optional<Procedure> procedure = procedureService.getByCode(ProcedureEnum.EXECUTIVE_REQUEST.getProcedure());

        Document document = documentMapper.toEntity(dto);
        document.setRequest(request);
        document.setProcedure(procedure.get());
        documentService.save(document);
        DocumentDto documentDto = documentMapper.toDto(document);

        return ResponseEntity.created(URI.create("/executive-request/" + id + "/document")).body(documentDto);
    }
}
