/*
 * Converts between UserRole entities and UserRoleDto objects as a Spring component built on
 * UserRoleMapper. Mapping to a DTO and updating an existing entity copy only id and version.
 * Building a new entity also rebuilds its user and role as new objects from the nested DTOs, and
 * through the user it rebuilds the office and governorate too. Every copy skips null source
 * values, and each single-object method ends by calling an after-mapping hook from the base class.
 * The list methods keep order and map each element through the single-object versions.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.Governorate;
import eg.gov.moj.claims.entity.Office;
import eg.gov.moj.claims.entity.Role;
import eg.gov.moj.claims.entity.User;
import eg.gov.moj.claims.entity.UserRole;
import eg.gov.moj.claims.rest.dto.GovernorateDto;
import eg.gov.moj.claims.rest.dto.OfficeDto;
import eg.gov.moj.claims.rest.dto.RoleDto;
import eg.gov.moj.claims.rest.dto.UserRoleDto;
import eg.gov.moj.claims.rest.dto.UsersDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class UserRoleMapperImpl extends UserRoleMapper {

    @Override
    public UserRoleDto toDto(UserRole entity) {
        if ( entity == null ) {
            return null;
        }

        UserRoleDto userRoleDto = new UserRoleDto();

        if ( entity.getId() != null ) {
            userRoleDto.setId( entity.getId() );
        }
        if ( entity.getVersion() != null ) {
            userRoleDto.setVersion( entity.getVersion() );
        }
        toDtoAfterMapping( entity, userRoleDto );

        return userRoleDto;
    }

    @Override
    public List<UserRoleDto> toDto(List<UserRole> entityList) {
        if ( entityList == null ) {
            return null;
        }

        List<UserRoleDto> list = new ArrayList<UserRoleDto>( entityList.size() );
        for ( UserRole userRole : entityList ) {
            list.add( toDto( userRole ) );
        }

        return list;
    }

    @Override
    public UserRole toEntity(UserRoleDto dto) {
        if ( dto == null ) {
            return null;
        }

        UserRole userRole = new UserRole();

        if ( dto.getId() != null ) {
            userRole.setId( dto.getId() );
        }
        if ( dto.getVersion() != null ) {
            userRole.setVersion( dto.getVersion() );
        }
        if ( dto.getUser() != null ) {
            userRole.setUser( usersDtoToUser( dto.getUser() ) );
        }
        if ( dto.getRole() != null ) {
            userRole.setRole( roleDtoToRole( dto.getRole() ) );
        }
        toEntityAfterMapping( dto, userRole );

        return userRole;
    }

    @Override
    public List<UserRole> toEntity(List<UserRoleDto> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        List<UserRole> list = new ArrayList<UserRole>( dtoList.size() );
        for ( UserRoleDto userRoleDto : dtoList ) {
            list.add( toEntity( userRoleDto ) );
        }

        return list;
    }

    @Override
    public UserRole updateEntityFromDto(UserRoleDto dto, UserRole userRole) {
        if ( dto == null ) {
            return null;
        }

        if ( dto.getId() != null ) {
            userRole.setId( dto.getId() );
        }
        if ( dto.getVersion() != null ) {
            userRole.setVersion( dto.getVersion() );
        }
        toEntityAfterMapping( dto, userRole );

        return userRole;
    }

    /**
     * Does the same field-by-field copy as UserMapperImpl. It is reached through the user's office
     * chain.
     */
    protected Governorate governorateDtoToGovernorate(GovernorateDto governorateDto) {
        if ( governorateDto == null ) {
            return null;
        }

        Governorate governorate = new Governorate();

        if ( governorateDto.getId() != null ) {
            governorate.setId( governorateDto.getId() );
        }
        if ( governorateDto.getVersion() != null ) {
            governorate.setVersion( governorateDto.getVersion() );
        }
        if ( governorateDto.getArabicName() != null ) {
            governorate.setArabicName( governorateDto.getArabicName() );
        }
        if ( governorateDto.getEnglishName() != null ) {
            governorate.setEnglishName( governorateDto.getEnglishName() );
        }
        if ( governorateDto.getCode() != null ) {
            governorate.setCode( governorateDto.getCode() );
        }
        if ( governorateDto.getEnabled() != null ) {
            governorate.setEnabled( governorateDto.getEnabled() );
        }

        return governorate;
    }

    /**
     * Called only from usersDtoToUser. The nested governorate is built only when the DTO has one.
     */
    protected Office officeDtoToOffice(OfficeDto officeDto) {
        if ( officeDto == null ) {
            return null;
        }

        Office office = new Office();

        if ( officeDto.getId() != null ) {
            office.setId( officeDto.getId() );
        }
        if ( officeDto.getVersion() != null ) {
            office.setVersion( officeDto.getVersion() );
        }
        if ( officeDto.getArabicName() != null ) {
            office.setArabicName( officeDto.getArabicName() );
        }
        if ( officeDto.getEnglishName() != null ) {
            office.setEnglishName( officeDto.getEnglishName() );
        }
        if ( officeDto.getCode() != null ) {
            office.setCode( officeDto.getCode() );
        }
        if ( officeDto.getEnabled() != null ) {
            office.setEnabled( officeDto.getEnabled() );
        }
        if ( officeDto.getAddress() != null ) {
            office.setAddress( officeDto.getAddress() );
        }
        if ( officeDto.getGovernorate() != null ) {
            office.setGovernorate( governorateDtoToGovernorate( officeDto.getGovernorate() ) );
        }

        return office;
    }

    /**
     * Copies every user field, including password and a nested office, into a new User. That User
     * is a separate object from any other User carrying the same id.
     */
    protected User usersDtoToUser(UsersDto usersDto) {
        if ( usersDto == null ) {
            return null;
        }

        User user = new User();

        if ( usersDto.getId() != null ) {
            user.setId( usersDto.getId() );
        }
        if ( usersDto.getVersion() != null ) {
            user.setVersion( usersDto.getVersion() );
        }
        if ( usersDto.getName() != null ) {
            user.setName( usersDto.getName() );
        }
        if ( usersDto.getNationalId() != null ) {
            user.setNationalId( usersDto.getNationalId() );
        }
        if ( usersDto.getUsername() != null ) {
            user.setUsername( usersDto.getUsername() );
        }
        if ( usersDto.getPassword() != null ) {
            user.setPassword( usersDto.getPassword() );
        }
        if ( usersDto.getEnabled() != null ) {
            user.setEnabled( usersDto.getEnabled() );
        }
        if ( usersDto.getOffice() != null ) {
            user.setOffice( officeDtoToOffice( usersDto.getOffice() ) );
        }

        return user;
    }

    /**
     * Copies six scalar role fields into a new Role. A null DTO gives null.
     */
    protected Role roleDtoToRole(RoleDto roleDto) {
        if ( roleDto == null ) {
            return null;
        }

        Role role = new Role();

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

        return role;
    }
}
