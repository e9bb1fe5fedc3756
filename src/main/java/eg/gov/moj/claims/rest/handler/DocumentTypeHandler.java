/*
 * Turns document-type calls into DocumentTypeService calls and converts between entity and DTO
 * with DocumentTypeMapper. Lists come back as one page of DTOs, with pagination details taken from
 * the same Page by PaginationMapper. getById, update and delete first load the row by id and throw
 * ResourceNotFoundException when it is absent, so the service never sees an unknown id. Create
 * answers 201 with a Location, update 200 with no body, and delete 204.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.entity.DocumentType;
import eg.gov.moj.claims.rest.dto.DocumentTypeDto;
import eg.gov.moj.claims.rest.dto.common.PaginatedResultDto;
import eg.gov.moj.claims.rest.entitymapper.DocumentTypeMapper;
import eg.gov.moj.claims.rest.entitymapper.common.PaginationMapper;
import eg.gov.moj.claims.rest.exception.ErrorCodes;
import eg.gov.moj.claims.rest.exception.ResourceNotFoundException;
import eg.gov.moj.claims.rest.exception.ResourceRelatedException;
import eg.gov.moj.claims.service.DocumentTypeService;

import java.net.URI;
import java.util.List;

import lombok.AllArgsConstructor;
import org.springframework.data.domain.Page;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * Request-level logic for document types, a lookup with no parent to check.
 */
@Component
@AllArgsConstructor
public class DocumentTypeHandler {
    private DocumentTypeService documentTypeService;
    private DocumentTypeMapper documentTypeMapper;
    private PaginationMapper paginationMapper;

    public ResponseEntity<?> getAll(Integer page, Integer size) {
        // page and size go through unchanged; the service wraps them in PageRequest.of, so page
        // counts from zero and size must be at least one.
        Page<DocumentType> documentTypePage = documentTypeService.getAll(page, size);
        List<DocumentTypeDto> documentTypeDtoList = documentTypeMapper.toDto(documentTypePage.getContent());
        PaginatedResultDto<DocumentTypeDto> paginatedResult = new PaginatedResultDto<>();
        paginatedResult.setData(documentTypeDtoList);
        // Data and pagination come from the same Page object, so the totals describe exactly the
        // slice that was mapped.
        paginatedResult.setPagination(paginationMapper.toPaginationDto(documentTypePage));
        return ResponseEntity.ok(paginatedResult);
    }

    public ResponseEntity<?> getById(Integer id) {
        DocumentType documentType = documentTypeService.getById(id)
                .orElseThrow(() -> new ResourceNotFoundException(DocumentType.class.getSimpleName(), id));
        return ResponseEntity.ok(documentTypeMapper.toDto(documentType));
    }

    public ResponseEntity<?> save(DocumentTypeDto dto) {
        DocumentType documentType = documentTypeMapper.toEntity(dto);
        // The return value of save is ignored: both the DTO and the Location id below are read
        // from the entity instance passed in.
        documentTypeService.save(documentType);
        DocumentTypeDto documentTypeDto = documentTypeMapper.toDto(documentType);
        // The Location is "/document-type/" plus the id, e.g. id 7 gives "/document-type/7".
        return ResponseEntity.created(URI.create("/document-type/" + documentType.getId())).body(documentTypeDto);
    }

    public ResponseEntity<?> update(Integer id, DocumentTypeDto dto) {
        DocumentType documentType = documentTypeService.getById(id)
                .orElseThrow(() -> new ResourceNotFoundException(DocumentType.class.getSimpleName(), id));
        // The DTO's fields are copied onto the loaded entity, so the row written is the one named
        // by the path id.
        documentTypeMapper.updateEntityFromDto(dto, documentType);
        documentTypeService.update(documentType);
        return ResponseEntity.ok().build();
    }

    public ResponseEntity<?> delete(Integer id) {
        DocumentType documentType = documentTypeService.getById(id)
                .orElseThrow(() -> new ResourceNotFoundException(DocumentType.class.getSimpleName(), id));
        // A document type that documents still use can't be deleted.
        try {
            documentTypeService.delete(documentType);
        } catch (Exception exception) {
            // Every exception from delete, whatever its cause, becomes ResourceRelatedException
            // with the id as text and the RELATED_RESOURCE code.
            throw new ResourceRelatedException(DocumentType.class.getSimpleName(), "Id", id.toString(), ErrorCodes.RELATED_RESOURCE.getCode());
        }
        // 204 with an empty body.
        return ResponseEntity.noContent().build();
    }
}
