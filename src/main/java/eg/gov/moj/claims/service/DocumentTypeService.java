/*
 * Thin layer over DocumentTypeRepository that builds PageRequest objects for paging and passes
 * reads, saves and deletes straight through. DocumentTypeHandler uses getById, save, update and
 * delete.
 */
package eg.gov.moj.claims.service;

import eg.gov.moj.claims.entity.DocumentType;
import eg.gov.moj.claims.repository.DocumentTypeRepository;

import java.util.Optional;

import lombok.AllArgsConstructor;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor
public class DocumentTypeService {

    private DocumentTypeRepository documentTypeRepository;

    public Page<DocumentType> getAll(Integer page, Integer size) {
        // Unsorted page; zero-based page, size at least one.
        return documentTypeRepository.findAll(PageRequest.of(page, size));
    }

    /**
     * Lazy reference; an unknown id only fails on first field access.
     */
    public DocumentType getReferenceById(Integer id) {
        return documentTypeRepository.getById(id);
    }

    public Optional<DocumentType> getById(Integer id) {
        // Empty Optional for an unknown id; the handler turns that into not-found.
        return documentTypeRepository.findById(id);
    }

    public DocumentType save(DocumentType documentType) {
        return documentTypeRepository.save(documentType);
    }

    public void update(DocumentType documentType) {
        // Update is save with the result dropped. An entity with a null id would be inserted, not
        // updated, so callers pass a loaded entity.
        documentTypeRepository.save(documentType);
    }

    public void delete(DocumentType documentType) {
        // Failures from delete are not caught here; the handler maps them.
        documentTypeRepository.delete(documentType);
    }
}
