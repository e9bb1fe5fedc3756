/*
 * Concrete Spring bean for InvestigationAgencyMapper. Each direction copies the id, version, both
 * names, code, enabled flag and preamble, each only when its source value is non-null, then passes
 * the investigation level to the parent's after-mapping hook. updateEntityFromDto follows the same
 * path onto an existing entity, so it acts as a partial update. The list methods apply the
 * single-object method to each element.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.InvestigationAgency;
import eg.gov.moj.claims.rest.dto.InvestigationAgencyDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Subclassing the abstract mapper makes this bean receive the parent's injected
 * InvestigationLevelMapper and InvestigationLevelService.
 */
@Component
public class InvestigationAgencyMapperImpl extends InvestigationAgencyMapper {

    @Override
    public InvestigationAgencyDto toDto(InvestigationAgency investigationAgency) {
        if ( investigationAgency == null ) {
            return null;
        }

        InvestigationAgencyDto investigationAgencyDto = new InvestigationAgencyDto();

        // Because of the null checks, a null entity property leaves the new DTO's field at its
        // constructor value instead of assigning null.
        if ( investigationAgency.getId() != null ) {
            investigationAgencyDto.setId( investigationAgency.getId() );
        }
        if ( investigationAgency.getVersion() != null ) {
            investigationAgencyDto.setVersion( investigationAgency.getVersion() );
        }
        if ( investigationAgency.getArabicName() != null ) {
            investigationAgencyDto.setArabicName( investigationAgency.getArabicName() );
        }
        if ( investigationAgency.getEnglishName() != null ) {
            investigationAgencyDto.setEnglishName( investigationAgency.getEnglishName() );
        }
        if ( investigationAgency.getCode() != null ) {
            investigationAgencyDto.setCode( investigationAgency.getCode() );
        }
        if ( investigationAgency.getEnabled() != null ) {
            investigationAgencyDto.setEnabled( investigationAgency.getEnabled() );
        }
        if ( investigationAgency.getPreamble() != null ) {
            investigationAgencyDto.setPreamble( investigationAgency.getPreamble() );
        }

        // Runs after all scalar fields, so the level is added to an otherwise complete DTO. The
        // hook skips the level when isConvertible rejects it.
        toDtoAfterMapping( investigationAgency, investigationAgencyDto );

        return investigationAgencyDto;
    }

    @Override
    public List<InvestigationAgencyDto> toDto(List<InvestigationAgency> investigationAgencyList) {
        if ( investigationAgencyList == null ) {
            return null;
        }

        // Preserves size and order, and a null element maps to a null entry.
        List<InvestigationAgencyDto> list = new ArrayList<InvestigationAgencyDto>( investigationAgencyList.size() );
        for ( InvestigationAgency investigationAgency : investigationAgencyList ) {
            list.add( toDto( investigationAgency ) );
        }

        return list;
    }

    @Override
    public InvestigationAgency toEntity(InvestigationAgencyDto investigationAgencyDto) {
        if ( investigationAgencyDto == null ) {
            return null;
        }

        InvestigationAgency investigationAgency = new InvestigationAgency();

        // A DTO without an id or version leaves those fields at the new entity's defaults.
        if ( investigationAgencyDto.getId() != null ) {
            investigationAgency.setId( investigationAgencyDto.getId() );
        }
        if ( investigationAgencyDto.getVersion() != null ) {
            investigationAgency.setVersion( investigationAgencyDto.getVersion() );
        }
        if ( investigationAgencyDto.getArabicName() != null ) {
            investigationAgency.setArabicName( investigationAgencyDto.getArabicName() );
        }
        if ( investigationAgencyDto.getEnglishName() != null ) {
            investigationAgency.setEnglishName( investigationAgencyDto.getEnglishName() );
        }
        if ( investigationAgencyDto.getCode() != null ) {
            investigationAgency.setCode( investigationAgencyDto.getCode() );
        }
        if ( investigationAgencyDto.getEnabled() != null ) {
            investigationAgency.setEnabled( investigationAgencyDto.getEnabled() );
        }
        if ( investigationAgencyDto.getPreamble() != null ) {
            investigationAgency.setPreamble( investigationAgencyDto.getPreamble() );
        }

        // The level is never copied as a nested object. The hook swaps it for a service reference
        // built from the nested DTO's id.
        toEntityAfterMapping( investigationAgencyDto, investigationAgency );

        return investigationAgency;
    }

    @Override
    public List<InvestigationAgency> toEntity(List<InvestigationAgencyDto> investigationAgencyDtoList) {
        if ( investigationAgencyDtoList == null ) {
            return null;
        }

        List<InvestigationAgency> list = new ArrayList<InvestigationAgency>( investigationAgencyDtoList.size() );
        for ( InvestigationAgencyDto investigationAgencyDto : investigationAgencyDtoList ) {
            list.add( toEntity( investigationAgencyDto ) );
        }

        return list;
    }

    /**
     * For example, a DTO with only the preamble and a level set changes the preamble and repoints
     * the level, keeping id, version, names, code and enabled as stored. The target must be
     * non-null when the DTO is non-null, and a null DTO returns null rather than the target.
     */
    @Override
    public InvestigationAgency updateEntityFromDto(InvestigationAgencyDto investigationAgencyDto, InvestigationAgency investigationAgency) {
        if ( investigationAgencyDto == null ) {
            return null;
        }

        if ( investigationAgencyDto.getId() != null ) {
            investigationAgency.setId( investigationAgencyDto.getId() );
        }
        if ( investigationAgencyDto.getVersion() != null ) {
            investigationAgency.setVersion( investigationAgencyDto.getVersion() );
        }
        if ( investigationAgencyDto.getArabicName() != null ) {
            investigationAgency.setArabicName( investigationAgencyDto.getArabicName() );
        }
        if ( investigationAgencyDto.getEnglishName() != null ) {
            investigationAgency.setEnglishName( investigationAgencyDto.getEnglishName() );
        }
        if ( investigationAgencyDto.getCode() != null ) {
            investigationAgency.setCode( investigationAgencyDto.getCode() );
        }
        if ( investigationAgencyDto.getEnabled() != null ) {
            investigationAgency.setEnabled( investigationAgencyDto.getEnabled() );
        }
        if ( investigationAgencyDto.getPreamble() != null ) {
            investigationAgency.setPreamble( investigationAgencyDto.getPreamble() );
        }

        // Without this call an update could not change the agency's investigation level, since the
        // level is excluded from the automatic copy.
        toEntityAfterMapping( investigationAgencyDto, investigationAgency );

        return investigationAgency;
    }
}
