/*
 * Handles announcement executive forms that belong to a request. It lists them per request,
 * creates and updates them together with their obligator lists, records outgoing and incoming
 * numbers, deletes them, and renders their PDF report. Creating and updating first check that the
 * request or form exists, that an executive form is referenced and that at least one obligator is
 * supplied. Creating a form also moves its request to the announcement-of-executive-form status.
 * Obligator rows are always handled through AnnouncementExecutiveFormObligatorHandler, keyed by
 * the form's id. Outgoing numbers are checked against and recorded in the historical outgoing
 * serial store.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.constant.RequestStatusCodeEnum;
import eg.gov.moj.claims.entity.AnnouncementExecutiveForm;
import eg.gov.moj.claims.entity.ExecutiveForm;
import eg.gov.moj.claims.entity.HistoricalOutgoingSerial;
import eg.gov.moj.claims.entity.Request;
import eg.gov.moj.claims.entity.RequestStatus;
import eg.gov.moj.claims.rest.dto.AnnouncementExecutiveFormDto;
import eg.gov.moj.claims.rest.dto.common.PaginatedResultDto;
import eg.gov.moj.claims.rest.entitymapper.AnnouncementExecutiveFormMapper;
import eg.gov.moj.claims.rest.entitymapper.common.PaginationMapper;
import eg.gov.moj.claims.rest.exception.BusinessValidationException;
import eg.gov.moj.claims.rest.exception.ErrorCodes;
import eg.gov.moj.claims.rest.exception.ResourceAlreadyExistsException;
import eg.gov.moj.claims.rest.exception.ResourceNotFoundException;
import eg.gov.moj.claims.service.AnnouncementExecutiveFormService;
import eg.gov.moj.claims.service.ExecutiveFormService;
import eg.gov.moj.claims.service.HistoricalOutgoingSerialService;
import eg.gov.moj.claims.service.OutgoingSerialService;
import eg.gov.moj.claims.service.RequestService;
import eg.gov.moj.claims.service.RequestStatusService;
import eg.gov.moj.claims.support.ReportName;
import eg.gov.moj.claims.utils.JasperReportUtil;

import java.net.URI;
import java.util.ArrayList;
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
public class HistoricalAnnouncementExecutiveFormHandler {

    /**
     * These collaborators are all injected by the constructor. The obligator handler owns the
     * form's obligator rows, and the historical serial service keeps the outgoing numbers already
     * used.
     */
    AnnouncementExecutiveFormService announcementExecutiveFormService;
    RequestStatusService requestStatusService;
    RequestService requestService;
    ExecutiveFormService executiveFormService;
    OutgoingSerialService outgoingSerialService;
    AnnouncementExecutiveFormMapper announcementExecutiveFormMapper;
    PaginationMapper paginationMapper;
    private JasperReportUtil jasperReportUtil;
    private AnnouncementExecutiveFormObligatorHandler announcementExecutiveFormObligatorHandler;
    private HistoricalOutgoingSerialService historicalOutgoingSerialService;

    /**
     * The request is looked up only so that an unknown request id gives ResourceNotFoundException
     * instead of an empty page. Its value is discarded.
     */
    public ResponseEntity<?> getAllByRequest(Integer requestId, Integer page, Integer size) {
        requestService.getById(requestId)
                .orElseThrow(() -> new ResourceNotFoundException(Request.class.getSimpleName(), requestId));
        Page<AnnouncementExecutiveForm> announcementExecutiveFormPage = announcementExecutiveFormService.getAllByRequest(requestId, page, size);
        List<AnnouncementExecutiveFormDto> announcementExecutiveFormDtoList = announcementExecutiveFormMapper.toDto(announcementExecutiveFormPage.getContent());
        PaginatedResultDto<AnnouncementExecutiveFormDto> paginatedResult = new PaginatedResultDto<>();
        paginatedResult.setData(announcementExecutiveFormDtoList);
        paginatedResult.setPagination(paginationMapper.toPaginationDto(announcementExecutiveFormPage));
        return ResponseEntity.ok(paginatedResult);
    }

    /**
     * Validation comes before any write. The request status is then changed, the form saved, and
     * the obligators saved. The method is declared transactional, so these writes are meant to
     * commit or roll back together when a runtime exception escapes.
     */
    @Transactional
    public ResponseEntity<?> save(AnnouncementExecutiveFormDto dto, Integer requestId) {
        Request request = requestService.getById(requestId)
                .orElseThrow(() -> new ResourceNotFoundException(Request.class.getSimpleName(), requestId));

        // A missing executive form reference is rejected with BUSINESS_VALIDATION. A reference to
        // an unknown id is rejected with ResourceNotFoundException.
        if (dto.getExecutiveForm() == null) {
            throw new BusinessValidationException(AnnouncementExecutiveForm.class.getSimpleName(), " request id ", requestId.toString(), ErrorCodes.BUSINESS_VALIDATION.getCode());
        }
        executiveFormService.getById(dto.getExecutiveForm().getId())
                .orElseThrow(() -> new ResourceNotFoundException(ExecutiveForm.class.getSimpleName(), dto.getExecutiveForm().getId().toString()));


        // A null or empty obligator list is rejected with ADD_OBLIGATOR, so no form is created
        // without at least one obligator.
        if (dto.getAnnouncementExecutiveFormObligatorDtoList() == null || dto.getAnnouncementExecutiveFormObligatorDtoList().size() == 0)
            throw new BusinessValidationException(AnnouncementExecutiveForm.class.getSimpleName(), " request Id ", requestId.toString(), ErrorCodes.ADD_OBLIGATOR.getCode());

        // The status is found by its code and unwrapped with get(). If no status has that code,
        // NoSuchElementException is thrown and nothing after this point runs.
        request.setRequestStatus(requestStatusService.getByCode(RequestStatusCodeEnum.ANNOUNCEMENT_OF_EXECUTIVE_FORM.getStatusCode()).get());
        requestService.update(request);

        AnnouncementExecutiveForm announcementExecutiveForm = this.announcementExecutiveFormMapper.toEntity(dto);
        announcementExecutiveForm.setRequest(request);
        // The form is saved before its obligators because the obligator handler needs the form's
        // id. The path prefix is passed along to that handler.
        announcementExecutiveFormService.save(announcementExecutiveForm);


        if (dto.getAnnouncementExecutiveFormObligatorDtoList() != null)
            this.announcementExecutiveFormObligatorHandler.save(announcementExecutiveForm.getId(), dto.getAnnouncementExecutiveFormObligatorDtoList(), "/historical-announcement-executive-form/");


        AnnouncementExecutiveFormDto announcementExecutiveFormDto = this.announcementExecutiveFormMapper.toDto(announcementExecutiveForm);

        // For a form id of 8, the Location header is "/historical-announcement-executive-form/8".
        // The body is the form mapped back to a DTO.
        return ResponseEntity.created(URI.create("/historical-announcement-executive-form/" + announcementExecutiveForm.getId())).body(announcementExecutiveFormDto);
    }

    public ResponseEntity<?> outgoing(Integer id, AnnouncementExecutiveFormDto dto) {
        AnnouncementExecutiveForm announcementExecutiveForm = this.announcementExecutiveFormService.getById(id).
                orElseThrow(() -> new ResourceNotFoundException(AnnouncementExecutiveForm.class.getSimpleName(), id));
        // The DTO is written onto the loaded form first, so the duplicate lookup below uses the
        // new outgoing number.
        AnnouncementExecutiveForm entity = this.announcementExecutiveFormMapper.updateEntityFromDto(dto, announcementExecutiveForm);
        // The lookup takes only the number, not the form, so any number already recorded throws
        // ResourceAlreadyExistsException with DUPLICATE_RESOURCE. This includes a number recorded
        // earlier for this same form.
        Optional<HistoricalOutgoingSerial> existedHistoricalOutgoingSerial = historicalOutgoingSerialService.getByOutgoingSerial(entity.getOutgoingNumber());
        if (existedHistoricalOutgoingSerial.isPresent()) {
            throw new ResourceAlreadyExistsException("outgoing number ", entity.getOutgoingNumber(), ErrorCodes.DUPLICATE_RESOURCE.getCode());
        }
        // The number is recorded before the form is updated, so a later call with the same number
        // is refused.
        historicalOutgoingSerialService.save(entity.getOutgoingNumber());
        announcementExecutiveFormService.update(entity);
        return ResponseEntity.status(HttpStatus.OK).build();
    }

    public ResponseEntity<?> incoming(Integer id, AnnouncementExecutiveFormDto dto) {
        AnnouncementExecutiveForm announcementExecutiveForm = this.announcementExecutiveFormService.getById(id).
                orElseThrow(() -> new ResourceNotFoundException(AnnouncementExecutiveForm.class.getSimpleName(), id));

        // The old incoming number is read before the mapper overwrites it, so the service receives
        // both the previous and the new value.
        String oldIncomingNumber = announcementExecutiveForm.getIncomingNumber();
        AnnouncementExecutiveForm entity = this.announcementExecutiveFormMapper.updateEntityFromDto(dto, announcementExecutiveForm);
        announcementExecutiveFormService.incoming(entity, oldIncomingNumber);
        return ResponseEntity.status(HttpStatus.OK).build();
    }


    @Transactional
    public ResponseEntity<?> update(Integer id, AnnouncementExecutiveFormDto dto) {
        // Unlike save, this leaves the request's status unchanged. The executive form checks
        // report the id of the request that owns the form.
        AnnouncementExecutiveForm announcementExecutiveForm = announcementExecutiveFormService.getById(id).
                orElseThrow(() -> new ResourceNotFoundException(AnnouncementExecutiveForm.class.getSimpleName(), id));

        if (dto.getExecutiveForm() == null) {
            throw new BusinessValidationException(AnnouncementExecutiveForm.class.getSimpleName(), " request id ", announcementExecutiveForm.getRequest().getId().toString(), ErrorCodes.BUSINESS_VALIDATION.getCode());
        }
        executiveFormService.getById(dto.getExecutiveForm().getId())
                .orElseThrow(() -> new ResourceNotFoundException(ExecutiveForm.class.getSimpleName(), dto.getExecutiveForm().getId().toString()));


        // The form is saved here, before the obligator list is checked. An empty list then throws
        // and rolls this update back.
        AnnouncementExecutiveForm entity = this.announcementExecutiveFormMapper.updateEntityFromDto(dto, announcementExecutiveForm);
        this.announcementExecutiveFormService.update(entity);

        if (dto.getAnnouncementExecutiveFormObligatorDtoList() == null || dto.getAnnouncementExecutiveFormObligatorDtoList().size() == 0)
            throw new BusinessValidationException(AnnouncementExecutiveForm.class.getSimpleName(), "request Id ", announcementExecutiveForm.getRequest().getId().toString(), ErrorCodes.ADD_OBLIGATOR.getCode());

        // The obligator handler's update receives the whole new list, keyed by this form's id.
        if (dto.getAnnouncementExecutiveFormObligatorDtoList() != null)
            this.announcementExecutiveFormObligatorHandler.update(announcementExecutiveForm.getId(), dto.getAnnouncementExecutiveFormObligatorDtoList());

        return ResponseEntity.ok().build();
    }
    public ResponseEntity<?> getById(Integer id) {
        AnnouncementExecutiveForm announcementExecutiveForm = announcementExecutiveFormService.getById(id)
                .orElseThrow(() -> new ResourceNotFoundException(AnnouncementExecutiveForm.class.getSimpleName(), id));
        return ResponseEntity.ok(announcementExecutiveFormMapper.toDto(announcementExecutiveForm));
    }

    /**
     * The obligators are deleted by form id before the form itself. The reply is 204.
     */
    public ResponseEntity<?> delete(Integer id) {
        AnnouncementExecutiveForm announcementExecutiveForm = announcementExecutiveFormService.getById(id).
                orElseThrow(() -> new ResourceNotFoundException(AnnouncementExecutiveForm.class.getSimpleName(), id));
        this.announcementExecutiveFormObligatorHandler.delete(id);

        announcementExecutiveFormService.delete(announcementExecutiveForm);
        return ResponseEntity.noContent().build();

    }
    /**
     * The two ids are passed as report parameters under the keys "requestId" and "announcementId".
     * The obligator sub-report is attached to the main report, and the PDF is written straight
     * into the servlet response instead of being returned.
     */
    public void getPdfReport(HttpServletResponse response, Integer requestId, Integer announcementId) {
        Map<String, Object> params = new HashMap<>();
        params.put("requestId", requestId);
        params.put("announcementId", announcementId);
        List<ReportName> subReport = new ArrayList<>();
        subReport.add(ReportName.announcementExecutiveObligator);
        jasperReportUtil.generatePdfReportWithSubReport(response, ReportName.announcementExecutiveFormReport, subReport, params);
    }

    /**
     * Every collaborator is supplied here, and no setter replaces it later.
     */
    public HistoricalAnnouncementExecutiveFormHandler(AnnouncementExecutiveFormService announcementExecutiveFormService, RequestStatusService requestStatusService, RequestService requestService, ExecutiveFormService executiveFormService,
                                                      OutgoingSerialService outgoingSerialService, AnnouncementExecutiveFormMapper announcementExecutiveFormMapper, PaginationMapper paginationMapper, JasperReportUtil jasperReportUtil, AnnouncementExecutiveFormObligatorHandler announcementExecutiveFormObligatorHandler, HistoricalOutgoingSerialService historicalOutgoingSerialService) {
        this.announcementExecutiveFormService = announcementExecutiveFormService;
        this.requestStatusService = requestStatusService;
        this.requestService = requestService;
        this.executiveFormService = executiveFormService;
        this.outgoingSerialService = outgoingSerialService;
        this.announcementExecutiveFormMapper = announcementExecutiveFormMapper;
        this.paginationMapper = paginationMapper;
        this.jasperReportUtil = jasperReportUtil;
        this.announcementExecutiveFormObligatorHandler = announcementExecutiveFormObligatorHandler;
        this.historicalOutgoingSerialService = historicalOutgoingSerialService;
    }
}
