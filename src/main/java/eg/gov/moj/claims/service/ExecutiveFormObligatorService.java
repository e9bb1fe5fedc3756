/*
 * Manages the obligator rows of an executive form. It lists them by form id, finds one by form and
 * obligator id, saves a batch after linking each row to the form, and deletes a single row or a
 * list.
 */
package eg.gov.moj.claims.service;

import eg.gov.moj.claims.entity.ExecutiveForm;
import eg.gov.moj.claims.entity.ExecutiveFormObligator;
import eg.gov.moj.claims.repository.ExecutiveFormObligatorRepository;

import java.util.List;
import java.util.Optional;

import org.springframework.stereotype.Service;

@Service
public class ExecutiveFormObligatorService {

    private ExecutiveFormObligatorRepository executiveFormObligatorRepository;


    public List<ExecutiveFormObligator> getExecutiveFormObligator(Integer executiveFormId) {
        return executiveFormObligatorRepository.findByExecutiveFormId(executiveFormId);
    }

    public List<ExecutiveFormObligator> saveAll(ExecutiveForm executiveForm, List<ExecutiveFormObligator> executiveFormObligators) {
        // Setting the form on every row first makes the batch save persist the link; with an empty
        // list nothing is changed.
        executiveFormObligators.forEach(executiveFormObligator -> executiveFormObligator.setExecutiveForm(executiveForm));
        return executiveFormObligatorRepository.saveAll(executiveFormObligators);
    }

    public void delete(ExecutiveFormObligator executiveFormObligator) {
        executiveFormObligatorRepository.delete(executiveFormObligator);
    }

    public void delete(List<ExecutiveFormObligator> executiveFormObligators) {
        // Removes the whole given list in one repository call.
        executiveFormObligatorRepository.deleteAll(executiveFormObligators);
    }

    public Optional<ExecutiveFormObligator> getByExecutiveFormIdAndObligatorId(Integer executiveFormId, Integer obligatorId) {
        // Returns an empty Optional when that obligator is not on that form.
        return executiveFormObligatorRepository.findByExecutiveFormIdAndObligatorId(executiveFormId,obligatorId);
    }


    public ExecutiveFormObligatorService(ExecutiveFormObligatorRepository executiveFormObligatorRepository) {
        this.executiveFormObligatorRepository = executiveFormObligatorRepository;
    }
}
