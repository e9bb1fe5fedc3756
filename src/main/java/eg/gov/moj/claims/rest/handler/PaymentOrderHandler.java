/*
 * Turns payment-order operations into service calls and HTTP responses. Each public method except
 * getPdfReport first loads the payment order or its parent request and throws
 * ResourceNotFoundException when it is absent, then maps between entities and DTOs with the
 * injected mappers. Creating and updating an order pass its obligator list on to
 * PaymentOrderObligatorHandler after the order itself is written, and deleting removes the
 * obligator links before the order. The outgoing step stamps a date and a per-office serial and
 * moves the parent request to the payment-order status. The document methods scope documents to
 * the order's request and the payment-order procedure, and prefix stored paths with the configured
 * server domain.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.constant.ProcedureEnum;
import eg.gov.moj.claims.constant.RequestStatusCodeEnum;
import eg.gov.moj.claims.entity.Document;
import eg.gov.moj.claims.entity.IncomingType;
import eg.gov.moj.claims.entity.PaymentOrder;
import eg.gov.moj.claims.entity.Procedure;
import eg.gov.moj.claims.entity.Request;
import eg.gov.moj.claims.entity.RequestStatus;
import eg.gov.moj.claims.rest.dto.DocumentDto;
import eg.gov.moj.claims.rest.dto.PaymentOrderDto;
import eg.gov.moj.claims.rest.dto.common.PaginatedResultDto;
import eg.gov.moj.claims.rest.entitymapper.DocumentMapper;
import eg.gov.moj.claims.rest.entitymapper.PaymentOrderMapper;
import eg.gov.moj.claims.rest.entitymapper.common.PaginationMapper;
import eg.gov.moj.claims.rest.exception.BusinessValidationException;
import eg.gov.moj.claims.rest.exception.ErrorCodes;
import eg.gov.moj.claims.rest.exception.ResourceNotFoundException;
import eg.gov.moj.claims.service.DocumentService;
import eg.gov.moj.claims.service.IncomingTypeService;
import eg.gov.moj.claims.service.OutgoingSerialService;
import eg.gov.moj.claims.service.PaymentOrderService;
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
public class PaymentOrderHandler {

private PaymentOrderService paymentOrderService;
private RequestService requestService;
private RequestStatusService requestStatusService;
private OutgoingSerialService outgoingSerialService;
private IncomingTypeService incomingTypeService;
private PaymentOrderMapper paymentOrderMapper;
private PaginationMapper paginationMapper;
private JasperReportUtil jasperReportUtil;
private PaymentOrderObligatorHandler paymentOrderObligatorHandler;
private DocumentMapper documentMapper;
private DocumentService documentService;
private ProcedureService procedureService;

/**
 * Prefix read from app.document-server-domain; getAllDocument puts it in front of each document's
 * path and file name to form the address returned to clients.
 */
