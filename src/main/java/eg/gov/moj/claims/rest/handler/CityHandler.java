/*
 * Turns city requests into service calls and HTTP responses, using CityService for lookups and
 * persistence, CityMapper to convert between City and CityDto, and GovernorateService to check
 * governorate ids. A lookup that finds nothing throws ResourceNotFoundException rather than
 * returning a status. List results are paged, and PaginationMapper turns the Page metadata into
 * the pagination block that sits beside the mapped data.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.entity.City;
import eg.gov.moj.claims.entity.Governorate;
import eg.gov.moj.claims.rest.dto.CityDto;
import eg.gov.moj.claims.rest.dto.common.PaginatedResultDto;
import eg.gov.moj.claims.rest.entitymapper.CityMapper;
import eg.gov.moj.claims.rest.entitymapper.common.PaginationMapper;
import eg.gov.moj.claims.rest.exception.ErrorCodes;
import eg.gov.moj.claims.rest.exception.ResourceNotFoundException;
import eg.gov.moj.claims.rest.exception.ResourceRelatedException;
import eg.gov.moj.claims.service.CityService;
import eg.gov.moj.claims.service.GovernorateService;

import java.net.URI;
import java.util.List;

import lombok.AllArgsConstructor;
import org.springframework.data.domain.Page;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component
@AllArgsConstructor
public class CityHandler {
    /**
     * Lombok's all-args constructor takes these collaborators in declaration order, and Spring
     * injects through it as the only constructor.
     */
    private CityService cityService;
    private CityMapper cityMapper;
    private GovernorateService governorateService;
    private PaginationMapper paginationMapper;

    public ResponseEntity getAll(Integer governorateId, String arabicName, Boolean enabled, Integer page, Integer size) {
        // The governorate lookup only proves that the governorate exists, and its result is
        // discarded. A null id skips the check and is passed to the service as null.
        if (governorateId != null) {
            governorateService.getById(governorateId).orElseThrow(() -> new ResourceNotFoundException(Governorate.class.getSimpleName(), governorateId));
        }
        Page<City> cityPage = cityService.getAll(governorateId, arabicName, enabled, page, size);
        List<CityDto> cityDtoList = cityMapper.toDto(cityPage.getContent());

        PaginatedResultDto<CityDto> paginatedResult = new PaginatedResultDto<>();
        paginatedResult.setData(cityDtoList);
        // The pagination block is built from the Page itself, so it describes the whole filtered
        // set while data holds only the current page.
        paginatedResult.setPagination(paginationMapper.toPaginationDto(cityPage));

        return ResponseEntity.ok(paginatedResult);
    }

    public ResponseEntity<?> getById(Integer id) {
        City city = cityService.getById(id).orElseThrow(() -> new ResourceNotFoundException(City.class.getSimpleName(), id));
        CityDto cityDto = cityMapper.toDto(city);
        return ResponseEntity.ok(cityDto);
    }

    public ResponseEntity<?> save(CityDto dto) {
        // A null governorate skips validation; otherwise an unknown governorate id fails before
        // anything is mapped or saved.
        if (dto.getGovernorate() != null) {
            governorateService.getById(dto.getGovernorate().getId()).orElseThrow(() -> new ResourceNotFoundException(Governorate.class.getSimpleName(), dto.getGovernorate().getId()));
        }
        City city = cityMapper.toEntity(dto);
        cityService.save(city);
        CityDto cityDto = cityMapper.toDto(city);
        // Returns 201 with a Location built from the id read after save; for example, id 7 gives
        // /city/7.
        return ResponseEntity.created(URI.create("/city/" + city.getId())).body(cityDto);
    }

    public ResponseEntity<?> update(Integer id, CityDto dto) {
        City city = cityService.getById(id).orElseThrow(() -> new ResourceNotFoundException(City.class.getSimpleName(), id));
        cityMapper.updateEntityFromDto(dto, city);
        cityService.update(city);
        return ResponseEntity.ok().build();
    }

    public ResponseEntity<?> delete(Integer id) {
        City city = cityService.getById(id).orElseThrow(() -> new ResourceNotFoundException(City.class.getSimpleName(), id));
        // Any exception from delete, whatever its cause, is reported as ResourceRelatedException
        // with the RELATED_RESOURCE code and the id as text.
        try {
            cityService.delete(city);
        } catch (Exception exception) {
            throw new ResourceRelatedException(City.class.getSimpleName(), "Id", id.toString(), ErrorCodes.RELATED_RESOURCE.getCode());
        }
        return ResponseEntity.noContent().build();
    }

}
