/*
 * Serves read-only requests for verification types: a paginated list and a single lookup by id.
 * Both go through VerificationTypeService, convert entities with VerificationTypeTypeMapper, and
 * reply 200. The list response is a PaginatedResultDto pairing the mapped page content with the
 * pagination metadata from PaginationMapper. A lookup by an unknown id raises
 * ResourceNotFoundException.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.entity.VerificationType;
import eg.gov.moj.claims.rest.dto.VerificationTypeDto;
import eg.gov.moj.claims.rest.dto.common.PaginatedResultDto;
import eg.gov.moj.claims.rest.entitymapper.VerificationTypeTypeMapper;
import eg.gov.moj.claims.rest.entitymapper.common.PaginationMapper;
import eg.gov.moj.claims.rest.exception.ResourceNotFoundException;
import eg.gov.moj.claims.service.VerificationTypeService;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component
public class VerificationTypeHandler {

    private VerificationTypeService verificationTypeService;

    private VerificationTypeTypeMapper verificationTypeTypeMapper;

    private PaginationMapper paginationMapper;

    /**
     * No filters are applied; page and size are passed straight to the service, which builds the
     * page request from them.
     */
    public ResponseEntity<?> getAll(Integer page,
                                    Integer size) {

        Page<VerificationType> verificationTypePage = verificationTypeService.getAll(page, size);
        // Only the current page's content is converted; counts and page numbers are taken from the
        // Page object by the pagination mapper.
        List<VerificationTypeDto> verificationTypeDtoList = verificationTypeTypeMapper.toDto(verificationTypePage.getContent());

        PaginatedResultDto<VerificationTypeDto> paginatedResult = new PaginatedResultDto<>();
        paginatedResult.setData(verificationTypeDtoList);
        paginatedResult.setPagination(paginationMapper.toPaginationDto(verificationTypePage));
        return ResponseEntity.ok(paginatedResult);
    }

    /**
     * An unknown id throws ResourceNotFoundException named after the entity class, so nothing is
     * mapped.
     */
    public ResponseEntity<?> getById(Integer id) {
        VerificationType verificationType = verificationTypeService.getById(id).orElseThrow(
                () -> new ResourceNotFoundException(VerificationType.class.getSimpleName(), id));
        VerificationTypeDto verificationTypeDto = verificationTypeTypeMapper.toDto(verificationType);
        return ResponseEntity.ok(verificationTypeDto);
    }

    public VerificationTypeHandler(VerificationTypeService verificationTypeService, VerificationTypeTypeMapper verificationTypeTypeMapper, PaginationMapper paginationMapper) {
        this.verificationTypeService = verificationTypeService;
        this.verificationTypeTypeMapper = verificationTypeTypeMapper;
        this.paginationMapper = paginationMapper;
    }
}
