/*
 * Pass-through service for investigation levels: an unfiltered, zero-based paged listing, lookups
 * by id, save, update and delete, each a single repository call.
 */
package eg.gov.moj.claims.service;

import eg.gov.moj.claims.entity.InvestigationLevel;
import eg.gov.moj.claims.repository.InvestigationLevelRepository;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

@Service
public class InvestigationLevelService {
    InvestigationLevelRepository investigationLevelRepository;

    /**
     * No filter or sort is passed, so the order within pages is left to the repository; page 0
     * with size 10 gives the first ten rows it returns.
     */
    public Page<InvestigationLevel> getAll(Integer page, Integer size) {
        return investigationLevelRepository.findAll(PageRequest.of(page, size));
    }

    /**
     * Returns the repository's getById result itself rather than an Optional, so there is no empty
     * case to test here.
     */
    public InvestigationLevel getReferenceById(Integer id){
        return investigationLevelRepository.getById(id);
    }

    public InvestigationLevel save(InvestigationLevel investigationLevel){
        return investigationLevelRepository.save(investigationLevel);
    }

    public Optional<InvestigationLevel> getById(Integer id){
        return investigationLevelRepository.findById(id);
    }

    /**
     * Same save as save, with the result dropped.
     */
    public void update(InvestigationLevel investigationLevel) {
        investigationLevelRepository.save(investigationLevel);
    }

    public void delete(InvestigationLevel investigationLevel) {
        investigationLevelRepository.delete(investigationLevel);
    }

    public InvestigationLevelService(InvestigationLevelRepository investigationLevelRepository) {
        this.investigationLevelRepository = investigationLevelRepository;
    }
}
