/*
 * Serves nationality lookups as ResponseEntity results: a paged list wrapped with pagination
 * metadata, and a single record by id that raises ResourceNotFoundException when it is absent.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.entity.Nationality;
import eg.gov.moj.claims.rest.dto.NationalityDto;
import eg.gov.moj.claims.rest.dto.common.PaginatedResultDto;
import eg.gov.moj.claims.rest.entitymapper.NationalityMapper;
import eg.gov.moj.claims.rest.entitymapper.common.PaginationMapper;
import eg.gov.moj.claims.rest.exception.ResourceNotFoundException;
import eg.gov.moj.claims.service.NationalityService;

import java.util.List;

import lombok.AllArgsConstructor;
import org.springframework.data.domain.Page;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@AllArgsConstructor
@Component
public class NationalityHandler {

  private NationalityService nationalityService;
  private NationalityMapper nationalityMapper;
  private PaginationMapper paginationMapper;

  /**
   * page and size go to the service unchanged. The page's content becomes data, and the same Page
   * object feeds paginationMapper, so both parts of the result describe the same page.
   */
  public ResponseEntity<?> getAll(Integer page, Integer size ) {
    Page<Nationality> nationalityPage = nationalityService.getAll(page, size);
    List<NationalityDto> nationalityDtoList = nationalityMapper.toDto( nationalityPage.getContent());
    PaginatedResultDto<NationalityDto> paginatedResult = new PaginatedResultDto<>();
    paginatedResult.setData(nationalityDtoList);
    paginatedResult.setPagination(paginationMapper.toPaginationDto(nationalityPage));

    return ResponseEntity.ok(paginatedResult);
  }

  public ResponseEntity<?> getById(Integer id) {
    // An unknown id raises ResourceNotFoundException, carrying the entity's simple class name and
    // the id, instead of returning an empty body.
    Nationality nationality =
        nationalityService
            .getById(id)
            .orElseThrow(
                () ->
                    new ResourceNotFoundException(Nationality.class.getSimpleName(), id));
    NationalityDto nationalityDto = nationalityMapper.toDto(nationality);
    return ResponseEntity.ok(nationalityDto);
  }
}
