/*
 * Returns one page of the detail records of a transaction category, after checking that the
 * category exists. The category is looked up through TransactionCategoryService and the page is
 * fetched through TransactionCategoryDetailService. The page content goes through
 * TransactionCategoryDetailMapper, and the page metadata goes through PaginationMapper. Both are
 * wrapped in a PaginatedResultDto and returned with status 200.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.entity.TransactionCategory;
import eg.gov.moj.claims.entity.TransactionCategoryDetail;
import eg.gov.moj.claims.rest.dto.TransactionCategoryDetailDto;
import eg.gov.moj.claims.rest.dto.common.PaginatedResultDto;
import eg.gov.moj.claims.rest.entitymapper.TransactionCategoryDetailMapper;
import eg.gov.moj.claims.rest.entitymapper.common.PaginationMapper;
import eg.gov.moj.claims.rest.exception.ResourceNotFoundException;
import eg.gov.moj.claims.service.TransactionCategoryDetailService;
import eg.gov.moj.claims.service.TransactionCategoryService;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component
public class TransactionCategoryDetailHandler {

	/**
	 * All four collaborators are final and set only by the constructor.
	 */
	private final TransactionCategoryDetailMapper transactionCategoryDetailMapper;
	private final TransactionCategoryDetailService transactionCategoryDetailService;
	private final TransactionCategoryService transactionCategoryService;
	private final PaginationMapper paginationMapper;


	/**
	 * An unknown category id ends the call with ResourceNotFoundException before any detail query
	 * runs. page and size are passed to the service unchanged.
	 */
	public ResponseEntity<?> getAllByTransactionCategory(Integer transactionCategoryId, Integer page, Integer size) {
		transactionCategoryService.getById(transactionCategoryId)
				.orElseThrow(() -> new ResourceNotFoundException(TransactionCategory.class.getSimpleName(), transactionCategoryId));
		Page<TransactionCategoryDetail> transactionCategoryDetailPage = transactionCategoryDetailService.getAllByTransactionCategory(transactionCategoryId, page, size);
		List<TransactionCategoryDetailDto> transactionCategoryDetailDtoList = transactionCategoryDetailMapper.toDto(transactionCategoryDetailPage.getContent());
		// The result pairs the mapped rows of this page with paging data taken from the same Page
		// object, so the two always describe the same query.
		PaginatedResultDto<TransactionCategoryDetailDto> paginatedResult = new PaginatedResultDto();
		paginatedResult.setData(transactionCategoryDetailDtoList);
		paginatedResult.setPagination(paginationMapper.toPaginationDto(transactionCategoryDetailPage));
		return ResponseEntity.ok(paginatedResult);
	}

	public TransactionCategoryDetailHandler(TransactionCategoryDetailMapper transactionCategoryDetailMapper,
											TransactionCategoryDetailService transactionCategoryDetailService,
											TransactionCategoryService transactionCategoryService,
											PaginationMapper paginationMapper) {
		this.transactionCategoryDetailMapper = transactionCategoryDetailMapper;
		this.transactionCategoryDetailService = transactionCategoryDetailService;
		this.transactionCategoryService = transactionCategoryService;
		this.paginationMapper = paginationMapper;
	}
}
