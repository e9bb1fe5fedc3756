/*
 * Sits between REST endpoints and the investigation agency service. Each method looks up what it
 * needs, converts between entities and DTOs through the mapper, and wraps the outcome in a
 * ResponseEntity. A lookup that finds nothing throws ResourceNotFoundException instead of
 * returning an empty body. A referenced investigation level is checked to exist before listing by
 * it or saving against it. Listing returns a PaginatedResultDto that pairs the mapped page content
 * with pagination data taken from the same Page.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.entity.InvestigationAgency;
import eg.gov.moj.claims.entity.InvestigationLevel;
import eg.gov.moj.claims.rest.dto.InvestigationAgencyDto;
import eg.gov.moj.claims.rest.dto.common.PaginatedResultDto;
import eg.gov.moj.claims.rest.entitymapper.InvestigationAgencyMapper;
import eg.gov.moj.claims.rest.entitymapper.common.PaginationMapper;
import eg.gov.moj.claims.rest.exception.ErrorCodes;
import eg.gov.moj.claims.rest.exception.ResourceNotFoundException;
import eg.gov.moj.claims.rest.exception.ResourceRelatedException;
import eg.gov.moj.claims.service.InvestigationAgencyService;
import eg.gov.moj.claims.service.InvestigationLevelService;

import java.net.URI;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component
public class InvestigationAgencyHandler {
    /**
     * These package-private collaborators are assigned only by the constructor at the end of the
     * class.
     */
    InvestigationAgencyService investigationAgencyService;
    InvestigationLevelService investigationLevelService;
    InvestigationAgencyMapper investigationAgencyMapper;
    PaginationMapper paginationMapper;

    /**
     * Returns one page of agencies. Every filter value, along with page and size, is forwarded to
     * the service unchanged.
     */
    public ResponseEntity<?> getAll(Integer investigationLevelId, String investigationLevelArabicName,
                                    String arabicName,
                                    String preamble,
                                    Boolean enabled,
                                    Integer page, Integer size) {
        // The level id is validated only when it is supplied, so filtering on an unknown level
        // gives a not-found error rather than an empty page.
        if (investigationLevelId != null) {
            investigationLevelService.getById(investigationLevelId)
                    .orElseThrow(() -> new ResourceNotFoundException(InvestigationLevel.class.getSimpleName(), investigationLevelId));
        }
        Page<InvestigationAgency> investigationAgencyPage = investigationAgencyService.getAll(investigationLevelId, investigationLevelArabicName, arabicName, preamble,
                enabled, page, size);

        // Only the page content goes through the entity mapper. The pagination block is built from
        // the full Page object, not from the mapped list.
        List<InvestigationAgencyDto> investigationAgencyDtoList = investigationAgencyMapper.toDto(investigationAgencyPage.getContent());

        PaginatedResultDto<InvestigationAgencyDto> paginatedResult = new PaginatedResultDto<>();
        paginatedResult.setData(investigationAgencyDtoList);
        paginatedResult.setPagination(paginationMapper.toPaginationDto(investigationAgencyPage));
        return ResponseEntity.ok(paginatedResult);
    }

    /**
     * Creates an agency and answers 201 Created with a Location of /investigation-agency/{id}. The
     * level existence check runs only when the DTO names a level.
     */
    public ResponseEntity<?> save(InvestigationAgencyDto dto) {
        if (dto.getInvestigationLevel() != null) {
            investigationLevelService.getById(dto.getInvestigationLevel().getId())
                    .orElseThrow(() -> new ResourceNotFoundException(InvestigationLevel.class.getSimpleName(), dto.getInvestigationLevel().getId()));
        }
        InvestigationAgency investigationAgency = investigationAgencyMapper.toEntity(dto);
        investigationAgencyService.save(investigationAgency);
        // The body is mapped back from the saved entity, and the Location uses that same
        // instance's id, so both depend on save having set the id on it.
        InvestigationAgencyDto investigationAgencyDto = investigationAgencyMapper.toDto(investigationAgency);
        return ResponseEntity.created(URI.create("/investigation-agency/" + investigationAgency.getId())).body(
                investigationAgencyDto
        );
    }

    public ResponseEntity<?> getById(Integer id) {
        InvestigationAgency investigationAgency = investigationAgencyService.getById(id)
                .orElseThrow(() -> new ResourceNotFoundException(InvestigationAgency.class.getSimpleName(), id));
        return ResponseEntity.ok(investigationAgencyMapper.toDto(investigationAgency));
    }

    /**
     * Confirms the agency exists first, so an unknown id gives not-found. Any exception thrown by
     * the service delete is then turned into a ResourceRelatedException carrying the id and the
     * RELATED_RESOURCE code. A successful delete answers 204 No Content.
     */
    public ResponseEntity<?> delete(Integer id) {
        InvestigationAgency investigationAgency = investigationAgencyService.getById(id)
                .orElseThrow(() -> new ResourceNotFoundException(InvestigationAgency.class.getSimpleName(), id));

        try {
            investigationAgencyService.delete(investigationAgency);
        } catch (Exception exception) {
            throw new ResourceRelatedException(InvestigationAgency.class.getSimpleName(), "Id", id.toString(), ErrorCodes.RELATED_RESOURCE.getCode());
        }

        return ResponseEntity.noContent().build();
    }

    /**
     * Copies the DTO onto the loaded entity through the mapper and saves the entity the mapper
     * returns. It answers 200 with an empty body, so a caller must use getById to read the result.
     */
    public ResponseEntity<?> update(Integer id, InvestigationAgencyDto investigationAgencyDto) {
        InvestigationAgency investigationAgency = investigationAgencyService.getById(id)
                .orElseThrow(() -> new ResourceNotFoundException(InvestigationAgency.class.getSimpleName(), id));

        InvestigationAgency entity = investigationAgencyMapper.updateEntityFromDto(investigationAgencyDto, investigationAgency);

        investigationAgencyService.update(entity);
        return ResponseEntity.ok().build();
    }

    /**
     * Changes only the enabled flag, passing status to setEnabled exactly as given, then saves the
     * loaded entity.
     */
    public ResponseEntity<?> updateStatus(Integer id, Boolean status) {
        InvestigationAgency investigationAgency = investigationAgencyService.getById(id)
                .orElseThrow(() -> new ResourceNotFoundException(InvestigationAgency.class.getSimpleName(), id));
        investigationAgency.setEnabled(status);
        investigationAgencyService.update(investigationAgency);
        return ResponseEntity.status(HttpStatus.OK).build();
    }

    /**
     * This is the only constructor, so Spring uses it to inject the four collaborators.
     */
    public InvestigationAgencyHandler(InvestigationAgencyService investigationAgencyService, InvestigationLevelService investigationLevelService,
                                      InvestigationAgencyMapper investigationAgencyMapper, PaginationMapper paginationMapper) {
        this.investigationAgencyService = investigationAgencyService;
        this.investigationLevelService = investigationLevelService;
        this.investigationAgencyMapper = investigationAgencyMapper;
        this.paginationMapper = paginationMapper;
    }
}
