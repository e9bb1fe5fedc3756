/*
 * Drives the investigation stage of a request: it creates and edits investigations tied to a
 * request, records their outgoing and incoming steps, produces the PDF report, and stores and
 * lists documents filed under the investigation procedure. Creating or updating an investigation
 * requires a non-empty obligator list. That list is handed to InvestigationObligatorHandler after
 * the investigation itself is saved, so the obligators can use its id. Marking an investigation
 * outgoing stamps it with today's date and a serial for its request's office, then moves the
 * request to the INVESTIGATION status. A lookup by id that finds nothing throws
 * ResourceNotFoundException.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.constant.ProcedureEnum;
import eg.gov.moj.claims.constant.RequestStatusCodeEnum;
import eg.gov.moj.claims.entity.Document;
import eg.gov.moj.claims.entity.IncomingType;
import eg.gov.moj.claims.entity.Investigation;
import eg.gov.moj.claims.entity.Procedure;
import eg.gov.moj.claims.entity.Request;
import eg.gov.moj.claims.entity.RequestStatus;
import eg.gov.moj.claims.rest.dto.DocumentDto;
import eg.gov.moj.claims.rest.dto.InvestigationDto;
import eg.gov.moj.claims.rest.dto.common.PaginatedResultDto;
import eg.gov.moj.claims.rest.entitymapper.DocumentMapper;
import eg.gov.moj.claims.rest.entitymapper.InvestigationMapper;
import eg.gov.moj.claims.rest.entitymapper.common.PaginationMapper;
import eg.gov.moj.claims.rest.exception.BusinessValidationException;
import eg.gov.moj.claims.rest.exception.ErrorCodes;
import eg.gov.moj.claims.rest.exception.ResourceNotFoundException;
import eg.gov.moj.claims.service.DocumentService;
import eg.gov.moj.claims.service.IncomingTypeService;
import eg.gov.moj.claims.service.InvestigationService;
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
import javax.transaction.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component
public class InvestigationHandler {
    InvestigationService investigationService;
    RequestService requestService;
    private RequestStatusService requestStatusService;
    OutgoingSerialService outgoingSerialService;
    private InvestigationObligatorHandler investigationObligatorHandler;
    private IncomingTypeService incomingTypeService;
    InvestigationMapper investigationMapper;
    PaginationMapper paginationMapper;
    private JasperReportUtil jasperReportUtil;
    private DocumentMapper documentMapper;
    private DocumentService documentService;
    private ProcedureService procedureService;

    /**
     * This prefix is put in front of each document path returned by getAllDocument. Spring fills
     * it from the app.document-server-domain property.
     */
    @Value("${app.document-server-domain}")
    private String serverDomain;

    @Autowired
    public InvestigationHandler(
            RequestService requestService,
            DocumentService documentService,
            DocumentMapper documentMapper,
            PaginationMapper paginationMapper,
            InvestigationService investigationService,
            InvestigationMapper investigationMapper,
            OutgoingSerialService outgoingSerialService,
            JasperReportUtil jasperReportUtil,
            IncomingTypeService incomingTypeService,
            InvestigationObligatorHandler investigationObligatorHandler,
            ProcedureService procedureService,
            RequestStatusService requestStatusService) {
        this.requestService = requestService;
        this.documentService = documentService;
        this.documentMapper = documentMapper;
        this.paginationMapper = paginationMapper;
        this.investigationService = investigationService;
        this.investigationMapper = investigationMapper;
        this.outgoingSerialService = outgoingSerialService;
        this.jasperReportUtil = jasperReportUtil;
        this.incomingTypeService = incomingTypeService;
        this.investigationObligatorHandler = investigationObligatorHandler;
        this.procedureService = procedureService;
        this.requestStatusService = requestStatusService;
    }

    /**
     * Lists the investigations of one request, a page at a time. The request is loaded first only
     * so that an unknown id fails with not-found instead of yielding an empty page.
     */
    public ResponseEntity<?> getAll(Integer requestId, Integer page, Integer size) {
        requestService.getById(requestId)
                .orElseThrow(() -> new ResourceNotFoundException(Request.class.getSimpleName(), requestId));

        Page<Investigation> investigationPage = investigationService.getAllByRequest(requestId, page, size);
        List<InvestigationDto> investigationDtoList = investigationMapper.toDto(investigationPage.getContent());
        PaginatedResultDto<InvestigationDto> paginatedResult = new PaginatedResultDto<>();
        paginatedResult.setData(investigationDtoList);
        paginatedResult.setPagination(paginationMapper.toPaginationDto(investigationPage));
        return ResponseEntity.ok(paginatedResult);
    }

    /**
     * Runs in one transaction so the investigation and its obligators are written together. The
     * obligator check happens before anything is saved.
     */
    @Transactional
    public ResponseEntity<?> save(InvestigationDto dto, Integer requestId) {

        Request request = requestService.getById(requestId)
                .orElseThrow(() -> new ResourceNotFoundException(Request.class.getSimpleName(), requestId));

        // Rejects a missing or empty obligator list with the ADD_OBLIGATOR code and reports the
        // request id.
        if (dto.getInvestigationObligatorDtoList() == null || dto.getInvestigationObligatorDtoList().size() == 0)
            throw new BusinessValidationException(
                    Investigation.class.getSimpleName(),
                    " request Id ",
                    requestId.toString(),
                    ErrorCodes.ADD_OBLIGATOR.getCode());

        Investigation investigation = investigationMapper.toEntity(dto);
        // The request comes from the path id, not from the DTO, so the investigation is always
        // attached to the request that was just looked up.
        investigation.setRequest(request);
        investigationService.save(investigation);
        InvestigationDto investigationDto = investigationMapper.toDto(investigation);

        // Obligators are saved after the investigation so that investigation.getId() is available.
        // The "/investigation/" string is passed through to the obligator handler.
        if (dto.getInvestigationObligatorDtoList() != null)
            investigationObligatorHandler.save(investigation.getId(),
                    dto.getInvestigationObligatorDtoList(), "/investigation/");

        return ResponseEntity.created(
                URI.create("/investigation/" + investigation.getId()))
                .body(investigationDto);
    }

    /**
     * Marks an investigation as sent: it sets the outgoing date to the server's current date and
     * the outgoing number to a serial created for the office of the investigation's request, then
     * saves it. The parent request then moves to the INVESTIGATION status. Both values are
     * reassigned on every call, replacing any earlier ones.
     */
    public ResponseEntity<?> outgoing(Integer id) {
        Investigation investigation = investigationService.getById(id).orElseThrow(() ->
                new ResourceNotFoundException(Investigation.class.getSimpleName(), id));
        investigation.setOutgoingDate(LocalDate.now());
        String outgoingNumber = outgoingSerialService.createSerial(investigation.getRequest().getOffice().getId());

        investigation.setOutgoingNumber(outgoingNumber);
        investigationService.update(investigation);

        Request request = investigation.getRequest();
        // A RequestStatus with the INVESTIGATION code must exist, because Optional.get() throws
        // NoSuchElementException when it is absent.
        request.setRequestStatus(requestStatusService.
                getByCode(RequestStatusCodeEnum.INVESTIGATION.getStatusCode()).get());

        requestService.update(request);
        return ResponseEntity.status(HttpStatus.OK).build();
    }

    /**
     * Records the incoming reply for an investigation. dto.getIncomingType() must be non-null, and
     * its id must match an existing IncomingType or a not-found error naming IncomingType is
     * thrown.
     */
    public ResponseEntity<?> incoming(Integer id, InvestigationDto dto) {
        Investigation investigation = investigationService.getById(id).orElseThrow(() ->
                new ResourceNotFoundException(Investigation.class.getSimpleName(), id));

        incomingTypeService.getById(dto.getIncomingType().getId()).orElseThrow(() ->
                new ResourceNotFoundException(IncomingType.class.getSimpleName(), dto.getIncomingType().getId()));

        // The old number is read before the mapper copies the DTO onto the entity, so the service
        // receives the value held before this call alongside the updated entity.
        String oldIncomingNumber = investigation.getIncomingNumber();
        Investigation entity = investigationMapper.updateEntityFromDto(dto, investigation);
        investigationService.incoming(entity, oldIncomingNumber);

        return ResponseEntity.status(HttpStatus.OK).build();
    }

    /**
     * Updates the investigation and then replaces its obligators through the obligator handler,
     * all in one transaction. The obligator-list check comes after the update call, and its error
     * reports the parent request's id, not the investigation id.
     */
    @Transactional
    public ResponseEntity<?> update(Integer id, InvestigationDto dto) {
        Investigation investigation = investigationService.getById(id).
                orElseThrow(() -> new ResourceNotFoundException(Investigation.class.getSimpleName(), id));
        Investigation entity = investigationMapper.updateEntityFromDto(dto, investigation);
        investigationService.update(entity);

        if ((dto.getInvestigationObligatorDtoList() == null) || (dto.getInvestigationObligatorDtoList().size() == 0))
            throw new BusinessValidationException(
                    Investigation.class.getSimpleName(),
                    " request Id ",
                    investigation.getRequest().getId().toString(),
                    ErrorCodes.ADD_OBLIGATOR.getCode());

        if (dto.getInvestigationObligatorDtoList() != null)
            investigationObligatorHandler.update(investigation.getId(), dto.getInvestigationObligatorDtoList());

        return ResponseEntity.ok().build();
    }

    public ResponseEntity<?> getById(Integer id) {
        Investigation investigation = investigationService.getById(id)
                .orElseThrow(() -> new ResourceNotFoundException(Investigation.class.getSimpleName(), id));
        return ResponseEntity.ok(investigationMapper.toDto(investigation));
    }

    /**
     * Removes the obligators by investigation id before deleting the investigation itself. Unlike
     * the agency and level handlers, this method does not translate service exceptions.
     */
    public ResponseEntity<?> delete(Integer id) {
        Investigation investigation = investigationService.getById(id).orElseThrow(() ->
                new ResourceNotFoundException(Investigation.class.getSimpleName(), id));
        investigationObligatorHandler.delete(id);
        investigationService.delete(investigation);

        return ResponseEntity.noContent().build();
    }

    /**
     * Streams a PDF straight into the servlet response. The main investigationRequest report
     * receives requestId and investigationId, and the three listed sub-reports are passed along
     * with the same parameter map. Neither id is looked up here.
     */
    public void getPdfReport(HttpServletResponse response, Integer requestId, Integer investigationId) {
        Map<String, Object> params = new HashMap<>();
        params.put("requestId", requestId);
        params.put("investigationId", investigationId);
        List<ReportName> subReport = new ArrayList<>();
        subReport.add(ReportName.policeLevel);
        subReport.add(ReportName.governorateLevel);
        subReport.add(ReportName.investigationObligator);
        jasperReportUtil.generatePdfReportWithSubReport(response, ReportName.investigationRequest, subReport, params);
    }

    /**
     * This service for retrieve the document list for tab Investigation procedure
     */
    public ResponseEntity<?> getAllDocument(Integer id, Integer page, Integer size) {
        // The request is reloaded by the investigation's request id, so a missing request gives a
        // not-found error naming Request.
        Investigation investigation = investigationService.getById(id).orElseThrow(() ->
                new ResourceNotFoundException(Investigation.class.getSimpleName(), id));
        Request request = requestService.getById(investigation.getRequest().getId())
                .orElseThrow(() -> new ResourceNotFoundException(Request.class.getSimpleName(),
                        investigation.getRequest().getId()));
        // The INVESTIGATION procedure must exist, because procedure.get() throws when it is
        // absent. Documents are filtered by both the request and this procedure, so the same
        // request's documents under other procedures are left out.
        Optional<Procedure> procedure = procedureService.getByCode(ProcedureEnum.INVESTIGATION.getProcedure());
        Page<Document> documentPage = documentService.getAllByRequestAndProcedure(request.getId(), procedure.get().getId(), page, size);
        List<DocumentDto> documentDtoList = documentMapper.toDto(documentPage.getContent());
        PaginatedResultDto<DocumentDto> paginatedResult = new PaginatedResultDto<>();
        // Turns each stored path into a full location by changing backslashes to forward slashes
        // and joining prefix, path and name with no separator added. For example, prefix P, path
        // files\12\ and name a.pdf give P + "files/12/a.pdf". A document with a null path keeps it
        // null.
        documentDtoList.stream().forEach(documentDto -> {
            if (documentDto.getPath() != null)
                documentDto.setPath(serverDomain + documentDto.getPath().replace("\\", "/") + documentDto.getName());
        });
        paginatedResult.setData(documentDtoList);
        paginatedResult.setPagination(paginationMapper.toPaginationDto(documentPage));
        return ResponseEntity.ok(paginatedResult);
    }

    /**
     * Stores a document for the investigation's request under the INVESTIGATION procedure. The
     * request and the procedure are set on the server, overriding anything in the DTO. The
     * Location points at the investigation's document list, not at the new document.
     */
    public ResponseEntity<?> saveDocument(Integer id, DocumentDto dto) {
        Investigation investigation = investigationService.getById(id)
                .orElseThrow(() -> new ResourceNotFoundException(Investigation.class.getSimpleName(), id));
        Request request = requestService.getById(investigation.getRequest().getId())
                .orElseThrow(() -> new ResourceNotFoundException(Request.class.getSimpleName(),
                        investigation.getRequest().getId()));
        Optional<Procedure> procedure = procedureService.getByCode(ProcedureEnum.INVESTIGATION.getProcedure());
        Document document = documentMapper.toEntity(dto);
        document.setRequest(request);
        document.setProcedure(procedure.get());
        documentService.save(document);
        DocumentDto documentDto = documentMapper.toDto(document);
        return ResponseEntity.created(
                URI.create("/investigation/" + id + "/document"))
                .body(documentDto);
    }

    public InvestigationHandler(InvestigationService investigationService,
                                RequestService requestService,
                                RequestStatusService requestStatusService,
                                OutgoingSerialService outgoingSerialService,
                                InvestigationObligatorHandler investigationObligatorHandler,
                                IncomingTypeService incomingTypeService,
                                InvestigationMapper investigationMapper,
                                PaginationMapper paginationMapper,
                                JasperReportUtil jasperReportUtil,
                                DocumentMapper documentMapper,
                                DocumentService documentService,
                                ProcedureService procedureService,
                                String serverDomain) {
        this.investigationService = investigationService;
        this.requestService = requestService;
        this.requestStatusService = requestStatusService;
        this.outgoingSerialService = outgoingSerialService;
        this.investigationObligatorHandler = investigationObligatorHandler;
        this.incomingTypeService = incomingTypeService;
        this.investigationMapper = investigationMapper;
        this.paginationMapper = paginationMapper;
        this.jasperReportUtil = jasperReportUtil;
        this.documentMapper = documentMapper;
        this.documentService = documentService;
        this.procedureService = procedureService;
        this.serverDomain = serverDomain;
    }

}
