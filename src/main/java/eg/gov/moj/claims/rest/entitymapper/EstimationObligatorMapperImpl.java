/*
 * Copies only id and version directly between EstimationObligator and its DTO; the estimation
 * order and obligator links are set by the parent's after-mapping hooks. The list methods delegate
 * to the single-object methods, so the hooks run once for each element.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.EstimationObligator;
import eg.gov.moj.claims.rest.dto.EstimationObligatorDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class EstimationObligatorMapperImpl extends EstimationObligatorMapper {

    /**
     * A null entity returns null without calling the hook.
     */
    @Override
    public EstimationObligatorDto toDto(EstimationObligator entity) {
        if ( entity == null ) {
            return null;
        }

        EstimationObligatorDto estimationObligatorDto = new EstimationObligatorDto();

        if ( entity.getId() != null ) {
            estimationObligatorDto.setId( entity.getId() );
        }
        if ( entity.getVersion() != null ) {
            estimationObligatorDto.setVersion( entity.getVersion() );
        }

        // Without this call the DTO would carry only id and version.
        toDtoAfterMapping( entity, estimationObligatorDto );

        return estimationObligatorDto;
    }

    @Override
    public List<EstimationObligatorDto> toDto(List<EstimationObligator> entityList) {
        if ( entityList == null ) {
            return null;
        }

        List<EstimationObligatorDto> list = new ArrayList<EstimationObligatorDto>( entityList.size() );
        for ( EstimationObligator estimationObligator : entityList ) {
            list.add( toDto( estimationObligator ) );
        }

        return list;
    }

    /**
     * Builds a new entity from id and version, then the hook resolves the two links from the ids
     * in the nested DTOs.
     */
    @Override
    public EstimationObligator toEntity(EstimationObligatorDto dto) {
        if ( dto == null ) {
            return null;
        }

        EstimationObligator estimationObligator = new EstimationObligator();

        if ( dto.getId() != null ) {
            estimationObligator.setId( dto.getId() );
        }
        if ( dto.getVersion() != null ) {
            estimationObligator.setVersion( dto.getVersion() );
        }

        toEntityAfterMapping( dto, estimationObligator );

        return estimationObligator;
    }

    @Override
    public List<EstimationObligator> toEntity(List<EstimationObligatorDto> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        List<EstimationObligator> list = new ArrayList<EstimationObligator>( dtoList.size() );
        for ( EstimationObligatorDto estimationObligatorDto : dtoList ) {
            list.add( toEntity( estimationObligatorDto ) );
        }

        return list;
    }

    @Override
    public EstimationObligator updateEntityFromDto(EstimationObligatorDto dto, EstimationObligator entity) {
        // A null dto returns null and leaves entity unchanged; otherwise entity is expected to be
        // non-null.
        if ( dto == null ) {
            return null;
        }

        // A null id or version in the DTO keeps the entity's current value: a DTO with id 7 and
        // version null sets only the id, to 7.
        if ( dto.getId() != null ) {
            entity.setId( dto.getId() );
        }
        if ( dto.getVersion() != null ) {
            entity.setVersion( dto.getVersion() );
        }

        // Reruns link resolution, which replaces a link only when the DTO carries that nested
        // object.
        toEntityAfterMapping( dto, entity );

        return entity;
    }
}
