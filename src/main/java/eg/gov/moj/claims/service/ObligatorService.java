/*
 * Pass-through service for obligators, with each method a single repository call. Obligators can
 * be listed overall, or listed for a request either whole or paged with a paying filter. They can
 * also be fetched by id, saved singly or in bulk, updated or deleted.
 */
package eg.gov.moj.claims.service;

import eg.gov.moj.claims.entity.Obligator;
import eg.gov.moj.claims.repository.ObligatorRepository;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

@Service
public class ObligatorService {
    private ObligatorRepository obligatorRepository;

    public Page<Obligator> getAll(Integer page, Integer size) {
        return obligatorRepository.findAll(PageRequest.of(page, size));
    }

    /**
     * Unpaged and without the paying filter, unlike getAllByRequest, which calls an overload of
     * the same repository method.
     */
    public List<Obligator> getAllByRequestId(Integer requestId){
        return obligatorRepository.findAllByRequestId(requestId);
    }

    public Page<Obligator> getAllByRequest(Integer requestId, Boolean paying, Integer page, Integer size) {
        return obligatorRepository.findAllByRequestId(requestId, paying, PageRequest.of(page, size));
    }

    public Obligator save(Obligator obligator) {
        return obligatorRepository.save(obligator);
    }

    /**
     * Saves the whole list through one saveAll call.
     */
    public List<Obligator> save(List<Obligator> obligators) {
        return obligatorRepository.saveAll(obligators);
    }

    public Optional<Obligator> getById(Integer id) {
        return obligatorRepository.findById(id);
    }

    public void update(Obligator obligator) {
        obligatorRepository.save(obligator);
    }

    public void delete(Obligator obligator) {
        obligatorRepository.delete(obligator);
    }

    /**
     * Identical to getReferenceById: both return the repository's getById result.
     */
    public Obligator getByIdLazy(Integer id) {
        return obligatorRepository.getById(id);
    }

    public Obligator getReferenceById(Integer id) {
        return obligatorRepository.getById(id);
    }

    public ObligatorService(ObligatorRepository obligatorRepository) {
        this.obligatorRepository = obligatorRepository;
    }
}
