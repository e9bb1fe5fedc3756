/*
 * Converts between Nationality entities and NationalityDto objects as a Spring component
 * implementing NationalityMapper. Each single-object method copies id, version, arabicName,
 * englishName, code and enabled, and skips null source values, so existing target values are kept.
 * The list methods delegate element by element. updateEntityFromDto changes a caller-supplied
 * entity in place. No state is kept between calls.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.Nationality;
import eg.gov.moj.claims.rest.dto.NationalityDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class NationalityMapperImpl implements NationalityMapper {

	@Override
	public Nationality toEntity(NationalityDto dto) {
		// A null DTO yields null, not an empty entity.
		if ( dto == null ) {
			return null;
		}

		Nationality nationality = new Nationality();

		if ( dto.getId() != null ) {
			nationality.setId( dto.getId() );
		}
		if ( dto.getVersion() != null ) {
			nationality.setVersion( dto.getVersion() );
		}
		if ( dto.getArabicName() != null ) {
			nationality.setArabicName( dto.getArabicName() );
		}
		if ( dto.getEnglishName() != null ) {
			nationality.setEnglishName( dto.getEnglishName() );
		}
		if ( dto.getCode() != null ) {
			nationality.setCode( dto.getCode() );
		}
		if ( dto.getEnabled() != null ) {
			nationality.setEnabled( dto.getEnabled() );
		}

		return nationality;
	}

	@Override
	public NationalityDto toDto(Nationality entity) {
		// A null entity yields null. Null entity fields leave the new DTO's defaults in place.
		if ( entity == null ) {
			return null;
		}

		NationalityDto nationalityDto = new NationalityDto();

		if ( entity.getId() != null ) {
			nationalityDto.setId( entity.getId() );
		}
		if ( entity.getVersion() != null ) {
			nationalityDto.setVersion( entity.getVersion() );
		}
		if ( entity.getArabicName() != null ) {
			nationalityDto.setArabicName( entity.getArabicName() );
		}
		if ( entity.getEnglishName() != null ) {
			nationalityDto.setEnglishName( entity.getEnglishName() );
		}
		if ( entity.getCode() != null ) {
			nationalityDto.setCode( entity.getCode() );
		}
		if ( entity.getEnabled() != null ) {
			nationalityDto.setEnabled( entity.getEnabled() );
		}

		return nationalityDto;
	}

	@Override
	public List<Nationality> toEntity(List<NationalityDto> dtoList) {
		if ( dtoList == null ) {
			return null;
		}

		// Sized to the input and in the same order. For example, [dtoA, null] becomes [natA,
		// null], since toEntity(null) returns null.
		List<Nationality> list = new ArrayList<Nationality>( dtoList.size() );
		for ( NationalityDto nationalityDto : dtoList ) {
			list.add( toEntity( nationalityDto ) );
		}

		return list;
	}

	@Override
	public List<NationalityDto> toDto(List<Nationality> dtoList) {
		if ( dtoList == null ) {
			return null;
		}

		// The parameter holds entities despite its name. Each element goes through toDto, and
		// nulls stay null.
		List<NationalityDto> list = new ArrayList<NationalityDto>( dtoList.size() );
		for ( Nationality nationality : dtoList ) {
			list.add( toDto( nationality ) );
		}

		return list;
	}

	/**
	 * Partial update: a DTO with only code set changes just the code, and null values cannot clear
	 * a field. When the DTO has any non-null field, the entity must be non-null, because its
	 * setters are called directly.
	 */
	@Override
	public Nationality updateEntityFromDto(NationalityDto dto, Nationality entity) {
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

		// Returns the same entity instance that was passed in.
		return entity;
	}

}
