/*
 * Implements SellOrderObligatorMapper. Only id and version are copied field by field, each only
 * when non-null. Every single-object method then calls the inherited after-mapping hook, which
 * fills in the sell order and the obligator. The list methods delegate to the single-object
 * methods one element at a time, and a null input gives a null output.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.SellOrderObligator;
import eg.gov.moj.claims.rest.dto.SellOrderObligatorDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class SellOrderObligatorMapperImpl extends SellOrderObligatorMapper {

    @Override
    public SellOrderObligatorDto toDto( SellOrderObligator sellOrderObligator ) {
        if ( sellOrderObligator == null ) {
            return null;
        }

        SellOrderObligatorDto sellOrderObligatorDto = new SellOrderObligatorDto();

        if ( sellOrderObligator.getId() != null ) {
            sellOrderObligatorDto.setId( sellOrderObligator.getId() );
        }
        if ( sellOrderObligator.getVersion() != null ) {
            sellOrderObligatorDto.setVersion( sellOrderObligator.getVersion() );
        }

        // The hook runs after id and version are set. Without this call the returned DTO would
        // carry no sell order and no obligator.
        toDtoAfterMapping( sellOrderObligator, sellOrderObligatorDto );

        return sellOrderObligatorDto;
    }

    @Override
    public List<SellOrderObligatorDto> toDto( List<SellOrderObligator> sellOrderObligator ) {
        if ( sellOrderObligator == null ) {
            return null;
        }

        // The result has the same size and order as the input, and null elements map to null
        // entries.
        List<SellOrderObligatorDto> list = new ArrayList<SellOrderObligatorDto>( sellOrderObligator.size() );
        for ( SellOrderObligator sellOrderObligator1 : sellOrderObligator ) {
            list.add( toDto( sellOrderObligator1 ) );
        }

        return list;
    }

    @Override
    public SellOrderObligator toEntity( SellOrderObligatorDto sellOrderObligatorDto ) {
        if ( sellOrderObligatorDto == null ) {
            return null;
        }

        SellOrderObligator sellOrderObligator = new SellOrderObligator();

        if ( sellOrderObligatorDto.getId() != null ) {
            sellOrderObligator.setId( sellOrderObligatorDto.getId() );
        }
        if ( sellOrderObligatorDto.getVersion() != null ) {
            sellOrderObligator.setVersion( sellOrderObligatorDto.getVersion() );
        }

        // The associations are resolved here from the nested ids. A DTO whose sellOrder has id 5
        // yields an entity whose sellOrder is whatever sellOrderService.getReferenceById returns
        // for 5.
        toEntityAfterMapping( sellOrderObligatorDto, sellOrderObligator );

        return sellOrderObligator;
    }

    @Override
    public List<SellOrderObligator> toEntity( List<SellOrderObligatorDto> sellOrderObligatorDto ) {
        if ( sellOrderObligatorDto == null ) {
            return null;
        }

        List<SellOrderObligator> list = new ArrayList<SellOrderObligator>( sellOrderObligatorDto.size() );
        for ( SellOrderObligatorDto sellOrderObligatorDto1 : sellOrderObligatorDto ) {
            list.add( toEntity( sellOrderObligatorDto1 ) );
        }

        return list;
    }

    @Override
    public SellOrderObligator updateEntityFromDto( SellOrderObligatorDto sellOrderObligatorDto, SellOrderObligator sellOrderObligator ) {
        // Only the DTO is null-checked; the entity must be non-null whenever the DTO is.
        if ( sellOrderObligatorDto == null ) {
            return null;
        }

        if ( sellOrderObligatorDto.getId() != null ) {
            sellOrderObligator.setId( sellOrderObligatorDto.getId() );
        }
        if ( sellOrderObligatorDto.getVersion() != null ) {
            sellOrderObligator.setVersion( sellOrderObligatorDto.getVersion() );
        }

        // Calls the same hook as toEntity. A nested DTO that is present replaces the entity's
        // association, while a null one keeps it.
        toEntityAfterMapping( sellOrderObligatorDto, sellOrderObligator );

        // Returns the entity that was passed in, now modified in place.
        return sellOrderObligator;
    }
}
