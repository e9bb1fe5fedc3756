/*
 * Describes the District/DistrictDto conversion: the implementing subclass maps the scalar fields,
 * and the city link is handled by hand. Toward the DTO, CityMapper converts the city only when
 * HibernateUtils.isConvertible accepts it. Toward the entity, the city is replaced by a reference
 * fetched through CityService using the nested DTO's id. Both update and creation inherit these
 * rules.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.District;
import eg.gov.moj.claims.rest.dto.DistrictDto;
import eg.gov.moj.claims.service.CityService;
import eg.gov.moj.claims.utils.HibernateUtils;

import java.util.List;

import org.mapstruct.AfterMapping;
import org.mapstruct.InheritInverseConfiguration;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.MappingTarget;
import org.mapstruct.Mappings;
import org.mapstruct.NullValueCheckStrategy;
import org.mapstruct.ReportingPolicy;
import org.springframework.beans.factory.annotation.Autowired;

@Mapper(componentModel = "spring", nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS, unmappedTargetPolicy = ReportingPolicy.IGNORE)
public abstract class DistrictMapper {

	/**
	 * Spring injects these collaborators. CityMapper serves the DTO direction and CityService
	 * serves the entity direction.
	 */
	@Autowired
	private CityMapper cityMapper;
	
	@Autowired
	private CityService cityService;
	
	/**
	 * The city is excluded here so the hook can set it. toEntity and updateEntityFromDto inherit
	 * this exclusion in reverse.
	 */
	@Mappings({
		@Mapping(source = "city", target = "city", ignore = true)
	})
	public abstract DistrictDto toDto(District district);
	
	public abstract List<DistrictDto> toDto(List<District> districtList);
	
	@AfterMapping
	public void toDtoAfterMapping(District entity, @MappingTarget DistrictDto districtDto) {
		if (HibernateUtils.isConvertible(entity.getCity())) {
			districtDto.setCity(cityMapper.toDto(entity.getCity()));
		}
	}
	
	public abstract List<District> toEntity(List<DistrictDto> districtDtoList);
	
	@InheritInverseConfiguration
	public abstract District toEntity(DistrictDto districtDto);
	
	@AfterMapping
	public void toEntityAfterMapping(DistrictDto dto, @MappingTarget District district) {
		// A null city in the DTO leaves the district's city unchanged; otherwise only its id is
		// used.
		if (dto.getCity() != null)
			district.setCity(cityService.getReferenceById(dto.getCity().getId()));
	}
	
	@InheritInverseConfiguration
	public abstract District updateEntityFromDto(DistrictDto districtDto, @MappingTarget District district);
}
