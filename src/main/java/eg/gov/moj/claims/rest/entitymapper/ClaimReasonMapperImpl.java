/*
 * Implements the ClaimReason conversions in both directions, for lists, and for merging a DTO into
 * a loaded entity. Each of the six scalar fields is copied only when its source value is non-null,
 * which matches the ALWAYS null-check strategy on the interface. No after-mapping step runs, so
 * only these six fields cross. The list methods reuse the single-object methods for each element.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.ClaimReason;
import eg.gov.moj.claims.rest.dto.ClaimReasonDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class ClaimReasonMapperImpl implements ClaimReasonMapper {

    @Override
    public ClaimReason toEntity(ClaimReasonDto dto) {
        // Null input returns null rather than an empty entity.
        if ( dto == null ) {
            return null;
        }

        ClaimReason claimReason = new ClaimReason();

        // Each copy is guarded, so a null source field leaves the new object's field as its
        // constructor set it.
        if ( dto.getId() != null ) {
            claimReason.setId( dto.getId() );
        }
        if ( dto.getVersion() != null ) {
            claimReason.setVersion( dto.getVersion() );
        }
        if ( dto.getArabicName() != null ) {
            claimReason.setArabicName( dto.getArabicName() );
        }
        if ( dto.getEnglishName() != null ) {
            claimReason.setEnglishName( dto.getEnglishName() );
        }
        if ( dto.getCode() != null ) {
            claimReason.setCode( dto.getCode() );
        }
        if ( dto.getEnabled() != null ) {
            claimReason.setEnabled( dto.getEnabled() );
        }

        return claimReason;
    }

    @Override
    public ClaimReasonDto toDto(ClaimReason entity) {
        if ( entity == null ) {
            return null;
        }

        ClaimReasonDto claimReasonDto = new ClaimReasonDto();

        if ( entity.getId() != null ) {
            claimReasonDto.setId( entity.getId() );
        }
        if ( entity.getVersion() != null ) {
            claimReasonDto.setVersion( entity.getVersion() );
        }
        if ( entity.getArabicName() != null ) {
            claimReasonDto.setArabicName( entity.getArabicName() );
        }
        if ( entity.getEnglishName() != null ) {
            claimReasonDto.setEnglishName( entity.getEnglishName() );
        }
        if ( entity.getCode() != null ) {
            claimReasonDto.setCode( entity.getCode() );
        }
        if ( entity.getEnabled() != null ) {
            claimReasonDto.setEnabled( entity.getEnabled() );
        }

        return claimReasonDto;
    }

    @Override
    public List<ClaimReason> toEntity(List<ClaimReasonDto> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        // Capacity equals the input size. Null elements become null entries, so positions line up
        // with the input.
        List<ClaimReason> list = new ArrayList<ClaimReason>( dtoList.size() );
        for ( ClaimReasonDto claimReasonDto : dtoList ) {
            list.add( toEntity( claimReasonDto ) );
        }

        return list;
    }

    @Override
    public List<ClaimReasonDto> toDto(List<ClaimReason> entityList) {
        if ( entityList == null ) {
            return null;
        }

        List<ClaimReasonDto> list = new ArrayList<ClaimReasonDto>( entityList.size() );
        for ( ClaimReason claimReason : entityList ) {
            list.add( toDto( claimReason ) );
        }

        return list;
    }

    /**
     * This is a partial update: only non-null DTO fields overwrite. A DTO with only enabled set to
     * false changes that flag and keeps the names and code. A null DTO returns null and leaves the
     * entity alone. The entity must be non-null once any DTO field is non-null.
     */
    @Override
    public ClaimReason updateEntityFromDto(ClaimReasonDto dto, ClaimReason entity) {
        if ( dto == null ) {
            return null;
        }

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

        // Returns the same instance that was passed in, so callers may ignore the return value or
        // chain on it.
        return entity;
    }
}
