/*
 * Handles the HTTP side of sell orders on a request and of the documents filed under the
 * sell-order procedure. save and update require a non-empty obligator list and pass it to
 * SellOrderObligatorHandler after writing the order; delete removes the obligators before the
 * order. outgoing stamps a date and an office serial, then moves the parent request to the
 * SELL_ORDER status. The document methods reach the request through the sell order and the
 * procedure through the SELL_ORDER procedure code. Listing rewrites each stored path into an
 * address under the configured document server domain.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.constant.ProcedureEnum;
import eg.gov.moj.claims.constant.RequestStatusCodeEnum;
import eg.gov.moj.claims.entity.Document;
import eg.gov.moj.claims.entity.IncomingType;
import eg.gov.moj.claims.entity.Procedure;
import eg.gov.moj.claims.entity.Request;
import eg.gov.moj.claims.entity.SellOrder;
import eg.gov.moj.claims.rest.dto.DocumentDto;
import eg.gov.moj.claims.rest.dto.SellOrderDto;
import eg.gov.moj.claims.rest.dto.common.PaginatedResultDto;
import eg.gov.moj.claims.rest.entitymapper.DocumentMapper;
import eg.gov.moj.claims.rest.entitymapper.SellOrderMapper;
import eg.gov.moj.claims.rest.entitymapper.common.PaginationMapper;
import eg.gov.moj.claims.rest.exception.BusinessValidationException;
import eg.gov.moj.claims.rest.exception.ErrorCodes;
import eg.gov.moj.claims.rest.exception.ResourceNotFoundException;
import eg.gov.moj.claims.service.DocumentService;
import eg.gov.moj.claims.service.IncomingTypeService;
import eg.gov.moj.claims.service.OutgoingSerialService;
import eg.gov.moj.claims.service.ProcedureService;
import eg.gov.moj.claims.service.RequestService;
import eg.gov.moj.claims.service.RequestStatusService;
import eg.gov.moj.claims.service.SellOrderService;
import eg.gov.moj.claims.support.ReportName;
import eg.gov.moj.claims.utils.JasperReportUtil;

import java.net.URI;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.servlet.http.HttpServletResponse;

import lombok.AllArgsConstructor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
@AllArgsConstructor
public class SellOrderHandler {

  SellOrderService sellOrderService;
  SellOrderMapper sellOrderMapper;
  RequestStatusService requestStatusService;
  RequestService requestService;
  OutgoingSerialService outgoingSerialService;
  PaginationMapper paginationMapper;
  private JasperReportUtil jasperReportUtil;
  private IncomingTypeService incomingTypeService;
  private SellOrderObligatorHandler sellOrderObligatorHandler;
  private DocumentMapper documentMapper;
  private DocumentService documentService;
  private ProcedureService procedureService;
  /**
   * Prefix placed before each document's path and name when getAllDocument builds its addresses.
   */
  @Value("${app.document-server-domain}")
  private String serverDomain;

  /**
   * Sets every field except serverDomain, which Spring fills afterwards by field injection from
   * app.document-server-domain.
   */
  @Autowired
  public SellOrderHandler(RequestService requestService, DocumentService documentService,
                          DocumentMapper documentMapper,PaginationMapper paginationMapper
      , SellOrderService sellOrderService, SellOrderMapper sellOrderMapper, OutgoingSerialService outgoingSerialService,
                          JasperReportUtil jasperReportUtil, IncomingTypeService incomingTypeService, SellOrderObligatorHandler sellOrderObligatorHandler, RequestStatusService requestStatusService, ProcedureService procedureService) {
    this.requestService = requestService;
    this.documentService = documentService;
    this.documentMapper = documentMapper;
    this.paginationMapper = paginationMapper;
    this.sellOrderService = sellOrderService;
    this.sellOrderMapper = sellOrderMapper;
    this.outgoingSerialService = outgoingSerialService;
    this.jasperReportUtil = jasperReportUtil;
    this.incomingTypeService = incomingTypeService;
    this.sellOrderObligatorHandler = sellOrderObligatorHandler;
    this.procedureService = procedureService;
    this.requestStatusService = requestStatusService;
  }

  /**
   * The request is checked first, so an unknown requestId yields not-found instead of an empty
   * page.
   */
  public ResponseEntity<?> getAllByRequest(Integer requestId, Integer page,Integer size) {
    //check request is present
    requestService.getById(requestId).orElseThrow(() -> new ResourceNotFoundException(Request.class.getSimpleName(), requestId));
    //get all sell order by request id
    Page<SellOrder> sellOrderPage = sellOrderService.getAllByRequest(requestId,page,size);
    List<SellOrderDto> sellOrderDtoList = sellOrderMapper.toDto(sellOrderPage.getContent());
    PaginatedResultDto<SellOrderDto> paginatedResult = new PaginatedResultDto<>();
    paginatedResult.setData(sellOrderDtoList);
    paginatedResult.setPagination(paginationMapper.toPaginationDto(sellOrderPage));
    return ResponseEntity.ok(paginatedResult);
  }


  @Transactional
  public ResponseEntity<?> save(SellOrderDto dto, Integer requestId) {
    //check request is present
    Request request = requestService.getById(requestId).orElseThrow(() -> new ResourceNotFoundException(Request.class.getSimpleName(), requestId));

    // A null or empty obligator list is rejected with ADD_OBLIGATOR before anything is written.
    if (dto.getSellOrderObligatorList() == null || dto.getSellOrderObligatorList().size() == 0) {
      throw new BusinessValidationException(SellOrder.class.getSimpleName(), " request Id ", requestId.toString(),
          ErrorCodes.ADD_OBLIGATOR.getCode());
    }

    SellOrder sellOrder = sellOrderMapper.toEntity(dto);
    sellOrder.setRequest(request);
    // The order must be saved first because its id is the key under which the obligators are
    // stored below.
    sellOrderService.save(sellOrder);

    SellOrderDto sellOrderDto = sellOrderMapper.toDto(sellOrder);
    if (dto.getSellOrderObligatorList() != null) {
      sellOrderObligatorHandler.save(sellOrder.getId(), dto.getSellOrderObligatorList(), "/sell-order/");
    }
    return ResponseEntity.created(URI.create("/sell-order/" + sellOrder.getId())).body(sellOrderDto);
  }

  public ResponseEntity<?> outgoing(Integer id) {

    SellOrder sellOrder = sellOrderService.getById(id)
        .orElseThrow(() -> new ResourceNotFoundException(SellOrder.class.getSimpleName(), id));
    // Today's server date and a serial for the request's office are stamped before the order is
    // updated.
    sellOrder.setOutgoingDate(LocalDate.now());

    String outgoingNumber = outgoingSerialService
        .createSerial(sellOrder.getRequest().getOffice().getId());
    sellOrder.setOutgoingNumber(outgoingNumber);
    sellOrderService.update(sellOrder);

    Request request = sellOrder.getRequest();
    // The SELL_ORDER status must exist, because get() throws NoSuchElementException when the
    // lookup is empty.
    request.setRequestStatus(requestStatusService.getByCode(RequestStatusCodeEnum.SELL_ORDER.getStatusCode()).get());
    requestService.update(request);

    return ResponseEntity.status(HttpStatus.OK).build();
  }

  public ResponseEntity<?> incoming(Integer id, SellOrderDto dto) {

    SellOrder sellOrder = sellOrderService.getById(id)
        .orElseThrow(() -> new ResourceNotFoundException(SellOrder.class.getSimpleName(), id));

    // Only checks that the incoming type named in the DTO exists, and throws not-found with that
    // id otherwise; the loaded value itself is discarded.
    incomingTypeService
        .getById(dto.getIncomingType().getId())
        .orElseThrow(() -> new ResourceNotFoundException(IncomingType.class.getSimpleName(),
            dto.getIncomingType().getId()));

    // The previous number is captured before the mapper overwrites it, so the service receives
    // both the old and the new values.
    String oldIncomingNumber = sellOrder.getIncomingNumber();
    SellOrder entity = sellOrderMapper.updateEntityFromDto(dto, sellOrder);
    sellOrderService.incoming(entity, oldIncomingNumber);
    return ResponseEntity.status(HttpStatus.OK).build();
  }

  @Transactional
  public ResponseEntity<?> update(Integer id, SellOrderDto dto) {
    SellOrder sellOrder = sellOrderService.getById(id)
        .orElseThrow(() -> new ResourceNotFoundException(SellOrder.class.getSimpleName(), id));

    // The order is updated before the obligator list is checked, so when the check throws, whether
    // that update persists depends on the surrounding transaction.
    SellOrder entity = sellOrderMapper.updateEntityFromDto(dto, sellOrder);
    sellOrderService.update(entity);

    if (dto.getSellOrderObligatorList() == null || dto.getSellOrderObligatorList().size() == 0) {
      throw new BusinessValidationException(SellOrder.class.getSimpleName(), " request Id ",
          sellOrder.getRequest().getId().toString(), ErrorCodes.ADD_OBLIGATOR.getCode());
    }

    if (dto.getSellOrderObligatorList() != null) {
      // The obligators are replaced against the existing order id rather than the id in the DTO.
      sellOrderObligatorHandler.update(sellOrder.getId(), dto.getSellOrderObligatorList());
    }
    return ResponseEntity.ok().build();
  }

  public ResponseEntity<?> getById(Integer id) {
    SellOrder sellOrder = sellOrderService.getById(id)
        .orElseThrow(() -> new ResourceNotFoundException(SellOrder.class.getSimpleName(), id));
    return ResponseEntity.ok(sellOrderMapper.toDto(sellOrder));
  }

  public ResponseEntity<?> delete(Integer id) {
    SellOrder sellOrder = sellOrderService.getById(id)
        .orElseThrow(() -> new ResourceNotFoundException(SellOrder.class.getSimpleName(), id));
    // Obligators are removed by sell-order id before the order itself is deleted.
    sellOrderObligatorHandler.delete(id);
    sellOrderService.delete(sellOrder);
    return ResponseEntity.noContent().build();
  }

  /**
   * No lookup is made here; both ids go straight into the announceSale report parameters, and the
   * PDF is written to the servlet response.
   */
  public void getPdfReport(HttpServletResponse response, Integer requestId, Integer announceSaleId) {
    Map<String, Object> params = new HashMap<>();
    params.put("requestId", requestId);
    params.put("announceSaleId", announceSaleId);
    jasperReportUtil.generatePdfReport(response, ReportName.announceSale, params);
  }

  public ResponseEntity<?> getAllDocument(Integer id, Integer page,Integer size) {

    SellOrder sellOrder = sellOrderService.getById(id)
        .orElseThrow(() -> new ResourceNotFoundException(SellOrder.class.getSimpleName(), id));

    // The request is read again by the id carried on the sell order, so documents are listed per
    // request and not per sell order.
    Request request = requestService.getById(sellOrder.getRequest().getId())
        .orElseThrow(() -> new ResourceNotFoundException(Request.class.getSimpleName(), sellOrder.getRequest().getId()));

    // The SELL_ORDER procedure must exist, because get() below throws NoSuchElementException when
    // it is missing.
    Optional<Procedure> procedure = procedureService.getByCode(
        ProcedureEnum.SELL_ORDER.getProcedure());

    Page<Document> documentPage = documentService.getAllByRequestAndProcedure(request.getId(), procedure.get().getId(),page,size);
    List<DocumentDto> documentDtoList = documentMapper.toDto(documentPage.getContent());
    PaginatedResultDto<DocumentDto> paginatedResult = new PaginatedResultDto<>();

    // For example, with domain D, path docs\2\ and name a.pdf, the result is D + docs/2/ + a.pdf.
    // The name is appended directly, so the stored path must already end with a separator.
    // Documents with a null path keep it.
    documentDtoList.stream()
        .forEach(documentDto -> {
          if(documentDto.getPath()!= null){
            documentDto.setPath(serverDomain+documentDto.getPath().replace("\\","/")+documentDto.getName());
          }
        });

    paginatedResult.setData(documentDtoList);
    paginatedResult.setPagination(paginationMapper.toPaginationDto(documentPage));

    return ResponseEntity.ok(paginatedResult);
  }

  public ResponseEntity<?> saveDocument(Integer id, DocumentDto dto) {


    SellOrder sellOrder = sellOrderService.getById(id)
        .orElseThrow(
            () -> new ResourceNotFoundException(SellOrder.class.getSimpleName(), id));

    Request request = requestService.getById(sellOrder.getRequest().getId())
        .orElseThrow(() -> new ResourceNotFoundException(Request.class.getSimpleName(),
            sellOrder.getRequest().getId()));

    Optional<Procedure> procedure = procedureService.getByCode(
        ProcedureEnum.SELL_ORDER.getProcedure());

    // The document is linked to the request and the SELL_ORDER procedure, not to the sell order
    // itself, so every sell order on one request shares the same documents.
    Document document = documentMapper.toEntity(dto);
    document.setRequest(request);
    document.setProcedure(procedure.get());

    documentService.save(document);
    DocumentDto documentDto = documentMapper.toDto(document);
    // The Location points to the sell order's document collection rather than to the new
    // document's id.
    return ResponseEntity.created(URI.create("/sell-order/" + id + "/document")).body(documentDto);
  }

}
