/*
 * Handles district requests through DistrictServices, DistrictMapper and CityService, with a paged
 * list filtered by city, Arabic name and enabled flag. Creation requires a city: the city is
 * loaded first and attached to the new district after mapping, so the saved district points at the
 * loaded city entity. Missing districts or cities surface as ResourceNotFoundException.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.entity.City;
import eg.gov.moj.claims.entity.District;
import eg.gov.moj.claims.rest.dto.DistrictDto;
import eg.gov.moj.claims.rest.dto.common.PaginatedResultDto;
import eg.gov.moj.claims.rest.entitymapper.DistrictMapper;
import eg.gov.moj.claims.rest.entitymapper.common.PaginationMapper;
import eg.gov.moj.claims.rest.exception.ErrorCodes;
import eg.gov.moj.claims.rest.exception.ResourceNotFoundException;
import eg.gov.moj.claims.rest.exception.ResourceRelatedException;
import eg.gov.moj.claims.service.CityService;
import eg.gov.moj.claims.service.DistrictServices;

import java.net.URI;
import java.util.List;

import lombok.AllArgsConstructor;
import org.springframework.data.domain.Page;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component
@AllArgsConstructor
public class DistrictHandler {

    private DistrictServices districtServices;
    private DistrictMapper districtMapper;
    private CityService cityService;
    private PaginationMapper paginationMapper;

    public ResponseEntity getAll(Integer cityId, String arabicName, Boolean enabled, Integer page, Integer size) {

        // This is only an existence check; a null cityId skips it and is passed through to the
        // query.
        if (cityId != null) {
            cityService.getById(cityId).orElseThrow(() -> new ResourceNotFoundException(City.class.getSimpleName(), cityId));
        }

        Page<District> districtPage = districtServices.getAllByCityAndEnabled(cityId, arabicName, enabled, page, size);
        List<DistrictDto> districtDtoList = districtMapper.toDto(districtPage.getContent());

        PaginatedResultDto<DistrictDto> paginatedResult = new PaginatedResultDto<>();
        paginatedResult.setData(districtDtoList);
        paginatedResult.setPagination(paginationMapper.toPaginationDto(districtPage));

        return ResponseEntity.ok(paginatedResult);
    }

    public ResponseEntity<?> getById(Integer id) {
        District district = districtServices.getById(id).orElseThrow(() -> new ResourceNotFoundException(District.class.getSimpleName(), id));
        DistrictDto districtDto = districtMapper.toDto(district);
        return ResponseEntity.ok(districtDto);
    }

    public ResponseEntity<?> save(DistrictDto dto) {
        // dto.getCity() must be non-null, because its id is read directly. Unlike the other
        // handlers' save methods, the city reference is mandatory here.
        Integer cityId = dto.getCity().getId();
        City city = cityService.getById(cityId).orElseThrow(() -> new ResourceNotFoundException(City.class.getSimpleName(), cityId));
        District district = districtMapper.toEntity(dto);
        // Replacing the mapped city with the loaded one links the district to the stored entity;
        // for example, a DTO carrying only city id 3 ends up referencing the city found for id 3.
        district.setCity(city);
        districtServices.save(district);
        DistrictDto districtDto = districtMapper.toDto(district);
        // The Location path uses the id read after save; for example, id 21 gives /district/21.
        return ResponseEntity.created(URI.create("/district/" + district.getId())).body(districtDto);
    }

    public ResponseEntity<?> update(Integer id, DistrictDto dto) {
        District district = districtServices.getById(id).orElseThrow(() -> new ResourceNotFoundException(District.class.getSimpleName(), id));
        // DTO fields are copied onto the loaded district, and the city is not looked up again
        // here, unlike in save.
        districtMapper.updateEntityFromDto(dto, district);
        districtServices.update(district);
        return ResponseEntity.ok().build();
    }

    public ResponseEntity<?> delete(Integer id) {
        District district = districtServices.getById(id).orElseThrow(() -> new ResourceNotFoundException(District.class.getSimpleName(), id));
        try {
            // Any exception from delete is reported as ResourceRelatedException with
            // RELATED_RESOURCE, whatever its cause.
            districtServices.delete(district);
        } catch (Exception exception) {
            throw new ResourceRelatedException(District.class.getSimpleName(), "Id", id.toString(), ErrorCodes.RELATED_RESOURCE.getCode());
        }
        return ResponseEntity.noContent().build();
    }

}
