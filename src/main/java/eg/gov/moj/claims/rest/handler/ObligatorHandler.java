/*
 * Handles obligators of a request: paged listing, bulk creation, lookup, deletion and partial
 * update, each returning a ResponseEntity. Request and obligator ids are resolved through the
 * services first, so an unknown id raises ResourceNotFoundException before any other work.
 * Conversion between DTOs and entities goes through ObligatorMapper.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.entity.Obligator;
import eg.gov.moj.claims.entity.Request;
import eg.gov.moj.claims.rest.dto.ObligatorDto;
import eg.gov.moj.claims.rest.dto.common.PaginatedResultDto;
import eg.gov.moj.claims.rest.entitymapper.ObligatorMapper;
import eg.gov.moj.claims.rest.entitymapper.common.PaginationMapper;
import eg.gov.moj.claims.rest.exception.ErrorCodes;
import eg.gov.moj.claims.rest.exception.ResourceNotFoundException;
import eg.gov.moj.claims.rest.exception.ResourceRelatedException;
import eg.gov.moj.claims.service.ObligatorService;
import eg.gov.moj.claims.service.RequestService;

import java.net.URI;
import java.util.List;

import lombok.AllArgsConstructor;
import org.springframework.data.domain.Page;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@AllArgsConstructor
@Component
public class ObligatorHandler {

  private ObligatorService obligatorService;
  private ObligatorMapper obligatorMapper;
  private PaginationMapper paginationMapper;
  private RequestService requestService;

  public ResponseEntity<?> getAllByRequest(
      Integer requestId, Boolean paying, Integer page, Integer size) {
    // This is an existence check only and its result is discarded, but it makes an unknown
    // requestId fail here rather than return an empty page.
    requestService
        .getById(requestId)
        .orElseThrow(
            () ->
                new ResourceNotFoundException(Request.class.getSimpleName(), requestId));
    // paying is passed to the service unchanged, including when it is null.
    Page<Obligator> obligatorPage = obligatorService.getAllByRequest(requestId, paying, page, size);
    List<ObligatorDto> obligatorDtoList = obligatorMapper.toDto(obligatorPage.getContent());
    PaginatedResultDto<ObligatorDto> paginatedResult = new PaginatedResultDto<>();
    paginatedResult.setData(obligatorDtoList);
    paginatedResult.setPagination(paginationMapper.toPaginationDto(obligatorPage));
    return ResponseEntity.ok(paginatedResult);
  }

  public ResponseEntity<?> save(Integer requestId, List<ObligatorDto> dtos) {

    Request request =
        requestService
            .getById(requestId)
            .orElseThrow(
                () ->
                    new ResourceNotFoundException(Request.class.getSimpleName(), requestId));
    // Each DTO is mapped, attached to the loaded request and saved by its own service call, in
    // list order. An empty list saves nothing and still answers 201 Created with
    // "/request/{requestId}/obligator".
    for (ObligatorDto dto : dtos) {
      Obligator obligator = obligatorMapper.toEntity(dto);
      obligator.setRequest(request);
      obligatorService.save(obligator);
    }

    return ResponseEntity.created(URI.create("/request/" + requestId + "/obligator")).build();
  }

  public ResponseEntity<?> getById(Integer id) {
    Obligator obligator =
        obligatorService
            .getById(id)
            .orElseThrow(
                () -> new ResourceNotFoundException(Obligator.class.getSimpleName(), id));

    ObligatorDto obligatorDto = obligatorMapper.toDto(obligator);
    return ResponseEntity.ok(obligatorDto);
  }

  public ResponseEntity<?> delete(Integer id) {
    Obligator obligator =
        obligatorService
            .getById(id)
            .orElseThrow(
                () ->
                    new ResourceNotFoundException(Obligator.class.getSimpleName(), id));
    // Any exception from the delete, whatever its cause, is reported as ResourceRelatedException
    // with code RELATED_RESOURCE and the obligator id.
    try {
      obligatorService.delete(obligator);
    } catch (Exception exception) {
      throw new ResourceRelatedException(
          Obligator.class.getSimpleName(),
          "Id",
          id.toString(),
          ErrorCodes.RELATED_RESOURCE.getCode());
    }
    return ResponseEntity.noContent().build();
  }

  public ResponseEntity<?> update(Integer obligatorId, ObligatorDto obligatorDto) {
    Obligator obligator =
        obligatorService
            .getById(obligatorId)
            .orElseThrow(
                () -> new ResourceNotFoundException(Obligator.class.getSimpleName(), obligatorId));
    // The mapper merges the DTO into the loaded entity, and the entity it returns is the one
    // passed to update. The response is 200 with an empty body.
    Obligator entity = obligatorMapper.updateEntityFromDto(obligatorDto, obligator);
    obligatorService.update(entity);

    return ResponseEntity.ok().build();
  }
}
