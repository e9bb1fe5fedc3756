/*
 * Turns REST-level requests about transaction types into service calls and HTTP responses. Each
 * method first checks that any referenced record exists, raising ResourceNotFoundException if not,
 * then works through TransactionTypeService and maps between entities and DTOs with
 * TransactionTypeMapper. Listing also checks the optional category filter against
 * TransactionCategoryService, then wraps the page content and PaginationMapper's metadata in a
 * PaginatedResultDto. Deletion turns any service failure into ResourceRelatedException, so a type
 * still referenced elsewhere is reported as related rather than as a server error.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.entity.TransactionCategory;
import eg.gov.moj.claims.entity.TransactionType;
import eg.gov.moj.claims.rest.dto.TransactionTypeDto;
import eg.gov.moj.claims.rest.dto.common.PaginatedResultDto;
import eg.gov.moj.claims.rest.entitymapper.TransactionTypeMapper;
import eg.gov.moj.claims.rest.entitymapper.common.PaginationMapper;
import eg.gov.moj.claims.rest.exception.ErrorCodes;
import eg.gov.moj.claims.rest.exception.ResourceNotFoundException;
import eg.gov.moj.claims.rest.exception.ResourceRelatedException;
import eg.gov.moj.claims.service.TransactionCategoryService;
import eg.gov.moj.claims.service.TransactionTypeService;

import java.net.URI;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component
public class TransactionTypeHandler {

    /**
     * Collaborators are set once by the constructor and never reassigned, so the handler holds no
     * per-request state.
     */
    private TransactionTypeService transactionTypeService;

    private TransactionCategoryService transactionCategoryService;

    private TransactionTypeMapper transactionTypeMapper;

    private PaginationMapper paginationMapper;

    /**
     * Every filter may be null and is handed as is to the service query; page and size go on to
     * build the page request there.
     */
    public ResponseEntity<?> getAll(Integer transactionCategoryId, String transactionCategoryArabicName, String arabicName, Boolean enabled, Integer page, Integer size) {

        // A non-null category id that matches nothing fails with a not-found error here, instead
        // of quietly returning an empty page.
        if (transactionCategoryId != null) {
            transactionCategoryService.getById(transactionCategoryId).orElseThrow(
                    () -> new ResourceNotFoundException(TransactionCategory.class.getSimpleName(), transactionCategoryId));
        }

        Page<TransactionType> transactionTypePage = transactionTypeService.getAll(transactionCategoryId, transactionCategoryArabicName, arabicName, enabled, page, size);
        // Only the rows of the current page are mapped; totals and page numbers come from the Page
        // itself through the pagination mapper.
        List<TransactionTypeDto> transactionTypeDtoList = transactionTypeMapper.toDto(transactionTypePage.getContent());

        PaginatedResultDto<TransactionTypeDto> paginatedResult = new PaginatedResultDto<>();
        paginatedResult.setData(transactionTypeDtoList);
        paginatedResult.setPagination(paginationMapper.toPaginationDto(transactionTypePage));
        return ResponseEntity.ok(paginatedResult);
    }

    /**
     * A category on the DTO is optional, but when given its id must refer to an existing category
     * before anything is mapped or saved.
     */
    public ResponseEntity<?> save(TransactionTypeDto dto) {
        if (dto.getTransactionCategory() != null) {
            transactionCategoryService.getById(dto.getTransactionCategory().getId()).orElseThrow(
                    () -> new ResourceNotFoundException(TransactionCategory.class.getSimpleName(), dto.getTransactionCategory().getId()));
        }

        TransactionType transactionType = transactionTypeMapper.toEntity(dto);
        // The saved instance is reassigned because the service returns the persisted entity, whose
        // generated id is needed for the Location header below.
        transactionType = transactionTypeService.save(transactionType);

        TransactionTypeDto transactionTypeDto = transactionTypeMapper.toDto(transactionType);
        // Answers 201 with a Location header built from the new id; for id 7 the header is
        // "/transaction-type/7", and the body is the DTO of the saved entity.
        return ResponseEntity.created(URI.create("/transaction-type/" + transactionType.getId())).body(transactionTypeDto);
    }

    /**
     * Loads the existing type first, so an unknown id fails before any mapping; the mapper copies
     * DTO values onto the loaded entity, which is then saved, and the reply is 200 with no body.
     */
    public ResponseEntity<?> update(Integer id, TransactionTypeDto dto) {
        TransactionType transactionType = transactionTypeService.getById(id).orElseThrow(
                () -> new ResourceNotFoundException(TransactionType.class.getSimpleName(), id));
        TransactionType entity = transactionTypeMapper.updateEntityFromDto(dto, transactionType);
        transactionTypeService.update(entity);
        return ResponseEntity.ok().build();
    }

    /**
     * Changes only the enabled flag of an existing type, leaving the other fields as stored, and
     * replies 200 with no body.
     */
    public ResponseEntity<?> updateStatus(Integer id, Boolean status) {
        TransactionType transactionType = transactionTypeService.getById(id).orElseThrow(
                () -> new ResourceNotFoundException(TransactionType.class.getSimpleName(), id));
        transactionType.setEnabled(status);
        transactionTypeService.update(transactionType);
        return ResponseEntity.status(HttpStatus.OK).build();
    }

    /**
     * Returns 200 with the mapped DTO, or a not-found error for an unknown id.
     */
    public ResponseEntity<?> getById(Integer id) {
        TransactionType transactionType = transactionTypeService.getById(id).orElseThrow(
                () -> new ResourceNotFoundException(TransactionType.class.getSimpleName(), id));
        TransactionTypeDto transactionTypeDto = transactionTypeMapper.toDto(transactionType);
        return ResponseEntity.ok(transactionTypeDto);
    }

    /**
     * Lookup comes before the try block so a missing id still yields not-found rather than the
     * related-resource error.
     */
    public ResponseEntity<?> delete(Integer id) {
        TransactionType transactionType = transactionTypeService.getById(id).orElseThrow(
                () -> new ResourceNotFoundException(TransactionType.class.getSimpleName(), id));
        try {
            transactionTypeService.delete(transactionType);
        } catch (Exception exception) {
            throw new ResourceRelatedException(TransactionType.class.getSimpleName(), "Id", id.toString(), ErrorCodes.RELATED_RESOURCE.getCode());
        }
        // A successful delete replies 204 with no body.
        return ResponseEntity.noContent().build();
    }

    public TransactionTypeHandler(TransactionTypeService transactionTypeService, TransactionCategoryService transactionCategoryService, TransactionTypeMapper transactionTypeMapper, PaginationMapper paginationMapper) {
        this.transactionTypeService = transactionTypeService;
        this.transactionCategoryService = transactionCategoryService;
        this.transactionTypeMapper = transactionTypeMapper;
        this.paginationMapper = paginationMapper;
    }
}
