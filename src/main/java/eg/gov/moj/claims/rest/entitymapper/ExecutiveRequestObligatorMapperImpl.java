/*
 * Spring component that carries out ExecutiveRequestObligatorMapper. The single-object methods
 * copy id and version, skipping nulls, then call the base class hooks that handle the executive
 * request and obligator links. The list methods map element by element through the single-object
 * methods. updateEntityFromDto reuses the toEntity hook on a caller-supplied entity instead of a
 * new one.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.ExecutiveRequestObligator;
import eg.gov.moj.claims.rest.dto.ExecutiveRequestObligatorDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class ExecutiveRequestObligatorMapperImpl extends ExecutiveRequestObligatorMapper{

    @Override
    public ExecutiveRequestObligatorDto toDto(ExecutiveRequestObligator entity) {
        // The early null return means toDtoAfterMapping is never reached with a null entity.
        if ( entity == null ) {
            return null;
        }

        ExecutiveRequestObligatorDto dto = new ExecutiveRequestObligatorDto();

        // Copies id and version only when non-null, so the DTO keeps its defaults for missing
        // values.
        if ( entity.getId() != null ) {
            dto.setId( entity.getId() );
        }
        if ( entity.getVersion() != null ) {
            dto.setVersion( entity.getVersion() );
        }

        // The only step that fills executiveRequest and obligator on the DTO, so it has to come
        // after the plain copies.
        toDtoAfterMapping( entity, dto );

        return dto;
    }

    @Override
    public List<ExecutiveRequestObligatorDto> toDto(List<ExecutiveRequestObligator> entityList) {
        if ( entityList == null ) {
            return null;
        }

        // Keeps input order, and a null element maps to a null entry. For example, three entities
        // with the second one null give a list of three with null in the middle.
        List<ExecutiveRequestObligatorDto> list = new ArrayList<ExecutiveRequestObligatorDto>( entityList.size() );
        for ( ExecutiveRequestObligator executiveRequestObligator : entityList ) {
            list.add( toDto( executiveRequestObligator ) );
        }

        return list;
    }

    @Override
    public ExecutiveRequestObligator toEntity(ExecutiveRequestObligatorDto dto) {
        if ( dto == null ) {
            return null;
        }

        ExecutiveRequestObligator executiveRequestObligator = new ExecutiveRequestObligator();

        if ( dto.getId() != null ) {
            executiveRequestObligator.setId( dto.getId() );
        }
        if ( dto.getVersion() != null ) {
            executiveRequestObligator.setVersion( dto.getVersion() );
        }

        // Calls the two-argument after-mapping overload named toEntity, which replaces both links
        // with service references for their ids.
        toEntity( dto, executiveRequestObligator );

        return executiveRequestObligator;
    }

    @Override
    public List<ExecutiveRequestObligator> toEntity(List<ExecutiveRequestObligatorDto> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        List<ExecutiveRequestObligator> list = new ArrayList<ExecutiveRequestObligator>( dtoList.size() );
        for ( ExecutiveRequestObligatorDto executiveRequestObligatorDto : dtoList ) {
            list.add( toEntity( executiveRequestObligatorDto ) );
        }

        return list;
    }

    /**
     * Mutates and returns the given entity. A null dto returns null and leaves the entity
     * untouched. A dto with a null version keeps the entity's current version.
     */
    @Override
    public ExecutiveRequestObligator updateEntityFromDto(ExecutiveRequestObligatorDto dto, ExecutiveRequestObligator executiveRequestObligator) {
        if ( dto == null ) {
            return null;
        }

        if ( dto.getId() != null ) {
            executiveRequestObligator.setId( dto.getId() );
        }
        if ( dto.getVersion() != null ) {
            executiveRequestObligator.setVersion( dto.getVersion() );
        }

        toEntity( dto, executiveRequestObligator );

        return executiveRequestObligator;
    }
}
