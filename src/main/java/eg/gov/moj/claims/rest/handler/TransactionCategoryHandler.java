/*
 * Handles paged listing, creation, update, enabling or disabling, reading and deletion of
 * transaction categories, each turned into an HTTP response. Reads and changes by id first load
 * the category and throw ResourceNotFoundException when it is absent. DTOs and entities are
 * converted through TransactionCategoryMapper. Pages are wrapped with PaginationMapper into a
 * PaginatedResultDto. A failed delete is reported as a related-resource error.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.entity.TransactionCategory;
import eg.gov.moj.claims.rest.dto.TransactionCategoryDto;
import eg.gov.moj.claims.rest.dto.common.PaginatedResultDto;
import eg.gov.moj.claims.rest.entitymapper.TransactionCategoryMapper;
import eg.gov.moj.claims.rest.entitymapper.common.PaginationMapper;
import eg.gov.moj.claims.rest.exception.ErrorCodes;
import eg.gov.moj.claims.rest.exception.ResourceNotFoundException;
import eg.gov.moj.claims.rest.exception.ResourceRelatedException;
import eg.gov.moj.claims.service.TransactionCategoryService;

import java.net.URI;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component
public class TransactionCategoryHandler {

	private TransactionCategoryMapper transactionCategoryMapper;
	private TransactionCategoryService transactionCategoryService;
	private PaginationMapper paginationMapper;

	/**
	 * arabicName, page and size go straight to the service as the filter and paging values.
	 * Nothing is looked up first, so this call raises no not-found error.
	 */
	public ResponseEntity<?> getAll(Integer page, Integer size, String arabicName) {
		Page<TransactionCategory> transactionCategoryPage = transactionCategoryService.getAll(page, size, arabicName);
		List<TransactionCategoryDto> transactionCategoryDtoList = transactionCategoryMapper.toDto(transactionCategoryPage.getContent());
		PaginatedResultDto<TransactionCategoryDto> paginatedResult = new PaginatedResultDto();
		paginatedResult.setData(transactionCategoryDtoList);
		paginatedResult.setPagination(paginationMapper.toPaginationDto(transactionCategoryPage));
		return ResponseEntity.ok(paginatedResult);
	}

	/**
	 * The DTO is mapped and saved with no prior lookups. The response DTO and the Location are
	 * built after save, so id 4 gives "/transaction-category/4".
	 */
	public ResponseEntity<?> save(TransactionCategoryDto dto) {
		TransactionCategory transactionCategory = transactionCategoryMapper.toEntity(dto);
		transactionCategoryService.save(transactionCategory);
		TransactionCategoryDto transactionCategoryDto = transactionCategoryMapper.toDto(transactionCategory);
		return ResponseEntity.created(URI.create("/transaction-category/" + transactionCategory.getId())).body(transactionCategoryDto);
	}

	public ResponseEntity<?> update(Integer id, TransactionCategoryDto dto) {
		TransactionCategory transactionCategory = transactionCategoryService.getById(id)
				.orElseThrow(() -> new ResourceNotFoundException(TransactionCategory.class.getSimpleName(), id));
		// The mapper's return value is ignored and the loaded instance is what gets updated. Only
		// changes the mapper makes on that instance are saved.
		transactionCategoryMapper.updateEntityFromDto(dto, transactionCategory);
		transactionCategoryService.update(transactionCategory);
		return ResponseEntity.ok().build();
	}

	public ResponseEntity<?> updateStatus(Integer id, Boolean status) {
		TransactionCategory transactionCategory = transactionCategoryService.getById(id)
				.orElseThrow(() -> new ResourceNotFoundException(TransactionCategory.class.getSimpleName(), id));
		// Only the enabled flag changes; the status value is stored as given, with no check before
		// it reaches the entity.
		transactionCategory.setEnabled(status);
		transactionCategoryService.update(transactionCategory);
		// Gives the same empty 200 response as ResponseEntity.ok().build().
		return ResponseEntity.status(HttpStatus.OK).build();
	}

	public ResponseEntity<?> getById(Integer id) {
		TransactionCategory transactionCategory = transactionCategoryService.getById(id)
				.orElseThrow(() -> new ResourceNotFoundException(TransactionCategory.class.getSimpleName(), id));
		TransactionCategoryDto transactionCategoryDto = transactionCategoryMapper.toDto(transactionCategory);
		return ResponseEntity.ok(transactionCategoryDto);
	}

	public ResponseEntity<?> delete(Integer id) {
		TransactionCategory transactionCategory = transactionCategoryService.getById(id)
				.orElseThrow(() -> new ResourceNotFoundException(TransactionCategory.class.getSimpleName(), id));
		// Any exception from delete, whatever its cause, becomes a RELATED_RESOURCE error for this
		// id, and the 204 is returned only when delete completes.
		try {
			transactionCategoryService.delete(transactionCategory);
		}
		catch(Exception exception){
			throw new ResourceRelatedException(TransactionCategory.class.getSimpleName(), "Id", id.toString(), ErrorCodes.RELATED_RESOURCE.getCode());
		}
		return ResponseEntity.noContent().build();
	}

	public TransactionCategoryHandler(TransactionCategoryMapper transactionCategoryMapper, TransactionCategoryService transactionCategoryService, PaginationMapper paginationMapper) {
		this.transactionCategoryMapper = transactionCategoryMapper;
		this.transactionCategoryService = transactionCategoryService;
		this.paginationMapper = paginationMapper;
	}
}
