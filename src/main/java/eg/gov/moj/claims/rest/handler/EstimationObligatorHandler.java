/*
 * Manages which obligators of a request are linked to an estimation order. The read returns all
 * obligators of the order's request as DTOs and flags the ones already linked. save links a whole
 * list. update applies a batch in which each item's obligator status picks the action: NEW items
 * are linked, DELETE items are unlinked, and OLD items only count toward validation. Every public
 * method except delete first loads the order and fails with ResourceNotFoundException if it is
 * missing.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.constant.ObligatorStatusEnum;
import eg.gov.moj.claims.entity.EstimationObligator;
import eg.gov.moj.claims.entity.EstimationOrder;
import eg.gov.moj.claims.entity.Obligator;
import eg.gov.moj.claims.rest.dto.EstimationObligatorDto;
import eg.gov.moj.claims.rest.dto.ObligatorDto;
import eg.gov.moj.claims.rest.entitymapper.EstimationObligatorMapper;
import eg.gov.moj.claims.rest.entitymapper.ObligatorMapper;
import eg.gov.moj.claims.rest.exception.BusinessValidationException;
import eg.gov.moj.claims.rest.exception.ErrorCodes;
import eg.gov.moj.claims.rest.exception.ResourceNotFoundException;
import eg.gov.moj.claims.service.EstimationObligatorService;
import eg.gov.moj.claims.service.EstimationOrderService;
import eg.gov.moj.claims.service.ObligatorService;

import java.net.URI;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * Spring bean with no state of its own; its services for orders, links and obligators and its two
 * mappers come through the Lombok constructor.
 */
@Component
@AllArgsConstructor
public class EstimationObligatorHandler {
  private EstimationObligatorService estimationObligatorService;

  private EstimationOrderService estimationOrderService;

  private ObligatorService obligatorService;

  private EstimationObligatorMapper estimationObligatorMapper;

  private ObligatorMapper obligatorMapper;

  /**
   * Returns every obligator of the request, not only the linked ones; the selected flag tells them
   * apart. For example, request obligators 1, 2 and 3 with a link only to 2 give three DTOs with
   * only 2 selected.
   */
  public ResponseEntity<?> getEstimationObligators(Integer estimationOrderId) {
    final EstimationOrder estimationOrder = estimationOrderService.getById(estimationOrderId)
        .orElseThrow(() -> new ResourceNotFoundException(EstimationOrder.class.getSimpleName(), estimationOrderId));

    List<EstimationObligator> estimationObligatorList = estimationObligatorService.getEstimationObligator(estimationOrderId);

    // Obligators come from the order's request rather than from the links, so a request with no
    // obligators yields an empty list even if links exist.
    List<Obligator> obligatorList = obligatorService.getAllByRequestId(estimationOrder.getRequest().getId());

    List<ObligatorDto> obligatorDtoList = obligatorMapper.toDto(obligatorList);

    // Links are reduced to their obligator entities so they can be matched to the DTOs by id.
    List<Obligator> selectedObligatorList = estimationObligatorList.stream().map(e -> e.getObligator())
        .collect(Collectors.toList());

    // mark the request's obligators that are already linked to this estimation order
    obligatorDtoList.forEach(o -> {
      // Objects.equals lets null ids compare without throwing, and each DTO scans the whole
      // selected list.
      if (selectedObligatorList.stream().filter(e -> Objects.equals(e.getId(), o.getId())).count() > 0) {
        o.setSelected(true);
      }
    });
    return ResponseEntity.ok(obligatorDtoList);
  }

  /**
   * The Location header is the caller's uri followed directly by the order id and
   * "/estimation-obligator", so a uri of "/estimation-order/" with id 7 gives
   * "/estimation-order/7/estimation-obligator".
   */
  public ResponseEntity<?> save(Integer estimationOrderId, List<EstimationObligatorDto> dtos, String uri) {
    final EstimationOrder estimationOrder = estimationOrderService.getById(estimationOrderId)
        .orElseThrow(() -> new ResourceNotFoundException(EstimationOrder.class.getSimpleName(), estimationOrderId));

    List<EstimationObligator> estimationObligators = estimationObligatorMapper.toEntity(dtos);
    estimationObligatorService.saveAll(estimationOrder, estimationObligators);
    return ResponseEntity.created(URI.create(uri + estimationOrderId + "/estimation-obligator")).build();
  }

