/*
 * Implements each abstract conversion of InvestigationMapper as a Spring bean. toDto and toEntity
 * build a new object, copy id, version, outgoing and incoming numbers, outgoing and incoming dates
 * and notes when they are non-null, and then call the inherited after-mapping hook to fill
 * request, investigationAgency and incomingType. updateEntityFromDto applies the same
 * null-skipping copy and the same hook to an entity the caller supplies. The list methods call the
 * single-object methods per element, so the hook runs once per element.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.Investigation;
import eg.gov.moj.claims.rest.dto.InvestigationDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class InvestigationMapperImpl extends InvestigationMapper {

	@Override
	public InvestigationDto toDto(Investigation entity) {
		// A null entity returns null before any hook runs.
		if ( entity == null ) {
			return null;
		}

		InvestigationDto investigationDto = new InvestigationDto();

		if ( entity.getId() != null ) {
			investigationDto.setId( entity.getId() );
		}
		if ( entity.getVersion() != null ) {
			investigationDto.setVersion( entity.getVersion() );
		}
		if ( entity.getOutgoingNumber() != null ) {
			investigationDto.setOutgoingNumber( entity.getOutgoingNumber() );
		}
		if ( entity.getIncomingNumber() != null ) {
			investigationDto.setIncomingNumber( entity.getIncomingNumber() );
		}
		if ( entity.getOutgoingDate() != null ) {
			investigationDto.setOutgoingDate( entity.getOutgoingDate() );
		}
		if ( entity.getIncomingDate() != null ) {
			investigationDto.setIncomingDate( entity.getIncomingDate() );
		}
		if ( entity.getNotes() != null ) {
			investigationDto.setNotes( entity.getNotes() );
		}

		// Must run after the plain fields are copied. The hook relies on the mappers injected into
		// the parent class, so an instance created without Spring would fail here as soon as an
		// association is present.
		toDtoAfterMapping( entity, investigationDto );

		return investigationDto;
	}

	@Override
	public List<InvestigationDto> toDto(List<Investigation> entity) {
		if ( entity == null ) {
			return null;
		}

		// Sized to the input. For example, [inv1, null] yields [dto1, null], because toDto(null)
		// returns null.
		List<InvestigationDto> list = new ArrayList<InvestigationDto>( entity.size() );
		for ( Investigation investigation : entity ) {
			list.add( toDto( investigation ) );
		}

		return list;
	}

	@Override
	public Investigation toEntity(InvestigationDto dto) {
		if ( dto == null ) {
			return null;
		}

		// Associations are not set here; they are filled later by toEntityAfterMapping.
		Investigation investigation = new Investigation();

		if ( dto.getId() != null ) {
			investigation.setId( dto.getId() );
		}
		if ( dto.getVersion() != null ) {
			investigation.setVersion( dto.getVersion() );
		}
		if ( dto.getOutgoingNumber() != null ) {
			investigation.setOutgoingNumber( dto.getOutgoingNumber() );
		}
		if ( dto.getIncomingNumber() != null ) {
			investigation.setIncomingNumber( dto.getIncomingNumber() );
		}
		if ( dto.getOutgoingDate() != null ) {
			investigation.setOutgoingDate( dto.getOutgoingDate() );
		}
		if ( dto.getIncomingDate() != null ) {
			investigation.setIncomingDate( dto.getIncomingDate() );
		}
		if ( dto.getNotes() != null ) {
			investigation.setNotes( dto.getNotes() );
		}

		// Replaces each association that is present in the DTO with a service reference looked up
		// by id.
		toEntityAfterMapping( dto, investigation );

		return investigation;
	}

	@Override
	public List<Investigation> toEntity(List<InvestigationDto> dto) {
		if ( dto == null ) {
			return null;
		}

		List<Investigation> list = new ArrayList<Investigation>( dto.size() );
		for ( InvestigationDto investigationDto : dto ) {
			list.add( toEntity( investigationDto ) );
		}

		return list;
	}

	/**
	 * A null DTO returns null and leaves the entity untouched. Otherwise only non-null DTO fields
	 * overwrite the entity, so null values cannot clear fields.
	 */
	@Override
	public Investigation updateEntityFromDto(InvestigationDto dto, Investigation entity) {
		if ( dto == null ) {
			return null;
		}

		if ( dto.getId() != null ) {
			entity.setId( dto.getId() );
		}
		if ( dto.getVersion() != null ) {
			entity.setVersion( dto.getVersion() );
		}
		if ( dto.getOutgoingNumber() != null ) {
			entity.setOutgoingNumber( dto.getOutgoingNumber() );
		}
		if ( dto.getIncomingNumber() != null ) {
			entity.setIncomingNumber( dto.getIncomingNumber() );
		}
		if ( dto.getOutgoingDate() != null ) {
			entity.setOutgoingDate( dto.getOutgoingDate() );
		}
		if ( dto.getIncomingDate() != null ) {
			entity.setIncomingDate( dto.getIncomingDate() );
		}
		if ( dto.getNotes() != null ) {
			entity.setNotes( dto.getNotes() );
		}

		// The hook also runs on updates, so sending a nested DTO with a different id re-points
		// that association on the existing entity.
		toEntityAfterMapping( dto, entity );

		return entity;
	}

}
