/*
 * Implements SubOfficeMapper. The id, version, Arabic and English names, code and enabled flag are
 * each copied only when non-null, and then the inherited hook fills in office and category. The
 * list methods map one element at a time through the single-object methods, and null inputs return
 * null.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.SubOffice;
import eg.gov.moj.claims.rest.dto.SubOfficeDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class SubOfficeMapperImpl extends SubOfficeMapper {

    @Override
    public SubOfficeDto toDto( SubOffice entity ) {
        if ( entity == null ) {
            return null;
        }

        SubOfficeDto subOfficeDto = new SubOfficeDto();

        if ( entity.getId() != null ) {
            subOfficeDto.setId( entity.getId() );
        }
        if ( entity.getVersion() != null ) {
            subOfficeDto.setVersion( entity.getVersion() );
        }
        if ( entity.getArabicName() != null ) {
            subOfficeDto.setArabicName( entity.getArabicName() );
        }
        if ( entity.getEnglishName() != null ) {
            subOfficeDto.setEnglishName( entity.getEnglishName() );
        }
        if ( entity.getCode() != null ) {
            subOfficeDto.setCode( entity.getCode() );
        }
        // Because enabled is compared with null, it is a boxed value. A null enabled is skipped
        // rather than turned into false.
        if ( entity.getEnabled() != null ) {
            subOfficeDto.setEnabled( entity.getEnabled() );
        }

        // The hook runs after the scalar copy and adds the nested office and category DTOs.
        toDtoAfterMapping( entity, subOfficeDto );

        return subOfficeDto;
    }

    @Override
    public List<SubOfficeDto> toDto( List<SubOffice> subOffice ) {
        if ( subOffice == null ) {
            return null;
        }

        // The output keeps the input's size and order, and null elements become null entries.
        List<SubOfficeDto> list = new ArrayList<SubOfficeDto>( subOffice.size() );
        for ( SubOffice subOffice1 : subOffice ) {
            list.add( toDto( subOffice1 ) );
        }

        return list;
    }

    @Override
    public List<SubOffice> toEntity( List<SubOfficeDto> subOfficeDTO ) {
        if ( subOfficeDTO == null ) {
            return null;
        }

        // Each element goes through toEntity(SubOfficeDto), so every entity has its associations
        // resolved by id.
        List<SubOffice> list = new ArrayList<SubOffice>( subOfficeDTO.size() );
        for ( SubOfficeDto subOfficeDto : subOfficeDTO ) {
            list.add( toEntity( subOfficeDto ) );
        }

        return list;
    }

    @Override
    public SubOffice toEntity( SubOfficeDto dto ) {
        if ( dto == null ) {
            return null;
        }

        SubOffice subOffice = new SubOffice();

        if ( dto.getId() != null ) {
            subOffice.setId( dto.getId() );
        }
        if ( dto.getVersion() != null ) {
            subOffice.setVersion( dto.getVersion() );
        }
        if ( dto.getArabicName() != null ) {
            subOffice.setArabicName( dto.getArabicName() );
        }
        if ( dto.getEnglishName() != null ) {
            subOffice.setEnglishName( dto.getEnglishName() );
        }
        if ( dto.getCode() != null ) {
            subOffice.setCode( dto.getCode() );
        }
        if ( dto.getEnabled() != null ) {
            subOffice.setEnabled( dto.getEnabled() );
        }

        // Resolves office and category from the nested DTOs' ids through the services.
        toEntityAfterMapping( dto, subOffice );

        return subOffice;
    }

    @Override
    public SubOffice updateEntityFromDto( SubOfficeDto dto, SubOffice entity ) {
        // Only the DTO is null-checked; the entity must be non-null whenever the DTO is.
        if ( dto == null ) {
            return null;
        }

        // Take a DTO with only code "X" and office id 3 set. It changes the code and, through the
        // hook, the office, while the names, enabled flag and category keep their current values.
        if ( dto.getId() != null ) {
            entity.setId( dto.getId() );
        }
        if ( dto.getVersion() != null ) {
            entity.setVersion( dto.getVersion() );
        }
        if ( dto.getArabicName() != null ) {
            entity.setArabicName( dto.getArabicName() );
        }
        if ( dto.getEnglishName() != null ) {
            entity.setEnglishName( dto.getEnglishName() );
        }
        if ( dto.getCode() != null ) {
            entity.setCode( dto.getCode() );
        }
        if ( dto.getEnabled() != null ) {
            entity.setEnabled( dto.getEnabled() );
        }

        toEntityAfterMapping( dto, entity );

        // Returns the same instance that was passed in.
        return entity;
    }
}
