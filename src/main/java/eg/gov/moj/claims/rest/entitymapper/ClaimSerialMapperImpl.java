/*
 * Maps ClaimSerial entities to and from their DTO: id, version, financial year and current serial.
 * Unlike the null-checked mappers, every field is copied unconditionally, so a null source value
 * is written through as null. The list methods reuse the single-object methods for each element.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.ClaimSerial;
import eg.gov.moj.claims.rest.dto.ClaimSerialDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class ClaimSerialMapperImpl implements ClaimSerialMapper {

    @Override
    public ClaimSerial toEntity(ClaimSerialDto dto) {
        if ( dto == null ) {
            return null;
        }

        ClaimSerial claimSerial = new ClaimSerial();

        // There is no null guard, so a null id or version in the DTO is set on the entity as null.
        claimSerial.setId( dto.getId() );
        claimSerial.setVersion( dto.getVersion() );
        claimSerial.setFinancialYear( dto.getFinancialYear() );
        claimSerial.setCurrentSerial( dto.getCurrentSerial() );

        return claimSerial;
    }

    @Override
    public ClaimSerialDto toDto(ClaimSerial entity) {
        if ( entity == null ) {
            return null;
        }

        ClaimSerialDto claimSerialDto = new ClaimSerialDto();

        claimSerialDto.setId( entity.getId() );
        claimSerialDto.setVersion( entity.getVersion() );
        claimSerialDto.setFinancialYear( entity.getFinancialYear() );
        claimSerialDto.setCurrentSerial( entity.getCurrentSerial() );

        return claimSerialDto;
    }

    @Override
    public List<ClaimSerial> toEntity(List<ClaimSerialDto> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        // Null elements map to null entries, which keeps size and order.
        List<ClaimSerial> list = new ArrayList<ClaimSerial>( dtoList.size() );
        for ( ClaimSerialDto claimSerialDto : dtoList ) {
            list.add( toEntity( claimSerialDto ) );
        }

        return list;
    }

    @Override
    public List<ClaimSerialDto> toDto(List<ClaimSerial> entityList) {
        if ( entityList == null ) {
            return null;
        }

        List<ClaimSerialDto> list = new ArrayList<ClaimSerialDto>( entityList.size() );
        for ( ClaimSerial claimSerial : entityList ) {
            list.add( toDto( claimSerial ) );
        }

        return list;
    }

    /**
     * Overwrites all four fields, so a DTO that carries only currentSerial also clears id, version
     * and financialYear. A null DTO returns null. A null entity with a non-null DTO throws
     * NullPointerException at the first setter.
     */
    @Override
    public ClaimSerial updateEntityFromDto(ClaimSerialDto dto, ClaimSerial entity) {
        if ( dto == null ) {
            return null;
        }

        entity.setId( dto.getId() );
        entity.setVersion( dto.getVersion() );
        entity.setFinancialYear( dto.getFinancialYear() );
        entity.setCurrentSerial( dto.getCurrentSerial() );

        return entity;
    }
}
