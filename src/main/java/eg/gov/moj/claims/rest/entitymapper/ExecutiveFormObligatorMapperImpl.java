/*
 * Spring component that carries out ExecutiveFormObligatorMapper. Each single-object method copies
 * id and version, then hands off to the base class hooks for the executive form and obligator
 * links. The list methods loop over the single-object methods. updateEntityFromDto runs the same
 * copy and hook on an entity the caller supplies.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.ExecutiveFormObligator;
import eg.gov.moj.claims.rest.dto.ExecutiveFormObligatorDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class ExecutiveFormObligatorMapperImpl extends ExecutiveFormObligatorMapper {

    @Override
    public ExecutiveFormObligatorDto toDto(ExecutiveFormObligator entity) {
        // A null source returns null before the hook is called, so toDtoAfterMapping never
        // receives a null entity.
        if ( entity == null ) {
            return null;
        }

        ExecutiveFormObligatorDto dto = new ExecutiveFormObligatorDto();

        // Null ids and versions are left unset instead of being copied, following the ALWAYS
        // null-check rule.
        if ( entity.getId() != null ) {
            dto.setId( entity.getId() );
        }
        if ( entity.getVersion() != null ) {
            dto.setVersion( entity.getVersion() );
        }

        // Must run after the field copies and before the return, because it alone fills the
        // executiveForm and obligator fields of the DTO.
        toDtoAfterMapping( entity, dto );

        return dto;
    }

    @Override
    public List<ExecutiveFormObligatorDto> toDto(List<ExecutiveFormObligator> entityList) {
        if ( entityList == null ) {
            return null;
        }

        // Sized to the input and keeps its order. A null element becomes a null entry, since toDto
        // returns null for it; an empty list gives an empty list and a null list gives null.
        List<ExecutiveFormObligatorDto> list = new ArrayList<ExecutiveFormObligatorDto>( entityList.size() );
        for ( ExecutiveFormObligator executiveFormObligator : entityList ) {
            list.add( toDto( executiveFormObligator ) );
        }

        return list;
    }

    @Override
    public ExecutiveFormObligator toEntity(ExecutiveFormObligatorDto dto) {
        if ( dto == null ) {
            return null;
        }

        ExecutiveFormObligator executiveFormObligator = new ExecutiveFormObligator();

        if ( dto.getId() != null ) {
            executiveFormObligator.setId( dto.getId() );
        }
        if ( dto.getVersion() != null ) {
            executiveFormObligator.setVersion( dto.getVersion() );
        }

        // Calls the two-argument after-mapping overload named toEntity, not the single-argument
        // one, to resolve both links by id.
        toEntity( dto, executiveFormObligator );

        return executiveFormObligator;
    }

    @Override
    public List<ExecutiveFormObligator> toEntity(List<ExecutiveFormObligatorDto> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        List<ExecutiveFormObligator> list = new ArrayList<ExecutiveFormObligator>( dtoList.size() );
        for ( ExecutiveFormObligatorDto executiveFormObligatorDto : dtoList ) {
            list.add( toEntity( executiveFormObligatorDto ) );
        }

        return list;
    }

    /**
     * Changes and returns the entity passed in. A null dto returns null and leaves the entity
     * untouched. For example, a dto with id 5 and a null version sets id to 5 and keeps the
     * entity's current version.
     */
    @Override
    public ExecutiveFormObligator updateEntityFromDto(ExecutiveFormObligatorDto dto, ExecutiveFormObligator entity) {
        if ( dto == null ) {
            return null;
        }

        if ( dto.getId() != null ) {
            entity.setId( dto.getId() );
        }
        if ( dto.getVersion() != null ) {
            entity.setVersion( dto.getVersion() );
        }

        toEntity( dto, entity );

        return entity;
    }
}
