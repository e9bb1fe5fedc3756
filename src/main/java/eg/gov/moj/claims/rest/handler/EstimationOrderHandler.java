/*
 * Exposes estimation orders of a claims request to the REST layer. Each method looks up the
 * entities it needs through the services, raises ResourceNotFoundException when a lookup is empty,
 * and maps between entities and DTOs on the way in and out. Creating or updating an order also
 * passes its obligator list on to EstimationObligatorHandler. Sending an order outgoing stamps a
 * serial number and moves the parent request to the estimate-order status. Documents and the PDF
 * report are reached through the parent request and the ESTIMATE_ORDER procedure rather than
 * through the order id.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.constant.ProcedureEnum;
import eg.gov.moj.claims.constant.RequestStatusCodeEnum;
import eg.gov.moj.claims.entity.Document;
import eg.gov.moj.claims.entity.EstimationOrder;
import eg.gov.moj.claims.entity.IncomingType;
import eg.gov.moj.claims.entity.Procedure;
import eg.gov.moj.claims.entity.Request;
import eg.gov.moj.claims.entity.RequestStatus;
import eg.gov.moj.claims.rest.dto.DocumentDto;
import eg.gov.moj.claims.rest.dto.EstimationOrderDto;
import eg.gov.moj.claims.rest.dto.common.PaginatedResultDto;
import eg.gov.moj.claims.rest.entitymapper.DocumentMapper;
import eg.gov.moj.claims.rest.entitymapper.EstimationOrderMapper;
import eg.gov.moj.claims.rest.entitymapper.common.PaginationMapper;
import eg.gov.moj.claims.rest.exception.BusinessValidationException;
import eg.gov.moj.claims.rest.exception.ErrorCodes;
import eg.gov.moj.claims.rest.exception.ResourceNotFoundException;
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
public class EstimationOrderHandler {

	/**
	 * Persists and queries orders; every order-specific method starts with a lookup here.
	 */
	private EstimationOrderService estimationOrderService;

	private RequestStatusService requestStatusService;

	/**
	 * Issues the outgoing serial number for the office of the order's request.
	 */
	private OutgoingSerialService outgoingSerialService;

	private IncomingTypeService incomingTypeService;

	/**
	 * Owns obligator rows; it gets the order id after the order itself is saved or updated.
	 */
	private EstimationObligatorHandler estimationObligatorHandler;

	private EstimationOrderMapper estimationOrderMapper;

	private PaginationMapper paginationMapper;

	private RequestService requestService;

	private JasperReportUtil jasperReportUtil;

	private DocumentMapper documentMapper;

	private DocumentService documentService;

	private ProcedureService procedureService;

	/**
	 * Prefix put in front of each stored document path when documents are listed.
	 */
	@Value("${app.document-server-domain}")
	private String serverDomain;
	
	@Autowired
	public EstimationOrderHandler(RequestService requestService,     
			DocumentService documentService,
			DocumentMapper documentMapper,
			PaginationMapper paginationMapper,
			EstimationOrderService estimationOrderService,
			EstimationOrderMapper estimationOrderMapper,
			OutgoingSerialService outgoingSerialService,
			JasperReportUtil jasperReportUtil,
			IncomingTypeService incomingTypeService,
			EstimationObligatorHandler estimationObligatorHandler,
			ProcedureService procedureService,
			RequestStatusService requestStatusService) {
		super();
		this.requestService = requestService;
		this.documentService = documentService;
		this.documentMapper = documentMapper;
		this.paginationMapper = paginationMapper;
		this.estimationOrderService = estimationOrderService;
		this.estimationOrderMapper = estimationOrderMapper;
		this.outgoingSerialService = outgoingSerialService;
		this.jasperReportUtil = jasperReportUtil;
		this.incomingTypeService = incomingTypeService;
		this.estimationObligatorHandler = estimationObligatorHandler;
		this.procedureService = procedureService;
		this.requestStatusService = requestStatusService;
	}

	/**
	 * Get all estimation orders for a request
	 *
	 * @param requestId
	 * @param outgoing
	 * @param page
	 * @param size
	 * @return all estimation orders
	 */
	public ResponseEntity<?> getAllByRequest(Integer requestId, Integer page, Integer size, Boolean outgoing) {

		// Existence check only: the result is discarded, but a missing request gives 404 instead
		// of an empty page.
		this.requestService.getById(requestId).orElseThrow(
				() -> new ResourceNotFoundException(Request.class.getSimpleName(), requestId));
		Page<EstimationOrder> estimationOrderPage = null;

		// A null flag is treated like false, so only an explicit true selects orders that already
		// have an outgoing entry.
		if (outgoing != null && outgoing) {
			estimationOrderPage = estimationOrderService.getAllByRequestHaveOutgoing(requestId, page, size, false);
		} else
			estimationOrderPage = estimationOrderService.getAllByRequest(requestId, page, size, false);

		// Only the current page's content is mapped; totals come from the Page in the pagination
		// DTO below.
		List<EstimationOrderDto> estimationOrderDtoList = estimationOrderMapper.toDto(estimationOrderPage.getContent());

		PaginatedResultDto<EstimationOrderDto> paginatedResult = new PaginatedResultDto<>();
		paginatedResult.setData(estimationOrderDtoList);
		paginatedResult.setPagination(paginationMapper.toPaginationDto(estimationOrderPage));
		return ResponseEntity.ok(paginatedResult);
	}

	/**
	 * Save new estimation order
	 *
	 * @param dto
	 * @param requestId
	 * @return new estimation order
	 */
	@Transactional
	public ResponseEntity<?> save(EstimationOrderDto dto, Integer requestId) {
		Request request = requestService.getById(requestId).orElseThrow(
				() -> new ResourceNotFoundException(Request.class.getSimpleName(), requestId));
		// At least one obligator is required. A null or empty list throws
		// BusinessValidationException with code ADD_OBLIGATOR before anything is saved.
		if (dto.getEstimationObligatorDtoList() != null && dto.getEstimationObligatorDtoList().size() != 0) {
			EstimationOrder estimationOrder = estimationOrderMapper.toEntity(dto);
			estimationOrder.setRequest(request);
			// New orders always start with reAnnouncement false, whatever the DTO carries.
			estimationOrder.setReAnnouncement(false);
			// The order is saved first so that it has an id when the obligators are attached to it
			// below.
			estimationOrderService.save(estimationOrder);
			// The response body is mapped right after the order is saved and before the obligators
			// are stored.
			EstimationOrderDto estimationOrderDto = estimationOrderMapper.toDto(estimationOrder);
			if (dto.getEstimationObligatorDtoList() != null)
				estimationObligatorHandler.save(estimationOrder.getId(), dto.getEstimationObligatorDtoList(),
						"/estimation-order/");
			// The Location header points at the new order, for example /estimation-order/15 for id
			// 15.
			return ResponseEntity.created(URI.create("/estimation-order/" + estimationOrder.getId()))
					.body(estimationOrderDto);
		} else
			throw new BusinessValidationException(EstimationOrder.class.getSimpleName(), " request Id ",
					requestId.toString(), ErrorCodes.ADD_OBLIGATOR.getCode());
	}

	/**
	 * Send estimation order to outgoing book
	 *
	 * @param id
	 * @return 200, or 404 if not found
	 */
	public ResponseEntity<?> outgoing(Integer id) {
		EstimationOrder estimationOrder = estimationOrderService.getById(id)
				.orElseThrow(() -> new ResourceNotFoundException(EstimationOrder.class.getSimpleName(), id));

		// The outgoing date is today's date on the server clock and replaces any earlier one.
		estimationOrder.setOutgoingDate(LocalDate.now());
		// Serials are requested per office, taken from the office of the order's request.
		String outgoingNumber = outgoingSerialService.createSerial(estimationOrder.getRequest().getOffice().getId());
		estimationOrder.setOutgoingNumber(outgoingNumber);
		estimationOrderService.update(estimationOrder);

		Request request = estimationOrder.getRequest();
		// The request moves to the ESTIMATE_ORDER status. Optional.get throws
		// NoSuchElementException if no status has that code.
		request.setRequestStatus(requestStatusService
				.getByCode(RequestStatusCodeEnum.ESTIMATE_ORDER.getStatusCode()).get());
		requestService.update(request);

		return ResponseEntity.status(HttpStatus.OK).build();
	}

	/**
	 * send estimation order to Incoming book
	 *
	 * @param id
	 * @param dto
	 * @return 200, or 404 if not found
	 */
	public ResponseEntity<?> incoming(Integer id, EstimationOrderDto dto) {
		EstimationOrder estimationOrder = estimationOrderService.getById(id)
				.orElseThrow(() -> new ResourceNotFoundException(EstimationOrder.class.getSimpleName(), id));

		// Checks that the incoming type in the DTO exists before anything is changed; an unknown
		// id gives 404.
		incomingTypeService.getById(dto.getIncomingType().getId())
				.orElseThrow(() -> new ResourceNotFoundException(IncomingType.class.getSimpleName(),
						dto.getIncomingType().getId()));

		// The current incoming number is read before the mapper copies DTO fields onto the entity,
		// which may replace it. The service then receives both the old and the new number.
		String oldIncomingNumber = estimationOrder.getIncomingNumber();
		EstimationOrder entity = estimationOrderMapper.updateEntityFromDto(dto, estimationOrder);
		estimationOrderService.incoming(entity, oldIncomingNumber);
		return ResponseEntity.status(HttpStatus.OK).build();
	}

	/**
	 * Update estimation order
	 *
	 * @param id
	 * @param dto
	 * @return 200, or 404 if not found
	 */
	@Transactional
	public ResponseEntity<?> update(Integer id, EstimationOrderDto dto) {
		EstimationOrder estimationOrder = estimationOrderService.getById(id)
				.orElseThrow(() -> new ResourceNotFoundException(EstimationOrder.class.getSimpleName(), id));
		EstimationOrder entity = estimationOrderMapper.updateEntityFromDto(dto, estimationOrder);
		// Every update clears reAnnouncement again, as save does for new orders.
		entity.setReAnnouncement(false);
		// The order's fields are updated before the obligator list is checked, so the check below
		// runs after this call inside the same transaction.
		estimationOrderService.update(entity);
		// Unlike save, the error here reports the id of the order's request, because no request id
		// is passed in.
		if (dto.getEstimationObligatorDtoList() != null && dto.getEstimationObligatorDtoList().size() != 0) {
			if (dto.getEstimationObligatorDtoList() != null)
				estimationObligatorHandler.update(estimationOrder.getId(), dto.getEstimationObligatorDtoList());
			return ResponseEntity.ok().build();
		} else
			throw new BusinessValidationException(EstimationOrder.class.getSimpleName(), "request Id ",
					estimationOrder.getRequest().getId().toString(), ErrorCodes.ADD_OBLIGATOR.getCode());
	}

	/**
	 * get estimation order by its id
	 *
	 * @param id
	 * @return estimation order
	 */
	public ResponseEntity<?> getById(Integer id) {

		EstimationOrder estimationOrder = estimationOrderService.getById(id)
				.orElseThrow(() -> new ResourceNotFoundException(EstimationOrder.class.getSimpleName(), id));
		return ResponseEntity.ok(estimationOrderMapper.toDto(estimationOrder));
	}

	/**
	 * Delete estimation order by its id
	 *
	 * @param id
	 * @return 204, or 404 if not found
	 */
	public ResponseEntity<?> delete(Integer id) {

		EstimationOrder estimationOrder = estimationOrderService.getById(id)
				.orElseThrow(() -> new ResourceNotFoundException(EstimationOrder.class.getSimpleName(), id));
		// Obligators are removed before the order itself, so no obligator row is left pointing at
		// a deleted order.
		estimationObligatorHandler.delete(id);
		estimationOrderService.delete(estimationOrder);
		return ResponseEntity.noContent().build();
	}


	/**
	 * Write the estimation order PDF report to the response
	 *
	 * @param response
	 * @param requestId
	 * @param estimationOrderId
	 */
	public void getPdfReport(HttpServletResponse response, Integer requestId, Integer estimationOrderId) {
		// The report gets both ids as parameters, named requestId and estimationOrderId.
		Map<String, Object> params = new HashMap<>();
		params.put("requestId", requestId);
		params.put("estimationOrderId", estimationOrderId);
		// Two sub-reports, one for obligators who paid and one for those who did not, are added in
		// that order and rendered with the main estimationOrder report.
		List<ReportName> subReport = new ArrayList<>();
		subReport.add(ReportName.obligatorPayedSub);
		subReport.add(ReportName.obligatorNotPaySub);
		jasperReportUtil.generatePdfReportWithSubReport(response, ReportName.estimationOrder, subReport, params);
	}

	/**
	 * Get the documents attached to an estimation order
	 *
	 * @param id
	 * @param page
	 * @param size
	 * @return documents with their full server paths
	 */
	public ResponseEntity<?> getAllDocument(Integer id, Integer page, Integer size) {

		EstimationOrder estimationOrder = estimationOrderService.getById(id)
				.orElseThrow(() -> new ResourceNotFoundException(EstimationOrder.class.getSimpleName(), id));
		// The request is loaded again by the id held on the order; if it is missing the call ends
		// with 404 for the request.
		Request request = requestService.getById(estimationOrder.getRequest().getId()).orElseThrow(
				() -> new ResourceNotFoundException(Request.class.getSimpleName(), estimationOrder.getRequest().getId()));
		// Documents are filed under the ESTIMATE_ORDER procedure; Optional.get throws
		// NoSuchElementException if that procedure code is not stored.
		Optional<Procedure> procedure = procedureService.getByCode(ProcedureEnum.ESTIMATE_ORDER.getProcedure());
		// Documents are selected by request and procedure, not by order. Every estimation order of
		// the same request therefore lists the same documents.
		Page<Document> documentPage = documentService.getAllByRequestAndProcedure(request.getId(), procedure.get().getId(),
				page, size);
		List<DocumentDto> documentDtoList = documentMapper.toDto(documentPage.getContent());
		PaginatedResultDto<DocumentDto> paginatedResult = new PaginatedResultDto<>();

		// Each path becomes a full address: backslashes become slashes, then serverDomain and the
		// file name are joined with nothing in between. For example, path "files\\7\\" and name
		// "a.pdf" give serverDomain + "files/7/a.pdf". The stored path must therefore end with a
		// separator. Documents without a path are left unchanged.
		documentDtoList.stream().forEach(documentDto -> {
			if (documentDto.getPath() != null)
				documentDto.setPath(serverDomain + documentDto.getPath().replace("\\", "/") + documentDto.getName());
		});
		paginatedResult.setData(documentDtoList);
		paginatedResult.setPagination(paginationMapper.toPaginationDto(documentPage));

		return ResponseEntity.ok(paginatedResult);
	}

	/**
	 * Attach a new document to an estimation order
	 *
	 * @param id
	 * @param dto
	 * @return new document
	 */
	public ResponseEntity<?> saveDocument(Integer id, DocumentDto dto) {

		EstimationOrder estimationOrder = estimationOrderService.getById(id)
				.orElseThrow(() -> new ResourceNotFoundException(EstimationOrder.class.getSimpleName(), id));
		Request request = requestService.getById(estimationOrder.getRequest().getId()).orElseThrow(
				() -> new ResourceNotFoundException(Request.class.getSimpleName(), estimationOrder.getRequest().getId()));
		Optional<Procedure> procedure = procedureService.getByCode(ProcedureEnum.ESTIMATE_ORDER.getProcedure());
		// The new document is tied to the order's request and to the ESTIMATE_ORDER procedure,
		// which is what getAllDocument filters on. The order id itself is not stored on the
		// document.
		Document document = documentMapper.toEntity(dto);
		document.setRequest(request);
		document.setProcedure(procedure.get());
		documentService.save(document);
		DocumentDto documentDto = documentMapper.toDto(document);

		// The Location header names the order's document collection, for example
		// /estimation-order/15/document, not the new document.
		return ResponseEntity.created(URI.create("/estimation-order/" + id + "/document")).body(documentDto);
	}

	/**
	 * Unlike the injected constructor, this one takes serverDomain as an argument instead of
	 * reading it from the app.document-server-domain property.
	 */
	public EstimationOrderHandler(EstimationOrderService estimationOrderService,
			RequestStatusService requestStatusService,
			OutgoingSerialService outgoingSerialService,
			IncomingTypeService incomingTypeService,
			EstimationObligatorHandler estimationObligatorHandler,
			EstimationOrderMapper estimationOrderMapper,
			PaginationMapper paginationMapper,
			RequestService requestService,
			JasperReportUtil jasperReportUtil,
			DocumentMapper documentMapper,
			DocumentService documentService,
			ProcedureService procedureService,
			String serverDomain) {
		this.estimationOrderService = estimationOrderService;
		this.requestStatusService = requestStatusService;
		this.outgoingSerialService = outgoingSerialService;
		this.incomingTypeService = incomingTypeService;
		this.estimationObligatorHandler = estimationObligatorHandler;
		this.estimationOrderMapper = estimationOrderMapper;
		this.paginationMapper = paginationMapper;
		this.requestService = requestService;
		this.jasperReportUtil = jasperReportUtil;
		this.documentMapper = documentMapper;
		this.documentService = documentService;
		this.procedureService = procedureService;
		this.serverDomain = serverDomain;
	}
}
