/*
 * Gives paged reads of the documents of one request and procedure, and saves a document, both
 * straight through DocumentRepository.
 */
package eg.gov.moj.claims.service;

import eg.gov.moj.claims.entity.Document;
import eg.gov.moj.claims.repository.DocumentRepository;

import lombok.AllArgsConstructor;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor
public class DocumentService {

    private DocumentRepository documentRepository;

    /**
     * Page is zero-based and size must be at least one.
     */
    public Page<Document> getAllByRequestAndProcedure(Integer requestId, Integer procedureId, Integer page, Integer size) {
        // A negative page or a size below one makes PageRequest.of throw IllegalArgumentException,
        // and a null page or size fails on unboxing with a NullPointerException.
        return documentRepository.findAllByRequestAndProcedure(requestId, procedureId, PageRequest.of(page, size));
    }

    public Document save(Document document) {
        // Returns the entity the repository hands back after saving.
        return documentRepository.save(document);
    }
}
