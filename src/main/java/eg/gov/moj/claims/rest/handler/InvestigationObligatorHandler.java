/*
 * Links obligators to an investigation and reports which obligators of the investigation's request
 * are already linked, answering with Spring ResponseEntity results. Each public method first
 * resolves the investigation or link by id through the services and throws
 * ResourceNotFoundException when it is absent, then converts between DTOs and entities with the
 * mappers. The update method splits a batch by obligator status into deletions and additions, and
 * runs deleteOldObligator before addNewObligator. Additions of several obligators are checked
 * against the agency's investigation level: at police-station level all must share one district,
 * at governorate level one governorate.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.constant.InvestigationLevelCodeEnum;
import eg.gov.moj.claims.constant.ObligatorStatusEnum;
import eg.gov.moj.claims.entity.Investigation;
import eg.gov.moj.claims.entity.InvestigationObligator;
import eg.gov.moj.claims.entity.Obligator;
import eg.gov.moj.claims.rest.dto.InvestigationObligatorDto;
import eg.gov.moj.claims.rest.dto.ObligatorDto;
import eg.gov.moj.claims.rest.entitymapper.InvestigationObligatorMapper;
import eg.gov.moj.claims.rest.entitymapper.ObligatorMapper;
import eg.gov.moj.claims.rest.entitymapper.common.PaginationMapper;
import eg.gov.moj.claims.rest.exception.BusinessValidationException;
import eg.gov.moj.claims.rest.exception.CanNotSendInvestigationException;
import eg.gov.moj.claims.rest.exception.ErrorCodes;
import eg.gov.moj.claims.rest.exception.ResourceNotFoundException;
import eg.gov.moj.claims.service.InvestigationObligatorService;
import eg.gov.moj.claims.service.InvestigationService;
import eg.gov.moj.claims.service.ObligatorService;

import java.net.URI;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@AllArgsConstructor
@Component
public class InvestigationObligatorHandler {

  /**
   * Services and mappers are supplied through the Lombok-generated constructor, which takes every
   * field in declaration order.
   */
  private InvestigationObligatorService investigationObligatorService;
  private InvestigationService investigationService;
  private ObligatorService obligatorService;
  private InvestigationObligatorMapper investigationObligatorMapper;
  private ObligatorMapper obligatorMapper;
  private PaginationMapper paginationMapper;

  /**
   * Returns every obligator of the request the investigation belongs to, not only the linked ones,
   * and sets selected to true on those already linked to this investigation.
   */
  public ResponseEntity<?> getInvestigationObligators(Integer investigationId) {
    Investigation investigation =
        investigationService
            .getById(investigationId)
            .orElseThrow(
                () -> new ResourceNotFoundException(Investigation.class.getSimpleName(), investigationId));
    List<InvestigationObligator> investigationObligatorList =
        investigationObligatorService.getInvestigationObligator(investigationId);

    // The candidate list comes from the investigation's request, so investigation.getRequest()
    // must be non-null here.
    List<Obligator> obligatorList = obligatorService.getAllByRequestId(investigation.getRequest().getId());
    List<ObligatorDto> obligatorDtoList = obligatorMapper.toDto(obligatorList);

    List<Obligator> selectedObligatorList =
        investigationObligatorList.stream()
            .map(InvestigationObligator::getObligator)
            .collect(Collectors.toList());

    // Matching is by obligator id with Objects.equals, so two null ids also count as a match. Each
    // DTO scans the whole linked list, so 20 obligators and 3 links make 60 comparisons. Only true
    // is ever set: unlinked DTOs keep whatever selected value the mapper produced.
    obligatorDtoList.forEach(
        obligatorDto -> {
          if (selectedObligatorList.stream()
                  .filter(obligator -> Objects.equals(obligator.getId(), obligatorDto.getId()))
                  .count()
              > 0) {
            obligatorDto.setSelected(true);
          }
        });

    return ResponseEntity.ok(obligatorDtoList);
  }

  /**
   * Looks up a single link by its own id, not by the investigation id.
   */
  public ResponseEntity<?> getById(Integer id) {
    InvestigationObligator investigationObligator =
        investigationObligatorService
            .getById(id)
            .orElseThrow(
                () -> new ResourceNotFoundException(InvestigationObligator.class.getSimpleName(), id));
    InvestigationObligatorDto investigationObligatorDto =
        investigationObligatorMapper.toDto(investigationObligator);
    return ResponseEntity.ok(investigationObligatorDto);
  }

  /**
   * Creates links for the given DTOs and answers 201 Created. The Location joins uri,
   * investigationId and "/investigation-obligator" with no separator added, so uri
   * "/investigation/" and id 12 give "/investigation/12/investigation-obligator".
   */
  public ResponseEntity<?> save(
      Integer investigationId, List<InvestigationObligatorDto> dtos, String uri) {
    Investigation investigation =
        investigationService
            .getById(investigationId)
            .orElseThrow(
                () -> new ResourceNotFoundException(Investigation.class.getSimpleName(), investigationId));

    List<InvestigationObligator> investigationObligators = investigationObligatorMapper.toEntity(dtos);
    // The first mapped entry is the reference that every other entry is compared with, so dtos
    // must hold at least one entry.
    InvestigationObligator investigationObligator = investigationObligators.get(0);

    // A single entry skips both level checks and goes straight to saveAll.
    if (investigationObligators.size() > 1) {
      // At police-station level, every obligator's district id must equal the first one's. For
      // example, districts 5, 5 and 7 leave the third entry in the filter and raise
      // CAN_NOT_SEND_INVESTIGATION.
      if (investigation
          .getInvestigationAgency()
          .getInvestigationLevel()
          .getCode()
          .equals(InvestigationLevelCodeEnum.PoliceStation_Level.getInvestigationLevelCode())) {
        List<InvestigationObligator> notEqualObligatorDistrict =
            investigationObligators.stream()
                .filter(
                    io ->
                        !io.getObligator()
                            .getDistrict()
                            .getId()
                            .equals(investigationObligator.getObligator().getDistrict().getId()))
                .collect(Collectors.toList());
        if (notEqualObligatorDistrict.size() > 0) {
          throw new CanNotSendInvestigationException(
              InvestigationObligator.class.getSimpleName(),
              "with investigation id ",
              investigation.getId().toString(),
              ErrorCodes.CAN_NOT_SEND_INVESTIGATION.getCode());
        }
      }

      // At governorate level the check follows district, then city, then governorate ids instead.
      // Districts 5 and 7 therefore pass when both of their cities lie in the same governorate,
      // and a mismatch raises CAN_NOT_SEND_INVESTIGATION_GOVERNORATE_LEVEL. The two checks are
      // independent ifs, so a level code that matches neither skips validation.
      if (investigation
          .getInvestigationAgency()
          .getInvestigationLevel()
          .getCode()
          .equals(InvestigationLevelCodeEnum.Governorate_Level.getInvestigationLevelCode())) {
        List<InvestigationObligator> notEqualObligatorDistrict =
            investigationObligators.stream()
                .filter(
                    io ->
                        !io.getObligator()
                            .getDistrict()
                            .getCity()
                            .getGovernorate()
                            .getId()
                            .equals(
                                investigationObligator
                                    .getObligator()
                                    .getDistrict()
                                    .getCity()
                                    .getGovernorate()
                                    .getId()))
                .collect(Collectors.toList());
        if (notEqualObligatorDistrict.size() > 0) {
          throw new CanNotSendInvestigationException(
              InvestigationObligator.class.getSimpleName(),
              "with investigation id ",
              investigation.getId().toString(),
              ErrorCodes.CAN_NOT_SEND_INVESTIGATION_GOVERNORATE_LEVEL.getCode());
        }
      }
    }

    // Saving happens only after both checks pass, so a rejected batch never reaches saveAll.
    investigationObligatorService.saveAll(investigation, investigationObligators);
    return ResponseEntity.created(
            URI.create(uri + investigationId + "/investigation-obligator"))
        .build();
  }

  /**
   * Each obligator's status is upper-cased before comparison and decides what happens: NEW entries
   * are added, DELETE entries are removed, and OLD entries stay and are used for validation. Every
   * DTO needs an obligator with a non-null status, and OLD ones also need a non-null selected
   * flag.
   */
  public ResponseEntity<?> update(Integer investigationId, List<InvestigationObligatorDto> dtos) {
    Investigation investigation =
        investigationService
            .getById(investigationId)
            .orElseThrow(
                () -> new ResourceNotFoundException(Investigation.class.getSimpleName(), investigationId));

    List<InvestigationObligatorDto> newInvestigationObligatorDto =
        dtos.stream()
            .filter(
                investigationObligatorDto ->
                    investigationObligatorDto
                        .getObligator()
                        .getStatus()
                        .toUpperCase()
                        .equals(ObligatorStatusEnum.NEW.getObligatorStatus()))
            .collect(Collectors.toList());

    List<InvestigationObligatorDto> oldInvestigationObligatorDto =
        dtos.stream()
            .filter(
                investigationObligatorDto ->
                    investigationObligatorDto
                        .getObligator()
                        .getStatus()
                        .toUpperCase()
                        .equals(ObligatorStatusEnum.OLD.getObligatorStatus()))
            .collect(Collectors.toList());

    List<InvestigationObligatorDto> oldSelectedInvestigationObligatorDto =
        oldInvestigationObligatorDto.stream()
            .filter(
                investigationObligatorDto ->
                    investigationObligatorDto.getObligator().getSelected().equals(true))
            .collect(Collectors.toList());

    // The batch needs at least one NEW entry or one OLD entry with selected true. A batch made
    // only of DELETE entries and unselected OLD entries is rejected with ADD_OBLIGATOR before
    // anything is changed.
    if (newInvestigationObligatorDto.size() == 0
        && oldSelectedInvestigationObligatorDto.size() == 0) {
      throw new BusinessValidationException(
          Investigation.class.getSimpleName(),
          "Investigation Id ",
          investigation.getId().toString(),
          ErrorCodes.ADD_OBLIGATOR.getCode());
    }
    // Deletions run first, so if addNewObligator then throws CanNotSendInvestigationException,
    // deleteOldObligator has already issued its deletions.
    deleteOldObligator(investigationId, dtos);
    addNewObligator(investigation, dtos);

    // The Location path is fixed here, unlike save, which takes its prefix from the caller.
    return ResponseEntity.created(URI.create("/investigation/" + investigationId + "/obligator"))
        .build();
  }

  /**
   * The id is passed to getInvestigationObligator as an investigation id. Every link returned for
   * that investigation is removed in one service call, and the response is 204 No Content.
   */
  public ResponseEntity<?> delete(Integer id) {
    List<InvestigationObligator> investigationObligators =
        investigationObligatorService.getInvestigationObligator(id);
    investigationObligatorService.delete(investigationObligators);
    return ResponseEntity.noContent().build();
  }

  /**
   * Each DELETE entry is looked up by investigation id and obligator id; one naming an obligator
   * not linked to this investigation has nothing to remove and is skipped.
   */
  private void deleteOldObligator(Integer investigationId, List<InvestigationObligatorDto> dtos) {
    // Selects entries the same way as the NEW and OLD filters in update, but matches the DELETE
    // status.
    List<InvestigationObligatorDto> deletedInvestigationObligatorDto =
        dtos.stream()
            .filter(
                investigationObligatorDto ->
                    investigationObligatorDto
                        .getObligator()
                        .getStatus()
                        .toUpperCase()
                        .equals(ObligatorStatusEnum.DELETE.getObligatorStatus()))
            .collect(Collectors.toList());

    // When there are no DELETE entries, no lookups or deletions are made.
    if (deletedInvestigationObligatorDto.size() > 0) {
      for (InvestigationObligatorDto dto : deletedInvestigationObligatorDto) {
        Optional<InvestigationObligator> investigationObligator =
            investigationObligatorService.getByInvestigationIdAndObligatorId(
                investigationId, dto.getObligator().getId());
        investigationObligator.ifPresent(link -> investigationObligatorService.delete(link));
      }
    }
  }

  private void addNewObligator(Investigation investigation, List<InvestigationObligatorDto> dtos) {
    // Recomputes the NEW subset from the full list rather than receiving it from update. When
    // there are no NEW entries, nothing is validated or saved.
    List<InvestigationObligatorDto> newInvestigationObligatorDto =
        dtos.stream()
            .filter(
                investigationObligatorDto ->
                    investigationObligatorDto
                        .getObligator()
                        .getStatus()
                        .toUpperCase()
                        .equals(ObligatorStatusEnum.NEW.getObligatorStatus()))
            .collect(Collectors.toList());

    if (newInvestigationObligatorDto.size() > 0) {
      List<InvestigationObligator> newInvestigationObligators =
          investigationObligatorMapper.toEntity(newInvestigationObligatorDto);
      // The first new entry is the reference for both checks below.
      InvestigationObligator newInvestigationObligator = newInvestigationObligators.get(0);

      List<InvestigationObligatorDto> oldInvestigationObligatorDto =
          dtos.stream()
              .filter(
                  investigationObligatorDto ->
                      investigationObligatorDto
                          .getObligator()
                          .getStatus()
                          .toUpperCase()
                          .equals(ObligatorStatusEnum.OLD.getObligatorStatus()))
              .filter(
                  investigationObligatorDto ->
                      investigationObligatorDto.getObligator().getSelected().equals(true))
              .collect(Collectors.toList());

      // A comparison among new entries needs at least two of them; a single new entry is checked
      // only against the old ones.
      if (newInvestigationObligators.size() > 1) {
        checkNewObligator(investigation, newInvestigationObligators, newInvestigationObligator);
      }

      // The OLD list here includes only old entries still marked selected.
      if (oldInvestigationObligatorDto.size() > 0) {
        checkNewWithOld(investigation, oldInvestigationObligatorDto, newInvestigationObligator);
      }

      // Reached only when both checks pass. Only the NEW entries are saved; OLD entries are left
      // as they are.
      investigationObligatorService.saveAll(investigation, newInvestigationObligators);
    }
  }

  /**
   * Applies save's level rules to the new entries alone. At police-station level all must share
   * the reference's district id, and at governorate level its governorate id; otherwise
   * CanNotSendInvestigationException is raised with the matching error code.
   */
  private void checkNewObligator(
      Investigation investigation,
      List<InvestigationObligator> newInvestigationObligators,
      InvestigationObligator newInvestigationObligator) {

    if (investigation
        .getInvestigationAgency()
        .getInvestigationLevel()
        .getCode()
        .equals(InvestigationLevelCodeEnum.PoliceStation_Level.getInvestigationLevelCode())) {
      List<InvestigationObligator> notEqualObligatorDistrict =
          newInvestigationObligators.stream()
              .filter(
                  io ->
                      !io.getObligator()
                          .getDistrict()
                          .getId()
                          .equals(newInvestigationObligator.getObligator().getDistrict().getId()))
              .collect(Collectors.toList());
      if (notEqualObligatorDistrict.size() > 0) {
        throw new CanNotSendInvestigationException(
            InvestigationObligator.class.getSimpleName(),
            "with investigation id ",
            investigation.getId().toString(),
            ErrorCodes.CAN_NOT_SEND_INVESTIGATION.getCode());
      }
    }

    if (investigation
        .getInvestigationAgency()
        .getInvestigationLevel()
        .getCode()
        .equals(InvestigationLevelCodeEnum.Governorate_Level.getInvestigationLevelCode())) {
      List<InvestigationObligator> notEqualObligatorDistrict =
          newInvestigationObligators.stream()
              .filter(
                  io ->
                      !io.getObligator()
                          .getDistrict()
                          .getCity()
                          .getGovernorate()
                          .getId()
                          .equals(
                              newInvestigationObligator
                                  .getObligator()
                                  .getDistrict()
                                  .getCity()
                                  .getGovernorate()
                                  .getId()))
              .collect(Collectors.toList());
      if (notEqualObligatorDistrict.size() > 0) {
        throw new CanNotSendInvestigationException(
            InvestigationObligator.class.getSimpleName(),
            "with investigation id ",
            investigation.getId().toString(),
            ErrorCodes.CAN_NOT_SEND_INVESTIGATION_GOVERNORATE_LEVEL.getCode());
      }
    }
  }

  /**
   * Maps the selected OLD DTOs to entities and compares the reference new entry with only the
   * first of them; the other OLD entries are not compared.
   */
  private void checkNewWithOld(
      Investigation investigation,
      List<InvestigationObligatorDto> oldInvestigationObligatorDto,
      InvestigationObligator newInvestigationObligator) {
    List<InvestigationObligator> oldInvestigationObligators =
        investigationObligatorMapper.toEntity(oldInvestigationObligatorDto);
    InvestigationObligator oldInvestigationObligator = oldInvestigationObligators.get(0);

    // At police-station level, a new district id of 4 against a first old district id of 9 raises
    // CAN_NOT_SEND_INVESTIGATION.
    if (investigation
            .getInvestigationAgency()
            .getInvestigationLevel()
            .getCode()
            .equals(InvestigationLevelCodeEnum.PoliceStation_Level.getInvestigationLevelCode())
        && !newInvestigationObligator
            .getObligator()
            .getDistrict()
            .getId()
            .equals(oldInvestigationObligator.getObligator().getDistrict().getId())) {
      throw new CanNotSendInvestigationException(
          InvestigationObligator.class.getSimpleName(),
          "with investigation id ",
          investigation.getId().toString(),
          ErrorCodes.CAN_NOT_SEND_INVESTIGATION.getCode());
    }

    // At governorate level the check goes through district, then city, then governorate, and a
    // mismatch raises the governorate-level error code.
    if (investigation
            .getInvestigationAgency()
            .getInvestigationLevel()
            .getCode()
            .equals(InvestigationLevelCodeEnum.Governorate_Level.getInvestigationLevelCode())
        && !newInvestigationObligator
            .getObligator()
            .getDistrict()
            .getCity()
            .getGovernorate()
            .getId()
            .equals(
                oldInvestigationObligator
                    .getObligator()
                    .getDistrict()
                    .getCity()
                    .getGovernorate()
                    .getId())) {
      throw new CanNotSendInvestigationException(
          InvestigationObligator.class.getSimpleName(),
          "with investigation id ",
          investigation.getId().toString(),
          ErrorCodes.CAN_NOT_SEND_INVESTIGATION_GOVERNORATE_LEVEL.getCode());
    }
  }
}
