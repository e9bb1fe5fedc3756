/*
 * Implements CourtMapper's conversions. It copies the six scalar fields, each only when non-null,
 * then calls the abstract class's hook to handle governorate, district and city. Paths toward the
 * entity, including updates, end in toEntityAfterMapping, and paths toward the DTO end in
 * toDtoAfterMapping. The list methods call the single-object methods for each element.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.Court;
import eg.gov.moj.claims.rest.dto.CourtDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class CourtMapperImpl extends CourtMapper {

    @Override
    public CourtDto toDto(Court entity) {
        // The early return on null means the hook, which dereferences court, is never called with
        // null.
        if ( entity == null ) {
            return null;
        }

        CourtDto courtDto = new CourtDto();

        if ( entity.getId() != null ) {
            courtDto.setId( entity.getId() );
        }
        if ( entity.getVersion() != null ) {
            courtDto.setVersion( entity.getVersion() );
        }
        if ( entity.getArabicName() != null ) {
            courtDto.setArabicName( entity.getArabicName() );
        }
        if ( entity.getEnglishName() != null ) {
            courtDto.setEnglishName( entity.getEnglishName() );
        }
        if ( entity.getCode() != null ) {
            courtDto.setCode( entity.getCode() );
        }
        if ( entity.getEnabled() != null ) {
            courtDto.setEnabled( entity.getEnabled() );
        }
        // This must follow the scalar copies, because the hook adds the nested governorate,
        // district and city DTOs to the same object.
        toDtoAfterMapping( entity, courtDto );

        return courtDto;
    }

    @Override
    public List<CourtDto> toDto(List<Court> entityList) {
        if ( entityList == null ) {
            return null;
        }

        // One entry per input element, in order; a null court gives a null entry.
        List<CourtDto> list = new ArrayList<CourtDto>( entityList.size() );
        for ( Court court : entityList ) {
            list.add( toDto( court ) );
        }

        return list;
    }

    @Override
    public List<Court> toEntity(List<CourtDto> courtDtoList) {
        if ( courtDtoList == null ) {
            return null;
        }

        List<Court> list = new ArrayList<Court>( courtDtoList.size() );
        for ( CourtDto courtDto : courtDtoList ) {
            list.add( toEntity( courtDto ) );
        }

        return list;
    }

    @Override
    public Court toEntity(CourtDto courtDto) {
        if ( courtDto == null ) {
            return null;
        }

        // A new Court starts with no associations set here; toEntityAfterMapping sets each one
        // only when the DTO carries it.
        Court court = new Court();

        if ( courtDto.getId() != null ) {
            court.setId( courtDto.getId() );
        }
        if ( courtDto.getVersion() != null ) {
            court.setVersion( courtDto.getVersion() );
        }
        if ( courtDto.getArabicName() != null ) {
            court.setArabicName( courtDto.getArabicName() );
        }
        if ( courtDto.getEnglishName() != null ) {
            court.setEnglishName( courtDto.getEnglishName() );
        }
        if ( courtDto.getCode() != null ) {
            court.setCode( courtDto.getCode() );
        }
        if ( courtDto.getEnabled() != null ) {
            court.setEnabled( courtDto.getEnabled() );
        }
        toEntityAfterMapping( courtDto, court );

        return court;
    }

    /**
     * This is a partial update: a null scalar in the DTO keeps the entity's value, so a DTO with
     * only enabled=false leaves the names and code alone. A null DTO returns null before court is
     * touched.
     */
    @Override
    public Court updateEntityFromDto(CourtDto courtDto, Court court) {
        if ( courtDto == null ) {
            return null;
        }

        if ( courtDto.getId() != null ) {
            court.setId( courtDto.getId() );
        }
        if ( courtDto.getVersion() != null ) {
            court.setVersion( courtDto.getVersion() );
        }
        if ( courtDto.getArabicName() != null ) {
            court.setArabicName( courtDto.getArabicName() );
        }
        if ( courtDto.getEnglishName() != null ) {
            court.setEnglishName( courtDto.getEnglishName() );
        }
        if ( courtDto.getCode() != null ) {
            court.setCode( courtDto.getCode() );
        }
        if ( courtDto.getEnabled() != null ) {
            court.setEnabled( courtDto.getEnabled() );
        }
        // Associations are replaced only for non-null nested DTOs, so a DTO without a city keeps
        // the court's current city.
        toEntityAfterMapping( courtDto, court );

        return court;
    }
}
