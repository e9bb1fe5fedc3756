/*
 * Pass-through service for investigation agencies. getAll hands five filters, among them the
 * level's id and Arabic name, together with a zero-based page to the repository in one query. The
 * other methods each make one repository call to read, save, update or delete an agency.
 */
package eg.gov.moj.claims.service;

import eg.gov.moj.claims.entity.InvestigationAgency;
import eg.gov.moj.claims.repository.InvestigationAgencyRepository;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

@Service
public class InvestigationAgencyService {
    InvestigationAgencyRepository investigationAgencyRepository;

    /**
     * Filters reach the repository in the order level id, level Arabic name, agency Arabic name,
     * preamble, enabled; how each one is applied, including a null one, is decided by the
     * repository query.
     */
    public Page<InvestigationAgency> getAll(Integer investigationLevelId, String investigationLevelArabicName
            , String arabicName, String preamble, Boolean enabled, Integer page, Integer size) {
        return investigationAgencyRepository.findAll(investigationLevelId, investigationLevelArabicName, arabicName, preamble, enabled, PageRequest.of(page, size));
    }

    public InvestigationAgency getReferenceById(Integer id){
        return investigationAgencyRepository.getById(id);
    }

    public InvestigationAgency save(InvestigationAgency investigationAgency){
        return investigationAgencyRepository.save(investigationAgency);
    }

    public Optional<InvestigationAgency> getById(Integer id){
        return investigationAgencyRepository.findById(id);
    }

    /**
     * Saves like save but returns nothing, so a caller that needs the stored entity should use
     * save.
     */
    public void update(InvestigationAgency investigationAgency) {
        investigationAgencyRepository.save(investigationAgency);
    }

    public void delete(InvestigationAgency investigationAgency) {
        investigationAgencyRepository.delete(investigationAgency);
    }

    public InvestigationAgencyService(InvestigationAgencyRepository investigationAgencyRepository) {
        this.investigationAgencyRepository = investigationAgencyRepository;
    }
}
