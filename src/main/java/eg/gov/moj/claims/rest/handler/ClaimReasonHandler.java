/*
 * Serves claim reason requests: a filtered, paged list, single lookup, create, full update,
 * enabled-flag update and delete, each going through ClaimReasonService and ClaimReasonMapper.
 * Arabic names are kept unique at this layer by a getByArabicName lookup before both create and
 * update. Missing records surface as ResourceNotFoundException, and successful calls return 200,
 * 201 with a Location header, or 204 depending on the operation.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.entity.ClaimReason;
import eg.gov.moj.claims.rest.dto.ClaimReasonDto;
import eg.gov.moj.claims.rest.dto.common.PaginatedResultDto;
import eg.gov.moj.claims.rest.entitymapper.ClaimReasonMapper;
import eg.gov.moj.claims.rest.entitymapper.common.PaginationMapper;
import eg.gov.moj.claims.rest.exception.ErrorCodes;
import eg.gov.moj.claims.rest.exception.ResourceAlreadyExistsException;
import eg.gov.moj.claims.rest.exception.ResourceNotFoundException;
import eg.gov.moj.claims.rest.exception.ResourceRelatedException;
import eg.gov.moj.claims.service.ClaimReasonService;

import java.net.URI;
import java.util.List;
import java.util.Optional;

import lombok.AllArgsConstructor;
import org.springframework.data.domain.Page;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component
@AllArgsConstructor
public class ClaimReasonHandler {
    private ClaimReasonService claimReasonService;
    private ClaimReasonMapper claimReasonMapper;
    private PaginationMapper paginationMapper;

    /**
     * Callers pass page, size, arabicName, enabled, but the service takes arabicName, enabled,
     * page, size, so keep both orders in step when adding filters.
     */
    public ResponseEntity<?> getAll(Integer page, Integer size, String arabicName, Boolean enabled) {
        Page<ClaimReason> claimReasonPage = null;
        claimReasonPage = claimReasonService.getAll(arabicName, enabled, page, size);

        List<ClaimReasonDto> claimReasonDto = claimReasonMapper.toDto(claimReasonPage.getContent());
        PaginatedResultDto<ClaimReasonDto> paginatedResult = new PaginatedResultDto<>();
        paginatedResult.setData(claimReasonDto);
        paginatedResult.setPagination(paginationMapper.toPaginationDto(claimReasonPage));
        return ResponseEntity.ok(paginatedResult);
    }

    public ResponseEntity<?> getById(Integer id) {
        ClaimReason claimReason = claimReasonService.getById(id)
                .orElseThrow(() -> new ResourceNotFoundException(ClaimReason.class.getSimpleName(), id));
        ClaimReasonDto claimReasonDto = claimReasonMapper.toDto(claimReason);
        return ResponseEntity.ok(claimReasonDto);
    }

    public ResponseEntity<?> save(ClaimReasonDto dto) {
        // Any existing reason with the same Arabic name blocks creation with DUPLICATE_RESOURCE,
        // before the DTO is mapped or saved.
        Optional<ClaimReason> existedByArabicName = claimReasonService.getByArabicName(dto.getArabicName());

        if (existedByArabicName.isPresent()) {
            throw new ResourceAlreadyExistsException(ClaimReason.class.getSimpleName(),
                    "arabicName", dto.getArabicName(), ErrorCodes.DUPLICATE_RESOURCE.getCode());
        }

        ClaimReason claimReason = claimReasonMapper.toEntity(dto);
        claimReasonService.save(claimReason);
        ClaimReasonDto claimReasonDto = claimReasonMapper.toDto(claimReason);

        // The Location path is built from the id read after save; for example, id 4 gives
        // /claim-reason/4.
        return ResponseEntity.created(URI.create("/claim-reason/" + claimReason.getId())).body(claimReasonDto);
    }

    public ResponseEntity<?> update(Integer id, ClaimReasonDto dto) {
        // The record is loaded first, so a missing id fails as not found before the name check
        // runs.
        ClaimReason claimReason = claimReasonService.getById(id)
                .orElseThrow(() -> new ResourceNotFoundException(ClaimReason.class.getSimpleName(), id));

        Optional<ClaimReason> existedByArabicName = claimReasonService.getByArabicName(dto.getArabicName());

        // A name match on the record being updated is allowed: saving reason 5 with its own name
        // passes, while a name held by reason 9 throws.
        if (existedByArabicName.isPresent() && !existedByArabicName.get().getId().equals(id)) {
            throw new ResourceAlreadyExistsException(ClaimReason.class.getSimpleName(),
                    "arabicName", dto.getArabicName(), ErrorCodes.DUPLICATE_RESOURCE.getCode());
        }

        // The mapper writes the DTO's fields onto the loaded entity, which is then handed to
        // update; the response has no body.
        claimReasonMapper.updateEntityFromDto(dto, claimReason);
        claimReasonService.update(claimReason);
        return ResponseEntity.ok().build();
    }

    public ResponseEntity<?> updateStatus(Integer id, Boolean status) {
        ClaimReason claimReason = claimReasonService.getById(id)
                .orElseThrow(() -> new ResourceNotFoundException(ClaimReason.class.getSimpleName(), id));

        // Only the enabled flag changes, and every other field keeps its loaded value.
        claimReason.setEnabled(status);

        claimReasonService.update(claimReason);
        return ResponseEntity.status(HttpStatus.OK).build();

    }

    public ResponseEntity<?> delete(Integer id) {
        ClaimReason claimReason = claimReasonService.getById(id)
                .orElseThrow(() -> new ResourceNotFoundException(ClaimReason.class.getSimpleName(), id));

        try {
            // Any exception from delete is reported as ResourceRelatedException with
            // RELATED_RESOURCE, whatever the underlying cause.
            claimReasonService.delete(claimReason);
        } catch (Exception exception) {
            throw new ResourceRelatedException(ClaimReason.class.getSimpleName(), "Id",
                    id.toString(), ErrorCodes.RELATED_RESOURCE.getCode());
        }

        return ResponseEntity.noContent().build();
    }

}
