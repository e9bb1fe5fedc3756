/*
 * Handles the historical payment orders of a claims request: listing, creating, reading, updating
 * and deleting them, recording their outgoing and incoming numbers, and producing a PDF report.
 * Each method first loads the Request or PaymentOrder, throwing ResourceNotFoundException when
 * absent, then converts between PaymentOrderDto and the entity with PaymentOrderMapper. Obligator
 * lines go to PaymentOrderObligatorHandler after the order is stored, because they are keyed by
 * its id. Creating an order also moves the owning request to the PAYMENT_ORDER status. Spring's
 * @Transactional wraps creation and update.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.constant.RequestStatusCodeEnum;
import eg.gov.moj.claims.entity.HistoricalOutgoingSerial;
import eg.gov.moj.claims.entity.IncomingType;
import eg.gov.moj.claims.entity.PaymentOrder;
import eg.gov.moj.claims.entity.Request;
import eg.gov.moj.claims.rest.dto.PaymentOrderDto;
import eg.gov.moj.claims.rest.dto.common.PaginatedResultDto;
import eg.gov.moj.claims.rest.entitymapper.PaymentOrderMapper;
import eg.gov.moj.claims.rest.entitymapper.common.PaginationMapper;
import eg.gov.moj.claims.rest.exception.BusinessValidationException;
import eg.gov.moj.claims.rest.exception.ErrorCodes;
import eg.gov.moj.claims.rest.exception.ResourceAlreadyExistsException;
import eg.gov.moj.claims.rest.exception.ResourceNotFoundException;
import eg.gov.moj.claims.service.HistoricalOutgoingSerialService;
import eg.gov.moj.claims.service.IncomingTypeService;
import eg.gov.moj.claims.service.OutgoingSerialService;
import eg.gov.moj.claims.service.PaymentOrderService;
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

import lombok.AllArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
@AllArgsConstructor
public class HistoricalPaymentOrderHandler {

	private PaymentOrderService paymentOrderService;
	private RequestService requestService;
	private RequestStatusService requestStatusService;
	private OutgoingSerialService outgoingSerialService;
	private IncomingTypeService incomingTypeService;
	private PaymentOrderMapper paymentOrderMapper;
	private PaginationMapper paginationMapper;
	private JasperReportUtil jasperReportUtil;
	private PaymentOrderObligatorHandler paymentOrderObligatorHandler;
	private HistoricalOutgoingSerialService historicalOutgoingSerialService;

	/**
	 * The request lookup only turns an unknown requestId into a not-found error rather than an
	 * empty page.
	 */
	public ResponseEntity<?> getAllByRequest(Integer requestId,Integer page, Integer size) {
		requestService.getById(requestId).orElseThrow(() -> new ResourceNotFoundException(Request.class.getSimpleName(), requestId));
		Page<PaymentOrder> paymentOrderPage = paymentOrderService.getAllByRequest(requestId,page, size);
		List<PaymentOrderDto> paymentOrderDtoList = paymentOrderMapper.toDto(paymentOrderPage.getContent());

		PaginatedResultDto<PaymentOrderDto> paginatedResult = new PaginatedResultDto<>();
		paginatedResult.setData(paymentOrderDtoList);
		paginatedResult.setPagination(paginationMapper.toPaginationDto(paymentOrderPage));
		return ResponseEntity.ok(paginatedResult);

	}

	public ResponseEntity<?> getById(Integer id) {
		PaymentOrder paymentOrder = paymentOrderService.getById(id).orElseThrow(() -> new ResourceNotFoundException(PaymentOrder.class.getSimpleName(), id));
		PaymentOrderDto paymentOrderDto = paymentOrderMapper.toDto(paymentOrder);
		return ResponseEntity.ok(paymentOrderDto);
	}

	/**
	 * Rejects a null or empty obligator list with ADD_OBLIGATOR before anything is written. It
	 * then sets the request status, stores the order and its obligators, and returns 201 with the
	 * new id in Location, e.g. id 9 gives /historical-payment-order/9.
	 */
	@Transactional
	public ResponseEntity<?> save(Integer requestId, PaymentOrderDto dto) {
		Request request = requestService.getById(requestId).orElseThrow(() -> new ResourceNotFoundException(Request.class.getSimpleName(), requestId));
		if (dto.getPaymentOrderObligatorList()==null || dto.getPaymentOrderObligatorList().size()==0) {
			throw new BusinessValidationException(PaymentOrder.class.getSimpleName()," request Id ",requestId.toString(),ErrorCodes.ADD_OBLIGATOR.getCode());
		}
		// Optional.get() throws NoSuchElementException if no status carries the PAYMENT_ORDER
		// code.
		request.setRequestStatus(requestStatusService.getByCode(RequestStatusCodeEnum.PAYMENT_ORDER.getStatusCode()).get());
		requestService.update(request);

		PaymentOrder paymentOrder = paymentOrderMapper.toEntity(dto);
		paymentOrder.setRequest(request);
		paymentOrderService.save(paymentOrder);

		// The same instance's id is used for the obligators and the Location header, so save must
		// leave the generated id on it.
		PaymentOrderDto paymentOrderDto = paymentOrderMapper.toDto(paymentOrder);

		// obligator
		if (dto.getPaymentOrderObligatorList() != null) {
			paymentOrderObligatorHandler.save(paymentOrder.getId(), dto.getPaymentOrderObligatorList(), "/historical-payment-order/");
		}

		return ResponseEntity.created(URI.create("/historical-payment-order/" + paymentOrder.getId())).body(paymentOrderDto);
	}

	
	
	/**
	 * Applies the DTO, then fails with DUPLICATE_RESOURCE if the outgoing number is already
	 * recorded in the historical outgoing serial store. Otherwise it records the entity's number
	 * and updates the order.
	 */
	public ResponseEntity<?> outgoing(Integer id, PaymentOrderDto dto) {
		PaymentOrder paymentOrder = paymentOrderService.getById(id).orElseThrow(() -> new ResourceNotFoundException(PaymentOrder.class.getSimpleName(), id));

		PaymentOrder entity = paymentOrderMapper.updateEntityFromDto(dto, paymentOrder);

		// The duplicate lookup takes the number straight from the DTO, while the record and the
		// error message use the entity's value after mapping.
		Optional<HistoricalOutgoingSerial> existedHistoricalOutgoingSerial = historicalOutgoingSerialService.getByOutgoingSerial(dto.getOutgoingNumber());
		if (existedHistoricalOutgoingSerial.isPresent()) {
			throw new ResourceAlreadyExistsException("outgoing number ", entity.getOutgoingNumber(), ErrorCodes.DUPLICATE_RESOURCE.getCode());
		}
		historicalOutgoingSerialService.save(entity.getOutgoingNumber());
		paymentOrderService.update(entity);

		return ResponseEntity.status(HttpStatus.OK).build();

	}

	public ResponseEntity<?> incoming(Integer id, PaymentOrderDto dto) {
		PaymentOrder paymentOrder = paymentOrderService.getById(id).orElseThrow(() -> new ResourceNotFoundException(PaymentOrder.class.getSimpleName(), id));
		// dto.getIncomingType() must be non-null; reading its id otherwise throws
		// NullPointerException.
		incomingTypeService.getById(dto.getIncomingType().getId()).orElseThrow(() -> new ResourceNotFoundException(IncomingType.class.getSimpleName(), dto.getIncomingType().getId()));
		// Read before the mapper applies the DTO, so the service receives the previous incoming
		// number along with the updated order.
		String oldIncomingNumber = paymentOrder.getIncomingNumber();
		PaymentOrder entity = paymentOrderMapper.updateEntityFromDto(dto, paymentOrder);

		paymentOrderService.incoming(entity, oldIncomingNumber);

		return ResponseEntity.status(HttpStatus.OK).build();

	}

	/**
	 * Validates the obligator list only after the order has been updated: a null or empty list
	 * fails with ADD_OBLIGATOR and the owning request's id. Otherwise the list goes to
	 * PaymentOrderObligatorHandler.update.
	 */
	@Transactional
	public ResponseEntity<?> update(Integer id, PaymentOrderDto dto) {
		PaymentOrder paymentOrder = paymentOrderService.getById(id).orElseThrow(() -> new ResourceNotFoundException(PaymentOrder.class.getSimpleName(), id));
		// The mapper's return value is ignored and paymentOrder itself is saved, so the DTO's
		// changes must land on that same object.
		paymentOrderMapper.updateEntityFromDto(dto, paymentOrder);
		paymentOrderService.update(paymentOrder);
		if (dto.getPaymentOrderObligatorList()==null || dto.getPaymentOrderObligatorList().size()==0) {
			throw new BusinessValidationException(PaymentOrder.class.getSimpleName()," request Id ",paymentOrder.getRequest().getId().toString(),ErrorCodes.ADD_OBLIGATOR.getCode());
		}
		// obligator
		if (dto.getPaymentOrderObligatorList() != null) {
				paymentOrderObligatorHandler.update(paymentOrder.getId(), dto.getPaymentOrderObligatorList());
		}

		return ResponseEntity.ok().build();
	}

	public ResponseEntity<?> delete(Integer id) {
		// Obligator lines are removed through their handler before the order itself; returns 204.
		PaymentOrder paymentOrder = paymentOrderService.getById(id).orElseThrow(() -> new ResourceNotFoundException(PaymentOrder.class.getSimpleName(), id));
		paymentOrderObligatorHandler.delete(id);

		paymentOrderService.delete(paymentOrder);

		return ResponseEntity.noContent().build();
	}

/**
 * Writes the paymentOrderReport Jasper report as PDF into the servlet response, parameterised by
 * requestId and paymentOrderId, with obligatorNotPaySub as its only sub-report.
 */
public void getPdfReport(HttpServletResponse response,Integer requestId,Integer paymentOrderId) {
	Map<String, Object> params = new HashMap<>();
	
	params.put("requestId", requestId);
	params.put("paymentOrderId", paymentOrderId);

	List<ReportName> subReport= new ArrayList<>();
	subReport.add(ReportName.obligatorNotPaySub);

	
	jasperReportUtil.generatePdfReportWithSubReport(response,ReportName.paymentOrderReport,subReport,params);

}
}
