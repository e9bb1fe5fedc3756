/*
 * Implements OfficeUserPositionMapper as a Spring component. Id, version, position and enabled are
 * copied only when each source value is non-null, and then the parent's after-mapping hook sets
 * office and user. Single-object methods return null on null input, and list methods map element
 * by element. The new-object and update methods share the same guards, so a field missing from the
 * source keeps whatever the target already holds: what a freshly constructed object has, or the
 * stored value on an update.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.OfficeUserPosition;
import eg.gov.moj.claims.rest.dto.OfficeUserPositionDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class OfficeUserPositionMapperImpl extends OfficeUserPositionMapper {

    @Override
    public OfficeUserPositionDto toDto(OfficeUserPosition entity) {
        if ( entity == null ) {
            return null;
        }

        OfficeUserPositionDto officeUserPositionDto = new OfficeUserPositionDto();

        if ( entity.getId() != null ) {
            officeUserPositionDto.setId( entity.getId() );
        }
        if ( entity.getVersion() != null ) {
            officeUserPositionDto.setVersion( entity.getVersion() );
        }
        if ( entity.getPosition() != null ) {
            officeUserPositionDto.setPosition( entity.getPosition() );
        }
        if ( entity.getEnabled() != null ) {
            officeUserPositionDto.setEnabled( entity.getEnabled() );
        }

        // Runs after the guarded copies so office and user are set on the finished DTO.
        toDtoAfterMapping( entity, officeUserPositionDto );

        return officeUserPositionDto;
    }

    @Override
    public List<OfficeUserPositionDto> toDto(List<OfficeUserPosition> entityList) {
        if ( entityList == null ) {
            return null;
        }

        // Sized to the input and kept in order; a null element becomes a null entry.
        List<OfficeUserPositionDto> list = new ArrayList<OfficeUserPositionDto>( entityList.size() );
        for ( OfficeUserPosition officeUserPosition : entityList ) {
            list.add( toDto( officeUserPosition ) );
        }

        return list;
    }

    @Override
    public OfficeUserPosition toEntity(OfficeUserPositionDto dto) {
        if ( dto == null ) {
            return null;
        }

        OfficeUserPosition officeUserPosition = new OfficeUserPosition();

        if ( dto.getId() != null ) {
            officeUserPosition.setId( dto.getId() );
        }
        if ( dto.getVersion() != null ) {
            officeUserPosition.setVersion( dto.getVersion() );
        }
        if ( dto.getPosition() != null ) {
            officeUserPosition.setPosition( dto.getPosition() );
        }
        if ( dto.getEnabled() != null ) {
            officeUserPosition.setEnabled( dto.getEnabled() );
        }

        // Resolves office and user to service references by id after the plain fields are set.
        toEntityAfterMapping( dto, officeUserPosition );

        return officeUserPosition;
    }

    @Override
    public List<OfficeUserPosition> toEntity(List<OfficeUserPositionDto> list) {
        if ( list == null ) {
            return null;
        }

        List<OfficeUserPosition> list1 = new ArrayList<OfficeUserPosition>( list.size() );
        for ( OfficeUserPositionDto officeUserPositionDto : list ) {
            list1.add( toEntity( officeUserPositionDto ) );
        }

        return list1;
    }

    /**
     * A null DTO returns null without touching the entity. A DTO holding only a position changes
     * the position and keeps id, version and enabled. A null entity fails with
     * NullPointerException as soon as any value is copied onto it.
     */
    @Override
    public OfficeUserPosition updateEntityFromDto(OfficeUserPositionDto dto, OfficeUserPosition entity) {
        if ( dto == null ) {
            return null;
        }

        if ( dto.getId() != null ) {
            entity.setId( dto.getId() );
        }
        if ( dto.getVersion() != null ) {
            entity.setVersion( dto.getVersion() );
        }
        if ( dto.getPosition() != null ) {
            entity.setPosition( dto.getPosition() );
        }
        if ( dto.getEnabled() != null ) {
            entity.setEnabled( dto.getEnabled() );
        }

        toEntityAfterMapping( dto, entity );

        return entity;
    }
}
