/*
 * Pass-through service for incoming types, backed by IncomingTypeRepository. Listing is paged and
 * filtered by Arabic name; the other methods are lookups by id, save, update and delete, each a
 * single repository call.
 */
package eg.gov.moj.claims.service;

import eg.gov.moj.claims.entity.IncomingType;
import eg.gov.moj.claims.repository.IncomingTypeRepository;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

@Service
public class IncomingTypeService {
    private IncomingTypeRepository incomingTypeRepository;

    /**
     * The Arabic name goes to the repository's own findAll as a filter, alongside a zero-based
     * PageRequest of the given size.
     */
    public Page<IncomingType> getAll(String arabicName, Integer page, Integer size) {
        return incomingTypeRepository.findAll(arabicName, PageRequest.of(page, size));
    }

    public Optional<IncomingType> getById(Integer id) {
        return incomingTypeRepository.findById(id);
    }

    public IncomingType getReferenceById(Integer id) {
        return incomingTypeRepository.getById(id);
    }

    public IncomingType save(IncomingType incomingType) {
        return incomingTypeRepository.save(incomingType);
    }

    /**
     * Runs the same repository save as save.
     */
    public IncomingType update(IncomingType incomingType) {
        return incomingTypeRepository.save(incomingType);
    }

    public void delete(IncomingType incomingType) {
        incomingTypeRepository.delete(incomingType);
    }

    public IncomingTypeService(IncomingTypeRepository incomingTypeRepository) {
        this.incomingTypeRepository = incomingTypeRepository;
    }
}
