package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.Procedure;
import eg.gov.moj.claims.rest.dto.ProcedureDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * This copies id, version, both names, code and enabled. It does no association lookup.
 */
@Component
public class ProcedureMapperImpl implements ProcedureMapper {

    @Override
    public Procedure toEntity(ProcedureDto s) {
        // A null DTO maps to null.
        if ( s == null ) {
            return null;
        }

        Procedure procedure = new Procedure();

        // Only non-null values are copied, so a new Procedure keeps its constructor defaults for
        // the rest.
        if ( s.getId() != null ) {
            procedure.setId( s.getId() );
        }
        if ( s.getVersion() != null ) {
            procedure.setVersion( s.getVersion() );
        }
        if ( s.getArabicName() != null ) {
            procedure.setArabicName( s.getArabicName() );
        }
        if ( s.getEnglishName() != null ) {
            procedure.setEnglishName( s.getEnglishName() );
        }
        if ( s.getCode() != null ) {
            procedure.setCode( s.getCode() );
        }
        if ( s.getEnabled() != null ) {
            procedure.setEnabled( s.getEnabled() );
        }

        return procedure;
    }

    @Override
    public ProcedureDto toDto(Procedure t) {
        if ( t == null ) {
            return null;
        }

        ProcedureDto procedureDto = new ProcedureDto();

        if ( t.getId() != null ) {
            procedureDto.setId( t.getId() );
        }
        if ( t.getVersion() != null ) {
            procedureDto.setVersion( t.getVersion() );
        }
        if ( t.getArabicName() != null ) {
            procedureDto.setArabicName( t.getArabicName() );
        }
        if ( t.getEnglishName() != null ) {
            procedureDto.setEnglishName( t.getEnglishName() );
        }
        if ( t.getCode() != null ) {
            procedureDto.setCode( t.getCode() );
        }
        if ( t.getEnabled() != null ) {
            procedureDto.setEnabled( t.getEnabled() );
        }

        return procedureDto;
    }

    @Override
    public List<Procedure> toEntity(List<ProcedureDto> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        // A null list gives null and an empty list an empty one. Order and size are kept, and null
        // elements become null entries.
        List<Procedure> list = new ArrayList<Procedure>( dtoList.size() );
        for ( ProcedureDto procedureDto : dtoList ) {
            list.add( toEntity( procedureDto ) );
        }

        return list;
    }

    @Override
    public List<ProcedureDto> toDto(List<Procedure> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        List<ProcedureDto> list = new ArrayList<ProcedureDto>( dtoList.size() );
        for ( Procedure procedure : dtoList ) {
            list.add( toDto( procedure ) );
        }

        return list;
    }

    @Override
    public Procedure updateEntityFromDto(ProcedureDto s, Procedure t) {
        // A null source returns null and leaves t unchanged. A null t with any non-null field in s
        // throws NullPointerException.
        if ( s == null ) {
            return null;
        }

        // Null fields in s keep t's current values, so a name or the enabled flag cannot be
        // cleared through this method. A false enabled value is still copied.
        if ( s.getId() != null ) {
            t.setId( s.getId() );
        }
        if ( s.getVersion() != null ) {
            t.setVersion( s.getVersion() );
        }
        if ( s.getArabicName() != null ) {
            t.setArabicName( s.getArabicName() );
        }
        if ( s.getEnglishName() != null ) {
            t.setEnglishName( s.getEnglishName() );
        }
        if ( s.getCode() != null ) {
            t.setCode( s.getCode() );
        }
        if ( s.getEnabled() != null ) {
            t.setEnabled( s.getEnabled() );
        }

        return t;
    }
}
