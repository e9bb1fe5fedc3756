/*
 * Implements the Procedure mapper as a Spring component by plain field copies of id, version, both
 * names, code and the enabled flag. Procedure has no associations here, so unlike the other
 * mappers there are no after-mapping hooks or injected services. This means the class also works
 * when created with new.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.Procedure;
import eg.gov.moj.claims.rest.dto.ProcedureDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class ProcedureMapperImpl implements ProcedureMapper {

    /**
     * Returns null for a null DTO; otherwise a new entity with only the non-null DTO fields set
     * and the rest left at the entity's defaults.
     */
    @Override
    public Procedure toEntity(ProcedureDto procedureDto) {
        if ( procedureDto == null ) {
            return null;
        }

        Procedure procedure = new Procedure();

        // Each field is checked for null before copying, so an absent name or code in the DTO
        // leaves the new entity's default instead of writing null.
        if ( procedureDto.getId() != null ) {
            procedure.setId( procedureDto.getId() );
        }
        if ( procedureDto.getVersion() != null ) {
            procedure.setVersion( procedureDto.getVersion() );
        }
        if ( procedureDto.getArabicName() != null ) {
            procedure.setArabicName( procedureDto.getArabicName() );
        }
        if ( procedureDto.getEnglishName() != null ) {
            procedure.setEnglishName( procedureDto.getEnglishName() );
        }
        if ( procedureDto.getCode() != null ) {
            procedure.setCode( procedureDto.getCode() );
        }
        if ( procedureDto.getEnabled() != null ) {
            procedure.setEnabled( procedureDto.getEnabled() );
        }

        return procedure;
    }

    /**
     * Mirror of toEntity: null gives null, and each non-null entity field is copied to a new DTO.
     */
    @Override
    public ProcedureDto toDto(Procedure procedure) {
        if ( procedure == null ) {
            return null;
        }

        ProcedureDto procedureDto = new ProcedureDto();

        if ( procedure.getId() != null ) {
            procedureDto.setId( procedure.getId() );
        }
        if ( procedure.getVersion() != null ) {
            procedureDto.setVersion( procedure.getVersion() );
        }
        if ( procedure.getArabicName() != null ) {
            procedureDto.setArabicName( procedure.getArabicName() );
        }
        if ( procedure.getEnglishName() != null ) {
            procedureDto.setEnglishName( procedure.getEnglishName() );
        }
        if ( procedure.getCode() != null ) {
            procedureDto.setCode( procedure.getCode() );
        }
        if ( procedure.getEnabled() != null ) {
            procedureDto.setEnabled( procedure.getEnabled() );
        }

        return procedureDto;
    }

    /**
     * Takes DTOs; null gives null, null elements become null entries, and order is preserved.
     */
    @Override
    public List<Procedure> toEntity(List<ProcedureDto> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        List<Procedure> list = new ArrayList<Procedure>( dtoList.size() );
        for ( ProcedureDto procedureDto : dtoList ) {
            list.add( toEntity( procedureDto ) );
        }

        return list;
    }

    /**
     * Takes Procedure entities; the same null and ordering rules as the DTO list method apply.
     */
    @Override
    public List<ProcedureDto> toDto(List<Procedure> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        // Presized from the input, so an empty input returns an empty list rather than null.
        List<ProcedureDto> list = new ArrayList<ProcedureDto>( dtoList.size() );
        for ( Procedure procedure : dtoList ) {
            list.add( toDto( procedure ) );
        }

        return list;
    }

    @Override
    public Procedure updateEntityFromDto(ProcedureDto procedureDto, Procedure procedure) {
        // A null source returns null and leaves procedure unchanged. A null procedure with any
        // non-null field in procedureDto throws NullPointerException.
        if ( procedureDto == null ) {
            return null;
        }

        // Null fields in procedureDto keep procedure's current values, so a name or the enabled
        // flag cannot be cleared through this method. A false enabled value is still copied.
        if ( procedureDto.getId() != null ) {
            // A non-null id overwrites procedure's own id, so the caller's entity takes the
            // identity the DTO holds.
            procedure.setId( procedureDto.getId() );
        }
        if ( procedureDto.getVersion() != null ) {
            procedure.setVersion( procedureDto.getVersion() );
        }
        if ( procedureDto.getArabicName() != null ) {
            procedure.setArabicName( procedureDto.getArabicName() );
        }
        if ( procedureDto.getEnglishName() != null ) {
            procedure.setEnglishName( procedureDto.getEnglishName() );
        }
        if ( procedureDto.getCode() != null ) {
            procedure.setCode( procedureDto.getCode() );
        }
        if ( procedureDto.getEnabled() != null ) {
            procedure.setEnabled( procedureDto.getEnabled() );
        }

        // Returns the same procedure instance that was passed in, not a copy.
        return procedure;
    }
}
