/*
 * Implements IncomingTypeMapper by copying the id, version, names, code and enabled flag between
 * IncomingType entities and their DTOs, singly, in lists, or onto an existing entity. Each
 * property is set only when its source value is non-null, so nulls never overwrite what the target
 * already holds. The list methods reuse the single-object methods for each element.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.IncomingType;
import eg.gov.moj.claims.rest.dto.IncomingTypeDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component so it can satisfy injections of IncomingTypeMapper, such as the
 * one in IncomingTypeProcedureMapper.
 */
@Component
public class IncomingTypeMapperImpl implements IncomingTypeMapper {

    @Override
    public IncomingType toEntity(IncomingTypeDto incomingTypeDto) {
        if ( incomingTypeDto == null ) {
            return null;
        }

        IncomingType incomingType = new IncomingType();

        // On a new object, a skipped null leaves the field at whatever the IncomingType
        // constructor sets.
        if ( incomingTypeDto.getId() != null ) {
            incomingType.setId( incomingTypeDto.getId() );
        }
        if ( incomingTypeDto.getVersion() != null ) {
            incomingType.setVersion( incomingTypeDto.getVersion() );
        }
        if ( incomingTypeDto.getArabicName() != null ) {
            incomingType.setArabicName( incomingTypeDto.getArabicName() );
        }
        if ( incomingTypeDto.getEnglishName() != null ) {
            incomingType.setEnglishName( incomingTypeDto.getEnglishName() );
        }
        if ( incomingTypeDto.getCode() != null ) {
            incomingType.setCode( incomingTypeDto.getCode() );
        }
        if ( incomingTypeDto.getEnabled() != null ) {
            incomingType.setEnabled( incomingTypeDto.getEnabled() );
        }

        return incomingType;
    }

    @Override
    public IncomingTypeDto toDto(IncomingType incomingType) {
        if ( incomingType == null ) {
            return null;
        }

        IncomingTypeDto incomingTypeDto = new IncomingTypeDto();

        // The null checks apply here too, so a null entity property leaves the DTO field at the
        // DTO's own default instead of assigning null.
        if ( incomingType.getId() != null ) {
            incomingTypeDto.setId( incomingType.getId() );
        }
        if ( incomingType.getVersion() != null ) {
            incomingTypeDto.setVersion( incomingType.getVersion() );
        }
        if ( incomingType.getArabicName() != null ) {
            incomingTypeDto.setArabicName( incomingType.getArabicName() );
        }
        if ( incomingType.getEnglishName() != null ) {
            incomingTypeDto.setEnglishName( incomingType.getEnglishName() );
        }
        if ( incomingType.getCode() != null ) {
            incomingTypeDto.setCode( incomingType.getCode() );
        }
        if ( incomingType.getEnabled() != null ) {
            incomingTypeDto.setEnabled( incomingType.getEnabled() );
        }

        return incomingTypeDto;
    }

    @Override
    public List<IncomingType> toEntity(List<IncomingTypeDto> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        // A null element in the input becomes a null entry, since toEntity returns null for it.
        List<IncomingType> list = new ArrayList<IncomingType>( dtoList.size() );
        for ( IncomingTypeDto incomingTypeDto : dtoList ) {
            list.add( toEntity( incomingTypeDto ) );
        }

        return list;
    }

    @Override
    public List<IncomingTypeDto> toDto(List<IncomingType> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        List<IncomingTypeDto> list = new ArrayList<IncomingTypeDto>( dtoList.size() );
        for ( IncomingType incomingType : dtoList ) {
            list.add( toDto( incomingType ) );
        }

        return list;
    }

    /**
     * Acts as a partial update. For example, a DTO with only englishName set changes just that
     * field and leaves id, version, code and the rest as stored. The target must be non-null
     * whenever the DTO is non-null, and a null DTO returns null, not the target.
     */
    @Override
    public IncomingType updateEntityFromDto(IncomingTypeDto incomingTypeDto, IncomingType incomingType) {
        if ( incomingTypeDto == null ) {
            return null;
        }

        // A null id or version in the DTO keeps the entity's existing values.
        if ( incomingTypeDto.getId() != null ) {
            incomingType.setId( incomingTypeDto.getId() );
        }
        if ( incomingTypeDto.getVersion() != null ) {
            incomingType.setVersion( incomingTypeDto.getVersion() );
        }
        if ( incomingTypeDto.getArabicName() != null ) {
            incomingType.setArabicName( incomingTypeDto.getArabicName() );
        }
        if ( incomingTypeDto.getEnglishName() != null ) {
            incomingType.setEnglishName( incomingTypeDto.getEnglishName() );
        }
        if ( incomingTypeDto.getCode() != null ) {
            incomingType.setCode( incomingTypeDto.getCode() );
        }
        if ( incomingTypeDto.getEnabled() != null ) {
            incomingType.setEnabled( incomingTypeDto.getEnabled() );
        }

        return incomingType;
    }
}