  public ResponseEntity<?> update(Integer estimationOrderId, List<EstimationObligatorDto> dtos) {
    final EstimationOrder estimationOrder = estimationOrderService.getById(estimationOrderId)
        .orElseThrow(() -> new ResourceNotFoundException(EstimationOrder.class.getSimpleName(), estimationOrderId));

    // Each status is upper-cased before it is compared with the enum value, and an item whose
    // obligator or status is null throws here.
    List<EstimationObligatorDto> newEstimationObligatorDto = dtos.stream()
        .filter(o -> o.getObligator().getStatus().toUpperCase().equals(ObligatorStatusEnum.NEW.getObligatorStatus()))
        .collect(Collectors.toList());

    List<EstimationObligatorDto> oldEstimationObligatorDto = dtos.stream()
        .filter(o -> o.getObligator().getStatus().toUpperCase().equals(ObligatorStatusEnum.OLD.getObligatorStatus()))
        .collect(Collectors.toList());

    // Only OLD items whose selected value equals true count, and a null selected on an OLD item
    // throws NullPointerException.
    List<EstimationObligatorDto> oldSelectedEstimationObligatorDto = oldEstimationObligatorDto.stream()
        .filter(o -> o.getObligator().getSelected().equals(true)).collect(Collectors.toList());

    // The batch is rejected unless at least one obligator is NEW or is OLD and selected. For
    // example, one unselected OLD item plus one DELETE item gives zero of each, so ADD_OBLIGATOR
    // is raised.
    if (newEstimationObligatorDto.size() == 0 && oldSelectedEstimationObligatorDto.size() == 0) {
      throw new BusinessValidationException(EstimationOrder.class.getSimpleName(), "EstimationOrder Id ",
          estimationOrder.getId().toString(), ErrorCodes.ADD_OBLIGATOR.getCode());
    }

    // Validation runs before both steps, so a rejected batch deletes and adds nothing; removals
    // then run before additions.
    deleteOldObligator(estimationOrderId, dtos);
    addNewObligator(estimationOrder, newEstimationObligatorDto);

    // Here the Location is built from a fixed path, unlike save, which uses the caller's uri.
    return ResponseEntity.created(URI.create("/estimation-order/" + estimationOrderId + "/obligator")).build();
  }

  /**
   * The id is treated as an estimation order id, and all links of that order are passed to the
   * service for deletion without loading the order first.
   */
  public ResponseEntity<?> delete(Integer id) {
    List<EstimationObligator> estimationObligators = estimationObligatorService.getEstimationObligator(id);
    estimationObligatorService.delete(estimationObligators);
    return ResponseEntity.noContent().build();
  }

  /**
   * Each DELETE item is looked up by order id and obligator id, and a link that does not exist is
   * skipped without error.
   */
  private void deleteOldObligator(Integer estimationOrderId, List<EstimationObligatorDto> dtos) {
    List<EstimationObligatorDto> deletedEstimationObligatorDto = dtos.stream()
        .filter(o -> o.getObligator().getStatus().toUpperCase().equals(ObligatorStatusEnum.DELETE.getObligatorStatus()))
        .collect(Collectors.toList());

    if (deletedEstimationObligatorDto.size() > 0) {

      for (EstimationObligatorDto dto : deletedEstimationObligatorDto) {
        Optional<EstimationObligator> estimationObligator = estimationObligatorService
            .getByEstimationOrderIdAndObligatorId(estimationOrderId, dto.getObligator().getId());
        estimationObligator.ifPresent(e -> estimationObligatorService.delete(e));
      }
    }
  }

  /**
   * With no NEW items, neither the mapper nor saveAll is called.
   */
  private void addNewObligator(EstimationOrder estimationOrder, List<EstimationObligatorDto> newEstimationObligatorDto) {
    if (newEstimationObligatorDto.size() > 0) {
      List<EstimationObligator> newEstimationObligators = estimationObligatorMapper.toEntity(newEstimationObligatorDto);
      estimationObligatorService.saveAll(estimationOrder, newEstimationObligators);
    }

  }
}