@Value("${app.document-server-domain}")
private String serverDomain;

  @Autowired
  public PaymentOrderHandler(RequestService requestService,
      DocumentService documentService, DocumentMapper documentMapper,
      PaginationMapper paginationMapper, PaymentOrderService paymentOrderService,
      PaymentOrderMapper paymentOrderMapper, OutgoingSerialService outgoingSerialService,
      JasperReportUtil jasperReportUtil, IncomingTypeService incomingTypeService,
      PaymentOrderObligatorHandler paymentOrderObligatorHandler, ProcedureService procedureService,
      RequestStatusService requestStatusService) {
    this.requestService = requestService;
    this.documentService = documentService;
    this.documentMapper = documentMapper;
    this.paginationMapper = paginationMapper;
    this.paymentOrderService = paymentOrderService;
    this.paymentOrderMapper = paymentOrderMapper;
    this.outgoingSerialService = outgoingSerialService;
    this.jasperReportUtil = jasperReportUtil;
    this.incomingTypeService = incomingTypeService;
    this.paymentOrderObligatorHandler = paymentOrderObligatorHandler;
    this.procedureService = procedureService;
    this.requestStatusService = requestStatusService;
  }

  /**
   * The request lookup runs first, so an unknown request id gives ResourceNotFoundException
   * instead of an empty page; page and size are passed through to the service unchanged.
   */
  public ResponseEntity<?> getAllByRequest(Integer requestId, Integer page, Integer size) {
    requestService.getById(requestId).orElseThrow(
        () -> new ResourceNotFoundException(Request.class.getSimpleName(), requestId));
    Page<PaymentOrder> paymentOrderPage = paymentOrderService
        .getAllByRequest(requestId, page, size);
    List<PaymentOrderDto> paymentOrderDtoList = paymentOrderMapper
        .toDto(paymentOrderPage.getContent());
    PaginatedResultDto<PaymentOrderDto> paginatedResult = new PaginatedResultDto<>();
    paginatedResult.setData(paymentOrderDtoList);
    paginatedResult.setPagination(paginationMapper.toPaginationDto(paymentOrderPage));
    return ResponseEntity.ok(paginatedResult);
  }

  public ResponseEntity<?> getById(Integer id) {
    PaymentOrder paymentOrder = paymentOrderService.getById(id).orElseThrow(
        () -> new ResourceNotFoundException(PaymentOrder.class.getSimpleName(), id));
    PaymentOrderDto paymentOrderDto = paymentOrderMapper.toDto(paymentOrder);
    return ResponseEntity.ok(paymentOrderDto);
  }

  /**
   * Runs in one transaction, so the order and its obligator links are written together.
   * BusinessValidationException is unchecked because the method declares no throws, so under
   * Spring's default rule an unchecked failure in the obligator step also rolls back the order
   * insert.
   */
  @Transactional
  public ResponseEntity<?> save(Integer requestId, PaymentOrderDto dto) {
    Request request = requestService.getById(requestId).orElseThrow(
        () -> new ResourceNotFoundException(Request.class.getSimpleName(), requestId));

    // An order must name at least one obligator; a null or empty list is rejected before anything
    // is written, and the error carries the request id.
    if (dto.getPaymentOrderObligatorList() == null || dto.getPaymentOrderObligatorList().size() == 0) {
      throw new BusinessValidationException(PaymentOrder.class.getSimpleName(), " request Id ",
          requestId.toString(), ErrorCodes.ADD_OBLIGATOR.getCode());
    }
    PaymentOrder paymentOrder = paymentOrderMapper.toEntity(dto);
    paymentOrder.setRequest(request);
    // The code reads paymentOrder.getId() after this call, for both the obligator links and the
    // Location header, so the save is expected to assign the generated id on this instance.
    paymentOrderService.save(paymentOrder);
    PaymentOrderDto paymentOrderDto = paymentOrderMapper.toDto(paymentOrder);

    if (dto.getPaymentOrderObligatorList() != null){
      // The obligator handler's own response is ignored; the prefix only shapes that discarded
      // Location. The response below carries its own Location, e.g. /payment-order/42 for id 42.
      paymentOrderObligatorHandler.save(paymentOrder.getId(),dto.getPaymentOrderObligatorList(),"/payment-order/");
    }

    return ResponseEntity.created(URI.create("/payment-order/" + paymentOrder.getId()))
        .body(paymentOrderDto);
  }

  /**
   * Marks an order as sent out. It stamps today's date, draws the next outgoing serial for the
   * office of the order's request, and saves the order. It then gives the request the status whose
   * code matches PAYMENT_ORDER. The status lookup uses Optional.get(), so a missing status row
   * throws NoSuchElementException.
   */
  public ResponseEntity<?> outgoing(Integer id) {
    PaymentOrder paymentOrder = paymentOrderService.getById(id).orElseThrow(
        () -> new ResourceNotFoundException(PaymentOrder.class.getSimpleName(), id));
    paymentOrder.setOutgoingDate(LocalDate.now());
    String outgoingNumber = outgoingSerialService
        .createSerial(paymentOrder.getRequest().getOffice().getId());
    paymentOrder.setOutgoingNumber(outgoingNumber);
    paymentOrderService.update(paymentOrder);
    Request request = paymentOrder.getRequest();
    request.setRequestStatus(requestStatusService.getByCode(RequestStatusCodeEnum.PAYMENT_ORDER.getStatusCode()).get());
    requestService.update(request);
    return ResponseEntity.status(HttpStatus.OK).build();
  }

  /**
   * Copies DTO fields onto the loaded order and saves it, then requires a non-empty obligator
   * list. Because this runs in a transaction and the validation exception is unchecked, a rejected
   * list also undoes the field update.
   */
  @Transactional
  public ResponseEntity<?> update(Integer id, PaymentOrderDto dto) {
    PaymentOrder paymentOrder = paymentOrderService.getById(id).orElseThrow(
        () -> new ResourceNotFoundException(PaymentOrder.class.getSimpleName(), id));
    paymentOrderMapper.updateEntityFromDto(dto, paymentOrder);
    paymentOrderService.update(paymentOrder);
    if (dto.getPaymentOrderObligatorList() == null || dto.getPaymentOrderObligatorList().size() == 0) {
      throw new BusinessValidationException(PaymentOrder.class.getSimpleName(), " request Id ",
          paymentOrder.getRequest().getId().toString(), ErrorCodes.ADD_OBLIGATOR.getCode());
    }
    if (dto.getPaymentOrderObligatorList() != null){
      // The obligator handler reads each entry's status (NEW, OLD, DELETE) to decide which links
      // to add or remove, so the list describes changes rather than a full replacement.
      paymentOrderObligatorHandler.update(paymentOrder.getId(),dto.getPaymentOrderObligatorList());
    }
    return ResponseEntity.ok().build();
  }

  /**
   * Records how an order came in. The previous incoming number is read before the mapper call,
   * because the mapper writes DTO values into the same loaded order. The service then receives
   * both the updated order and the old number.
   */
  public ResponseEntity<?> incoming(Integer id, PaymentOrderDto dto) {
    PaymentOrder paymentOrder = paymentOrderService.getById(id).orElseThrow(
        () -> new ResourceNotFoundException(PaymentOrder.class.getSimpleName(), id));

    // dto.getIncomingType() must be non-null; an id with no matching incoming type gives
    // ResourceNotFoundException before the order is changed.
    incomingTypeService.getById(dto.getIncomingType().getId()).orElseThrow(
        () -> new ResourceNotFoundException(IncomingType.class.getSimpleName(), dto.getIncomingType().getId()));
    String oldIncomingNumber = paymentOrder.getIncomingNumber();
    PaymentOrder entity = paymentOrderMapper.updateEntityFromDto(dto, paymentOrder);
    paymentOrderService.incoming(entity, oldIncomingNumber);
    return ResponseEntity.status(HttpStatus.OK).build();
  }

  /**
   * Links are removed first, then the order, so no link is left pointing at a deleted order. The
   * obligator handler loads the links by this same order id.
   */
  public ResponseEntity<?> delete(Integer id) {
    PaymentOrder paymentOrder = paymentOrderService.getById(id).orElseThrow(
        () -> new ResourceNotFoundException(PaymentOrder.class.getSimpleName(), id));
    paymentOrderObligatorHandler.delete(id);
    paymentOrderService.delete(paymentOrder);
    return ResponseEntity.noContent().build();
  }


  /**
   * Writes a PDF straight into the servlet response. The main paymentOrderReport receives
   * requestId and paymentOrderId as parameters and embeds the obligatorNotPaySub sub-report.
   */
  public void getPdfReport(HttpServletResponse response, Integer requestId, Integer paymentOrderId) {
    Map<String, Object> params = new HashMap<>();
    params.put("requestId", requestId);
    params.put("paymentOrderId", paymentOrderId);
    List<ReportName> subReport = new ArrayList<>();
    subReport.add(ReportName.obligatorNotPaySub);
    jasperReportUtil.generatePdfReportWithSubReport(response, ReportName.paymentOrderReport, subReport, params);
  }

  /**
   * Pages through the documents of the order's request that are filed under the payment-order
   * procedure. The procedure is looked up by code and read with Optional.get(), so a missing
   * procedure row throws NoSuchElementException.
   */
  public ResponseEntity<?> getAllDocument(Integer id, Integer page, Integer size) {
    PaymentOrder paymentOrder = paymentOrderService.getById(id).orElseThrow(
        () -> new ResourceNotFoundException(PaymentOrder.class.getSimpleName(), id));
    Request request = requestService.getById(paymentOrder.getRequest().getId()).orElseThrow(
          () -> new ResourceNotFoundException(Request.class.getSimpleName(), paymentOrder.getRequest().getId()));
    Optional<Procedure> procedure = procedureService.getByCode(ProcedureEnum.PAYMENT_ORDER.getProcedure());
    Page<Document> documentPage = documentService.getAllByRequestAndProcedure(request.getId(), procedure.get().getId(),page, size);
    List<DocumentDto> documentDtoList = documentMapper.toDto(documentPage.getContent());
    PaginatedResultDto<DocumentDto> paginatedResult = new PaginatedResultDto<>();

    documentDtoList.stream().forEach(documentDto ->{
      if(documentDto.getPath() != null) {
        // Backslashes in the stored path become forward slashes, and then domain, path and name
        // are joined with no separator added. For example, "srv/" + "docs\12\" + "a.pdf" gives
        // "srv/docs/12/a.pdf". Entries with a null path keep a null path.
        documentDto.setPath(serverDomain + documentDto.getPath().replace("\\", "/") + documentDto.getName());
      }
    });

    paginatedResult.setData(documentDtoList);
    paginatedResult.setPagination(paginationMapper.toPaginationDto(documentPage));
    return ResponseEntity.ok(paginatedResult);
  }

  /**
   * Attaches a new document to the order's request under the payment-order procedure. The Location
   * header points at the order's document list, not at the new document, e.g.
   * /payment-order/7/document.
   */
  public ResponseEntity<?> saveDocument(Integer id, DocumentDto dto) {
    PaymentOrder paymentOrder = paymentOrderService.getById(id).orElseThrow(
        () -> new ResourceNotFoundException(PaymentOrder.class.getSimpleName(), id));
    Request request = requestService.getById(paymentOrder.getRequest().getId()).orElseThrow(
        () -> new ResourceNotFoundException(Request.class.getSimpleName(), paymentOrder.getRequest().getId()));
    Optional<Procedure> procedure = procedureService.getByCode(ProcedureEnum.PAYMENT_ORDER.getProcedure());

    Document document = documentMapper.toEntity(dto);
    document.setRequest(request);
    document.setProcedure(procedure.get());
    documentService.save(document);
    DocumentDto documentDto = documentMapper.toDto(document);
    return ResponseEntity.created(
        URI.create("/payment-order/" + id + "/document"))
        .body(documentDto);
  }

  /**
   * Lets a caller build the handler directly, with serverDomain given as an argument instead of
   * coming from configuration.
   */
  public PaymentOrderHandler(PaymentOrderService paymentOrderService, RequestService requestService,
      RequestStatusService requestStatusService, OutgoingSerialService outgoingSerialService,
      IncomingTypeService incomingTypeService, PaymentOrderMapper paymentOrderMapper,
      PaginationMapper paginationMapper, JasperReportUtil jasperReportUtil, PaymentOrderObligatorHandler paymentOrderObligatorHandler,
      DocumentMapper documentMapper,DocumentService documentService, ProcedureService procedureService, String serverDomain) {
    this.paymentOrderService = paymentOrderService;
    this.requestService = requestService;
    this.requestStatusService = requestStatusService;
    this.outgoingSerialService = outgoingSerialService;
    this.incomingTypeService = incomingTypeService;
    this.paymentOrderMapper = paymentOrderMapper;
    this.paginationMapper = paginationMapper;
    this.jasperReportUtil = jasperReportUtil;
    this.paymentOrderObligatorHandler = paymentOrderObligatorHandler;
    this.documentMapper = documentMapper;
    this.documentService = documentService;
    this.procedureService = procedureService;
    this.serverDomain = serverDomain;
  }
}
