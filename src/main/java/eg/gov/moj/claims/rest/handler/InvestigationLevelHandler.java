/*
 * Serves the investigation level catalogue to the REST layer through paged listing, create, read,
 * update and delete. Each operation converts between entities and DTOs through the mapper. A
 * lookup by id that matches nothing throws ResourceNotFoundException. Any exception during delete
 * is reported as a related-resource error. Unlike the agency handler, it takes no filters and
 * checks no references when saving.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.entity.InvestigationLevel;
import eg.gov.moj.claims.rest.dto.InvestigationLevelDto;
import eg.gov.moj.claims.rest.dto.common.PaginatedResultDto;
import eg.gov.moj.claims.rest.entitymapper.InvestigationLevelMapper;
import eg.gov.moj.claims.rest.entitymapper.common.PaginationMapper;
import eg.gov.moj.claims.rest.exception.ErrorCodes;
import eg.gov.moj.claims.rest.exception.ResourceNotFoundException;
import eg.gov.moj.claims.rest.exception.ResourceRelatedException;
import eg.gov.moj.claims.service.InvestigationLevelService;

import java.net.URI;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component
public class InvestigationLevelHandler {
    private InvestigationLevelService investigationLevelService;
    private InvestigationLevelMapper investigationLevelMapper;
    private PaginationMapper paginationMapper;


    /**
     * Page and size go straight to the service. The result pairs the mapped content with
     * pagination data built from the same Page.
     */
    public ResponseEntity<?> getAll(Integer page,Integer size) {
        Page<InvestigationLevel> investigationLevelPage = investigationLevelService.getAll(page,size);

        List<InvestigationLevelDto> investigationLevelDtoList = investigationLevelMapper.toDto(investigationLevelPage.getContent());

        PaginatedResultDto<InvestigationLevelDto> paginatedResult = new PaginatedResultDto<>();
        paginatedResult.setData(investigationLevelDtoList);
        paginatedResult.setPagination(paginationMapper.toPaginationDto(investigationLevelPage));
        return ResponseEntity.ok(paginatedResult);
    }

    /**
     * Saves the mapped entity and answers 201 Created. Both the body and the Location path
     * /investigation-level/{id} are read from the entity after save, so they depend on the id
     * being set on that instance.
     */
    public ResponseEntity<?> save(InvestigationLevelDto dto) {

        InvestigationLevel investigationLevel = investigationLevelMapper.toEntity(dto);
        investigationLevelService.save(investigationLevel);
        InvestigationLevelDto investigationLevelDto = investigationLevelMapper.toDto(investigationLevel);
        return ResponseEntity.created(URI.create("/investigation-level/" + investigationLevel.getId())).body(investigationLevelDto);
    }

    public ResponseEntity<?> getById(Integer id) {
        InvestigationLevel investigationLevel = investigationLevelService.getById(id).orElseThrow(() ->
                new ResourceNotFoundException(InvestigationLevel.class.getSimpleName(), id));
        return ResponseEntity.ok(investigationLevelMapper.toDto(investigationLevel));
    }

    /**
     * Applies the DTO to the loaded entity through the mapper and saves the entity the mapper
     * returns. It answers 200 with no body.
     */
    public ResponseEntity<?> update(Integer id, InvestigationLevelDto dto) {
        InvestigationLevel investigationLevel = investigationLevelService.getById(id).orElseThrow(() ->
                new ResourceNotFoundException(InvestigationLevel.class.getSimpleName(), id));

        InvestigationLevel entity = investigationLevelMapper.updateEntityFromDto(dto, investigationLevel);
        investigationLevelService.update(entity);
        return ResponseEntity.ok().build();
    }

    /**
     * An unknown id gives not-found before any delete is tried. Any exception from the service
     * delete becomes a ResourceRelatedException carrying the id and the RELATED_RESOURCE code. A
     * successful delete answers 204 No Content.
     */
    public ResponseEntity<?> delete(Integer id) {
        InvestigationLevel investigationLevel = investigationLevelService.getById(id).orElseThrow(() ->
                new ResourceNotFoundException(InvestigationLevel.class.getSimpleName(), id));
        try {
            investigationLevelService.delete(investigationLevel);
        } catch (Exception exception) {
            throw new ResourceRelatedException(InvestigationLevel.class.getSimpleName(), "Id", id.toString(), ErrorCodes.RELATED_RESOURCE.getCode());
        }

        return ResponseEntity.noContent().build();
    }

    /**
     * This is the only constructor, so Spring uses it to inject the three collaborators.
     */
    public InvestigationLevelHandler(InvestigationLevelService investigationLevelService, InvestigationLevelMapper investigationLevelMapper, PaginationMapper paginationMapper) {
        this.investigationLevelService = investigationLevelService;
        this.investigationLevelMapper = investigationLevelMapper;
        this.paginationMapper = paginationMapper;
    }

}
