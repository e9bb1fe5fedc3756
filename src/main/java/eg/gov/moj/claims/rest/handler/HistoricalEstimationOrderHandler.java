/*
 * Serves the historical estimation-order endpoints with the same flow as the certificate handler:
 * find the parent request or order, check the DTO, map it with EstimationOrderMapper, persist it
 * through EstimationOrderService and answer with a ResponseEntity. Creating an order sets its
 * request to the ESTIMATE_ORDER status and then writes obligators through
 * EstimationObligatorHandler, using the new order's id. Both save and update force reAnnouncement
 * to false. Outgoing numbers use the same HistoricalOutgoingSerialService registry, so a number
 * that is already registered is rejected.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.constant.RequestStatusCodeEnum;
import eg.gov.moj.claims.entity.EstimationOrder;
import eg.gov.moj.claims.entity.HistoricalOutgoingSerial;
import eg.gov.moj.claims.entity.IncomingType;
import eg.gov.moj.claims.entity.Request;
import eg.gov.moj.claims.rest.dto.EstimationOrderDto;
import eg.gov.moj.claims.rest.dto.common.PaginatedResultDto;
import eg.gov.moj.claims.rest.entitymapper.EstimationOrderMapper;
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
public class HistoricalEstimationOrderHandler {

    private EstimationOrderService estimationOrderService;
    private RequestStatusService requestStatusService;
    private IncomingTypeService incomingTypeService;
    private EstimationObligatorHandler estimationObligatorHandler;
    private EstimationOrderMapper estimationOrderMapper;
    private PaginationMapper paginationMapper;
    private RequestService requestService;
    private JasperReportUtil jasperReportUtil;
    private HistoricalOutgoingSerialService historicalOutgoingSerialService;

    /**
     * Same paging flow as for certificates: the request must exist, and a null outgoing flag
     * counts as false. Both queries receive a fixed false as their last argument.
     */
    public ResponseEntity<?> getAllByRequest(Integer requestId, Integer page, Integer size, Boolean outgoing) {
        requestService.getById(requestId).orElseThrow(()->new ResourceNotFoundException(Request.class.getSimpleName(), requestId));
        Page<EstimationOrder> estimationOrderPage = null;

        if (outgoing != null && outgoing) {
            estimationOrderPage = estimationOrderService.getAllByRequestHaveOutgoing(requestId, page, size, false);
        } else {
            estimationOrderPage = estimationOrderService.getAllByRequest(requestId, page, size, false);
        }
        List<EstimationOrderDto> estimationOrderDtoList = estimationOrderMapper.toDto(estimationOrderPage.getContent());
        PaginatedResultDto<EstimationOrderDto> paginatedResult = new PaginatedResultDto<>();
        paginatedResult.setData(estimationOrderDtoList);
        paginatedResult.setPagination(paginationMapper.toPaginationDto(estimationOrderPage));

        return ResponseEntity.ok(paginatedResult);
    }

    @Transactional
    public ResponseEntity<?> save(EstimationOrderDto dto, Integer requestId) {
        Request request = requestService.getById(requestId).orElseThrow(()-> new ResourceNotFoundException(Request.class.getSimpleName(), requestId));
        // Only a non-empty obligator list is required here; there are no date or estimation-order
        // checks. The check runs before the request status is changed.
        if (dto.getEstimationObligatorDtoList() == null || dto.getEstimationObligatorDtoList().size() == 0) {
            throw new BusinessValidationException(EstimationOrder.class.getSimpleName(),
                    " request Id ", requestId.toString(),
                    ErrorCodes.ADD_OBLIGATOR.getCode());
        }

        // get() throws NoSuchElementException if no status with the ESTIMATE_ORDER code is found.
        request.setRequestStatus(requestStatusService.getByCode(RequestStatusCodeEnum.ESTIMATE_ORDER.getStatusCode()).get());
        requestService.update(request);

        EstimationOrder estimationOrder = estimationOrderMapper.toEntity(dto);
        estimationOrder.setRequest(request);
        // Historical orders are stored with reAnnouncement false, whatever the mapper produced
        // from the DTO.
        estimationOrder.setReAnnouncement(false);
        // The obligator save and the Location header read estimationOrder.getId() after this call,
        // so the id must be set on this instance.
        estimationOrderService.save(estimationOrder);
        EstimationOrderDto estimationOrderDto = estimationOrderMapper.toDto(estimationOrder);

        if (dto.getEstimationObligatorDtoList() != null) {
            estimationObligatorHandler.save(estimationOrder.getId(), dto.getEstimationObligatorDtoList(), "/historical-estimation-order/");
        }

        return ResponseEntity.created(URI.create("/historical-estimation-order/" + estimationOrder.getId())).body(estimationOrderDto);
    }

    /**
     * No day-count rule applies here. The DTO is mapped first so the duplicate check sees the new
     * outgoing number, which is registered before the order is updated.
     */
    public ResponseEntity<?> outgoing(Integer id, EstimationOrderDto dto) {
        EstimationOrder estimationOrder = estimationOrderService.getById(id).orElseThrow(()-> new ResourceNotFoundException(EstimationOrder.class.getSimpleName(), id));

        EstimationOrder entity = estimationOrderMapper.updateEntityFromDto(dto,estimationOrder);
        Optional<HistoricalOutgoingSerial> existedHistoricalOutgoingSerial = historicalOutgoingSerialService.getByOutgoingSerial(entity.getOutgoingNumber());
        if (existedHistoricalOutgoingSerial.isPresent()) {
            throw new ResourceAlreadyExistsException("outgoing number ",
                    entity.getOutgoingNumber(), ErrorCodes.DUPLICATE_RESOURCE.getCode());
        }
        historicalOutgoingSerialService.save(entity.getOutgoingNumber());
        estimationOrderService.update(entity);
        return ResponseEntity.status(HttpStatus.OK).build();
    }

    public ResponseEntity<?> incoming(Integer id, EstimationOrderDto dto) {
        EstimationOrder estimationOrder = estimationOrderService.getById(id).orElseThrow(()-> new ResourceNotFoundException(EstimationOrder.class.getSimpleName(), id));

        // The incoming type id must name an existing type. A DTO without an incomingType fails
        // with a NullPointerException on this line.
        incomingTypeService.getById(dto.getIncomingType().getId()).orElseThrow(()->new ResourceNotFoundException(IncomingType.class.getSimpleName(), dto.getIncomingType().getId()));

        // Read before mapping, so the service receives the previous incoming number along with the
        // updated entity.
        String oldIncomingNumber = estimationOrder.getIncomingNumber();
        EstimationOrder entity = estimationOrderMapper.updateEntityFromDto(dto, estimationOrder);

        estimationOrderService.incoming(entity, oldIncomingNumber);
        return ResponseEntity.status(HttpStatus.OK).build();
    }

    @Transactional
    public ResponseEntity<?> update(Integer id, EstimationOrderDto dto) {
        EstimationOrder estimationOrder = estimationOrderService.getById(id).orElseThrow(()-> new ResourceNotFoundException(EstimationOrder.class.getSimpleName(), id));

        // There are no date or estimation-order checks on this path, and reAnnouncement is reset
        // to false on every update.
        EstimationOrder entity = estimationOrderMapper.updateEntityFromDto(dto, estimationOrder);
        entity.setReAnnouncement(false);
        estimationOrderService.update(entity);

        // A null or empty obligator list is rejected with ADD_OBLIGATOR, as in save.
        if (dto.getEstimationObligatorDtoList() == null || dto.getEstimationObligatorDtoList().size() == 0) {
            throw new BusinessValidationException(EstimationOrder.class.getSimpleName(),
                    "request Id ", estimationOrder.getRequest().getId().toString(),
                    ErrorCodes.ADD_OBLIGATOR.getCode());
        }

        if (dto.getEstimationObligatorDtoList() != null) {
            estimationObligatorHandler.update(estimationOrder.getId(), dto.getEstimationObligatorDtoList());
        }
        return ResponseEntity.ok().build();
    }

    public ResponseEntity<?> getById(Integer id) {
        EstimationOrder estimationOrder = estimationOrderService.getById(id).orElseThrow(()-> new ResourceNotFoundException(EstimationOrder.class.getSimpleName(), id));
        return ResponseEntity.ok(estimationOrderMapper.toDto(estimationOrder));
    }

    public ResponseEntity<?> delete(Integer id) {
        EstimationOrder estimationOrder = estimationOrderService.getById(id).orElseThrow(()-> new ResourceNotFoundException(EstimationOrder.class.getSimpleName(), id));

        // The order's obligators are deleted through their handler first; the order itself is
        // removed afterwards.
        estimationObligatorHandler.delete(id);
        estimationOrderService.delete(estimationOrder);
        return ResponseEntity.noContent().build();
    }

    /**
     * Builds the estimationOrder PDF with two sub-reports, obligatorPayedSub and then
     * obligatorNotPaySub, and passes a single parameter map holding requestId and
     * estimationOrderId.
     */
    public void getPdfReport(HttpServletResponse response, Integer requestId, Integer estimationOrderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("requestId", requestId);
        params.put("estimationOrderId", estimationOrderId);
        List<ReportName> subReport = new ArrayList<>();
        subReport.add(ReportName.obligatorPayedSub);
        subReport.add(ReportName.obligatorNotPaySub);
        jasperReportUtil.generatePdfReportWithSubReport(response, ReportName.estimationOrder, subReport, params);
    }

    /**
     * This is the only constructor, so Spring injects every collaborator through it.
     */
    public HistoricalEstimationOrderHandler(EstimationOrderService estimationOrderService, RequestStatusService requestStatusService, IncomingTypeService incomingTypeService, EstimationObligatorHandler estimationObligatorHandler, EstimationOrderMapper estimationOrderMapper, PaginationMapper paginationMapper, RequestService requestService, JasperReportUtil jasperReportUtil, HistoricalOutgoingSerialService historicalOutgoingSerialService) {
        this.estimationOrderService = estimationOrderService;
        this.requestStatusService = requestStatusService;
        this.incomingTypeService = incomingTypeService;
        this.estimationObligatorHandler = estimationObligatorHandler;
        this.estimationOrderMapper = estimationOrderMapper;
        this.paginationMapper = paginationMapper;
        this.requestService = requestService;
        this.jasperReportUtil = jasperReportUtil;
        this.historicalOutgoingSerialService = historicalOutgoingSerialService;
    }
}
