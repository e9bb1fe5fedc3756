/*
 * Serves the REST operations for sell orders attached to a request: listing them a page at a time,
 * creating, editing and deleting them, recording outgoing and incoming numbers, and rendering a
 * PDF report. Most methods first load the target request or sell order through its service and
 * throw ResourceNotFoundException when it is absent. They then convert between SellOrderDto and
 * the SellOrder entity with SellOrderMapper. Creation and update hand the obligator list to
 * SellOrderObligatorHandler after the sell order is written, and creation also moves the parent
 * request to the SELL_ORDER status.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.constant.RequestStatusCodeEnum;
import eg.gov.moj.claims.entity.HistoricalOutgoingSerial;
import eg.gov.moj.claims.entity.IncomingType;
import eg.gov.moj.claims.entity.Request;
import eg.gov.moj.claims.entity.RequestStatus;
import eg.gov.moj.claims.entity.SellOrder;
import eg.gov.moj.claims.rest.dto.SellOrderDto;
import eg.gov.moj.claims.rest.dto.common.PaginatedResultDto;
import eg.gov.moj.claims.rest.entitymapper.SellOrderMapper;
import eg.gov.moj.claims.rest.entitymapper.common.PaginationMapper;
import eg.gov.moj.claims.rest.exception.BusinessValidationException;
import eg.gov.moj.claims.rest.exception.ErrorCodes;
import eg.gov.moj.claims.rest.exception.ResourceAlreadyExistsException;
import eg.gov.moj.claims.rest.exception.ResourceNotFoundException;
import eg.gov.moj.claims.service.HistoricalOutgoingSerialService;
import eg.gov.moj.claims.service.IncomingTypeService;
import eg.gov.moj.claims.service.OutgoingSerialService;
import eg.gov.moj.claims.service.RequestService;
import eg.gov.moj.claims.service.RequestStatusService;
import eg.gov.moj.claims.service.SellOrderService;
import eg.gov.moj.claims.support.ReportName;
import eg.gov.moj.claims.utils.JasperReportUtil;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.servlet.http.HttpServletResponse;

import lombok.AllArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
@AllArgsConstructor
public class HistoricalSellOrderHandler {

	SellOrderService sellOrderService;
	SellOrderMapper sellOrderMapper;
	RequestService requestService;
	OutgoingSerialService outgoingSerialService;
	PaginationMapper paginationMapper;
	private JasperReportUtil jasperReportUtil;
	private IncomingTypeService incomingTypeService;
	/**
	 * Writes, replaces and deletes the obligator rows of a sell order, keyed by the sell order id.
	 */
	private SellOrderObligatorHandler sellOrderObligatorHandler;
	/**
	 * Registry of outgoing numbers already used; outgoing() checks it to reject a repeated number
	 * and records each new one.
	 */
	private HistoricalOutgoingSerialService historicalOutgoingSerialService;
	private RequestStatusService requestStatusService;

	/**
	 * Checks that the request exists first, so an unknown id gives a not-found error rather than
	 * an empty page. The page content and its paging metadata are then wrapped together in a
	 * PaginatedResultDto.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public ResponseEntity<?> getAllByRequest(Integer requestId, Integer page, Integer size) {
		requestService.getById(requestId)
				.orElseThrow(() -> new ResourceNotFoundException(Request.class.getSimpleName(), requestId));
		Page<SellOrder> sellOrderPage = sellOrderService.getAllByRequest(requestId, page, size);
		final List<SellOrderDto> sellOrderDtoList = sellOrderMapper.toDto(sellOrderPage.getContent());
		PaginatedResultDto<SellOrderDto> paginatedResult = new PaginatedResultDto<>();
		paginatedResult.setData(sellOrderDtoList);
		paginatedResult.setPagination(paginationMapper.toPaginationDto(sellOrderPage));
		return ResponseEntity.ok(paginatedResult);
	}

	/**
	 * Runs the request status change, the sell order insert and the obligator inserts in one
	 * transaction. A missing or empty obligator list is rejected with the ADD_OBLIGATOR code
	 * before anything is written.
	 */
	@Transactional
	public ResponseEntity<?> save(SellOrderDto dto, Integer requestId) {
		Request request = requestService.getById(requestId)
				.orElseThrow(() -> new ResourceNotFoundException(Request.class.getSimpleName(), requestId));
		if(dto.getSellOrderObligatorList() == null || dto.getSellOrderObligatorList().size() == 0)
			throw new BusinessValidationException(SellOrder.class.getSimpleName(), " request Id ",
					requestId.toString(), ErrorCodes.ADD_OBLIGATOR.getCode());
		// Moves the parent request to the status whose code is SELL_ORDER's status code, then
		// persists the request.
		request.setRequestStatus(requestStatusService.getByCode(RequestStatusCodeEnum.SELL_ORDER.getStatusCode()).get());
		requestService.update(request);
		SellOrder sellOrder = sellOrderMapper.toEntity(dto);
		sellOrder.setRequest(request);
		// Saving must happen before the obligator call, because sellOrder.getId() supplies the key
		// for the obligator rows and for the Location header.
		sellOrderService.save(sellOrder);
		SellOrderDto sellOrderDto = sellOrderMapper.toDto(sellOrder);
		// Passes the base path "/historical-sell-order/" to the obligator handler along with the
		// new sell order id.
		if (dto.getSellOrderObligatorList() != null)
		sellOrderObligatorHandler.save(sellOrder.getId(), dto.getSellOrderObligatorList(), "/historical-sell-order/");
		// Responds 201 Created with Location /historical-sell-order/{id}; for example, id 15 gives
		// /historical-sell-order/15.
		return ResponseEntity.created(URI.create("/historical-sell-order/" + sellOrder.getId())).body(sellOrderDto);
	}

	/**
	 * Copies the DTO onto the stored sell order, then looks its outgoing number up in the
	 * historical registry. If the number is found, the method throws
	 * ResourceAlreadyExistsException with DUPLICATE_RESOURCE. Otherwise it records the number and
	 * then updates the sell order, so a second call with the same number is rejected.
	 */
	public ResponseEntity<?> outgoing(Integer id, SellOrderDto dto) {
		SellOrder sellOrder = sellOrderService.getById(id)
				.orElseThrow(() -> new ResourceNotFoundException(SellOrder.class.getSimpleName(), id));
		SellOrder entity = sellOrderMapper.updateEntityFromDto(dto, sellOrder);
		// check if outgoingSerial exists
		Optional<HistoricalOutgoingSerial> existedHistoricalOutgoingSerial = historicalOutgoingSerialService
				.getByOutgoingSerial(entity.getOutgoingNumber());
		if (existedHistoricalOutgoingSerial.isPresent()) {
			throw new ResourceAlreadyExistsException("outgoing number ", entity.getOutgoingNumber(),
					ErrorCodes.DUPLICATE_RESOURCE.getCode());
		}
		// save historical outgoing serial
		historicalOutgoingSerialService.save(entity.getOutgoingNumber());
		sellOrderService.update(entity);
		return ResponseEntity.status(HttpStatus.OK).build();
	}

	/**
	 * Requires both the sell order and the incoming type named in the DTO to exist. The old
	 * incoming number is read before the mapper overwrites the entity, so
	 * sellOrderService.incoming receives both the updated entity and the previous number.
	 */
	public ResponseEntity<?> incoming(Integer id, SellOrderDto dto) {
		SellOrder sellOrder = sellOrderService.getById(id)
				.orElseThrow(() -> new ResourceNotFoundException(SellOrder.class.getSimpleName(), id));
		incomingTypeService.getById(dto.getIncomingType().getId()).orElseThrow(
				() -> new ResourceNotFoundException(IncomingType.class.getSimpleName(), dto.getIncomingType().getId()));
		String oldIncomingNumber = sellOrder.getIncomingNumber();
		SellOrder entity = sellOrderMapper.updateEntityFromDto(dto, sellOrder);
		sellOrderService.incoming(entity,oldIncomingNumber);
		return ResponseEntity.status(HttpStatus.OK).build();
	}

	/**
	 * Writes the DTO fields onto the sell order, then requires a non-empty obligator list and
	 * passes it to the obligator handler's update. The validation error names the sell order's
	 * request id.
	 */
	@Transactional
	public ResponseEntity<?> update(Integer id, SellOrderDto dto) {
		SellOrder sellOrder = sellOrderService.getById(id)
				.orElseThrow(() -> new ResourceNotFoundException(SellOrder.class.getSimpleName(), id));
		SellOrder entity = sellOrderMapper.updateEntityFromDto(dto, sellOrder);
		sellOrderService.update(entity);
		if(dto.getSellOrderObligatorList() == null || dto.getSellOrderObligatorList().size() == 0)
			throw new BusinessValidationException(SellOrder.class.getSimpleName(), " request Id ",
					sellOrder.getRequest().getId().toString(), ErrorCodes.ADD_OBLIGATOR.getCode());
		if(dto.getSellOrderObligatorList() != null)
			sellOrderObligatorHandler.update(sellOrder.getId(),dto.getSellOrderObligatorList());
		return ResponseEntity.ok().build();
	}

	public ResponseEntity<?> getById(Integer id) {
		SellOrder sellOrder = sellOrderService.getById(id)
				.orElseThrow(() -> new ResourceNotFoundException(SellOrder.class.getSimpleName(), id));
		return ResponseEntity.ok(sellOrderMapper.toDto(sellOrder));
	}

	/**
	 * Deletes the obligators by sell order id before deleting the sell order itself, and responds
	 * 204 No Content.
	 */
	public ResponseEntity<?> delete(Integer id) {
		SellOrder sellOrder = sellOrderService.getById(id)
				.orElseThrow(() -> new ResourceNotFoundException(SellOrder.class.getSimpleName(), id));
		sellOrderObligatorHandler.delete(id);
		sellOrderService.delete(sellOrder);
		return ResponseEntity.noContent().build();
	}

	/**
	 * Streams the announceSale report as a PDF into the servlet response. The handler only builds
	 * the parameter map from requestId and announceSaleId and loads no data itself.
	 */
	public void getPdfReport(HttpServletResponse response, Integer requestId, Integer announceSaleId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("requestId", requestId);
		params.put("announceSaleId", announceSaleId);
		this.jasperReportUtil.generatePdfReport(response, ReportName.announceSale, params);
	}
}
