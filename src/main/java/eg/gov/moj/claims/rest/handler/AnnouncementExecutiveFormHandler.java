/*
 * Spring component between the REST layer and the services for announcement-of-executive-form
 * records attached to a request. It lists, creates, updates and deletes those records and their
 * obligators, stamps outgoing serials, applies incoming data, renders a PDF and manages documents
 * filed under the announcement procedure. Entities and DTOs pass through MapStruct mappers and
 * every path returns a ResponseEntity, except the PDF, which is written to the servlet response.
 * Obligator rows are handled by AnnouncementExecutiveFormObligatorHandler, always keyed by the
 * form's id after the form itself exists.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.constant.ProcedureEnum;
import eg.gov.moj.claims.constant.RequestStatusCodeEnum;
import eg.gov.moj.claims.entity.AnnouncementExecutiveForm;
import eg.gov.moj.claims.entity.Document;
import eg.gov.moj.claims.entity.ExecutiveForm;
import eg.gov.moj.claims.entity.Procedure;
import eg.gov.moj.claims.entity.Request;
import eg.gov.moj.claims.rest.dto.AnnouncementExecutiveFormDto;
import eg.gov.moj.claims.rest.dto.DocumentDto;
import eg.gov.moj.claims.rest.dto.common.PaginatedResultDto;
import eg.gov.moj.claims.rest.entitymapper.AnnouncementExecutiveFormMapper;
import eg.gov.moj.claims.rest.entitymapper.DocumentMapper;
import eg.gov.moj.claims.rest.entitymapper.common.PaginationMapper;
import eg.gov.moj.claims.rest.exception.BusinessValidationException;
import eg.gov.moj.claims.rest.exception.ErrorCodes;
import eg.gov.moj.claims.rest.exception.ResourceNotFoundException;
import eg.gov.moj.claims.service.AnnouncementExecutiveFormService;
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
import java.util.ArrayList;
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
public class AnnouncementExecutiveFormHandler {

    AnnouncementExecutiveFormService announcementExecutiveFormService;

    RequestStatusService requestStatusService;

    RequestService requestService;

    ExecutiveFormService executiveFormService;

    OutgoingSerialService outgoingSerialService;

    AnnouncementExecutiveFormMapper announcementExecutiveFormMapper;

    PaginationMapper paginationMapper;

    private JasperReportUtil jasperReportUtil;

    private AnnouncementExecutiveFormObligatorHandler announcementExecutiveFormObligatorHandler;

    private DocumentMapper documentMapper;

    private DocumentService documentService;

    private ProcedureService procedureService;

    /**
     * Prefixed to stored document paths in getAllDocument to build the path returned to clients.
     */
    @Value("${app.document-server-domain}")
    private String serverDomain;

    @Autowired
    public AnnouncementExecutiveFormHandler(RequestService requestService,
                                            DocumentService documentService,
                                            DocumentMapper documentMapper,
                                            PaginationMapper paginationMapper,
                                            AnnouncementExecutiveFormService announcementExecutiveFormService,
                                            AnnouncementExecutiveFormMapper announcementExecutiveFormMapper,
                                            OutgoingSerialService outgoingSerialService,
                                            JasperReportUtil jasperReportUtil,
                                            AnnouncementExecutiveFormObligatorHandler announcementExecutiveFormObligatorHandler,
                                            ProcedureService procedureService,
                                            RequestStatusService requestStatusService,
                                            ExecutiveFormService executiveFormService) {

        this.requestService = requestService;
        this.documentService = documentService;
        this.documentMapper = documentMapper;
        this.paginationMapper = paginationMapper;
        this.announcementExecutiveFormService = announcementExecutiveFormService;
        this.announcementExecutiveFormMapper = announcementExecutiveFormMapper;
        this.outgoingSerialService = outgoingSerialService;
        this.jasperReportUtil = jasperReportUtil;
        this.announcementExecutiveFormObligatorHandler = announcementExecutiveFormObligatorHandler;
        this.procedureService = procedureService;
        this.requestStatusService=requestStatusService;
        this.executiveFormService=executiveFormService;

    }

    /**
     * Non-injected constructor that takes serverDomain directly, so the handler can be built
     * without the Spring property lookup.
     */
    public AnnouncementExecutiveFormHandler(AnnouncementExecutiveFormService announcementExecutiveFormService,
    		RequestStatusService requestStatusService,
			RequestService requestService,
			ExecutiveFormService executiveFormService,
			OutgoingSerialService outgoingSerialService,
			AnnouncementExecutiveFormMapper announcementExecutiveFormMapper, PaginationMapper paginationMapper,
			JasperReportUtil jasperReportUtil,
			AnnouncementExecutiveFormObligatorHandler announcementExecutiveFormObligatorHandler,
			DocumentMapper documentMapper, DocumentService documentService, ProcedureService procedureService,
			String serverDomain) {

		this.announcementExecutiveFormService = announcementExecutiveFormService;
		this.requestStatusService=requestStatusService;
		this.requestService = requestService;
		this.executiveFormService=executiveFormService;
		this.outgoingSerialService = outgoingSerialService;
		this.announcementExecutiveFormMapper = announcementExecutiveFormMapper;
		this.paginationMapper = paginationMapper;
		this.jasperReportUtil = jasperReportUtil;
		this.announcementExecutiveFormObligatorHandler = announcementExecutiveFormObligatorHandler;
		this.documentMapper = documentMapper;
		this.documentService = documentService;
		this.procedureService = procedureService;
		this.serverDomain = serverDomain;
	}

    public ResponseEntity<?> getAllByRequest(Integer requestId, Integer page, Integer size) {

        // The result is discarded; the lookup only makes an unknown request id fail with
        // ResourceNotFoundException instead of returning an empty page.
        requestService.getById(requestId)
                .orElseThrow(() ->
                        new ResourceNotFoundException(Request.class.getSimpleName(), requestId)
                );

        Page<AnnouncementExecutiveForm> announcementExecutiveFormPage = announcementExecutiveFormService
                .getAllByRequest(requestId, page, size);

        List<AnnouncementExecutiveFormDto> announcementExecutiveFormDtoList =
                announcementExecutiveFormMapper.toDto(announcementExecutiveFormPage.getContent());

        PaginatedResultDto<AnnouncementExecutiveFormDto> paginatedResult = new PaginatedResultDto<>();

        paginatedResult.setData(announcementExecutiveFormDtoList);

        // Pagination metadata comes from the same Page object as the data, so totals and content
        // always match.
        paginatedResult.setPagination(paginationMapper.toPaginationDto(announcementExecutiveFormPage));

        return ResponseEntity.ok(paginatedResult);

    }


    //add announcementExecutiveForm with its obligators
    @Transactional
    public ResponseEntity<?> save(AnnouncementExecutiveFormDto dto, Integer requestId) {

        // The loaded request is attached to the new form below, so the form always points at a
        // persisted request.
        Request request = requestService.getById(requestId).orElseThrow(() ->
                new ResourceNotFoundException(Request.class.getSimpleName(), requestId)
        );

        // A form without an executive form reference is rejected with BUSINESS_VALIDATION before
        // any lookup that would dereference it.
        if (dto.getExecutiveForm() == null) {
            throw new BusinessValidationException(AnnouncementExecutiveForm.class.getSimpleName(), " request id ", requestId.toString(),

                    ErrorCodes.BUSINESS_VALIDATION.getCode());
        }
        // This checks existence only; the mapped entity takes its executive form reference from
        // the DTO, not from this lookup result.
        executiveFormService.getById(dto.getExecutiveForm().getId())
                .orElseThrow(() ->
                        new ResourceNotFoundException(ExecutiveForm.class.getSimpleName(), dto.getExecutiveForm().getId().toString()));

        // At least one obligator is required: null and an empty list both end in the ADD_OBLIGATOR
        // exception in the else branch.
        if (dto.getAnnouncementExecutiveFormObligatorDtoList() != null &&
                dto.getAnnouncementExecutiveFormObligatorDtoList().size() != 0) {

            AnnouncementExecutiveForm announcementExecutiveForm = announcementExecutiveFormMapper.toEntity(dto);

            announcementExecutiveForm.setRequest(request);

            // The form is saved first because the obligator save below needs its id, read back
            // from the same entity instance.
            announcementExecutiveFormService.save(announcementExecutiveForm);

            if (dto.getAnnouncementExecutiveFormObligatorDtoList() != null) {

                // Obligators are saved inside the same transaction, so an exception thrown here
                // also rolls back the form saved above.
                announcementExecutiveFormObligatorHandler.save(announcementExecutiveForm.getId()
                        , dto.getAnnouncementExecutiveFormObligatorDtoList(), "/announcement-executive-form/");

            }

            AnnouncementExecutiveFormDto announcementExecutiveFormDto = announcementExecutiveFormMapper
                    .toDto(announcementExecutiveForm);

            return ResponseEntity.created(URI.create("/Announcement-executive-form/" + announcementExecutiveForm.getId()))
                    .body(announcementExecutiveFormDto);
        } else {
            throw new BusinessValidationException(AnnouncementExecutiveForm.class.getSimpleName(), " request Id ", requestId.toString(),

                    ErrorCodes.ADD_OBLIGATOR.getCode());
        }


    }

    public ResponseEntity<?> outgoing(Integer id) {

        AnnouncementExecutiveForm announcementExecutiveForm =
                announcementExecutiveFormService.getById(id).orElseThrow(() ->
                        new ResourceNotFoundException(AnnouncementExecutiveForm.class.getSimpleName(), id));

        announcementExecutiveForm.setOutgoingDate(LocalDate.now());

        // The serial comes from the office of the form's request, so numbering is per office.
        String outgoingNumber = outgoingSerialService.createSerial(announcementExecutiveForm
                .getRequest().getOffice().getId());

        announcementExecutiveForm.setOutgoingNumber(outgoingNumber);

        announcementExecutiveFormService.update(announcementExecutiveForm);

        Request request=announcementExecutiveForm.getRequest();

        // Optional.get() throws NoSuchElementException if no status has this code; by then the
        // form's outgoing fields have already been updated.
        request.setRequestStatus(requestStatusService.getByCode(RequestStatusCodeEnum.ANNOUNCEMENT_OF_EXECUTIVE_FORM.getStatusCode()).get());

        requestService.update(request);

        return ResponseEntity.status(HttpStatus.OK).build();
    }

    public ResponseEntity<?> incoming(Integer id, AnnouncementExecutiveFormDto dto) {
        AnnouncementExecutiveForm announcementExecutiveForm =
                announcementExecutiveFormService.getById(id).orElseThrow(() ->
                        new ResourceNotFoundException(AnnouncementExecutiveForm.class.getSimpleName(), id));

        // Read before mapping because updateEntityFromDto writes into this same instance and would
        // overwrite the number.
        String oldIncomingNumber = announcementExecutiveForm.getIncomingNumber();

        AnnouncementExecutiveForm entity = announcementExecutiveFormMapper.updateEntityFromDto(dto, announcementExecutiveForm);

        // The service receives the merged entity together with the previous incoming number, so it
        // can compare the old value with the new one.
        announcementExecutiveFormService.incoming(entity, oldIncomingNumber);

        return ResponseEntity.status(HttpStatus.OK).build();
    }

    /**
     * The same existence checks as save, but the form fields are updated before the obligator list
     * is checked. A missing or empty list raises ADD_OBLIGATOR, which rolls that update back.
     */
    @Transactional
    public ResponseEntity<?> update(Integer id, AnnouncementExecutiveFormDto dto) {
        AnnouncementExecutiveForm announcementExecutiveForm =
                announcementExecutiveFormService.getById(id).orElseThrow(() ->
                        new ResourceNotFoundException(AnnouncementExecutiveForm.class.getSimpleName(), id));
        
        
        if (dto.getExecutiveForm() == null) {
            // The error carries the id of the parent request, not the form id, matching what save
            // reports.
            throw new BusinessValidationException(AnnouncementExecutiveForm.class.getSimpleName(), " request id ", announcementExecutiveForm.getRequest().getId().toString(),
                    ErrorCodes.BUSINESS_VALIDATION.getCode());
        }
        executiveFormService.getById(dto.getExecutiveForm().getId())
                .orElseThrow(() ->
                        new ResourceNotFoundException(ExecutiveForm.class.getSimpleName(),
                                dto.getExecutiveForm().getId().toString()));

        // The mapper mutates and returns the loaded instance, so entity and
        // announcementExecutiveForm refer to the same object.
        AnnouncementExecutiveForm entity = announcementExecutiveFormMapper.updateEntityFromDto(dto
                , announcementExecutiveForm);
        
        announcementExecutiveFormService.update(entity);
        
        if (dto.getAnnouncementExecutiveFormObligatorDtoList() != null &&
                dto.getAnnouncementExecutiveFormObligatorDtoList().size() != 0) {
            
                   
             if (dto.getAnnouncementExecutiveFormObligatorDtoList() != null) {

                 // The whole DTO list goes to the obligator handler, keyed by the form id.
                 announcementExecutiveFormObligatorHandler.update(announcementExecutiveForm.getId()
                                , dto.getAnnouncementExecutiveFormObligatorDtoList()
                                );

            }  
             return ResponseEntity.ok().build();
        }
        else {
            throw new BusinessValidationException(AnnouncementExecutiveForm.class.getSimpleName(), "request Id ", announcementExecutiveForm.getRequest().getId().toString(),

                    ErrorCodes.ADD_OBLIGATOR.getCode());
        }
        
        

    }

    public ResponseEntity<?> getById(Integer id) {
        AnnouncementExecutiveForm announcementExecutiveForm = announcementExecutiveFormService
                .getById(id).orElseThrow(() ->
                        new ResourceNotFoundException(AnnouncementExecutiveForm.class.getSimpleName(), id));

        return ResponseEntity.ok(announcementExecutiveFormMapper.toDto(announcementExecutiveForm));
    }

    public ResponseEntity<?> delete(Integer id) {

        AnnouncementExecutiveForm announcementExecutiveForm = announcementExecutiveFormService
                .getById(id).orElseThrow(() ->
                        new ResourceNotFoundException(AnnouncementExecutiveForm.class.getSimpleName(), id));

        // Obligators are removed before the form, since they are tied to it by its id.
        announcementExecutiveFormObligatorHandler.delete(id);

        announcementExecutiveFormService.delete(announcementExecutiveForm);

        return ResponseEntity.noContent().build();

    }

    /**
     * The two parameter names must match the parameters declared in the Jasper report. The PDF,
     * including the obligator sub-report, is written straight to the servlet response.
     */
    public void getPdfReport(HttpServletResponse response, Integer requestId, Integer announcementId) {

        Map<String, Object> params = new HashMap<>();

        params.put("requestId", requestId);
        params.put("announcementId", announcementId);

        List<ReportName> subReport = new ArrayList<>();
        subReport.add(ReportName.announcementExecutiveObligator);

        jasperReportUtil.generatePdfReportWithSubReport(response, ReportName.announcementExecutiveFormReport,
                subReport, params);

    }

    public ResponseEntity<?> getAllDocument(Integer id, Integer page, Integer size) {

        AnnouncementExecutiveForm announcementExecutiveForm = announcementExecutiveFormService
                .getById(id).orElseThrow(() ->
                        new ResourceNotFoundException(AnnouncementExecutiveForm.class.getSimpleName(), id));

        // The request is loaded again by id, so a form whose request no longer exists ends in
        // ResourceNotFoundException.
        Request request = requestService.getById(announcementExecutiveForm.getRequest().getId()).orElseThrow(() ->
                new ResourceNotFoundException(Request.class.getSimpleName(), announcementExecutiveForm.getRequest().getId()));

        // Documents are filed by request and procedure, not by form, so every announcement form on
        // the same request lists the same documents.
        Optional<Procedure> procedure = procedureService.getByCode(ProcedureEnum.ANNOUNCEMENT_EXECUTIVE_FORM.getProcedure());

        // procedure.get() requires the announcement procedure code to exist; an empty Optional
        // throws NoSuchElementException.
        Page<Document> documentPage = documentService.getAllByRequestAndProcedure(request.getId(), procedure.get().getId(), page, size);


        List<DocumentDto> documentDtoList = documentMapper.toDto(documentPage.getContent());

        PaginatedResultDto<DocumentDto> paginatedResult = new PaginatedResultDto<>();


        // Rewrites each non-null path into a client path: backslashes become slashes, then the
        // domain is prepended and the file name appended. For example, path "files\req7\" with
        // name "a.pdf" becomes serverDomain + "files/req7/a.pdf". Documents with a null path are
        // returned unchanged.
        documentDtoList.stream().forEach(documentDto -> {
            if (null != documentDto.getPath()) {

                documentDto.setPath(serverDomain + documentDto.getPath().
                        replace("\\", "/") + documentDto.getName());
            }
        });
        paginatedResult.setData(documentDtoList);

        paginatedResult.setPagination(paginationMapper.toPaginationDto(documentPage));

        return ResponseEntity.ok(paginatedResult);

    }

    /**
     * The form lookup only validates the id and supplies its request; the document is linked to
     * that request and the announcement procedure, not to the form.
     */
    public ResponseEntity<?> saveDocument(Integer id, DocumentDto dto) {

        AnnouncementExecutiveForm announcementExecutiveForm = announcementExecutiveFormService
                .getById(id).orElseThrow(() ->
                        new ResourceNotFoundException(AnnouncementExecutiveForm.class.getSimpleName(), id));

        Request request = requestService.getById(announcementExecutiveForm.getRequest().getId()).orElseThrow(() ->
                new ResourceNotFoundException(Request.class.getSimpleName(), announcementExecutiveForm.getRequest().getId()));

        //get the procedure we work on by code
        Optional<Procedure> procedure = procedureService.getByCode(ProcedureEnum.ANNOUNCEMENT_EXECUTIVE_FORM.getProcedure());

        Document document = documentMapper.toEntity(dto);

        document.setRequest(request);

        // Same lookup as in getAllDocument, so a document saved here appears in that listing.
        document.setProcedure(procedure.get());

        documentService.save(document);

        DocumentDto documentDto = documentMapper.toDto(document);

        // The Location header points at the form's document collection, because the new document's
        // own id is not part of the URI.
        return ResponseEntity.created(URI.create("/Announcement-executive-form/" + id + "/document"))
                .body(documentDto);

    }

}
