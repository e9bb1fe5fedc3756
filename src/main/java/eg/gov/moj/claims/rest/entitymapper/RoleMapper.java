/*
 * Declares the Spring mapper between Role and RoleDto with MapStruct, skipping null source values
 * and silently ignoring target properties that have no matching source.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.Role;
import eg.gov.moj.claims.rest.dto.RoleDto;

import java.util.List;

import org.mapstruct.InheritInverseConfiguration;
import org.mapstruct.Mapper;
import org.mapstruct.MappingTarget;
import org.mapstruct.NullValueCheckStrategy;
import org.mapstruct.ReportingPolicy;

@Mapper(componentModel = "spring", nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS, unmappedTargetPolicy = ReportingPolicy.IGNORE)
public abstract class RoleMapper {
	
	public abstract RoleDto toDto(Role role);

	public abstract List<RoleDto> toDto(List<Role> roleList);

	public abstract Role toEntity(RoleDto roleDto);

	public abstract List<Role> toEntity(List<RoleDto> roleDtoList);

	/**
	 * Updates the given Role in place using the inverse of the toDto property mapping.
	 */
	@InheritInverseConfiguration
	public abstract Role updateEntityFromDto(RoleDto roleDto, @MappingTarget Role role);
}
