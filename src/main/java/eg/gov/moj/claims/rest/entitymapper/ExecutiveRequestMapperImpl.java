/*
 * Spring component that carries out ExecutiveRequestMapper by hand. Each single-object method
 * copies id, version, the incoming and outgoing numbers and dates, notes and delegate name,
 * skipping nulls. It then calls the base class hook for the court, request and incoming type
 * links. The list methods work element by element, and updateEntityFromDto applies the same copy
 * onto an existing entity.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.ExecutiveRequest;
import eg.gov.moj.claims.rest.dto.ExecutiveRequestDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class ExecutiveRequestMapperImpl extends ExecutiveRequestMapper{

    @Override
    public ExecutiveRequestDto toDto(ExecutiveRequest entity) {
        // Returning null here keeps toDtoAfterMapping from receiving a null entity.
        if ( entity == null ) {
            return null;
        }

        ExecutiveRequestDto dto = new ExecutiveRequestDto();

        // Each field is copied only when it is non-null, so a DTO field keeps its default whenever
        // the entity holds null.
        if ( entity.getId() != null ) {
            dto.setId( entity.getId() );
        }
        if ( entity.getVersion() != null ) {
            dto.setVersion( entity.getVersion() );
        }
        if ( entity.getOutgoingNumber() != null ) {
            dto.setOutgoingNumber( entity.getOutgoingNumber() );
        }
        if ( entity.getIncomingNumber() != null ) {
            dto.setIncomingNumber( entity.getIncomingNumber() );
        }
        if ( entity.getOutgoingDate() != null ) {
            dto.setOutgoingDate( entity.getOutgoingDate() );
        }
        if ( entity.getIncomingDate() != null ) {
            dto.setIncomingDate( entity.getIncomingDate() );
        }
        if ( entity.getNotes() != null ) {
            dto.setNotes( entity.getNotes() );
        }
        if ( entity.getDelegateName() != null ) {
            dto.setDelegateName( entity.getDelegateName() );
        }

        // Runs after every plain field is set, and alone fills court, request and incomingType on
        // the DTO.
        toDtoAfterMapping( entity, dto );

        return dto;
    }

    @Override
    public List<ExecutiveRequestDto> toDto(List<ExecutiveRequest> entity) {
        if ( entity == null ) {
            return null;
        }

        // Keeps the input's order and size; a null element becomes a null entry.
        List<ExecutiveRequestDto> list = new ArrayList<ExecutiveRequestDto>( entity.size() );
        for ( ExecutiveRequest executiveRequest : entity ) {
            list.add( toDto( executiveRequest ) );
        }

        return list;
    }

    @Override
    public ExecutiveRequest toEntity(ExecutiveRequestDto dto) {
        // A null DTO returns null before any service is called.
        if ( dto == null ) {
            return null;
        }

        // A fresh entity, so any link missing from the DTO stays unset.
        ExecutiveRequest executiveRequest = new ExecutiveRequest();

        if ( dto.getId() != null ) {
            executiveRequest.setId( dto.getId() );
        }
        if ( dto.getVersion() != null ) {
            executiveRequest.setVersion( dto.getVersion() );
        }
        if ( dto.getOutgoingNumber() != null ) {
            executiveRequest.setOutgoingNumber( dto.getOutgoingNumber() );
        }
        if ( dto.getIncomingNumber() != null ) {
            executiveRequest.setIncomingNumber( dto.getIncomingNumber() );
        }
        if ( dto.getOutgoingDate() != null ) {
            executiveRequest.setOutgoingDate( dto.getOutgoingDate() );
        }
        if ( dto.getIncomingDate() != null ) {
            executiveRequest.setIncomingDate( dto.getIncomingDate() );
        }
        if ( dto.getNotes() != null ) {
            executiveRequest.setNotes( dto.getNotes() );
        }
        if ( dto.getDelegateName() != null ) {
            executiveRequest.setDelegateName( dto.getDelegateName() );
        }

        // Resolves court, request and incoming type through their services by id, after the plain
        // fields are in place.
        toEntityAfterMapping( dto, executiveRequest );

        return executiveRequest;
    }

    @Override
    public List<ExecutiveRequest> toEntity(List<ExecutiveRequestDto> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        // Calls toEntity per element, so each element may call the services once for every
        // non-null link it carries.
        List<ExecutiveRequest> list = new ArrayList<ExecutiveRequest>( dtoList.size() );
        for ( ExecutiveRequestDto executiveRequestDto : dtoList ) {
            list.add( toEntity( executiveRequestDto ) );
        }

        return list;
    }

    /**
     * Partial update of an entity the caller owns. For example, a DTO that carries only notes
     * changes notes and leaves numbers, dates and links as they were. A null DTO returns null
     * rather than the entity.
     */
    @Override
    public ExecutiveRequest updateEntityFromDto(ExecutiveRequestDto dto, ExecutiveRequest executiveRequest) {
        if ( dto == null ) {
            return null;
        }

        if ( dto.getId() != null ) {
            executiveRequest.setId( dto.getId() );
        }
        if ( dto.getVersion() != null ) {
            executiveRequest.setVersion( dto.getVersion() );
        }
        if ( dto.getOutgoingNumber() != null ) {
            executiveRequest.setOutgoingNumber( dto.getOutgoingNumber() );
        }
        if ( dto.getIncomingNumber() != null ) {
            executiveRequest.setIncomingNumber( dto.getIncomingNumber() );
        }
        if ( dto.getOutgoingDate() != null ) {
            executiveRequest.setOutgoingDate( dto.getOutgoingDate() );
        }
        if ( dto.getIncomingDate() != null ) {
            executiveRequest.setIncomingDate( dto.getIncomingDate() );
        }
        if ( dto.getNotes() != null ) {
            executiveRequest.setNotes( dto.getNotes() );
        }
        if ( dto.getDelegateName() != null ) {
            executiveRequest.setDelegateName( dto.getDelegateName() );
        }

        // The same hook as toEntity, so a non-null nested DTO replaces the entity's current link
        // with the reference for its id.
        toEntityAfterMapping( dto, executiveRequest );

        return executiveRequest;
    }


}
