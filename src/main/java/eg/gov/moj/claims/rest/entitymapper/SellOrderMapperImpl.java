/*
 * Converts between SellOrder entities and SellOrderDto objects in both directions, one at a time
 * or as lists, and copies a DTO onto an existing entity. Each scalar field is copied only when its
 * source value is non-null, so a null never overwrites what the target already holds. After
 * copying the fields, each single-object method passes the source and target pair to the
 * after-mapping hook it inherits from SellOrderMapper. The list methods build their result by
 * calling the single-object methods once per element.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.SellOrder;
import eg.gov.moj.claims.rest.dto.SellOrderDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring bean, so it can be injected wherever a SellOrderMapper is required.
 */
@Component
public class SellOrderMapperImpl extends SellOrderMapper {

    @Override
    public SellOrderDto toDto( SellOrder sellOrder ) {
        // A null entity gives back null, not an empty DTO.
        if ( sellOrder == null ) {
            return null;
        }

        SellOrderDto sellOrderDto = new SellOrderDto();

        if ( sellOrder.getId() != null ) {
            sellOrderDto.setId( sellOrder.getId() );
        }
        if ( sellOrder.getVersion() != null ) {
            sellOrderDto.setVersion( sellOrder.getVersion() );
        }
        if ( sellOrder.getOutgoingNumber() != null ) {
            sellOrderDto.setOutgoingNumber( sellOrder.getOutgoingNumber() );
        }
        if ( sellOrder.getIncomingNumber() != null ) {
            sellOrderDto.setIncomingNumber( sellOrder.getIncomingNumber() );
        }
        if ( sellOrder.getOutgoingDate() != null ) {
            sellOrderDto.setOutgoingDate( sellOrder.getOutgoingDate() );
        }
        if ( sellOrder.getIncomingDate() != null ) {
            sellOrderDto.setIncomingDate( sellOrder.getIncomingDate() );
        }
        if ( sellOrder.getNotes() != null ) {
            sellOrderDto.setNotes( sellOrder.getNotes() );
        }

        // The hook runs last, so it sees every scalar field already copied and can add to or
        // override them.
        toDtoAfterMapping( sellOrder, sellOrderDto );

        return sellOrderDto;
    }

    @Override
    public List<SellOrderDto> toDto( List<SellOrder> sellOrder ) {
        if ( sellOrder == null ) {
            return null;
        }

        // The list is sized to match the input, and toDto(null) returns null, so null elements
        // stay in place: [a, null, b] becomes [dtoA, null, dtoB], with the same length and order.
        List<SellOrderDto> list = new ArrayList<SellOrderDto>( sellOrder.size() );
        for ( SellOrder sellOrder1 : sellOrder ) {
            list.add( toDto( sellOrder1 ) );
        }

        return list;
    }

    @Override
    public SellOrder toEntity( SellOrderDto sellOrderDto ) {
        if ( sellOrderDto == null ) {
            return null;
        }

        SellOrder sellOrder = new SellOrder();

        if ( sellOrderDto.getId() != null ) {
            sellOrder.setId( sellOrderDto.getId() );
        }
        if ( sellOrderDto.getVersion() != null ) {
            sellOrder.setVersion( sellOrderDto.getVersion() );
        }
        if ( sellOrderDto.getOutgoingNumber() != null ) {
            sellOrder.setOutgoingNumber( sellOrderDto.getOutgoingNumber() );
        }
        if ( sellOrderDto.getIncomingNumber() != null ) {
            sellOrder.setIncomingNumber( sellOrderDto.getIncomingNumber() );
        }
        if ( sellOrderDto.getOutgoingDate() != null ) {
            sellOrder.setOutgoingDate( sellOrderDto.getOutgoingDate() );
        }
        if ( sellOrderDto.getIncomingDate() != null ) {
            sellOrder.setIncomingDate( sellOrderDto.getIncomingDate() );
        }
        if ( sellOrderDto.getNotes() != null ) {
            sellOrder.setNotes( sellOrderDto.getNotes() );
        }

        // Runs after the field copy, as in toDto, so the hook works on a fully populated entity.
        toEntityAfterMapping( sellOrderDto, sellOrder );

        return sellOrder;
    }

    @Override
    public List<SellOrder> toEntity( List<SellOrderDto> sellOrderDto ) {
        if ( sellOrderDto == null ) {
            return null;
        }

        List<SellOrder> list = new ArrayList<SellOrder>( sellOrderDto.size() );
        for ( SellOrderDto sellOrderDto1 : sellOrderDto ) {
            list.add( toEntity( sellOrderDto1 ) );
        }

        return list;
    }

    @Override
    public SellOrder updateEntityFromDto( SellOrderDto sellOrderDto, SellOrder sellOrder ) {
        // Only the DTO is checked for null. The entity argument is used as is, so callers must
        // pass a non-null entity whenever the DTO is non-null.
        if ( sellOrderDto == null ) {
            return null;
        }

        // This is a partial update. A DTO with only notes set changes only the notes and leaves
        // the id, version, numbers and dates as they were. A non-null id or version in the DTO is
        // copied over too.
        if ( sellOrderDto.getId() != null ) {
            sellOrder.setId( sellOrderDto.getId() );
        }
        if ( sellOrderDto.getVersion() != null ) {
            sellOrder.setVersion( sellOrderDto.getVersion() );
        }
        if ( sellOrderDto.getOutgoingNumber() != null ) {
            sellOrder.setOutgoingNumber( sellOrderDto.getOutgoingNumber() );
        }
        if ( sellOrderDto.getIncomingNumber() != null ) {
            sellOrder.setIncomingNumber( sellOrderDto.getIncomingNumber() );
        }
        if ( sellOrderDto.getOutgoingDate() != null ) {
            sellOrder.setOutgoingDate( sellOrderDto.getOutgoingDate() );
        }
        if ( sellOrderDto.getIncomingDate() != null ) {
            sellOrder.setIncomingDate( sellOrderDto.getIncomingDate() );
        }
        if ( sellOrderDto.getNotes() != null ) {
            sellOrder.setNotes( sellOrderDto.getNotes() );
        }

        toEntityAfterMapping( sellOrderDto, sellOrder );

        // Returns the same instance that was passed in, not a new object.
        return sellOrder;
    }
}
