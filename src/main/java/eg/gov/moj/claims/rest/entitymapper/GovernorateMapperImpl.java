/*
 * Converts between Governorate entities and GovernorateDto objects in both directions, one at a
 * time or as lists, and copies DTO values onto an existing entity. Every field is copied
 * unconditionally, so a null in the source overwrites the target's value. The list methods call
 * the single-object methods for each element.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.Governorate;
import eg.gov.moj.claims.rest.dto.GovernorateDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component so it can be injected wherever GovernorateMapper is requested.
 */
@Component
public class GovernorateMapperImpl implements GovernorateMapper {

    @Override
    public Governorate toEntity(GovernorateDto governorateDto) {
        if ( governorateDto == null ) {
            return null;
        }

        Governorate governorate = new Governorate();

        // The id and version are taken from the DTO as given, so a DTO without an id yields an
        // entity without one.
        governorate.setId( governorateDto.getId() );
        governorate.setVersion( governorateDto.getVersion() );
        governorate.setArabicName( governorateDto.getArabicName() );
        governorate.setEnglishName( governorateDto.getEnglishName() );
        governorate.setCode( governorateDto.getCode() );
        governorate.setEnabled( governorateDto.getEnabled() );

        return governorate;
    }

    @Override
    public GovernorateDto toDto(Governorate governorate) {
        if ( governorate == null ) {
            return null;
        }

        GovernorateDto governorateDto = new GovernorateDto();

        governorateDto.setId( governorate.getId() );
        governorateDto.setVersion( governorate.getVersion() );
        governorateDto.setArabicName( governorate.getArabicName() );
        governorateDto.setEnglishName( governorate.getEnglishName() );
        governorateDto.setCode( governorate.getCode() );
        governorateDto.setEnabled( governorate.getEnabled() );

        return governorateDto;
    }

    @Override
    public List<Governorate> toEntity(List<GovernorateDto> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        // Sized to the input. A null element maps to a null entry because toEntity returns null
        // for it, so the output keeps the input's length and order.
        List<Governorate> list = new ArrayList<Governorate>( dtoList.size() );
        for ( GovernorateDto governorateDto : dtoList ) {
            list.add( toEntity( governorateDto ) );
        }

        return list;
    }

    @Override
    public List<GovernorateDto> toDto(List<Governorate> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        List<GovernorateDto> list = new ArrayList<GovernorateDto>( dtoList.size() );
        for ( Governorate governorate : dtoList ) {
            list.add( toDto( governorate ) );
        }

        return list;
    }

    /**
     * When the DTO is non-null the target must also be non-null, since its setters are called on
     * it directly. A null DTO returns null rather than the untouched target.
     */
    @Override
    public Governorate updateEntityFromDto(GovernorateDto governorateDto, Governorate governorate) {
        if ( governorateDto == null ) {
            return null;
        }

        governorate.setId( governorateDto.getId() );
        governorate.setVersion( governorateDto.getVersion() );
        governorate.setArabicName( governorateDto.getArabicName() );
        governorate.setEnglishName( governorateDto.getEnglishName() );
        governorate.setCode( governorateDto.getCode() );
        governorate.setEnabled( governorateDto.getEnabled() );

        return governorate;
    }
}
