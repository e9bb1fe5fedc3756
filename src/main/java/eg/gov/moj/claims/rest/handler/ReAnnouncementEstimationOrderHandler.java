/*
 * Exposes the REST-facing operations for estimation orders that are flagged as re-announcements,
 * plus the documents and PDF report attached to them. Each method looks up its order or parent
 * request through the services and throws ResourceNotFoundException when it is absent. It then
 * maps between entities and DTOs and wraps the result in a ResponseEntity. An order normally goes
 * through save, then outgoing, which stamps a serial and advances the parent request's status,
 * then incoming, which records what came back. Obligator rows belong to the order and are saved,
 * updated and deleted alongside it through EstimationObligatorHandler.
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
import eg.gov.moj.claims.rest.dto.ReAnnouncementEstimationOrderDto;
import eg.gov.moj.claims.rest.dto.common.PaginatedResultDto;
import eg.gov.moj.claims.rest.entitymapper.DocumentMapper;
import eg.gov.moj.claims.rest.entitymapper.ReAnnouncementEstimationOrderMapper;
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
public class ReAnnouncementEstimationOrderHandler {

	private EstimationOrderService estimationOrderService;
	private RequestStatusService requestStatusService;
	private OutgoingSerialService outgoingSerialService;
	private IncomingTypeService incomingTypeService;
	private EstimationObligatorHandler estimationObligatorHandler;
	private ReAnnouncementEstimationOrderMapper reAnnouncementEstimationOrderMapper;
	private PaginationMapper paginationMapper;
	private RequestService requestService;
	private JasperReportUtil jasperReportUtil;
	private DocumentMapper documentMapper;
	private DocumentService documentService;
	private ProcedureService procedureService;

	/**
	 * Base URL prefixed to stored document paths in getAllDocument; under the autowired
	 * constructor it is filled by field injection from this property.
	 */
	@Value("${app.document-server-domain}")
	private String serverDomain;

	@Autowired
	public ReAnnouncementEstimationOrderHandler(RequestService requestService, DocumentService documentService,
			DocumentMapper documentMapper, PaginationMapper paginationMapper,
			EstimationOrderService estimationOrderService,
			ReAnnouncementEstimationOrderMapper reAnnouncementEstimationOrderMapper,
			OutgoingSerialService outgoingSerialService, JasperReportUtil jasperReportUtil,
			IncomingTypeService incomingTypeService, EstimationObligatorHandler estimationObligatorHandler,
			ProcedureService procedureService, RequestStatusService requestStatusService) {
		super();
		this.requestService = requestService;
		this.documentService = documentService;
		this.documentMapper = documentMapper;
		this.paginationMapper = paginationMapper;
		this.estimationOrderService = estimationOrderService;
		this.reAnnouncementEstimationOrderMapper = reAnnouncementEstimationOrderMapper;
		this.outgoingSerialService = outgoingSerialService;
		this.jasperReportUtil = jasperReportUtil;
		this.incomingTypeService = incomingTypeService;
		this.estimationObligatorHandler = estimationObligatorHandler;
		this.procedureService = procedureService;
		this.requestStatusService = requestStatusService;
	}

	/**
	 * Returns one page of the request's estimation orders, optionally only those that already have
	 * an outgoing record, as a PaginatedResultDto.
	 */
	public ResponseEntity<?> getAllByRequest(Integer requestId, Integer page, Integer size, Boolean outgoing) {

		// The request is fetched only to fail with ResourceNotFoundException for an unknown id;
		// its value is discarded.
		requestService.getById(requestId)
				.orElseThrow(() -> new ResourceNotFoundException(Request.class.getSimpleName(), requestId));

		Page<EstimationOrder> estimationOrderPage = null;
		// A null outgoing flag is treated as false, so both null and false fall through to the
		// unfiltered query; both branches pass true as the last argument.
		if (outgoing != null && outgoing)
			estimationOrderPage = estimationOrderService.getAllByRequestHaveOutgoing(requestId, page, size, true);
		else
			estimationOrderPage = estimationOrderService.getAllByRequest(requestId, page, size, true);

		List<ReAnnouncementEstimationOrderDto> reAnnouncementEstimationOrderDtoList = reAnnouncementEstimationOrderMapper
				.toDto(estimationOrderPage.getContent());

		PaginatedResultDto<ReAnnouncementEstimationOrderDto> paginatedResult = new PaginatedResultDto<>();
		paginatedResult.setData(reAnnouncementEstimationOrderDtoList);
		// Pagination metadata is taken from the Page, not from the mapped list, so totals reflect
		// the whole query.
		paginatedResult.setPagination(paginationMapper.toPaginationDto(estimationOrderPage));

		return ResponseEntity.ok(paginatedResult);

	}

	/**
	 * Creation of the order and of its obligators runs in one transaction.
	 */
	@Transactional
	public ResponseEntity<?> save(ReAnnouncementEstimationOrderDto dto, Integer requestId) {
		Request request = requestService.getById(requestId)
				.orElseThrow(() -> new ResourceNotFoundException(Request.class.getSimpleName(), requestId));

		// An order cannot be created without at least one obligator; an empty or null list is
		// rejected before anything is persisted.
		if (dto.getEstimationObligatorDtoList() == null || dto.getEstimationObligatorDtoList().size() == 0) {
			throw new BusinessValidationException(EstimationOrder.class.getSimpleName(), " request Id ",
					requestId.toString(), ErrorCodes.ADD_OBLIGATOR.getCode());
		}

		EstimationOrder estimationOrder = reAnnouncementEstimationOrderMapper.toEntity(dto);
		// The order is bound to the looked-up request and always marked as a re-announcement,
		// whatever the DTO says.
		estimationOrder.setRequest(request);
		estimationOrder.setReAnnouncement(true);
		estimationOrderService.save(estimationOrder);

		// The response DTO is mapped before the obligators are saved, so it carries the order's
		// state at this point.
		ReAnnouncementEstimationOrderDto reAnnouncementEstimationOrderDto = reAnnouncementEstimationOrderMapper
				.toDto(estimationOrder);

		if (dto.getEstimationObligatorDtoList() != null) {
			// Obligators need the generated order id, so they are saved after
			// estimationOrderService.save; the path string is handed through to the obligator
			// handler.
			estimationObligatorHandler.save(estimationOrder.getId(), dto.getEstimationObligatorDtoList(),
					"/re-announcement-estimation-order/");
		}

		return ResponseEntity
				.created(URI.create("/re-announcement-estimation-order/" + estimationOrder.getId()))
				.body(reAnnouncementEstimationOrderDto);

	}

	/**
	 * Marks the order as sent: today's date plus a serial generated for the office of the order's
	 * request, then moves that request to the re-announcement status.
	 */
	public ResponseEntity<?> outgoing(Integer id) {
		EstimationOrder estimationOrder = estimationOrderService.getById(id)
				.orElseThrow(() -> new ResourceNotFoundException(EstimationOrder.class.getSimpleName(), id));
		estimationOrder.setOutgoingDate(LocalDate.now());
		// The serial is scoped by office id, taken from order → request → office, so the order
		// must already have a request with an office.
		String outgoingNumber = outgoingSerialService.createSerial(estimationOrder.getRequest().getOffice().getId());
		estimationOrder.setOutgoingNumber(outgoingNumber);
		estimationOrderService.update(estimationOrder);
		
		Request request = estimationOrder.getRequest();
		// The status row for this code is expected to exist; Optional.get throws
		// NoSuchElementException if it does not.
		request.setRequestStatus(
				requestStatusService.getByCode(RequestStatusCodeEnum.RE_ANNOUNCEMENT_ESTIMATION_ORDER.getStatusCode()).get());
		requestService.update(request);
		
		return ResponseEntity.status(HttpStatus.OK).build();
	}

	/**
	 * Records the incoming side of the order from the DTO after checking the referenced incoming
	 * type exists.
	 */
	public ResponseEntity<?> incoming(Integer id, ReAnnouncementEstimationOrderDto dto) {

		EstimationOrder estimationOrder = estimationOrderService.getById(id)
				.orElseThrow(() -> new ResourceNotFoundException(EstimationOrder.class.getSimpleName(), id));

		incomingTypeService.getById(dto.getIncomingType().getId()).orElseThrow(
				() -> new ResourceNotFoundException(IncomingType.class.getSimpleName(), dto.getIncomingType().getId()));
		// The previous incoming number must be read before updateEntityFromDto overwrites it,
		// because the service receives both the updated entity and the old value.
		String oldIncomingNumber = estimationOrder.getIncomingNumber();
		EstimationOrder entity = reAnnouncementEstimationOrderMapper.updateEntityFromDto(dto, estimationOrder);
		estimationOrderService.incoming(entity, oldIncomingNumber);

		return ResponseEntity.status(HttpStatus.OK).build();
	}

	/**
	 * The order update and the obligator update share one transaction.
	 */
	@Transactional
	public ResponseEntity<?> update(Integer id, ReAnnouncementEstimationOrderDto dto) {

		EstimationOrder estimationOrder = estimationOrderService.getById(id)
				.orElseThrow(() -> new ResourceNotFoundException(EstimationOrder.class.getSimpleName(), id));

		EstimationOrder entity = reAnnouncementEstimationOrderMapper.updateEntityFromDto(dto, estimationOrder);
		// The re-announcement flag is forced back to true in case the mapper cleared it.
		entity.setReAnnouncement(true);
		estimationOrderService.update(entity);

		// This check runs after the order update has been issued; the obligator list must still be
		// non-empty for the call to succeed.
		if (dto.getEstimationObligatorDtoList() == null || dto.getEstimationObligatorDtoList().size() == 0) {
			throw new BusinessValidationException(EstimationOrder.class.getSimpleName(), "request Id ",
					estimationOrder.getRequest().getId().toString(), ErrorCodes.ADD_OBLIGATOR.getCode());
		}

		if (dto.getEstimationObligatorDtoList() != null) {
			// Obligators are replaced or updated by order id, not by request id.
			estimationObligatorHandler.update(estimationOrder.getId(), dto.getEstimationObligatorDtoList());
		}

		return ResponseEntity.ok().build();

	}

	public ResponseEntity<?> getById(Integer id) {

		EstimationOrder estimationOrder = estimationOrderService.getById(id)
				.orElseThrow(() -> new ResourceNotFoundException(EstimationOrder.class.getSimpleName(), id));
		return ResponseEntity.ok(reAnnouncementEstimationOrderMapper.toDto(estimationOrder));
	}

	/**
	 * Obligators are removed by order id before the order itself, so no obligator is left
	 * referring to a deleted order.
	 */
	public ResponseEntity<?> delete(Integer id) {

		EstimationOrder estimationOrder = estimationOrderService.getById(id)
				.orElseThrow(() -> new ResourceNotFoundException(EstimationOrder.class.getSimpleName(), id));

		estimationObligatorHandler.delete(id);
		estimationOrderService.delete(estimationOrder);
		return ResponseEntity.noContent().build();

	}


	/**
	 * Streams a PDF built from the estimationOrder report, with the paid and not-paid obligator
	 * sub-reports, filtered by the single requestId parameter; output goes straight to the servlet
	 * response rather than a ResponseEntity.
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
	 * Lists, page by page, the documents stored under the order's request for the
	 * re-announce-estimate-order procedure.
	 */
	public ResponseEntity<?> getAllDocument(Integer id, Integer page, Integer size) {

		EstimationOrder estimationOrder = estimationOrderService.getById(id)
				.orElseThrow(() -> new ResourceNotFoundException(EstimationOrder.class.getSimpleName(), id));

		// The request is reloaded by the id already held on the order, which also fails with
		// ResourceNotFoundException if it has gone.
		Request request = requestService.getById(estimationOrder.getRequest().getId()).orElseThrow(
				() -> new ResourceNotFoundException(Request.class.getSimpleName(), estimationOrder.getRequest().getId()));

		Optional<Procedure> procedure = procedureService
				.getByCode(ProcedureEnum.RE_ANNOUNCE_ESTIMATE_ORDER.getProcedure());

		// Documents are keyed by request and procedure, not by order, so every order on the same
		// request shares this list.
		Page<Document> documentPage = documentService.getAllByRequestAndProcedure(request.getId(),
				procedure.get().getId(), page, size);
		List<DocumentDto> documentDtoList = documentMapper.toDto(documentPage.getContent());

		PaginatedResultDto<DocumentDto> paginatedResult = new PaginatedResultDto<>();

		// Stored paths use backslashes; for example path "docs\\7\\" with name "a.pdf" becomes
		// serverDomain + "docs/7/a.pdf". Documents without a path are left as they are.
		documentDtoList.stream().forEach(documentDto -> {
			if (documentDto.getPath() != null) {
				documentDto.setPath(serverDomain+documentDto.getPath().replace("\\", "/") + documentDto.getName());
			}
		});

		paginatedResult.setData(documentDtoList);
		paginatedResult.setPagination(paginationMapper.toPaginationDto(documentPage));

		return ResponseEntity.ok(paginatedResult);
	}

	/**
	 * Attaches a new document to the order's request under the re-announce-estimate-order
	 * procedure and answers 201.
	 */
	public ResponseEntity<?> saveDocument(Integer id, DocumentDto dto) {

		EstimationOrder estimationOrder = estimationOrderService.getById(id)
				.orElseThrow(() -> new ResourceNotFoundException(EstimationOrder.class.getSimpleName(), id));

		Request request = requestService.getById(estimationOrder.getRequest().getId()).orElseThrow(
				() -> new ResourceNotFoundException(Request.class.getSimpleName(), estimationOrder.getRequest().getId()));

		Optional<Procedure> procedure = procedureService
				.getByCode(ProcedureEnum.RE_ANNOUNCE_ESTIMATE_ORDER.getProcedure());

		Document document = documentMapper.toEntity(dto);
		document.setRequest(request);
		// The procedure lookup must succeed; Optional.get throws NoSuchElementException if the
		// code has no row.
		document.setProcedure(procedure.get());
		documentService.save(document);

		DocumentDto documentDto = documentMapper.toDto(document);

		// The Location header points at the order's document collection, not at the new document's
		// own id.
		return ResponseEntity.created(URI.create("/re-announcement-estimation-order/" + id + "/document"))
				.body(documentDto);
	}

	/**
	 * This constructor sets every field, including serverDomain, directly rather than through
	 * property injection.
	 */
	public ReAnnouncementEstimationOrderHandler(EstimationOrderService estimationOrderService,
			RequestStatusService requestStatusService, OutgoingSerialService outgoingSerialService,
			IncomingTypeService incomingTypeService, EstimationObligatorHandler estimationObligatorHandler,
			ReAnnouncementEstimationOrderMapper reAnnouncementEstimationOrderMapper, PaginationMapper paginationMapper,
			RequestService requestService, JasperReportUtil jasperReportUtil, DocumentMapper documentMapper,
			DocumentService documentService, ProcedureService procedureService, String serverDomain) {
		super();
		this.estimationOrderService = estimationOrderService;
		this.requestStatusService = requestStatusService;
		this.outgoingSerialService = outgoingSerialService;
		this.incomingTypeService = incomingTypeService;
		this.estimationObligatorHandler = estimationObligatorHandler;
		this.reAnnouncementEstimationOrderMapper = reAnnouncementEstimationOrderMapper;
		this.paginationMapper = paginationMapper;
		this.requestService = requestService;
		this.jasperReportUtil = jasperReportUtil;
		this.documentMapper = documentMapper;
		this.documentService = documentService;
		this.procedureService = procedureService;
		this.serverDomain = serverDomain;
	}

}
