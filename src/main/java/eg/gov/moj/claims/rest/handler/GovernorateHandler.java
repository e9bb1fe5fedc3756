/*
 * Serves the governorate REST operations. It returns paged lists, filtered by the enabled flag
 * when one is given, and it reads, creates, updates, re-enables or disables, and deletes single
 * governorates. Each method gets entities from GovernorateService, converts them with
 * GovernorateMapper, and wraps the result in a ResponseEntity. An unknown id raises
 * ResourceNotFoundException. A clash on the Arabic name answers 409 with an empty body.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.entity.Governorate;
import eg.gov.moj.claims.rest.dto.GovernorateDto;
import eg.gov.moj.claims.rest.dto.common.PaginatedResultDto;
import eg.gov.moj.claims.rest.entitymapper.GovernorateMapper;
import eg.gov.moj.claims.rest.entitymapper.common.PaginationMapper;
import eg.gov.moj.claims.rest.exception.ErrorCodes;
import eg.gov.moj.claims.rest.exception.ResourceNotFoundException;
import eg.gov.moj.claims.rest.exception.ResourceRelatedException;
import eg.gov.moj.claims.service.GovernorateService;

import java.net.URI;
import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component
public class GovernorateHandler {
    /**
     * These are set only by the constructor. The service supplies entities and pages. The mapper
     * converts to and from GovernorateDto. The pagination mapper turns a Page into the pagination
     * block of a list response.
     */
    private GovernorateService governorateService;
    private GovernorateMapper governorateMapper;
    private PaginationMapper paginationMapper;

    /**
     * page and size go to the service unchanged. A null enabled lists every governorate, while
     * true or false lists only those with that status.
     */
    public ResponseEntity<?> getAllByStatus(Integer page, Integer size, Boolean enabled) {
        Page<Governorate> governoratePage = null;

        if (enabled == null) {
            governoratePage = governorateService.getAll(page, size);
        } else {
            governoratePage = governorateService.getAllByStatus(page, size, enabled);
        }

        // Only the current page's content is mapped. The Page object itself feeds the pagination
        // block, so the totals come from the service's query and not from this list's size.
        List<GovernorateDto> governorateDtoList = governorateMapper
                .toDto(governoratePage.getContent());
        PaginatedResultDto<GovernorateDto> paginatedResult = new PaginatedResultDto<>();
        paginatedResult.setData(governorateDtoList);
        paginatedResult.setPagination(paginationMapper.toPaginationDto(governoratePage));
        return ResponseEntity.ok(paginatedResult);
    }

    public ResponseEntity<?> getById(Integer id) {
        // A missing id throws ResourceNotFoundException, carrying the simple class name
        // "Governorate" and the id, instead of returning a response.
        Governorate governorate = governorateService.getById(id)
                .orElseThrow(() -> new ResourceNotFoundException(Governorate.class.getSimpleName(), id));
        GovernorateDto governorateDto = governorateMapper.toDto(governorate);
        return ResponseEntity.ok(governorateDto);
    }

    public ResponseEntity<?> save(GovernorateDto governorateDto) {
        // Uniqueness is checked on the Arabic name only. Any match ends the create with 409 and no
        // body, before anything is saved.
        Optional<Governorate> existedByArabicName = governorateService.checkNamesExist(governorateDto.getArabicName());
        if (existedByArabicName.isPresent()) {
            return ResponseEntity.status(HttpStatus.CONFLICT).build();
        }
        // The saved entity, not the incoming DTO, is mapped back, so the id assigned on save
        // reaches the reply.
        GovernorateDto governorateDtoCreated = governorateMapper.toDto(governorateService.save(governorateMapper.toEntity(governorateDto)));
        // For a saved id of 12, the reply is 201 with Location "/Governorate/12" and the created
        // DTO as its body.
        return ResponseEntity.created(URI.create("/Governorate/" + governorateDtoCreated.getId())).body(governorateDtoCreated);
    }

    public ResponseEntity<?> update(Integer governorateId, GovernorateDto governorateDto) {
        Governorate governorate = governorateService.getById(governorateId)
                .orElseThrow(() -> new ResourceNotFoundException(Governorate.class.getSimpleName(), governorateId));
        Optional<Governorate> existedArabicName = governorateService.checkNamesExist(governorateDto.getArabicName());
        // A name match on the governorate being updated is allowed. Updating id 5 under its own
        // name finds id 5 and goes on, while a name held by id 7 returns 409.
        if (existedArabicName.isPresent() && !(existedArabicName.get().getId().equals(governorateId))) {
            return ResponseEntity.status(HttpStatus.CONFLICT).build();
        }

        // The mapper copies the DTO's fields onto the loaded entity, and that entity is then
        // handed to update. The reply has no body.
        Governorate entity = governorateMapper.updateEntityFromDto(governorateDto, governorate);
        governorateService.update(entity);
        return ResponseEntity.ok().build();
    }

    public ResponseEntity<?> updateStatus(Integer governorateId, Boolean status) {
        Governorate governorate = governorateService.getById(governorateId)
                .orElseThrow(() -> new ResourceNotFoundException(Governorate.class.getSimpleName(), governorateId));
        // Only the enabled flag changes, and the given status is stored as passed.
        governorate.setEnabled(status);
        governorateService.update(governorate);
        return ResponseEntity.status(HttpStatus.OK).build();
    }

    public ResponseEntity<?> delete(Integer id) {
        Governorate governorate = governorateService.getById(id)
                .orElseThrow(() -> new ResourceNotFoundException(Governorate.class.getSimpleName(), id));
        // Any exception from the delete, whatever its cause, becomes a ResourceRelatedException
        // with the RELATED_RESOURCE code. Success returns 204.
        try {
            governorateService.delete(governorate);
        } catch (Exception exception) {
            throw new ResourceRelatedException(Governorate.class.getSimpleName(), "Id", id.toString(), ErrorCodes.RELATED_RESOURCE.getCode());
        }
        return ResponseEntity.noContent().build();
    }

    /**
     * All three collaborators arrive here, and no setter replaces them afterwards.
     */
    public GovernorateHandler(GovernorateService governorateService, GovernorateMapper governorateMapper, PaginationMapper paginationMapper) {
        this.governorateService = governorateService;
        this.governorateMapper = governorateMapper;
        this.paginationMapper = paginationMapper;
    }
}
