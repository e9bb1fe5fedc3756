/*
 * Converts ClaimSource entities and DTOs in both directions, for single objects, lists and
 * in-place updates. The six fields are copied without null checks, so null source values pass
 * through. ClaimReasonMapperImpl handles the same fields but guards each one. The list methods
 * delegate to the single-object methods.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.ClaimSource;
import eg.gov.moj.claims.rest.dto.ClaimSourceDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class ClaimSourceMapperImpl implements ClaimSourceMapper {

    @Override
    public ClaimSource toEntity(ClaimSourceDto dto) {
        if ( dto == null ) {
            return null;
        }

        ClaimSource claimSource = new ClaimSource();

        // Values are copied as they are, so a null enabled flag in the DTO becomes a null flag on
        // the entity.
        claimSource.setId( dto.getId() );
        claimSource.setVersion( dto.getVersion() );
        claimSource.setArabicName( dto.getArabicName() );
        claimSource.setEnglishName( dto.getEnglishName() );
        claimSource.setCode( dto.getCode() );
        claimSource.setEnabled( dto.getEnabled() );

        return claimSource;
    }

    @Override
    public ClaimSourceDto toDto(ClaimSource entity) {
        if ( entity == null ) {
            return null;
        }

        ClaimSourceDto claimSourceDto = new ClaimSourceDto();

        claimSourceDto.setId( entity.getId() );
        claimSourceDto.setVersion( entity.getVersion() );
        claimSourceDto.setArabicName( entity.getArabicName() );
        claimSourceDto.setEnglishName( entity.getEnglishName() );
        claimSourceDto.setCode( entity.getCode() );
        claimSourceDto.setEnabled( entity.getEnabled() );

        return claimSourceDto;
    }

    @Override
    public List<ClaimSource> toEntity(List<ClaimSourceDto> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        // Null elements become null entries, and an empty input gives an empty list.
        List<ClaimSource> list = new ArrayList<ClaimSource>( dtoList.size() );
        for ( ClaimSourceDto claimSourceDto : dtoList ) {
            list.add( toEntity( claimSourceDto ) );
        }

        return list;
    }

    @Override
    public List<ClaimSourceDto> toDto(List<ClaimSource> entityList) {
        if ( entityList == null ) {
            return null;
        }

        List<ClaimSourceDto> list = new ArrayList<ClaimSourceDto>( entityList.size() );
        for ( ClaimSource claimSource : entityList ) {
            list.add( toDto( claimSource ) );
        }

        return list;
    }

    /**
     * This is a full replacement: every field is set from the DTO, so a DTO with only arabicName
     * clears englishName, code and enabled. Returns null for a null DTO and otherwise the same
     * entity instance.
     */
    @Override
    public ClaimSource updateEntityFromDto(ClaimSourceDto dto, ClaimSource entity) {
        if ( dto == null ) {
            return null;
        }

        entity.setId( dto.getId() );
        entity.setVersion( dto.getVersion() );
        entity.setArabicName( dto.getArabicName() );
        entity.setEnglishName( dto.getEnglishName() );
        entity.setCode( dto.getCode() );
        entity.setEnabled( dto.getEnabled() );

        return entity;
    }
}
