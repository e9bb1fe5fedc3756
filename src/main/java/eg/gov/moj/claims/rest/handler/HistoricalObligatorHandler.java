/*
 * Serves the obligators of a historical claims request: paged listing filtered by a paying flag,
 * batch creation, lookup, update and deletion. Each method resolves the Request or Obligator
 * through its service and throws ResourceNotFoundException when it is missing. It converts between
 * ObligatorDto and the entity with ObligatorMapper, and every result is wrapped in a
 * ResponseEntity.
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

@Component
@AllArgsConstructor
public class HistoricalObligatorHandler {

	private ObligatorService obligatorService;
	private ObligatorMapper obligatorMapper;
	private PaginationMapper paginationMapper;
	private RequestService requestService;

	/**
	 * The request check turns an unknown requestId into not-found instead of an empty page; paying
	 * is handed to the service filter unchanged.
	 */
	public ResponseEntity<?> getAllByRequest(Integer requestId,Boolean paying, Integer page, Integer size) {
		requestService.getById(requestId).orElseThrow(() -> new ResourceNotFoundException(Request.class.getSimpleName(), requestId));
		Page<Obligator> obligatorPage = obligatorService.getAllByRequest(requestId, paying, page, size);
		List<ObligatorDto> obligatorDtoList = obligatorMapper.toDto(obligatorPage.getContent());

		PaginatedResultDto<ObligatorDto> paginatedResult = new PaginatedResultDto<>();
		paginatedResult.setData(obligatorDtoList);
		paginatedResult.setPagination(paginationMapper.toPaginationDto(obligatorPage));
		return ResponseEntity.ok(paginatedResult);

	}

	/**
	 * Links every DTO to the same request and saves each with its own service call. An empty list
	 * saves nothing yet still returns 201, with Location pointing at the request's obligators,
	 * e.g. requestId 7 gives /historical-request/7/historical-obligator.
	 */
	public ResponseEntity<?> save(Integer requestId, List<ObligatorDto> dtos) {
		Request request = requestService.getById(requestId).orElseThrow(() -> new ResourceNotFoundException(Request.class.getSimpleName(), requestId));

		for (ObligatorDto dto : dtos) {
			Obligator obligator = obligatorMapper.toEntity(dto);
			obligator.setRequest(request);
			obligatorService.save(obligator);
		}

		return ResponseEntity.created(URI.create("/historical-request/" + requestId + "/historical-obligator")).build();
	}

	public ResponseEntity<?> getById(Integer id) {
		Obligator obligator = obligatorService.getById(id).orElseThrow(() -> new ResourceNotFoundException(Obligator.class.getSimpleName(), id));
		ObligatorDto obligatorDto = obligatorMapper.toDto(obligator);
		return ResponseEntity.ok(obligatorDto);
	}

	public ResponseEntity<?> delete(Integer id) {
		Obligator obligator = obligatorService.getById(id).orElseThrow(() -> new ResourceNotFoundException(Obligator.class.getSimpleName(), id));
		// Any exception thrown by the delete is rethrown as ResourceRelatedException carrying
		// RELATED_RESOURCE and the obligator id, so callers see every failure as a
		// related-resource conflict.
		try {
			obligatorService.delete(obligator);

		} catch (Exception exception) {
			throw new ResourceRelatedException(Obligator.class.getSimpleName(), "Id", id.toString(), ErrorCodes.RELATED_RESOURCE.getCode());
		}
		return ResponseEntity.noContent().build();
	}

	/**
	 * Applies the DTO onto the loaded obligator and saves the mapper's result; returns 200 with no
	 * body.
	 */
	public ResponseEntity<?> update(Integer obligatorId,ObligatorDto obligatorDto) {
		Obligator obligator = obligatorService.getById(obligatorId).orElseThrow(() -> new ResourceNotFoundException(Obligator.class.getSimpleName(), obligatorId));

		Obligator entity = obligatorMapper.updateEntityFromDto(obligatorDto, obligator);

		obligatorService.update(entity);
		return ResponseEntity.ok().build();
	}
}
