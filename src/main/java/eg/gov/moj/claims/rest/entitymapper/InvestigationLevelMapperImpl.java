/*
 * Converts between InvestigationLevel entities and InvestigationLevelDto objects field by field,
 * as a Spring component implementing InvestigationLevelMapper. Each single-object method copies
 * id, version, arabicName, englishName, code and enabled, and skips any source value that is null,
 * so the target keeps whatever it already held for that field. The list methods hand each element
 * to the matching single-object method. updateEntityFromDto writes into an entity the caller
 * passes in instead of building a new one. No state is kept between calls.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.InvestigationLevel;
import eg.gov.moj.claims.rest.dto.InvestigationLevelDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class InvestigationLevelMapperImpl implements InvestigationLevelMapper {

	@Override
	public InvestigationLevel toEntity(InvestigationLevelDto dto) {
		// A null DTO yields null rather than an empty entity, so callers must check the result
		// before using it.
		if ( dto == null ) {
			return null;
		}

		InvestigationLevel investigationLevel = new InvestigationLevel();

		// Each null check means a null DTO value leaves the new entity's constructor default in
		// place instead of writing null over it.
		if ( dto.getId() != null ) {
			investigationLevel.setId( dto.getId() );
		}
		if ( dto.getVersion() != null ) {
			investigationLevel.setVersion( dto.getVersion() );
		}
		if ( dto.getArabicName() != null ) {
			investigationLevel.setArabicName( dto.getArabicName() );
		}
		if ( dto.getEnglishName() != null ) {
			investigationLevel.setEnglishName( dto.getEnglishName() );
		}
		if ( dto.getCode() != null ) {
			investigationLevel.setCode( dto.getCode() );
		}
		if ( dto.getEnabled() != null ) {
			investigationLevel.setEnabled( dto.getEnabled() );
		}

		return investigationLevel;
	}

	@Override
	public InvestigationLevelDto toDto(InvestigationLevel entity) {
		// Mirrors toEntity: a null entity gives null, and null entity fields leave the DTO's
		// defaults untouched.
		if ( entity == null ) {
			return null;
		}

		InvestigationLevelDto investigationLevelDto = new InvestigationLevelDto();

		if ( entity.getId() != null ) {
			investigationLevelDto.setId( entity.getId() );
		}
		if ( entity.getVersion() != null ) {
			investigationLevelDto.setVersion( entity.getVersion() );
		}
		if ( entity.getArabicName() != null ) {
			investigationLevelDto.setArabicName( entity.getArabicName() );
		}
		if ( entity.getEnglishName() != null ) {
			investigationLevelDto.setEnglishName( entity.getEnglishName() );
		}
		if ( entity.getCode() != null ) {
			investigationLevelDto.setCode( entity.getCode() );
		}
		if ( entity.getEnabled() != null ) {
			investigationLevelDto.setEnabled( entity.getEnabled() );
		}

		return investigationLevelDto;
	}

	@Override
	public List<InvestigationLevel> toEntity(List<InvestigationLevelDto> dtoList) {
		if ( dtoList == null ) {
			return null;
		}

		// The output list is sized to the input, and elements keep their order. A null element
		// maps to null, so [dtoA, null] becomes [entityA, null].
		List<InvestigationLevel> list = new ArrayList<InvestigationLevel>( dtoList.size() );
		for ( InvestigationLevelDto investigationLevelDto : dtoList ) {
			list.add( toEntity( investigationLevelDto ) );
		}

		return list;
	}

	@Override
	public List<InvestigationLevelDto> toDto(List<InvestigationLevel> dtoList) {
		if ( dtoList == null ) {
			return null;
		}

		List<InvestigationLevelDto> list = new ArrayList<InvestigationLevelDto>( dtoList.size() );
		for ( InvestigationLevel investigationLevel : dtoList ) {
			list.add( toDto( investigationLevel ) );
		}

		return list;
	}

	/**
	 * Partial update. Only fields that are non-null in the DTO overwrite the entity, so a DTO
	 * carrying just englishName changes only that field. A null value therefore cannot clear a
	 * field. When the DTO has any non-null field, the entity must be non-null, because its setters
	 * are called directly.
	 */
	@Override
	public InvestigationLevel updateEntityFromDto(InvestigationLevelDto dto, InvestigationLevel entity) {
		if ( dto == null ) {
			return null;
		}

		if ( dto.getId() != null ) {
			entity.setId( dto.getId() );
		}
		if ( dto.getVersion() != null ) {
			entity.setVersion( dto.getVersion() );
		}
		if ( dto.getArabicName() != null ) {
			entity.setArabicName( dto.getArabicName() );
		}
		if ( dto.getEnglishName() != null ) {
			entity.setEnglishName( dto.getEnglishName() );
		}
		if ( dto.getCode() != null ) {
			entity.setCode( dto.getCode() );
		}
		if ( dto.getEnabled() != null ) {
			entity.setEnabled( dto.getEnabled() );
		}

		// Returns the same instance that was passed in, not a copy.
		return entity;
	}

}
