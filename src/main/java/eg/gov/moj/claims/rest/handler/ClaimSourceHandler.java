/*
 * Exposes claim sources through two operations, a paged list with an optional enabled filter and
 * an enabled-flag toggle, backed by ClaimSourceService. Results are mapped through
 * ClaimSourceMapper, with PaginationMapper building the pagination block.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.entity.ClaimSource;
import eg.gov.moj.claims.rest.dto.ClaimSourceDto;
import eg.gov.moj.claims.rest.dto.common.PaginatedResultDto;
import eg.gov.moj.claims.rest.entitymapper.ClaimSourceMapper;
import eg.gov.moj.claims.rest.entitymapper.common.PaginationMapper;
import eg.gov.moj.claims.rest.exception.ResourceNotFoundException;
import eg.gov.moj.claims.service.ClaimSourceService;

import java.util.List;

import lombok.AllArgsConstructor;
import org.springframework.data.domain.Page;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component
@AllArgsConstructor
public class ClaimSourceHandler {

    private ClaimSourceService claimSourceService;
    private ClaimSourceMapper claimSourceMapper;
    private PaginationMapper paginationMapper;

    public ResponseEntity<?> getAll(Integer page, Integer size, Boolean enabled) {
        Page<ClaimSource> claimSourcePage = null;

        // A null enabled means no filter and takes the unfiltered query, while true or false
        // selects getByEnabled.
        if (enabled == null) {
            claimSourcePage = claimSourceService.getAll(page, size);
        } else {
            claimSourcePage = claimSourceService.getByEnabled(page, size, enabled);
        }

        List<ClaimSourceDto> claimSourceDtoList = claimSourceMapper.toDto(claimSourcePage.getContent());

        PaginatedResultDto<ClaimSourceDto> paginatedResult = new PaginatedResultDto<>();
        paginatedResult.setData(claimSourceDtoList);
        paginatedResult.setPagination(paginationMapper.toPaginationDto(claimSourcePage));

        return ResponseEntity.ok(paginatedResult);
    }

    public ResponseEntity<?> updateStatus(Integer id, Boolean status) {

        // An unknown id throws ResourceNotFoundException; otherwise the loaded entity takes the
        // new flag and is saved through update, returning 200 with no body.
        ClaimSource claimSource = claimSourceService.getById(id)
                .orElseThrow(() -> new ResourceNotFoundException(ClaimSource.class.getSimpleName(), id));

        claimSource.setEnabled(status);

        claimSourceService.update(claimSource);

        return ResponseEntity.status(HttpStatus.OK).build();

    }

}
