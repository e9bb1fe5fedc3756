/*
 * Implements ObligatorMapper as a Spring component. Each method copies the plain fields through
 * getters and setters, then calls the matching after-mapping hook of the parent class.
 * Single-object methods return null on null input, and list methods delegate element by element.
 * Building a new object copies every plain field, nulls included, while updateEntityFromDto copies
 * only non-null values onto the existing entity. The two nationality helpers do a shallow
 * field-for-field copy between Nationality and NationalityDto.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.Nationality;
import eg.gov.moj.claims.entity.Obligator;
import eg.gov.moj.claims.rest.dto.NationalityDto;
import eg.gov.moj.claims.rest.dto.ObligatorDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class ObligatorMapperImpl extends ObligatorMapper {

    @Override
    public ObligatorDto toDto(Obligator obligator) {
        if ( obligator == null ) {
            return null;
        }

        ObligatorDto obligatorDto = new ObligatorDto();

        // Nationality is copied here first. If HibernateUtils.isConvertible accepts it,
        // toDtoAfterMapping overwrites this copy with nationalityMapper's result; otherwise this
        // copy remains.
        obligatorDto.setNationality( nationalityToNationalityDto( obligator.getNationality() ) );
        obligatorDto.setId( obligator.getId() );
        obligatorDto.setVersion( obligator.getVersion() );
        obligatorDto.setName( obligator.getName() );
        obligatorDto.setVerificationNumber( obligator.getVerificationNumber() );
        obligatorDto.setAddress( obligator.getAddress() );
        obligatorDto.setPhoneNumber( obligator.getPhoneNumber() );
        obligatorDto.setJob( obligator.getJob() );
        obligatorDto.setPaying( obligator.getPaying() );
        obligatorDto.setObligatorType( obligator.getObligatorType() );

        // Must come after the plain copies, because the hook fills associations on the same DTO
        // and, for nationality, replaces the value set above.
        toDtoAfterMapping( obligator, obligatorDto );

        return obligatorDto;
    }

    @Override
    public List<ObligatorDto> toDto(List<Obligator> obligatorList) {
        if ( obligatorList == null ) {
            return null;
        }

        // Sized to the input, with order kept. A null element becomes a null entry because toDto
        // returns null for it, and an empty list gives an empty list.
        List<ObligatorDto> list = new ArrayList<ObligatorDto>( obligatorList.size() );
        for ( Obligator obligator : obligatorList ) {
            list.add( toDto( obligator ) );
        }

        return list;
    }

    @Override
    public Obligator toEntity(ObligatorDto obligatorDto) {
        if ( obligatorDto == null ) {
            return null;
        }

        Obligator obligator = new Obligator();

        // When the nested DTO is non-null, toEntityAfterMapping replaces this copied Nationality
        // with a reference looked up by its id. When it is null, both steps give null.
        obligator.setNationality( nationalityDtoToNationality( obligatorDto.getNationality() ) );
        // Id and version come straight from the DTO, so a DTO carrying an existing id yields a new
        // entity object with that id.
        obligator.setId( obligatorDto.getId() );
        obligator.setVersion( obligatorDto.getVersion() );
        obligator.setName( obligatorDto.getName() );
        obligator.setVerificationNumber( obligatorDto.getVerificationNumber() );
        obligator.setAddress( obligatorDto.getAddress() );
        obligator.setPhoneNumber( obligatorDto.getPhoneNumber() );
        obligator.setJob( obligatorDto.getJob() );
        obligator.setPaying( obligatorDto.getPaying() );
        obligator.setObligatorType( obligatorDto.getObligatorType() );

        // Runs last so that the association references set by the hook are not overwritten by the
        // plain copy above.
        toEntityAfterMapping( obligatorDto, obligator );

        return obligator;
    }

    @Override
    public List<Obligator> toEntity(List<ObligatorDto> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        List<Obligator> list = new ArrayList<Obligator>( dtoList.size() );
        // Each element goes through toEntity, so the hook runs once per element and a null element
        // becomes a null entry.
        for ( ObligatorDto obligatorDto : dtoList ) {
            list.add( toEntity( obligatorDto ) );
        }

        return list;
    }

    /**
     * A null DTO returns null and leaves the obligator untouched. Otherwise the obligator must be
     * non-null, and only the DTO's non-null plain fields overwrite it, as the mapper's ignore-null
     * strategy says.
     */
    @Override
    public Obligator updateEntityFromDto(ObligatorDto obligatorDto, Obligator obligator) {
        if ( obligatorDto == null ) {
            return null;
        }

        // Each plain field is guarded. For example, a DTO with only the name set changes the
        // obligator's name and leaves id, version, address and the rest as they were.
        if ( obligatorDto.getId() != null ) {
            obligator.setId( obligatorDto.getId() );
        }
        if ( obligatorDto.getVersion() != null ) {
            obligator.setVersion( obligatorDto.getVersion() );
        }
        if ( obligatorDto.getName() != null ) {
            obligator.setName( obligatorDto.getName() );
        }
        if ( obligatorDto.getVerificationNumber() != null ) {
            obligator.setVerificationNumber( obligatorDto.getVerificationNumber() );
        }
        if ( obligatorDto.getAddress() != null ) {
            obligator.setAddress( obligatorDto.getAddress() );
        }
        if ( obligatorDto.getPhoneNumber() != null ) {
            obligator.setPhoneNumber( obligatorDto.getPhoneNumber() );
        }
        if ( obligatorDto.getJob() != null ) {
            obligator.setJob( obligatorDto.getJob() );
        }
        if ( obligatorDto.getPaying() != null ) {
            obligator.setPaying( obligatorDto.getPaying() );
        }
        if ( obligatorDto.getObligatorType() != null ) {
            obligator.setObligatorType( obligatorDto.getObligatorType() );
        }

        // A null nested DTO, nationality included, leaves its association as it was.
        toEntityAfterMapping( obligatorDto, obligator );

        return obligator;
    }

    /**
     * Shallow copy of the six nationality fields, called by toDto before the after-mapping hook
     * may replace its result.
     */
    protected NationalityDto nationalityToNationalityDto(Nationality nationality) {
        if ( nationality == null ) {
            return null;
        }

        NationalityDto nationalityDto = new NationalityDto();

        nationalityDto.setId( nationality.getId() );
        nationalityDto.setVersion( nationality.getVersion() );
        nationalityDto.setArabicName( nationality.getArabicName() );
        nationalityDto.setEnglishName( nationality.getEnglishName() );
        nationalityDto.setCode( nationality.getCode() );
        nationalityDto.setEnabled( nationality.getEnabled() );

        return nationalityDto;
    }

    /**
     * Shallow copy back to a new Nationality, called by toEntity; a null DTO gives null.
     */
    protected Nationality nationalityDtoToNationality(NationalityDto nationalityDto) {
        if ( nationalityDto == null ) {
            return null;
        }

        Nationality nationality = new Nationality();

        nationality.setId( nationalityDto.getId() );
        nationality.setVersion( nationalityDto.getVersion() );
        nationality.setArabicName( nationalityDto.getArabicName() );
        nationality.setEnglishName( nationalityDto.getEnglishName() );
        nationality.setCode( nationalityDto.getCode() );
        nationality.setEnabled( nationalityDto.getEnabled() );

        return nationality;
    }
}
