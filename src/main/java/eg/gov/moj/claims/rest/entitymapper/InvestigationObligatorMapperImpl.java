/*
 * Implements InvestigationObligatorMapper as a Spring bean. Only id and version are copied
 * directly, and they are skipped when null. Everything else comes from the inherited hooks: nested
 * DTOs are produced by converting the investigation and obligator, and entity links are produced
 * by looking up references by id. updateEntityFromDto uses the same steps on an entity the caller
 * supplies. The list methods delegate per element.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.InvestigationObligator;
import eg.gov.moj.claims.rest.dto.InvestigationObligatorDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class InvestigationObligatorMapperImpl extends InvestigationObligatorMapper {

	@Override
	public InvestigationObligatorDto toDto(InvestigationObligator entity) {
		if ( entity == null ) {
			return null;
		}

		InvestigationObligatorDto investigationObligatorDto = new InvestigationObligatorDto();

		if ( entity.getId() != null ) {
			investigationObligatorDto.setId( entity.getId() );
		}
		if ( entity.getVersion() != null ) {
			investigationObligatorDto.setVersion( entity.getVersion() );
		}

		// This hook supplies the whole DTO payload beyond id and version, so a skipped association
		// leaves the DTO with only those two values.
		toDtoAfterMapping( entity, investigationObligatorDto );

		return investigationObligatorDto;
	}

	@Override
	public List<InvestigationObligatorDto> toDto(List<InvestigationObligator> entity) {
		if ( entity == null ) {
			return null;
		}

		// Keeps input order and size; null elements map to null.
		List<InvestigationObligatorDto> list = new ArrayList<InvestigationObligatorDto>( entity.size() );
		for ( InvestigationObligator investigationObligator : entity ) {
			list.add( toDto( investigationObligator ) );
		}

		return list;
	}

	@Override
	public InvestigationObligator toEntity(InvestigationObligatorDto dto) {
		if ( dto == null ) {
			return null;
		}

		InvestigationObligator investigationObligator = new InvestigationObligator();

		if ( dto.getId() != null ) {
			investigationObligator.setId( dto.getId() );
		}
		if ( dto.getVersion() != null ) {
			investigationObligator.setVersion( dto.getVersion() );
		}

		// The hook links the new entity to references that the services look up by id.
		toEntityAfterMapping( dto, investigationObligator );

		return investigationObligator;
	}

	@Override
	public List<InvestigationObligator> toEntity(List<InvestigationObligatorDto> dto) {
		if ( dto == null ) {
			return null;
		}

		List<InvestigationObligator> list = new ArrayList<InvestigationObligator>( dto.size() );
		for ( InvestigationObligatorDto investigationObligatorDto : dto ) {
			list.add( toEntity( investigationObligatorDto ) );
		}

		return list;
	}

	@Override
	public InvestigationObligator updateEntityFromDto(InvestigationObligatorDto dto, InvestigationObligator entity) {
		if ( dto == null ) {
			return null;
		}

		// Only non-null DTO values overwrite the entity. A null DTO returns null and the entity is
		// not touched.
		if ( dto.getId() != null ) {
			entity.setId( dto.getId() );
		}
		if ( dto.getVersion() != null ) {
			entity.setVersion( dto.getVersion() );
		}

		// Re-points the investigation or obligator only when the DTO carries that nested object.
		toEntityAfterMapping( dto, entity );

		return entity;
	}

}
