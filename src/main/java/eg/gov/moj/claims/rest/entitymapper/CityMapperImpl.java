/*
 * Converts between City entities and CityDto objects in three ways: one object at a time, as
 * lists, and by merging a DTO into an existing entity. A scalar field is copied only when its
 * source value is non-null. The single-object methods then pass both objects to an after-mapping
 * hook inherited from CityMapper. The list methods call the single-object methods for each
 * element, so the same null rules apply to every element.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.City;
import eg.gov.moj.claims.rest.dto.CityDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * This is a Spring bean of type CityMapper, so it can fill the CityMapper fields autowired in
 * CourtMapper and DistrictMapper.
 */
@Component
public class CityMapperImpl extends CityMapper {

    @Override
    public CityDto toDto(City entity) {
        // A null entity returns null, and the hook is not called.
        if ( entity == null ) {
            return null;
        }

        CityDto cityDto = new CityDto();

        if ( entity.getId() != null ) {
            cityDto.setId( entity.getId() );
        }
        if ( entity.getVersion() != null ) {
            cityDto.setVersion( entity.getVersion() );
        }
        if ( entity.getArabicName() != null ) {
            cityDto.setArabicName( entity.getArabicName() );
        }
        if ( entity.getEnglishName() != null ) {
            cityDto.setEnglishName( entity.getEnglishName() );
        }
        if ( entity.getCode() != null ) {
            cityDto.setCode( entity.getCode() );
        }
        if ( entity.getEnabled() != null ) {
            cityDto.setEnabled( entity.getEnabled() );
        }
        // This runs after the six fields are set, so the hook receives a DTO that already holds
        // them.
        toDtoAfterMapping( entity, cityDto );

        return cityDto;
    }

    @Override
    public List<CityDto> toDto(List<City> entityList) {
        if ( entityList == null ) {
            return null;
        }

        // The list is pre-sized to the input. A null element maps to a null entry, so size and
        // order match the input, and an empty list gives an empty list.
        List<CityDto> list = new ArrayList<CityDto>( entityList.size() );
        for ( City city : entityList ) {
            list.add( toDto( city ) );
        }

        return list;
    }

    @Override
    public List<City> toEntity(List<CityDto> cityDtoList) {
        if ( cityDtoList == null ) {
            return null;
        }

        List<City> list = new ArrayList<City>( cityDtoList.size() );
        for ( CityDto cityDto : cityDtoList ) {
            list.add( toEntity( cityDto ) );
        }

        return list;
    }

    @Override
    public City toEntity(CityDto dto) {
        // A null DTO returns null before a City is created or the entity hook runs.
        if ( dto == null ) {
            return null;
        }

        City city = new City();

        if ( dto.getId() != null ) {
            city.setId( dto.getId() );
        }
        if ( dto.getVersion() != null ) {
            city.setVersion( dto.getVersion() );
        }
        if ( dto.getArabicName() != null ) {
            city.setArabicName( dto.getArabicName() );
        }
        if ( dto.getEnglishName() != null ) {
            city.setEnglishName( dto.getEnglishName() );
        }
        if ( dto.getCode() != null ) {
            city.setCode( dto.getCode() );
        }
        if ( dto.getEnabled() != null ) {
            city.setEnabled( dto.getEnabled() );
        }
        // This runs after the scalar copies, with the newly built City as its target.
        toEntityAfterMapping( dto, city );

        return city;
    }

    /**
     * Merges the DTO into the given entity. A null DTO field leaves the entity's value untouched:
     * a DTO with code "C1" and englishName null changes only code. A null DTO returns null, not
     * the entity. The entity is expected to be non-null.
     */
    @Override
    public City updateEntityFromDto(CityDto cityDto, City city) {
        if ( cityDto == null ) {
            return null;
        }

        if ( cityDto.getId() != null ) {
            city.setId( cityDto.getId() );
        }
        if ( cityDto.getVersion() != null ) {
            city.setVersion( cityDto.getVersion() );
        }
        if ( cityDto.getArabicName() != null ) {
            city.setArabicName( cityDto.getArabicName() );
        }
        if ( cityDto.getEnglishName() != null ) {
            city.setEnglishName( cityDto.getEnglishName() );
        }
        if ( cityDto.getCode() != null ) {
            city.setCode( cityDto.getCode() );
        }
        if ( cityDto.getEnabled() != null ) {
            city.setEnabled( cityDto.getEnabled() );
        }
        // The same hook as in toEntity runs here, so creation and update finish the same way.
        toEntityAfterMapping( cityDto, city );

        return city;
    }
}
