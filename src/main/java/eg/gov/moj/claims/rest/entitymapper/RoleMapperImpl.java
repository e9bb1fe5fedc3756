/*
 * Converts roles between entity and DTO, singly or in lists. toEntity builds a new Role and fills
 * it through updateEntityFromDto, so both share one copy rule; list methods keep order and size
 * and map each element with the single-item method.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.Role;
import eg.gov.moj.claims.rest.dto.RoleDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Each field is copied only when non-null, as RoleMapper's null-value check asks.
 */
@Component
public class RoleMapperImpl extends RoleMapper {

    @Override
    public RoleDto toDto(Role role) {
        // A null role gives a null DTO, not an empty one.
        if ( role == null ) {
            return null;
        }

        RoleDto roleDto = new RoleDto();

        // A field null on the entity is skipped, leaving the DTO's own default, which is null for
        // these wrapper types too.
        if ( role.getId() != null ) {
            roleDto.setId( role.getId() );
        }
        if ( role.getVersion() != null ) {
            roleDto.setVersion( role.getVersion() );
        }
        if ( role.getArabicName() != null ) {
            roleDto.setArabicName( role.getArabicName() );
        }
        if ( role.getEnglishName() != null ) {
            roleDto.setEnglishName( role.getEnglishName() );
        }
        if ( role.getCode() != null ) {
            roleDto.setCode( role.getCode() );
        }
        if ( role.getEnabled() != null ) {
            roleDto.setEnabled( role.getEnabled() );
        }

        return roleDto;
    }

    @Override
    public List<RoleDto> toDto(List<Role> roleList) {
        if ( roleList == null ) {
            return null;
        }

        // Sized to the input; a null element in the list becomes a null entry, not a skipped one.
        List<RoleDto> list = new ArrayList<RoleDto>( roleList.size() );
        for ( Role role : roleList ) {
            list.add( toDto( role ) );
        }

        return list;
    }

    @Override
    public Role toEntity(RoleDto roleDto) {
        if ( roleDto == null ) {
            return null;
        }

        // A fresh Role as target, so fields absent from the DTO stay null on the result.
        return updateEntityFromDto( roleDto, new Role() );
    }

    @Override
    public List<Role> toEntity(List<RoleDto> roleDtoList) {
        if ( roleDtoList == null ) {
            return null;
        }

        List<Role> list = new ArrayList<Role>( roleDtoList.size() );
        for ( RoleDto roleDto : roleDtoList ) {
            list.add( toEntity( roleDto ) );
        }

        return list;
    }

    @Override
    public Role updateEntityFromDto(RoleDto roleDto, Role role) {
        // With a null DTO the target is left untouched and null is returned, not the target.
        if ( roleDto == null ) {
            return null;
        }

        // Null DTO fields never overwrite the target, so a partial DTO changes only what it
        // carries; a field cannot be cleared to null this way.
        if ( roleDto.getId() != null ) {
            role.setId( roleDto.getId() );
        }
        if ( roleDto.getVersion() != null ) {
            role.setVersion( roleDto.getVersion() );
        }
        if ( roleDto.getArabicName() != null ) {
            role.setArabicName( roleDto.getArabicName() );
        }
        if ( roleDto.getEnglishName() != null ) {
            role.setEnglishName( roleDto.getEnglishName() );
        }
        if ( roleDto.getCode() != null ) {
            role.setCode( roleDto.getCode() );
        }
        if ( roleDto.getEnabled() != null ) {
            role.setEnabled( roleDto.getEnabled() );
        }

        // Returns the same instance it was given, changed in place.
        return role;
    }
}
