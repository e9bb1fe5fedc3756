/*
 * Defines how Court entities and CourtDto objects convert. The implementing subclass maps the
 * scalar fields, while after-mapping hooks handle the governorate, district and city associations
 * by hand. Toward the DTO, each association goes through its own mapper only when
 * HibernateUtils.isConvertible accepts it. Toward the entity, each association is replaced by a
 * reference looked up by the nested DTO's id. The update method inherits the inverse
 * configuration, so it follows the same rules.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.Court;
import eg.gov.moj.claims.rest.dto.CourtDto;
import eg.gov.moj.claims.service.CityService;
import eg.gov.moj.claims.service.DistrictServices;
import eg.gov.moj.claims.service.GovernorateService;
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
public abstract class CourtMapper {

	/**
	 * Spring injects these six collaborators, and the hooks use them, so instances should come
	 * from the container.
	 */
	@Autowired
	GovernorateMapper governorateMapper;
	@Autowired
	DistrictMapper districtMapper;
	@Autowired
	GovernorateService governorateService;
	@Autowired
	DistrictServices districtServices;
	@Autowired
	CityMapper cityMapper;
	@Autowired
	CityService cityService;
	
	/**
	 * The three associations are left out here and set by toDtoAfterMapping instead. The inverse
	 * methods inherit this exclusion.
	 */
	@Mappings({
		@Mapping(source = "governorate", target = "governorate", ignore = true),
		@Mapping(source = "district", target = "district", ignore = true),
		@Mapping(source = "city", target = "city", ignore = true)
	})
	public abstract CourtDto toDto(Court court);
	
	public abstract List<CourtDto> toDto(List<Court> courtList);
	
	@AfterMapping
	public void toDtoAfterMapping(Court court, @MappingTarget CourtDto dto) {
		
		if (HibernateUtils.isConvertible(court.getGovernorate()))
			dto.setGovernorate(governorateMapper.toDto(court.getGovernorate()));
		if (HibernateUtils.isConvertible(court.getDistrict()))
			dto.setDistrict(districtMapper.toDto(court.getDistrict()));
		if (HibernateUtils.isConvertible(court.getCity()))
			dto.setCity(cityMapper.toDto(court.getCity()));
	}
	
	public abstract List<Court> toEntity(List<CourtDto> courtDtoList);
	
	@InheritInverseConfiguration
	public abstract Court toEntity(CourtDto courtDto);
	
	@AfterMapping
	public void toEntityAfterMapping(CourtDto dto, @MappingTarget Court court) {
		
		// Only the id of each nested DTO is read; its other fields are ignored. A null nested DTO
		// leaves the court's association as it was.
		if (dto.getGovernorate() !=null)
			court.setGovernorate(governorateService.getReferenceById(dto.getGovernorate().getId()));
		if (dto.getDistrict() !=null)
			court.setDistrict(districtServices.getReferenceById(dto.getDistrict().getId()));
		if (dto.getCity() !=null)
			court.setCity(cityService.getReferenceById(dto.getCity().getId()));
	}
	@InheritInverseConfiguration
	public abstract Court updateEntityFromDto(CourtDto courtDto, @MappingTarget Court court);
}
