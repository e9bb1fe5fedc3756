/*
 * Copies id, version, Arabic and English names, code and enabled flag between DocumentType and
 * DocumentTypeDto. There are no after-mapping hooks here, so the result holds exactly those six
 * properties and nothing else. Null source properties are skipped, the list methods map element by
 * element, and updateEntityFromDto patches an existing entity in place.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.DocumentType;
import eg.gov.moj.claims.rest.dto.DocumentTypeDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Spring bean that other mappers receive by injection, for example DocumentMapper through its
 * documentTypeMapper field.
 */
@Component
public class DocumentTypeMapperImpl implements DocumentTypeMapper {

    @Override
    public DocumentType toEntity(DocumentTypeDto documentTypeDTO) {
        // A null DTO maps to null rather than to an empty entity.
        if ( documentTypeDTO == null ) {
            return null;
        }

        DocumentType documentType = new DocumentType();

        // Each property is copied only when it is non-null, so a new DocumentType keeps its own
        // initial value for anything the DTO leaves null.
        if ( documentTypeDTO.getId() != null ) {
            documentType.setId( documentTypeDTO.getId() );
        }
        if ( documentTypeDTO.getVersion() != null ) {
            documentType.setVersion( documentTypeDTO.getVersion() );
        }
        if ( documentTypeDTO.getArabicName() != null ) {
            documentType.setArabicName( documentTypeDTO.getArabicName() );
        }
        if ( documentTypeDTO.getEnglishName() != null ) {
            documentType.setEnglishName( documentTypeDTO.getEnglishName() );
        }
        if ( documentTypeDTO.getCode() != null ) {
            documentType.setCode( documentTypeDTO.getCode() );
        }
        if ( documentTypeDTO.getEnabled() != null ) {
            documentType.setEnabled( documentTypeDTO.getEnabled() );
        }

        return documentType;
    }

    @Override
    public DocumentTypeDto toDto(DocumentType documentType) {
        if ( documentType == null ) {
            return null;
        }

        DocumentTypeDto documentTypeDto = new DocumentTypeDto();

        if ( documentType.getId() != null ) {
            documentTypeDto.setId( documentType.getId() );
        }
        if ( documentType.getVersion() != null ) {
            documentTypeDto.setVersion( documentType.getVersion() );
        }
        if ( documentType.getArabicName() != null ) {
            documentTypeDto.setArabicName( documentType.getArabicName() );
        }
        if ( documentType.getEnglishName() != null ) {
            documentTypeDto.setEnglishName( documentType.getEnglishName() );
        }
        if ( documentType.getCode() != null ) {
            documentTypeDto.setCode( documentType.getCode() );
        }
        if ( documentType.getEnabled() != null ) {
            documentTypeDto.setEnabled( documentType.getEnabled() );
        }

        return documentTypeDto;
    }

    @Override
    public List<DocumentType> toEntity(List<DocumentTypeDto> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        // The output has the input's size and order; a null DTO element yields a null entity
        // element.
        List<DocumentType> list = new ArrayList<DocumentType>( dtoList.size() );
        for ( DocumentTypeDto documentTypeDto : dtoList ) {
            list.add( toEntity( documentTypeDto ) );
        }

        return list;
    }

    @Override
    public List<DocumentTypeDto> toDto(List<DocumentType> entityList) {
        if ( entityList == null ) {
            return null;
        }

        List<DocumentTypeDto> list = new ArrayList<DocumentTypeDto>( entityList.size() );
        for ( DocumentType documentType : entityList ) {
            list.add( toDto( documentType ) );
        }

        return list;
    }

    @Override
    public DocumentType updateEntityFromDto(DocumentTypeDto dto, DocumentType entity) {
        // A null dto returns null and leaves entity untouched; for a non-null dto, entity is
        // expected to be non-null.
        if ( dto == null ) {
            return null;
        }

        // Patch rule: a DTO with enabled = false and every other field null changes only enabled
        // on the entity, because false is a non-null Boolean and passes the check.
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

        // Returns the same entity instance that was passed in, now modified.
        return entity;
    }
}
