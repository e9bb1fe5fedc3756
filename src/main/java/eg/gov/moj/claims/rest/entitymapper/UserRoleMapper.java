/*
 * MapStruct mapper for user-role links: the generated code copies id and version, and the
 * after-mapping hooks handle the two links. Outbound, user and role become DTOs through their own
 * mappers; inbound, they are resolved by id through the services.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.UserRole;
import eg.gov.moj.claims.rest.dto.UserRoleDto;
import eg.gov.moj.claims.service.RoleService;
import eg.gov.moj.claims.service.UserService;
import eg.gov.moj.claims.utils.HibernateUtils;

import java.util.List;

import org.mapstruct.AfterMapping;
import org.mapstruct.InheritInverseConfiguration;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.MappingTarget;
import org.mapstruct.NullValueCheckStrategy;
import org.mapstruct.ReportingPolicy;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * User and role are mapped to DTOs only in the after-mapping hook, and resolved by id on the way
 * back.
 */
@Mapper(componentModel = "spring", nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS, unmappedTargetPolicy = ReportingPolicy.IGNORE)
public abstract class UserRoleMapper {

	/**
	 * Filled by Spring on the generated bean; only the after-mapping hooks use these.
	 */
	@Autowired
	UserMapper userMapper;
	@Autowired
	RoleMapper roleMapper;
	@Autowired
	UserService userService;
	@Autowired
	RoleService roleService;

	/**
	 * Ignored so the generated code never maps the links itself; toDtoAfterMapping decides whether
	 * to read them.
	 */
	@Mapping(source = "user", target = "user", ignore = true)
	@Mapping(source = "role", target = "role", ignore = true)
	public abstract UserRoleDto toDto(UserRole entity);

	public abstract List<UserRoleDto> toDto(List<UserRole> entityList);

	@AfterMapping
	public void toDtoAfterMapping(UserRole entity, @MappingTarget UserRoleDto dto) {
		// When HibernateUtils.isConvertible refuses a link, the DTO's field is left null.
		if (HibernateUtils.isConvertible(entity.getUser()))
			dto.setUser(userMapper.toDto(entity.getUser()));
		if (HibernateUtils.isConvertible(entity.getRole()))
			dto.setRole(roleMapper.toDto(entity.getRole()));
	}

	public abstract UserRole toEntity(UserRoleDto dto);

	public abstract List<UserRole> toEntity(List<UserRoleDto> dtoList);

	@AfterMapping
	public void toEntityAfterMapping(UserRoleDto dto, @MappingTarget UserRole entity) {
		// Only the nested DTO's id is passed to the service; its other fields are not read.
		if (dto.getUser() != null)
			entity.setUser(userService.getReferenceById(dto.getUser().getId()));
		if (dto.getRole() != null)
			entity.setRole(roleService.getReferenceById(dto.getRole().getId()));
	}

	/**
	 * Inherits the inverse of toDto, so user and role are skipped by the generated copy again and
	 * set by toEntityAfterMapping.
	 */
	@InheritInverseConfiguration
	public abstract UserRole updateEntityFromDto(UserRoleDto dto, @MappingTarget UserRole userRole);
}
