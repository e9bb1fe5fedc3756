/*
 * Implements ExecutiveFormMapper as a Spring bean. Each single-object method copies seven plain
 * fields (id, version, outgoing and incoming numbers and dates, notes) behind null checks, then
 * calls the parent's after-mapping method, which handles the four associations. The list methods
 * map element by element through the single-object methods. updateEntityFromDto writes into the
 * caller's entity instead of creating one.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.ExecutiveForm;
import eg.gov.moj.claims.rest.dto.ExecutiveFormDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class ExecutiveFormMapperImpl extends ExecutiveFormMapper {

    /**
     * Returns null for a null entity before any association is touched. Otherwise request, court,
     * incomingType and certificateRequest are not set here; only toDtoAfterMapping fills them.
     */
    @Override
    public ExecutiveFormDto toDto(ExecutiveForm executiveForm) {
        if ( executiveForm == null ) {
            return null;
        }

        ExecutiveFormDto executiveFormDto = new ExecutiveFormDto();

        if ( executiveForm.getId() != null ) {
            executiveFormDto.setId( executiveForm.getId() );
        }
        if ( executiveForm.getVersion() != null ) {
            executiveFormDto.setVersion( executiveForm.getVersion() );
        }
        if ( executiveForm.getOutgoingNumber() != null ) {
            executiveFormDto.setOutgoingNumber( executiveForm.getOutgoingNumber() );
        }
        if ( executiveForm.getIncomingNumber() != null ) {
            executiveFormDto.setIncomingNumber( executiveForm.getIncomingNumber() );
        }
        if ( executiveForm.getOutgoingDate() != null ) {
            executiveFormDto.setOutgoingDate( executiveForm.getOutgoingDate() );
        }
        if ( executiveForm.getIncomingDate() != null ) {
            executiveFormDto.setIncomingDate( executiveForm.getIncomingDate() );
        }
        if ( executiveForm.getNotes() != null ) {
            executiveFormDto.setNotes( executiveForm.getNotes() );
        }

        // Called last, so association DTOs are attached to a DTO whose plain fields are already in
        // place.
        toDtoAfterMapping( executiveForm, executiveFormDto );

        return executiveFormDto;
    }

    /**
     * Order and length are preserved: a null element maps to a null entry, and a null list maps to
     * null.
     */
    @Override
    public List<ExecutiveFormDto> toDto(List<ExecutiveForm> detachedExecutiveForm) {
        if ( detachedExecutiveForm == null ) {
            return null;
        }

        List<ExecutiveFormDto> list = new ArrayList<ExecutiveFormDto>( detachedExecutiveForm.size() );
        for ( ExecutiveForm executiveForm : detachedExecutiveForm ) {
            list.add( toDto( executiveForm ) );
        }

        return list;
    }

    /**
     * The DTO's id and version are placed on the new entity as given, so a DTO without an id
     * yields an entity without one.
     */
    @Override
    public ExecutiveForm toEntity(ExecutiveFormDto executiveFormDto) {
        if ( executiveFormDto == null ) {
            return null;
        }

        ExecutiveForm executiveForm = new ExecutiveForm();

        if ( executiveFormDto.getId() != null ) {
            executiveForm.setId( executiveFormDto.getId() );
        }
        if ( executiveFormDto.getVersion() != null ) {
            executiveForm.setVersion( executiveFormDto.getVersion() );
        }
        if ( executiveFormDto.getOutgoingNumber() != null ) {
            executiveForm.setOutgoingNumber( executiveFormDto.getOutgoingNumber() );
        }
        if ( executiveFormDto.getIncomingNumber() != null ) {
            executiveForm.setIncomingNumber( executiveFormDto.getIncomingNumber() );
        }
        if ( executiveFormDto.getOutgoingDate() != null ) {
            executiveForm.setOutgoingDate( executiveFormDto.getOutgoingDate() );
        }
        if ( executiveFormDto.getIncomingDate() != null ) {
            executiveForm.setIncomingDate( executiveFormDto.getIncomingDate() );
        }
        if ( executiveFormDto.getNotes() != null ) {
            executiveForm.setNotes( executiveFormDto.getNotes() );
        }

        // After the plain copy, request, court, incomingType and certificateRequest are fetched by
        // id through their services.
        toEntity( executiveFormDto, executiveForm );

        return executiveForm;
    }

    /**
     * Same element-by-element pattern as the list form of toDto, with null entries kept in place.
     */
    @Override
    public List<ExecutiveForm> toEntity(List<ExecutiveFormDto> executiveFormDtoList) {
        if ( executiveFormDtoList == null ) {
            return null;
        }

        List<ExecutiveForm> list = new ArrayList<ExecutiveForm>( executiveFormDtoList.size() );
        for ( ExecutiveFormDto executiveFormDto : executiveFormDtoList ) {
            list.add( toEntity( executiveFormDto ) );
        }

        return list;
    }

    /**
     * Only non-null DTO fields overwrite the entity, so omitted fields keep their stored values. A
     * null DTO returns null and leaves the passed entity unchanged. The entity must be non-null
     * whenever the DTO has any non-null field.
     */
    @Override
    public ExecutiveForm updateEntityFromDto(ExecutiveFormDto executiveFormDto, ExecutiveForm executiveForm) {
        if ( executiveFormDto == null ) {
            return null;
        }

        if ( executiveFormDto.getId() != null ) {
            executiveForm.setId( executiveFormDto.getId() );
        }
        if ( executiveFormDto.getVersion() != null ) {
            executiveForm.setVersion( executiveFormDto.getVersion() );
        }
        if ( executiveFormDto.getOutgoingNumber() != null ) {
            executiveForm.setOutgoingNumber( executiveFormDto.getOutgoingNumber() );
        }
        if ( executiveFormDto.getIncomingNumber() != null ) {
            executiveForm.setIncomingNumber( executiveFormDto.getIncomingNumber() );
        }
        if ( executiveFormDto.getOutgoingDate() != null ) {
            executiveForm.setOutgoingDate( executiveFormDto.getOutgoingDate() );
        }
        if ( executiveFormDto.getIncomingDate() != null ) {
            executiveForm.setIncomingDate( executiveFormDto.getIncomingDate() );
        }
        if ( executiveFormDto.getNotes() != null ) {
            executiveForm.setNotes( executiveFormDto.getNotes() );
        }

        // The same association step as toEntity. Because it assigns only associations whose nested
        // DTO is non-null, associations missing from the DTO keep their current value on the
        // entity.
        toEntity( executiveFormDto, executiveForm );

        return executiveForm;
    }
}
