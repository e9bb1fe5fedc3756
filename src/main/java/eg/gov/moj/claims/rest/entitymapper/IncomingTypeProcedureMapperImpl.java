/*
 * Concrete Spring bean for IncomingTypeProcedureMapper. Each single-object method copies only id
 * and version, each when non-null, then calls the parent's matching after-mapping hook to handle
 * the incoming type and procedure associations. The list methods call the single-object methods
 * for each element and keep the input's size and order.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.IncomingTypeProcedure;
import eg.gov.moj.claims.rest.dto.IncomingTypeProcedureDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Extending the abstract mapper lets Spring inject the parent's autowired services and mappers
 * into this bean, and the after-mapping hooks depend on them.
 */
@Component
public class IncomingTypeProcedureMapperImpl extends IncomingTypeProcedureMapper {

    @Override
    public IncomingTypeProcedureDto toDto(IncomingTypeProcedure incomingTypeProcedure) {
        if ( incomingTypeProcedure == null ) {
            return null;
        }

        IncomingTypeProcedureDto incomingTypeProcedureDto = new IncomingTypeProcedureDto();

        if ( incomingTypeProcedure.getId() != null ) {
            incomingTypeProcedureDto.setId( incomingTypeProcedure.getId() );
        }
        if ( incomingTypeProcedure.getVersion() != null ) {
            incomingTypeProcedureDto.setVersion( incomingTypeProcedure.getVersion() );
        }

        // Called after the scalar fields are set, so the hook works on a DTO that already carries
        // id and version.
        toDtoAfterMapping( incomingTypeProcedure, incomingTypeProcedureDto );

        return incomingTypeProcedureDto;
    }

    @Override
    public List<IncomingTypeProcedureDto> toDto(List<IncomingTypeProcedure> incomingTypeProcedures) {
        if ( incomingTypeProcedures == null ) {
            return null;
        }

        // Null elements yield null entries, since toDto returns null for them.
        List<IncomingTypeProcedureDto> list = new ArrayList<IncomingTypeProcedureDto>( incomingTypeProcedures.size() );
        for ( IncomingTypeProcedure incomingTypeProcedure : incomingTypeProcedures ) {
            list.add( toDto( incomingTypeProcedure ) );
        }

        return list;
    }

    @Override
    public IncomingTypeProcedure toEntity(IncomingTypeProcedureDto incomingTypeProcedureDto) {
        if ( incomingTypeProcedureDto == null ) {
            return null;
        }

        IncomingTypeProcedure incomingTypeProcedure = new IncomingTypeProcedure();

        if ( incomingTypeProcedureDto.getId() != null ) {
            incomingTypeProcedure.setId( incomingTypeProcedureDto.getId() );
        }
        if ( incomingTypeProcedureDto.getVersion() != null ) {
            incomingTypeProcedure.setVersion( incomingTypeProcedureDto.getVersion() );
        }

        // Associations are resolved last, through the service references. Without this call both
        // associations would stay unset.
        toEntityAfterMapping( incomingTypeProcedureDto, incomingTypeProcedure );

        return incomingTypeProcedure;
    }

    @Override
    public List<IncomingTypeProcedure> toEntity(List<IncomingTypeProcedureDto> incomingTypeProcedureDtoList) {
        if ( incomingTypeProcedureDtoList == null ) {
            return null;
        }

        List<IncomingTypeProcedure> list = new ArrayList<IncomingTypeProcedure>( incomingTypeProcedureDtoList.size() );
        for ( IncomingTypeProcedureDto incomingTypeProcedureDto : incomingTypeProcedureDtoList ) {
            list.add( toEntity( incomingTypeProcedureDto ) );
        }

        return list;
    }

    /**
     * Works as a partial update: a null id or version keeps the target's value, and the hook
     * changes an association only when the DTO carries one. The target must be non-null for a
     * non-null DTO, and a null DTO returns null.
     */
    @Override
    public IncomingTypeProcedure updateEntityFromDto(IncomingTypeProcedureDto incomingTypeProcedureDto, IncomingTypeProcedure incomingTypeProcedure) {
        if ( incomingTypeProcedureDto == null ) {
            return null;
        }

        if ( incomingTypeProcedureDto.getId() != null ) {
            incomingTypeProcedure.setId( incomingTypeProcedureDto.getId() );
        }
        if ( incomingTypeProcedureDto.getVersion() != null ) {
            incomingTypeProcedure.setVersion( incomingTypeProcedureDto.getVersion() );
        }

        toEntityAfterMapping( incomingTypeProcedureDto, incomingTypeProcedure );

        return incomingTypeProcedure;
    }
}
