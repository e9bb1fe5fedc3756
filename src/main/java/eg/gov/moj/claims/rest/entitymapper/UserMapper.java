/*
 * Converts User entities and UsersDto objects, leaving the office link out of the plain property
 * mapping. Toward the dto, the office is converted through the injected OfficeMapper. Toward the
 * entity, it is replaced by a reference fetched from OfficeService by the nested office's id.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.User;
import eg.gov.moj.claims.rest.dto.UsersDto;
import eg.gov.moj.claims.service.OfficeService;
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

/**
 * IGNORE suppresses reports for target properties that have no matching source.
 */
@Mapper(componentModel = "spring", nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS, unmappedTargetPolicy = ReportingPolicy.IGNORE)
public abstract class UserMapper {

	@Autowired
	OfficeService officeService;
	@Autowired
	OfficeMapper officeMapper;

	/**
	 * Office is excluded here so that only toDtoAfterMapping fills it, and only when
	 * HibernateUtils.isConvertible accepts it.
	 */
	@Mappings({ @Mapping(source = "office", target = "office", ignore = true) })
	public abstract UsersDto toDto(User entity);

	public abstract List<UsersDto> toDto(List<User> entityList);

	@AfterMapping
	public void toDtoAfterMapping(User entity, @MappingTarget UsersDto dto) {
		if (HibernateUtils.isConvertible(entity.getOffice())) {
			dto.setOffice(officeMapper.toDto(entity.getOffice()));
		}

	}

	public abstract User toEntity(UsersDto dto);

	public abstract List<User> toEntity(List<UsersDto> dtoList);

	@AfterMapping
	public void toEntityAfterMapping(UsersDto dto, @MappingTarget User entity) {
		// Only the nested office's id is used, and the rest of the office dto is not copied.
		if (dto.getOffice() != null)
			entity.setOffice(officeService.getReferenceById(dto.getOffice().getId()));
	}

	/**
	 * Takes the reversed toDto configuration, so the office is not copied field by field into the
	 * existing entity.
	 */
	@InheritInverseConfiguration
	public abstract User updateEntityFromDto(UsersDto dto, @MappingTarget User entity);
}
