/*
 * Handles the HTTP side of reservation alerts that belong to a request. Each method first loads
 * its target through the services and throws ResourceNotFoundException when it is missing, then
 * converts between entity and DTO with ReservationAlertMapper. save refuses to create a second
 * alert for a request that already has one. outgoing stamps today's date and a serial drawn for
 * the request's office. incoming gives the service the updated entity together with the incoming
 * number it had before the update.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.entity.Request;
import eg.gov.moj.claims.entity.ReservationAlert;
import eg.gov.moj.claims.rest.dto.ReservationAlertDto;
import eg.gov.moj.claims.rest.dto.common.PaginatedResultDto;
import eg.gov.moj.claims.rest.entitymapper.ReservationAlertMapper;
import eg.gov.moj.claims.rest.entitymapper.common.PaginationMapper;
import eg.gov.moj.claims.rest.exception.ErrorCodes;
import eg.gov.moj.claims.rest.exception.ResourceAlreadyExistsException;
import eg.gov.moj.claims.rest.exception.ResourceNotFoundException;
import eg.gov.moj.claims.rest.exception.ResourceRelatedException;
import eg.gov.moj.claims.service.OutgoingSerialService;
import eg.gov.moj.claims.service.RequestService;
import eg.gov.moj.claims.service.ReservationAlertService;

import java.net.URI;
import java.time.LocalDate;
import java.util.List;
import java.util.Optional;

import lombok.AllArgsConstructor;
import org.springframework.data.domain.Page;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component
@AllArgsConstructor
public class ReservationAlertHandler {

  ReservationAlertService reservationAlertService;
  OutgoingSerialService outgoingSerialService;
  ReservationAlertMapper reservationAlertMapper;
  RequestService requestService;
  PaginationMapper paginationMapper;


  /**
   * The request is checked first, so an unknown requestId yields not-found rather than an empty
   * page; page and size reach the service unchanged.
   */
  public ResponseEntity<?> getAllByRequest(Integer requestId, Integer page,Integer size) {
    //check request is present
    requestService.getById(requestId).orElseThrow(() -> new ResourceNotFoundException(Request.class.getSimpleName(), requestId));
    //get all reservation's alert
    Page<ReservationAlert> reservationAlertPage = reservationAlertService.getAllByRequest(requestId,page,size);
    // Only the current page's content is mapped; the totals and page numbers come from the Page
    // object itself at the pagination step.
    List<ReservationAlertDto> reservationAlertDtoList = reservationAlertMapper.toDto(reservationAlertPage.getContent());
    PaginatedResultDto<ReservationAlertDto> paginatedResult = new PaginatedResultDto<>();
    paginatedResult.setData(reservationAlertDtoList);
    paginatedResult.setPagination(paginationMapper.toPaginationDto(reservationAlertPage));
    return ResponseEntity.ok(paginatedResult);
  }

  public ResponseEntity<?> save(ReservationAlertDto dto, Integer requestId) {

    //check request is present
    Request request = requestService.getById(requestId).orElseThrow(() -> new ResourceNotFoundException(Request.class.getSimpleName(), requestId));

    // The lookup by request id is what enforces one alert per request on creation; update does not
    // repeat this check.
    Optional<ReservationAlert> existedReservationAlert = reservationAlertService.getByRequestId(requestId);

    if (existedReservationAlert.isPresent()) {
      throw new ResourceAlreadyExistsException(ReservationAlert.class.getSimpleName(), " request id ", requestId.toString(),
          ErrorCodes.DUPLICATE_RESOURCE.getCode());
    }

    ReservationAlert reservationAlert = reservationAlertMapper.toEntity(dto);
    // The alert is linked to the request loaded above, so it is always attached to requestId.
    reservationAlert.setRequest(request);
    reservationAlertService.save(reservationAlert);
    // Mapping happens after save, and the Location URI reads getId() after save, so both reflect
    // the entity as the service left it.
    ReservationAlertDto reservationAlertDto = reservationAlertMapper.toDto(reservationAlert);
    return ResponseEntity.created(URI.create("/reservation-alert/" + reservationAlert.getId())).body(reservationAlertDto);
  }

  public ResponseEntity<?> outgoing(Integer id) {

    ReservationAlert reservationAlert = reservationAlertService.getById(id)
        .orElseThrow(() -> new ResourceNotFoundException(ReservationAlert.class.getSimpleName(), id));
    // The date is the server's local date at the moment of the call, and the serial is requested
    // per office of the alert's request.
    reservationAlert.setOutgoingDate(LocalDate.now());
    String outgoingNumber = outgoingSerialService
        .createSerial(reservationAlert.getRequest().getOffice().getId());
    reservationAlert.setOutgoingNumber(outgoingNumber);
    reservationAlertService.update(reservationAlert);
    return ResponseEntity.status(HttpStatus.OK).build();
  }

  public ResponseEntity<?> incoming(Integer id, ReservationAlertDto dto) {

    ReservationAlert reservationAlert = reservationAlertService.getById(id)
        .orElseThrow(() -> new ResourceNotFoundException(ReservationAlert.class.getSimpleName(), id));

    // The old number must be read before updateEntityFromDto changes the entity, otherwise the
    // service would only see the new value.
    String oldIncomingNumber = reservationAlert.getIncomingNumber();
    ReservationAlert entity = reservationAlertMapper.updateEntityFromDto(dto, reservationAlert);
    reservationAlertService.incoming(entity, oldIncomingNumber);
    return ResponseEntity.status(HttpStatus.OK).build();
  }

  public ResponseEntity<?> update(Integer id, ReservationAlertDto dto) {
    ReservationAlert reservationAlert = reservationAlertService.getById(id)
        .orElseThrow(() -> new ResourceNotFoundException(ReservationAlert.class.getSimpleName(), id));
    ReservationAlert entity = reservationAlertMapper.updateEntityFromDto(dto, reservationAlert);
    reservationAlertService.update(entity);
    return ResponseEntity.ok().build();
  }

  public ResponseEntity<?> getById(Integer id) {
    ReservationAlert reservationAlert = reservationAlertService.getById(id)
        .orElseThrow(() -> new ResourceNotFoundException(ReservationAlert.class.getSimpleName(), id));
    return ResponseEntity.ok(reservationAlertMapper.toDto(reservationAlert));
  }

  public ResponseEntity<?> delete(Integer id) {
    ReservationAlert reservationAlert = reservationAlertService.getById(id)
        .orElseThrow(() -> new ResourceNotFoundException(ReservationAlert.class.getSimpleName(), id));
    // Any exception from delete, whatever its cause, is rethrown as ResourceRelatedException with
    // the RELATED_RESOURCE code, and the original exception is not kept.
    try {
      reservationAlertService.delete(reservationAlert);
    } catch (Exception exception) {
      throw new ResourceRelatedException(ReservationAlert.class.getSimpleName(), "Id", id.toString(), ErrorCodes.RELATED_RESOURCE.getCode());
    }
    return ResponseEntity.noContent().build();
  }
}
