/*
 * Implements VerificationTypeTypeMapper as a Spring component, copying id, version, both names,
 * code and the enabled flag between VerificationType and VerificationTypeDto. Every copy skips
 * null source values, and unlike the user mappers no after-mapping hook runs. The list methods map
 * each element through the single-object methods. updateEntityFromDto changes the given entity in
 * place.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.VerificationType;
import eg.gov.moj.claims.rest.dto.VerificationTypeDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class VerificationTypeTypeMapperImpl implements VerificationTypeTypeMapper {

    @Override
    public VerificationType toEntity(VerificationTypeDto dto) {
        if ( dto == null ) {
            return null;
        }

        VerificationType verificationType = new VerificationType();

        if ( dto.getId() != null ) {
            verificationType.setId( dto.getId() );
        }
        if ( dto.getVersion() != null ) {
            verificationType.setVersion( dto.getVersion() );
        }
        if ( dto.getArabicName() != null ) {
            verificationType.setArabicName( dto.getArabicName() );
        }
        if ( dto.getEnglishName() != null ) {
            verificationType.setEnglishName( dto.getEnglishName() );
        }
        if ( dto.getCode() != null ) {
            verificationType.setCode( dto.getCode() );
        }
        if ( dto.getEnabled() != null ) {
            verificationType.setEnabled( dto.getEnabled() );
        }

        return verificationType;
    }

    @Override
    public VerificationTypeDto toDto(VerificationType entity) {
        if ( entity == null ) {
            return null;
        }

        VerificationTypeDto verificationTypeDto = new VerificationTypeDto();

        if ( entity.getId() != null ) {
            verificationTypeDto.setId( entity.getId() );
        }
        if ( entity.getVersion() != null ) {
            verificationTypeDto.setVersion( entity.getVersion() );
        }
        if ( entity.getArabicName() != null ) {
            verificationTypeDto.setArabicName( entity.getArabicName() );
        }
        if ( entity.getEnglishName() != null ) {
            verificationTypeDto.setEnglishName( entity.getEnglishName() );
        }
        if ( entity.getCode() != null ) {
            verificationTypeDto.setCode( entity.getCode() );
        }
        if ( entity.getEnabled() != null ) {
            verificationTypeDto.setEnabled( entity.getEnabled() );
        }

        return verificationTypeDto;
    }

    @Override
    public List<VerificationType> toEntity(List<VerificationTypeDto> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        List<VerificationType> list = new ArrayList<VerificationType>( dtoList.size() );
        for ( VerificationTypeDto verificationTypeDto : dtoList ) {
            list.add( toEntity( verificationTypeDto ) );
        }

        return list;
    }

    @Override
    public List<VerificationTypeDto> toDto(List<VerificationType> entityList) {
        if ( entityList == null ) {
            return null;
        }

        List<VerificationTypeDto> list = new ArrayList<VerificationTypeDto>( entityList.size() );
        for ( VerificationType verificationType : entityList ) {
            list.add( toDto( verificationType ) );
        }

        return list;
    }

    @Override
    public VerificationType updateEntityFromDto(VerificationTypeDto dto, VerificationType entity) {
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

        return entity;
    }
}
