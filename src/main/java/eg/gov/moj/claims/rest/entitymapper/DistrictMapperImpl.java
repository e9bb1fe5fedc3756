/*
 * Copies District entities to DistrictDto objects and back, one property at a time, and skips any
 * source property that is null so the target keeps what it had. Each single-object method ends by
 * calling an after-mapping hook inherited from DistrictMapper. The list methods loop over the
 * single-object ones, so the hook runs once per element, and updateEntityFromDto writes into an
 * entity the caller supplies.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.District;
import eg.gov.moj.claims.rest.dto.DistrictDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring bean, so callers that inject the DistrictMapper type receive this
 * subclass.
 */
@Component
public class DistrictMapperImpl extends DistrictMapper {

    @Override
    public DistrictDto toDto(District entity) {
        // A null entity yields null, and the after-mapping hook is not called.
        if ( entity == null ) {
            return null;
        }

        DistrictDto districtDto = new DistrictDto();

        // Every field is null-checked, so a null source value leaves that DTO field at whatever
        // DistrictDto initializes it to.
        if ( entity.getId() != null ) {
            districtDto.setId( entity.getId() );
        }
        if ( entity.getVersion() != null ) {
            districtDto.setVersion( entity.getVersion() );
        }
        if ( entity.getArabicName() != null ) {
            districtDto.setArabicName( entity.getArabicName() );
        }
        if ( entity.getEnglishName() != null ) {
            districtDto.setEnglishName( entity.getEnglishName() );
        }
        if ( entity.getCode() != null ) {
            districtDto.setCode( entity.getCode() );
        }
        if ( entity.getEnabled() != null ) {
            districtDto.setEnabled( entity.getEnabled() );
        }

        // Runs after the plain fields are copied, so the hook sees a DTO that already has id,
        // version, names, code and enabled set.
        toDtoAfterMapping( entity, districtDto );

        return districtDto;
    }

    @Override
    public List<DistrictDto> toDto(List<District> entityList) {
        if ( entityList == null ) {
            return null;
        }

        // The output has the input's size and order; an empty list gives an empty list, and a null
        // element maps to a null element.
        List<DistrictDto> list = new ArrayList<DistrictDto>( entityList.size() );
        for ( District district : entityList ) {
            list.add( toDto( district ) );
        }

        return list;
    }

    @Override
    public List<District> toEntity(List<DistrictDto> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        List<District> list = new ArrayList<District>( dtoList.size() );
        for ( DistrictDto districtDto : dtoList ) {
            list.add( toEntity( districtDto ) );
        }

        return list;
    }

    @Override
    public District toEntity(DistrictDto districtDto) {
        if ( districtDto == null ) {
            return null;
        }

        District district = new District();

        if ( districtDto.getId() != null ) {
            district.setId( districtDto.getId() );
        }
        if ( districtDto.getVersion() != null ) {
            district.setVersion( districtDto.getVersion() );
        }
        if ( districtDto.getArabicName() != null ) {
            district.setArabicName( districtDto.getArabicName() );
        }
        if ( districtDto.getEnglishName() != null ) {
            district.setEnglishName( districtDto.getEnglishName() );
        }
        if ( districtDto.getCode() != null ) {
            district.setCode( districtDto.getCode() );
        }
        if ( districtDto.getEnabled() != null ) {
            district.setEnabled( districtDto.getEnabled() );
        }

        toEntityAfterMapping( districtDto, district );

        return district;
    }

    @Override
    public District updateEntityFromDto(DistrictDto dto, District entity) {
        // A null dto returns null rather than the passed entity; for a non-null dto, entity is
        // expected to be non-null because its setters and the hook use it.
        if ( dto == null ) {
            return null;
        }

        // Only non-null DTO fields overwrite the entity, which gives patch semantics: a DTO that
        // carries only a code changes only the code and leaves the names, enabled and version as
        // they were.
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

        toEntityAfterMapping( dto, entity );

        return entity;
    }
}
