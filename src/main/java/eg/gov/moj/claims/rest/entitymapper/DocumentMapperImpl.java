/*
 * Copies id, version, name, path, media type and description between Document and DocumentDto,
 * skipping null sources. It then calls the parent's after-mapping hook to fill the request,
 * document type and procedure. The list methods delegate to the single-object methods element by
 * element, and updateEntityFromDto writes into the entity it is given.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.Document;
import eg.gov.moj.claims.rest.dto.DocumentDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class DocumentMapperImpl extends DocumentMapper {

    @Override
    public DocumentDto toDto(Document entity) {
        if ( entity == null ) {
            return null;
        }

        DocumentDto documentDto = new DocumentDto();

        if ( entity.getId() != null ) {
            documentDto.setId( entity.getId() );
        }
        if ( entity.getVersion() != null ) {
            documentDto.setVersion( entity.getVersion() );
        }
        if ( entity.getName() != null ) {
            documentDto.setName( entity.getName() );
        }
        if ( entity.getPath() != null ) {
            documentDto.setPath( entity.getPath() );
        }
        if ( entity.getMediaType() != null ) {
            documentDto.setMediaType( entity.getMediaType() );
        }
        if ( entity.getDescription() != null ) {
            documentDto.setDescription( entity.getDescription() );
        }

        // Must follow the field copies; the hook sets only the three associations, which the code
        // above never touches.
        toDtoAfterMapping( entity, documentDto );

        return documentDto;
    }

    @Override
    public List<DocumentDto> toDto(List<Document> entityList) {
        if ( entityList == null ) {
            return null;
        }

        List<DocumentDto> list = new ArrayList<DocumentDto>( entityList.size() );
        for ( Document document : entityList ) {
            list.add( toDto( document ) );
        }

        return list;
    }

    @Override
    public Document toEntity(DocumentDto dto) {
        if ( dto == null ) {
            return null;
        }

        Document document = new Document();

        if ( dto.getId() != null ) {
            document.setId( dto.getId() );
        }
        if ( dto.getVersion() != null ) {
            document.setVersion( dto.getVersion() );
        }
        if ( dto.getName() != null ) {
            document.setName( dto.getName() );
        }
        if ( dto.getPath() != null ) {
            document.setPath( dto.getPath() );
        }
        if ( dto.getMediaType() != null ) {
            document.setMediaType( dto.getMediaType() );
        }
        if ( dto.getDescription() != null ) {
            document.setDescription( dto.getDescription() );
        }

        // Sets the request, document type and procedure from the ids in the nested DTOs; a null
        // nested DTO leaves that association unset on the new Document.
        toEntityAfterMapping( dto, document );

        return document;
    }

    @Override
    public List<Document> toEntity(List<DocumentDto> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        List<Document> list = new ArrayList<Document>( dtoList.size() );
        for ( DocumentDto documentDto : dtoList ) {
            list.add( toEntity( documentDto ) );
        }

        return list;
    }

    @Override
    public Document updateEntityFromDto(DocumentDto dto, Document entity) {
        // Returns null for a null dto without touching entity, so a caller that uses the return
        // value gets null instead of the unchanged entity.
        if ( dto == null ) {
            return null;
        }

        if ( dto.getId() != null ) {
            entity.setId( dto.getId() );
        }
        if ( dto.getVersion() != null ) {
            entity.setVersion( dto.getVersion() );
        }
        if ( dto.getName() != null ) {
            entity.setName( dto.getName() );
        }
        if ( dto.getPath() != null ) {
            entity.setPath( dto.getPath() );
        }
        if ( dto.getMediaType() != null ) {
            entity.setMediaType( dto.getMediaType() );
        }
        if ( dto.getDescription() != null ) {
            entity.setDescription( dto.getDescription() );
        }

        // Reruns the association lookup: a DTO whose request has id 5 replaces the entity's
        // request with the reference for id 5, while a null request keeps the existing one.
        toEntityAfterMapping( dto, entity );

        return entity;
    }
}
