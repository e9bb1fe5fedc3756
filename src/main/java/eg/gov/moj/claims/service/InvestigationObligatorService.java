/*
 * Manages the links between an investigation and its obligators. Reads go by link id, by
 * investigation, or by the investigation and obligator pair. Writes include saveAll, which first
 * points every given link at one investigation and then saves the list, and two delete overloads
 * for one link or a list. Every other method is a single repository call.
 */
package eg.gov.moj.claims.service;

import eg.gov.moj.claims.entity.Investigation;
import eg.gov.moj.claims.entity.InvestigationObligator;
import eg.gov.moj.claims.repository.InvestigationObligatorRepository;

import java.util.List;
import java.util.Optional;

import org.springframework.stereotype.Service;

@Service
public class InvestigationObligatorService {
    private InvestigationObligatorRepository investigationObligatorRepository;

    public Optional<InvestigationObligator> getById(Integer id) {
        return investigationObligatorRepository.findById(id);
    }

    public InvestigationObligator getReferenceById(Integer id) {
        return investigationObligatorRepository.getById(id);
    }

    /**
     * Returns all links of the investigation as a plain, unpaged list.
     */
    public List<InvestigationObligator> getInvestigationObligator(Integer investigationId) {
        return investigationObligatorRepository.findByInvestigationId(investigationId);
    }

    public InvestigationObligator save(InvestigationObligator investigationObligator) {
        return investigationObligatorRepository.save(investigationObligator);
    }

    /**
     * Mutates the passed links, so after the call each one refers to the given investigation even
     * if saving fails. Example: three links with no investigation become three links of
     * investigation 9 and are saved together.
     */
    public List<InvestigationObligator> saveAll(Investigation investigation, List<InvestigationObligator> investigationObligators) {
        investigationObligators.forEach(investigationObligator -> investigationObligator.setInvestigation(investigation));
        return investigationObligatorRepository.saveAll(investigationObligators);
    }

    public InvestigationObligator update(InvestigationObligator investigationObligator) {
        return investigationObligatorRepository.save(investigationObligator);
    }

    public void delete(InvestigationObligator investigationObligator) {
        investigationObligatorRepository.delete(investigationObligator);
    }

    /**
     * Takes the whole list to the repository's deleteAll; a single link goes through the other
     * overload.
     */
    public void delete(List<InvestigationObligator> investigationObligator) {
        investigationObligatorRepository.deleteAll(investigationObligator);
    }

    /**
     * An empty result means no link was found for that investigation and obligator.
     */
    public Optional<InvestigationObligator> getByInvestigationIdAndObligatorId(Integer investigationId, Integer obligatorId) {
        return investigationObligatorRepository.findByInvestigationIdAndObligatorId(investigationId, obligatorId);
    }

    public InvestigationObligatorService(InvestigationObligatorRepository investigationObligatorRepository) {
        this.investigationObligatorRepository = investigationObligatorRepository;
    }
}
