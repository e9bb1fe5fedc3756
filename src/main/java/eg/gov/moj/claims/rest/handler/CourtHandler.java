/*
 * Handles court requests by validating referenced ids against the governorate, district and city
 * services, mapping between Court and CourtDto, and delegating persistence to CourtService. List
 * requests can be narrowed by governorate, enabled flag and Arabic name and come back paged.
 * Creation checks each referenced location before mapping, while update, status change and delete
 * all load the court by id first, so a missing id fails as not found.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.entity.City;
import eg.gov.moj.claims.entity.Court;
import eg.gov.moj.claims.entity.District;
import eg.gov.moj.claims.entity.Governorate;
import eg.gov.moj.claims.rest.dto.CourtDto;
import eg.gov.moj.claims.rest.dto.common.PaginatedResultDto;
import eg.gov.moj.claims.rest.entitymapper.CourtMapper;
import eg.gov.moj.claims.rest.entitymapper.common.PaginationMapper;
import eg.gov.moj.claims.rest.exception.ErrorCodes;
import eg.gov.moj.claims.rest.exception.ResourceNotFoundException;
import eg.gov.moj.claims.rest.exception.ResourceRelatedException;
import eg.gov.moj.claims.service.CityService;
import eg.gov.moj.claims.service.CourtService;
import eg.gov.moj.claims.service.DistrictServices;
import eg.gov.moj.claims.service.GovernorateService;

import java.net.URI;
import java.util.List;

import lombok.AllArgsConstructor;
import org.springframework.data.domain.Page;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component
@AllArgsConstructor
public class CourtHandler {
    private CourtService courtService;
    private CourtMapper courtMapper;
    private PaginationMapper paginationMapper;
    /**
     * The three location services serve only as existence checks on ids from requests, and their
     * lookup results are never kept.
     */
    private GovernorateService governorateService;
    private DistrictServices districtServices;
    private CityService cityService;

    public ResponseEntity<?> getAll(Integer governorateId, Boolean enabled, String arabicName, Integer page, Integer size) {

        // An unknown governorate id fails before the court query runs, and a null one skips the
        // check and is passed to the service as null.
        if (governorateId != null) {
            governorateService.getById(governorateId)
                    .orElseThrow(() -> new ResourceNotFoundException(Governorate.class.getSimpleName(), governorateId));
        }

        Page<Court> courtPage = courtService.getAll(governorateId, enabled, arabicName, page, size);
        List<CourtDto> courtDtoList = courtMapper.toDto(courtPage.getContent());

        PaginatedResultDto<CourtDto> paginatedResult = new PaginatedResultDto<>();
        paginatedResult.setData(courtDtoList);
        paginatedResult.setPagination(paginationMapper.toPaginationDto(courtPage));

        return ResponseEntity.ok(paginatedResult);
    }

    public ResponseEntity<?> save(CourtDto dto) {

        // Governorate, district and city are each optional, but when present their id must exist.
        // The checks run in that order, so the first missing reference is the one reported.
        if (dto.getGovernorate() != null) {
            governorateService.getById(dto.getGovernorate().getId())
                    .orElseThrow(() -> new ResourceNotFoundException(Governorate.class.getSimpleName(), dto.getGovernorate().getId()));
        }
        if (dto.getDistrict() != null) {
            districtServices.getById(dto.getDistrict().getId())
                    .orElseThrow(() -> new ResourceNotFoundException(District.class.getSimpleName(), dto.getDistrict().getId()));
        }
        if (dto.getCity() != null) {
            cityService.getById(dto.getCity().getId())
                    .orElseThrow(() -> new ResourceNotFoundException(City.class.getSimpleName(), dto.getCity().getId()));
        }

        Court court = courtMapper.toEntity(dto);
        courtService.save(court);

        CourtDto courtDto = courtMapper.toDto(court);

        // Returns 201 with a Location built from the id read after save; for example, id 12 gives
        // /court/12.
        return ResponseEntity.created(URI.create("/court/" + court.getId())).body(courtDto);

    }

    public ResponseEntity<?> getById(Integer id) {
        Court court = courtService.getById(id).orElseThrow(() -> new ResourceNotFoundException(Court.class.getSimpleName(), id));
        return ResponseEntity.ok(courtMapper.toDto(court));
    }

    public ResponseEntity<?> delete(Integer id) {
        Court court = courtService.getById(id).orElseThrow(() -> new ResourceNotFoundException(Court.class.getSimpleName(), id));
        // Any exception from delete is reported as ResourceRelatedException with RELATED_RESOURCE
        // and the id as text.
        try {
            courtService.delete(court);
        } catch (Exception exception) {
            throw new ResourceRelatedException(Court.class.getSimpleName(), "Id", id.toString(),
                    ErrorCodes.RELATED_RESOURCE.getCode());
        }
        return ResponseEntity.noContent().build();
    }

    public ResponseEntity<?> update(Integer id, CourtDto courtDto) {

        Court court = courtService.getById(id).orElseThrow(() -> new ResourceNotFoundException(Court.class.getSimpleName(), id));
        // Update receives the mapper's return value rather than the instance loaded above.
        Court entity = courtMapper.updateEntityFromDto(courtDto, court);
        courtService.update(entity);

        return ResponseEntity.ok().build();
    }

    public ResponseEntity<?> updateStatus(Integer id, Boolean status) {

        Court court = courtService.getById(id).orElseThrow(() -> new ResourceNotFoundException(Court.class.getSimpleName(), id));
        // Only the enabled flag changes before update, and the response is 200 with no body.
        court.setEnabled(status);

        courtService.update(court);

        return ResponseEntity.status(HttpStatus.OK).build();

    }

}
