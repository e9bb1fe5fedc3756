/*
 * Converts between User entities and UsersDto objects, singly and in lists, as a Spring component
 * built on the UserMapper base class. In each direction a field is copied only when its source
 * value is non-null, and then both objects go to an after-mapping hook from the base class.
 * Building an entity also builds new Office and Governorate objects from the nested DTOs. Building
 * a DTO or updating an entity in place copies only the flat user fields. The list methods pass
 * each element to the single-object methods.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.Governorate;
import eg.gov.moj.claims.entity.Office;
import eg.gov.moj.claims.entity.User;
import eg.gov.moj.claims.rest.dto.GovernorateDto;
import eg.gov.moj.claims.rest.dto.OfficeDto;
import eg.gov.moj.claims.rest.dto.UsersDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class UserMapperImpl extends UserMapper {

    @Override
    public UsersDto toDto(User entity) {
        if ( entity == null ) {
            return null;
        }

        UsersDto usersDto = new UsersDto();

        if ( entity.getId() != null ) {
            usersDto.setId( entity.getId() );
        }
        if ( entity.getVersion() != null ) {
            usersDto.setVersion( entity.getVersion() );
        }
        if ( entity.getName() != null ) {
            usersDto.setName( entity.getName() );
        }
        if ( entity.getNationalId() != null ) {
            usersDto.setNationalId( entity.getNationalId() );
        }
        if ( entity.getUsername() != null ) {
            usersDto.setUsername( entity.getUsername() );
        }
        if ( entity.getPassword() != null ) {
            usersDto.setPassword( entity.getPassword() );
        }
        if ( entity.getEnabled() != null ) {
            usersDto.setEnabled( entity.getEnabled() );
        }
        toDtoAfterMapping( entity, usersDto );

        return usersDto;
    }

    @Override
    public List<UsersDto> toDto(List<User> entityList) {
        if ( entityList == null ) {
            return null;
        }

        List<UsersDto> list = new ArrayList<UsersDto>( entityList.size() );
        for ( User user : entityList ) {
            list.add( toDto( user ) );
        }

        return list;
    }

    @Override
    public User toEntity(UsersDto dto) {
        if ( dto == null ) {
            return null;
        }

        User user = new User();

        if ( dto.getId() != null ) {
            user.setId( dto.getId() );
        }
        if ( dto.getVersion() != null ) {
            user.setVersion( dto.getVersion() );
        }
        if ( dto.getName() != null ) {
            user.setName( dto.getName() );
        }
        if ( dto.getNationalId() != null ) {
            user.setNationalId( dto.getNationalId() );
        }
        if ( dto.getUsername() != null ) {
            user.setUsername( dto.getUsername() );
        }
        if ( dto.getPassword() != null ) {
            user.setPassword( dto.getPassword() );
        }
        if ( dto.getEnabled() != null ) {
            user.setEnabled( dto.getEnabled() );
        }
        if ( dto.getOffice() != null ) {
            user.setOffice( officeDtoToOffice( dto.getOffice() ) );
        }
        toEntityAfterMapping( dto, user );

        return user;
    }

    @Override
    public List<User> toEntity(List<UsersDto> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        List<User> list = new ArrayList<User>( dtoList.size() );
        for ( UsersDto usersDto : dtoList ) {
            list.add( toEntity( usersDto ) );
        }

        return list;
    }

    @Override
    public User updateEntityFromDto(UsersDto dto, User user) {
        if ( dto == null ) {
            return null;
        }

        if ( dto.getId() != null ) {
            user.setId( dto.getId() );
        }
        if ( dto.getVersion() != null ) {
            user.setVersion( dto.getVersion() );
        }
        if ( dto.getName() != null ) {
            user.setName( dto.getName() );
        }
        if ( dto.getNationalId() != null ) {
            user.setNationalId( dto.getNationalId() );
        }
        if ( dto.getUsername() != null ) {
            user.setUsername( dto.getUsername() );
        }
        if ( dto.getPassword() != null ) {
            user.setPassword( dto.getPassword() );
        }
        if ( dto.getEnabled() != null ) {
            user.setEnabled( dto.getEnabled() );
        }
        toEntityAfterMapping( dto, user );

        return user;
    }

    /**
     * Reached only from officeDtoToOffice. It copies six scalar fields into a new Governorate and
     * returns null for a null DTO.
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
     * Copies the office's scalar fields and, when present, a nested governorate built by
     * governorateDtoToGovernorate. A null DTO gives null, though the caller here checks for null
     * first.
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
}
