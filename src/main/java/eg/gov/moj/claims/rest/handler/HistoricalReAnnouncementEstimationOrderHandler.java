/*
 * Serves the historical re-announcement estimation orders of a request: paged listing, creation,
 * recording outgoing and incoming details, update, lookup, deletion and a PDF report. Each method
 * that takes an id first loads the request or order and throws ResourceNotFoundException if it is
 * absent. It then converts between ReAnnouncementEstimationOrderDto and EstimationOrder through
 * the mapper and persists through EstimationOrderService. Obligators are saved, updated and
 * deleted through EstimationObligatorHandler by order id, so an order must be stored before its
 * obligators. Outgoing numbers are registered in HistoricalOutgoingSerialService, and a number
 * already registered is rejected.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.constant.RequestStatusCodeEnum;
import eg.gov.moj.claims.entity.EstimationOrder;
import eg.gov.moj.claims.entity.HistoricalOutgoingSerial;
import eg.gov.moj.claims.entity.IncomingType;
import eg.gov.moj.claims.entity.Request;
import eg.gov.moj.claims.entity.RequestStatus;
import eg.gov.moj.claims.rest.dto.ReAnnouncementEstimationOrderDto;
import eg.gov.moj.claims.rest.dto.common.PaginatedResultDto;
import eg.gov.moj.claims.rest.entitymapper.ReAnnouncementEstimationOrderMapper;
import eg.gov.moj.claims.rest.entitymapper.common.PaginationMapper;
import eg.gov.moj.claims.rest.exception.BusinessValidationException;
import eg.gov.moj.claims.rest.exception.ErrorCodes;
import eg.gov.moj.claims.rest.exception.ResourceAlreadyExistsException;
import eg.gov.moj.claims.rest.exception.ResourceNotFoundException;
import eg.gov.moj.claims.service.EstimationOrderService;
import eg.gov.moj.claims.service.HistoricalOutgoingSerialService;
import eg.gov.moj.claims.service.IncomingTypeService;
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
public class HistoricalReAnnouncementEstimationOrderHandler {


    private EstimationOrderService estimationOrderService;


    private IncomingTypeService incomingTypeService;


    private EstimationObligatorHandler estimationObligatorHandler;


    private ReAnnouncementEstimationOrderMapper reAnnouncementEstimationOrderMapper;


    private PaginationMapper paginationMapper;


    private RequestService requestService;


    private JasperReportUtil jasperReportUtil;

    private HistoricalOutgoingSerialService historicalOutgoingSerialService;

    private RequestStatusService requestStatusService;


    /**
     * Confirms the request exists, then chooses the page query by the outgoing flag: only a true
     * value selects orders that have an outgoing record, and null or false fall through to the
     * general query for the request. Both queries receive the same fixed trailing true argument.
     */
    public ResponseEntity<?> getAllByRequest(Integer requestId, Integer page, Integer size, Boolean outgoing) {
        this.requestService.getById(requestId).orElseThrow(() -> new ResourceNotFoundException(Request.class.getSimpleName(), requestId));

        Page<EstimationOrder> estimationOrderPage = null;

        // The null check must come first, because comparing a null Boolean with true unboxes it
        // and would throw NullPointerException.
        if (outgoing != null && outgoing == true) {
            estimationOrderPage = estimationOrderService.getAllByRequestHaveOutgoing(requestId, page, size, true);
        } else {
            estimationOrderPage = estimationOrderService.getAllByRequest(requestId, page, size, true);
        }

        // Only the current page's content is mapped to DTOs; the totals and page numbers come from
        // the Page object itself, on the pagination line below.
        List<ReAnnouncementEstimationOrderDto> reAnnouncementEstimationOrderDtoList = reAnnouncementEstimationOrderMapper.toDto(estimationOrderPage.getContent());


        PaginatedResultDto<ReAnnouncementEstimationOrderDto> paginatedResult = new PaginatedResultDto<>();
        paginatedResult.setData(reAnnouncementEstimationOrderDtoList);
        paginatedResult.setPagination(paginationMapper.toPaginationDto(estimationOrderPage));

        return ResponseEntity.ok(paginatedResult);

    }


    /**
     * One transaction covers the request status change, the order insert and the obligator
     * inserts. The obligator check comes before any write, so a null or empty obligator list is
     * rejected with ADD_OBLIGATOR and nothing is changed.
     */
    @Transactional
    public ResponseEntity<?> save(ReAnnouncementEstimationOrderDto dto, Integer requestId) {

        Request request = requestService.getById(requestId)
                .orElseThrow(() -> new ResourceNotFoundException(Request.class.getSimpleName(), requestId));

        if (dto.getEstimationObligatorDtoList() == null || dto.getEstimationObligatorDtoList().size() == 0) {
            throw new BusinessValidationException(EstimationOrder.class.getSimpleName(), " request Id ", requestId.toString(), ErrorCodes.ADD_OBLIGATOR.getCode());
        }

        // Optional.get() assumes the re-announcement status code exists in the status table; if
        // the lookup is empty it throws NoSuchElementException.
        request.setRequestStatus(requestStatusService.getByCode(RequestStatusCodeEnum.RE_ANNOUNCEMENT_ESTIMATION_ORDER.getStatusCode()).get());
        requestService.update(request);

        // The mapped entity is linked to the loaded request and marked as a re-announcement before
        // it is saved. The generated id read after the save is used both for the obligators and
        // for the Location header.
        EstimationOrder estimationOrder = reAnnouncementEstimationOrderMapper.toEntity(dto);
        estimationOrder.setRequest(request);
        estimationOrder.setReAnnouncement(true);
        estimationOrderService.save(estimationOrder);


        // This response body is built before the obligators are saved below.
        ReAnnouncementEstimationOrderDto reAnnouncementEstimationOrderDto = reAnnouncementEstimationOrderMapper.toDto(estimationOrder);

        if (dto.getEstimationObligatorDtoList() != null) {
            // Obligators are stored under the new order's id, and this path prefix is handed to
            // the obligator handler.
            this.estimationObligatorHandler.save(estimationOrder.getId(), dto.getEstimationObligatorDtoList(), "/historical-re-announcement-estimation-order/");
        }

        // Returns 201 Created with a Location such as
        // /historical-re-announcement-estimation-order/42 for order id 42.
        return ResponseEntity
                .created(URI.create("/historical-re-announcement-estimation-order/" + estimationOrder.getId()))
                .body(reAnnouncementEstimationOrderDto);
    }


    /**
     * Applies the DTO onto the stored order, then checks the resulting outgoing number against the
     * historical serial registry. A number found there throws ResourceAlreadyExistsException with
     * DUPLICATE_RESOURCE; otherwise the number is registered first and the order is updated
     * second.
     */
    public ResponseEntity<?> outgoing(Integer id, ReAnnouncementEstimationOrderDto dto) {
        EstimationOrder estimationOrder = estimationOrderService.getById(id)
                .orElseThrow(() -> new ResourceNotFoundException(EstimationOrder.class.getSimpleName(), id));
        EstimationOrder entity = reAnnouncementEstimationOrderMapper.updateEntityFromDto(dto, estimationOrder);

        Optional<HistoricalOutgoingSerial> existedHistoricalOutgoingSerial = historicalOutgoingSerialService.getByOutgoingSerial(entity.getOutgoingNumber());

        if (existedHistoricalOutgoingSerial.isPresent()) {
            throw new ResourceAlreadyExistsException("outgoing number ", entity.getOutgoingNumber()
                    , ErrorCodes.DUPLICATE_RESOURCE.getCode());
        }
        historicalOutgoingSerialService.save(entity.getOutgoingNumber());
        estimationOrderService.update(entity);

        return ResponseEntity.status(HttpStatus.OK).build();
    }


    /**
     * Both the order and the referenced incoming type must exist; dto.getIncomingType() is
     * dereferenced, so it must be non-null.
     */
    public ResponseEntity<?> incoming(Integer id, ReAnnouncementEstimationOrderDto dto) {

        EstimationOrder estimationOrder = estimationOrderService.getById(id)
                .orElseThrow(() -> new ResourceNotFoundException(EstimationOrder.class.getSimpleName(), id));

        incomingTypeService.getById(dto.getIncomingType().getId())
                .orElseThrow(() -> new ResourceNotFoundException(IncomingType.class.getSimpleName(), dto.getIncomingType().getId()));

        // This is read before the mapping step, so that estimationOrderService.incoming receives
        // the stored value rather than one the mapping may overwrite.
        String oldIncomingNumber = estimationOrder.getIncomingNumber();

        EstimationOrder entity = reAnnouncementEstimationOrderMapper.updateEntityFromDto(dto, estimationOrder);

        estimationOrderService.incoming(entity, oldIncomingNumber);

        return ResponseEntity.status(HttpStatus.OK).build();
    }


    /**
     * Maps the DTO onto the loaded order, forces the re-announcement flag to true and updates the
     * order. It then requires a non-empty obligator list and replaces the obligators through the
     * handler, all inside one transaction.
     */
    @Transactional
    public ResponseEntity<?> update(Integer id, ReAnnouncementEstimationOrderDto dto) {
        EstimationOrder estimationOrder = estimationOrderService.getById(id)
                .orElseThrow(() -> new ResourceNotFoundException(EstimationOrder.class.getSimpleName(), id));

        EstimationOrder entity = reAnnouncementEstimationOrderMapper.updateEntityFromDto(dto, estimationOrder);

        entity.setReAnnouncement(true);
        estimationOrderService.update(entity);

        // The error reports the id of the request that owns the order, not the order's own id.
        if (dto.getEstimationObligatorDtoList() == null || dto.getEstimationObligatorDtoList().size() == 0) {
            throw new BusinessValidationException(EstimationOrder.class.getSimpleName(), "request Id ", estimationOrder.getRequest().getId().toString(), ErrorCodes.ADD_OBLIGATOR.getCode());
        }

        if (dto.getEstimationObligatorDtoList() != null) {

            this.estimationObligatorHandler.update(estimationOrder.getId(), dto.getEstimationObligatorDtoList());
        }

        return ResponseEntity.ok().build();

    }


    /**
     * Returns 200 with the mapped DTO, or throws ResourceNotFoundException if no order has this
     * id.
     */
    public ResponseEntity<?> getById(Integer id) {
        EstimationOrder estimationOrder = this.estimationOrderService.getById(id)
                .orElseThrow(() -> new ResourceNotFoundException(EstimationOrder.class.getSimpleName(), id));

        return ResponseEntity.ok(reAnnouncementEstimationOrderMapper.toDto(estimationOrder));
    }


    /**
     * Deletes the order's obligators by order id first, then the order itself, and answers 204 No
     * Content.
     */
    public ResponseEntity<?> delete(Integer id) {

        EstimationOrder estimationOrder = estimationOrderService.getById(id)
                .orElseThrow(() -> new ResourceNotFoundException(EstimationOrder.class.getSimpleName(), id));

        this.estimationObligatorHandler.delete(id);

        estimationOrderService.delete(estimationOrder);

        return ResponseEntity.noContent().build();
    }


    /**
     * Streams a PDF into the servlet response from the estimationOrder report together with its
     * paid and not-paid obligator subreports. The only report parameter is requestId, and this
     * method does not check that the request exists.
     */
    public void getPdfReport(HttpServletResponse response, Integer requestId) {

        Map<String, Object> params = new HashMap<>();
        params.put("requestId", requestId);

        List<ReportName> subReport = new ArrayList<>();
        subReport.add(ReportName.obligatorPayedSub);
        subReport.add(ReportName.obligatorNotPaySub);

        jasperReportUtil.generatePdfReportWithSubReport(response, ReportName.estimationOrder, subReport, params);
    }

    /**
     * Spring injects every collaborator through this single constructor.
     */
    public HistoricalReAnnouncementEstimationOrderHandler(EstimationOrderService estimationOrderService, IncomingTypeService incomingTypeService, EstimationObligatorHandler estimationObligatorHandler, ReAnnouncementEstimationOrderMapper reAnnouncementEstimationOrderMapper, PaginationMapper paginationMapper, RequestService requestService, JasperReportUtil jasperReportUtil, HistoricalOutgoingSerialService historicalOutgoingSerialService, RequestStatusService requestStatusService) {
        this.estimationOrderService = estimationOrderService;
        this.incomingTypeService = incomingTypeService;
        this.estimationObligatorHandler = estimationObligatorHandler;
        this.reAnnouncementEstimationOrderMapper = reAnnouncementEstimationOrderMapper;
        this.paginationMapper = paginationMapper;
        this.requestService = requestService;
        this.jasperReportUtil = jasperReportUtil;
        this.historicalOutgoingSerialService = historicalOutgoingSerialService;
        this.requestStatusService = requestStatusService;
    }
}
