/*
 * Manages the links between a payment order and the obligators of its request.
 * getAllByPaymentOrderId returns every obligator of the request and marks the ones already linked
 * as selected. save links a whole list at once. update treats each DTO's obligator status as an
 * instruction: DELETE entries are unlinked, NEW entries are linked, and OLD entries are left in
 * place. save, update and getAllByPaymentOrderId load the order first and throw
 * ResourceNotFoundException if it is absent.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.constant.ObligatorStatusEnum;
import eg.gov.moj.claims.entity.Obligator;
import eg.gov.moj.claims.entity.PaymentOrder;
import eg.gov.moj.claims.entity.PaymentOrderObligator;
import eg.gov.moj.claims.rest.dto.ObligatorDto;
import eg.gov.moj.claims.rest.dto.PaymentOrderObligatorDto;
import eg.gov.moj.claims.rest.entitymapper.ObligatorMapper;
import eg.gov.moj.claims.rest.entitymapper.PaymentOrderObligatorMapper;
import eg.gov.moj.claims.rest.exception.BusinessValidationException;
import eg.gov.moj.claims.rest.exception.ErrorCodes;
import eg.gov.moj.claims.rest.exception.ResourceNotFoundException;
import eg.gov.moj.claims.service.ObligatorService;
import eg.gov.moj.claims.service.PaymentOrderObligatorService;
import eg.gov.moj.claims.service.PaymentOrderService;

import java.net.URI;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component
public class PaymentOrderObligatorHandler {

private PaymentOrderObligatorService paymentOrderObligatorService;
private PaymentOrderService paymentOrderService;
private PaymentOrderObligatorMapper paymentOrderObligatorMapper;
private ObligatorMapper obligatorMapper;
private ObligatorService obligatorService;

  /**
   * An obligator DTO is marked selected when its id matches an obligator already linked to this
   * order; Objects.equals keeps null ids from throwing. Unlinked obligators keep whatever selected
   * value the mapper set.
   */
  public ResponseEntity<?> getAllByPaymentOrderId(Integer paymentOrderId) {
    PaymentOrder paymentOrder = paymentOrderService.getById(paymentOrderId).orElseThrow(
        () -> new ResourceNotFoundException(PaymentOrder.class.getSimpleName(), paymentOrderId));
    List<PaymentOrderObligator> paymentOrderObligatorList = paymentOrderObligatorService.getPaymentObligator(paymentOrderId);
    List<Obligator> obligatorList = obligatorService.getAllByRequestId(paymentOrder.getRequest().getId());
    List<ObligatorDto> obligatorDtoList = obligatorMapper.toDto(obligatorList);
    List<Obligator> selectedObligatorList = paymentOrderObligatorList.stream().map(PaymentOrderObligator::getObligator).collect(
        Collectors.toList());

    obligatorDtoList.forEach(obligatorDto -> {
      if (selectedObligatorList.stream().filter(obligator -> Objects.equals(obligator.getId(), obligatorDto.getId())).count() > 0) {
        obligatorDto.setSelected(true);
      }
    });
    return ResponseEntity.ok(obligatorDtoList);
  }

  public ResponseEntity<?> getById(Integer id) {
    PaymentOrderObligator paymentOrderObligator = paymentOrderObligatorService.getById(id).orElseThrow(
        () -> new ResourceNotFoundException(PaymentOrderObligator.class.getSimpleName(), id));
    PaymentOrderObligatorDto paymentOrderObligatorDto = paymentOrderObligatorMapper.toDto(paymentOrderObligator);
    return ResponseEntity.ok(paymentOrderObligatorDto);
  }

  /**
   * Stores every DTO as a link to the order. uri is the prefix of the Location header, so
   * "/payment-order/" with id 5 gives /payment-order/5/payment-order-obligator.
   */
  public ResponseEntity<?> save(Integer paymentOrderId, List<PaymentOrderObligatorDto> dtos, String uri) {
    PaymentOrder paymentOrder = paymentOrderService.getById(paymentOrderId).orElseThrow(
        () -> new ResourceNotFoundException(PaymentOrder.class.getSimpleName(), paymentOrderId));
    List<PaymentOrderObligator> paymentOrderObligators = paymentOrderObligatorMapper.toEntity(dtos);
    paymentOrderObligatorService.save(paymentOrder, paymentOrderObligators);
    return ResponseEntity.created(URI.create(uri + paymentOrderId + "/payment-order-obligator")).build();
  }

  /**
   * Sorts entries by obligator status, upper-casing the DTO value before comparing, so every DTO
   * needs a non-null obligator with a non-null status. The request is rejected when there is no
   * NEW entry and no OLD entry with selected true. For example, [OLD selected=false, DELETE]
   * fails, while [OLD selected=true, DELETE] deletes one link and adds none.
   */
  public ResponseEntity<?> update(Integer paymentOrderId, List<PaymentOrderObligatorDto> dtos) {
    PaymentOrder paymentOrder = paymentOrderService.getById(paymentOrderId).orElseThrow(
        () -> new ResourceNotFoundException(PaymentOrder.class.getSimpleName(), paymentOrderId));

    List<PaymentOrderObligatorDto> newPaymentObligatorDto = dtos
        .stream()
        .filter(paymentOrderObligatorDto -> paymentOrderObligatorDto.getObligator().getStatus().toUpperCase().equals(
            ObligatorStatusEnum.NEW.getObligatorStatus()))
        .collect(Collectors.toList());
    List<PaymentOrderObligatorDto> oldPaymentObligatorDto = dtos
        .stream()
        .filter(paymentOrderObligatorDto -> paymentOrderObligatorDto.getObligator().getStatus().toUpperCase().equals(
            ObligatorStatusEnum.OLD.getObligatorStatus()))
        .collect(Collectors.toList());
    // getSelected().equals(true) needs selected to be set on every OLD entry; a null value throws
    // NullPointerException.
    List<PaymentOrderObligatorDto> oldSelectedPaymentObligatorDto = oldPaymentObligatorDto
        .stream()
        .filter(paymentOrderObligatorDto -> paymentOrderObligatorDto.getObligator().getSelected().equals(true))
        .collect(Collectors.toList());

    if (newPaymentObligatorDto.size() == 0 && oldSelectedPaymentObligatorDto.size() == 0) {
      throw new BusinessValidationException(PaymentOrder.class.getSimpleName(), "PaymentOrder Id ",
          paymentOrder.getId().toString(), ErrorCodes.ADD_OBLIGATOR.getCode());
    }
    // Deletions run before additions, so an obligator sent both as DELETE and as NEW ends up
    // linked.
    deleteOldObligator(paymentOrderId, dtos);
    addNewObligator(paymentOrder, newPaymentObligatorDto);
    return ResponseEntity.created(URI.create("/payment-order/" + paymentOrderId + "/payment-order-obligator")).build();
  }

  /**
   * Removes all links of the given payment order id. The order itself is not looked up here, so
   * callers such as PaymentOrderHandler.delete check it beforehand.
   */
  public ResponseEntity<?> delete(Integer id) {
    List<PaymentOrderObligator> paymentOrderObligators = paymentOrderObligatorService.getPaymentObligator(id);
    paymentOrderObligatorService.delete(paymentOrderObligators);
    return ResponseEntity.noContent().build();
  }

  /**
   * Only DELETE entries are read here; each one is matched to an existing link by order id and
   * obligator id.
   */
  private void deleteOldObligator(Integer paymentOrderId, List<PaymentOrderObligatorDto> dtos) {
    List<PaymentOrderObligatorDto> deletedPaymentObligatorDto = dtos
        .stream()
        .filter(paymentOrderObligatorDto -> paymentOrderObligatorDto.getObligator().getStatus().toUpperCase().equals(
            ObligatorStatusEnum.DELETE.getObligatorStatus()))
        .collect(Collectors.toList());
    if (deletedPaymentObligatorDto.size() > 0) {
      for (PaymentOrderObligatorDto dto : deletedPaymentObligatorDto) {
        // A DELETE entry with no link for this order has nothing to remove and is skipped.
        Optional<PaymentOrderObligator> paymentObligator = paymentOrderObligatorService
            .getByPaymentOrderIdAndObligatorId(paymentOrderId, dto.getObligator().getId());
        paymentObligator.ifPresent(link -> paymentOrderObligatorService.delete(link));
      }
    }
  }

  /**
   * With no NEW entries the service is not called, so save only ever receives at least one new
   * link.
   */
  private void addNewObligator(PaymentOrder paymentOrder, List<PaymentOrderObligatorDto> newPaymentObligatorDto) {
    if (newPaymentObligatorDto.size() > 0) {
      List<PaymentOrderObligator> newPaymentObligators = paymentOrderObligatorMapper.toEntity(newPaymentObligatorDto);
      paymentOrderObligatorService.save(paymentOrder, newPaymentObligators);
    }
  }

  public PaymentOrderObligatorHandler(PaymentOrderObligatorService paymentOrderObligatorService,
      PaymentOrderService paymentOrderService, PaymentOrderObligatorMapper paymentOrderObligatorMapper,
      ObligatorMapper obligatorMapper, ObligatorService obligatorService) {
    this.paymentOrderObligatorService = paymentOrderObligatorService;
    this.paymentOrderService = paymentOrderService;
    this.paymentOrderObligatorMapper = paymentOrderObligatorMapper;
    this.obligatorMapper = obligatorMapper;
    this.obligatorService = obligatorService;
  }

}
