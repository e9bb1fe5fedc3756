/*
 * Implements OfficeMapper as a Spring component. Each method copies the seven plain fields through
 * getters and setters, then calls the parent's after-mapping hook for the governorate. Null input
 * gives null output, and the list methods map element by element in order.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.Office;
import eg.gov.moj.claims.rest.dto.OfficeDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class OfficeMapperImpl extends OfficeMapper {

    @Override
    public OfficeDto toDto(Office office) {
        if ( office == null ) {
            return null;
        }

        OfficeDto officeDto = new OfficeDto();

        officeDto.setId( office.getId() );
        officeDto.setVersion( office.getVersion() );
        officeDto.setArabicName( office.getArabicName() );
        officeDto.setEnglishName( office.getEnglishName() );
        officeDto.setCode( office.getCode() );
        officeDto.setEnabled( office.getEnabled() );
        officeDto.setAddress( office.getAddress() );

        // Called after the plain copy so the hook's governorate is the last value written.
        toDtoAfterMapping( office, officeDto );

        return officeDto;
    }

    @Override
    public List<OfficeDto> toDto(List<Office> officeList) {
        if ( officeList == null ) {
            return null;
        }

        // Sized to the input; a null element becomes a null entry and an empty list gives an empty
        // list.
        List<OfficeDto> list = new ArrayList<OfficeDto>( officeList.size() );
        for ( Office office : officeList ) {
            list.add( toDto( office ) );
        }

        return list;
    }

    @Override
    public List<Office> toEntity(List<OfficeDto> officeDtoList) {
        if ( officeDtoList == null ) {
            return null;
        }

        List<Office> list = new ArrayList<Office>( officeDtoList.size() );
        for ( OfficeDto officeDto : officeDtoList ) {
            // Delegates to the single-object toEntity, so each element gets its governorate
            // reference from the hook.
            list.add( toEntity( officeDto ) );
        }

        return list;
    }

    @Override
    public Office toEntity(OfficeDto officeDto) {
        if ( officeDto == null ) {
            return null;
        }

        Office office = new Office();

        office.setId( officeDto.getId() );
        office.setVersion( officeDto.getVersion() );
        office.setArabicName( officeDto.getArabicName() );
        office.setEnglishName( officeDto.getEnglishName() );
        office.setCode( officeDto.getCode() );
        office.setEnabled( officeDto.getEnabled() );
        office.setAddress( officeDto.getAddress() );

        // Called after the plain copy; a null governorate DTO leaves the new office's governorate
        // unset.
        toEntityAfterMapping( officeDto, office );

        return office;
    }

    /**
     * Every plain field is written without a null check. A DTO with only the name set therefore
     * also clears the office's address, code, enabled flag, id and version. The governorate is
     * replaced only when the DTO carries one. A non-null DTO with a null office throws
     * NullPointerException at the first setter.
     */
    @Override
    public Office updateEntityFromDto(OfficeDto dto, Office office) {
        if ( dto == null ) {
            return null;
        }

        office.setId( dto.getId() );
        office.setVersion( dto.getVersion() );
        office.setArabicName( dto.getArabicName() );
        office.setEnglishName( dto.getEnglishName() );
        office.setCode( dto.getCode() );
        office.setEnabled( dto.getEnabled() );
        office.setAddress( dto.getAddress() );

        toEntityAfterMapping( dto, office );

        return office;
    }
}
