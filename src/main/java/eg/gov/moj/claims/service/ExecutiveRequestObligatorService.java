/*
 * Manages the obligator rows of an executive request. It lists them by request id, finds one by
 * request and obligator id, saves a batch after linking each row to its request, and deletes one
 * row or a list.
 */
package eg.gov.moj.claims.service;

import eg.gov.moj.claims.entity.ExecutiveRequest;
import eg.gov.moj.claims.entity.ExecutiveRequestObligator;
import eg.gov.moj.claims.repository.ExecutiveRequestObligatorRepository;

import java.util.List;
import java.util.Optional;

import org.springframework.stereotype.Service;

@Service
public class ExecutiveRequestObligatorService {

    private ExecutiveRequestObligatorRepository executiveRequestObligatorRepository;


    public List<ExecutiveRequestObligator> getExecutiveRequestObligator(Integer executiveRequestId) {
        return executiveRequestObligatorRepository.findByExecutiveRequestId(executiveRequestId);
    }

    public List<ExecutiveRequestObligator> saveAll(ExecutiveRequest executiveRequest, List<ExecutiveRequestObligator> executiveRequestObligators) {
        // Each row is given the executive request before the batch save, so the caller's list is
        // changed in place and saved with that link.
        executiveRequestObligators.forEach(executiveRequestObligator -> executiveRequestObligator.setExecutiveRequest(executiveRequest));
        return executiveRequestObligatorRepository.saveAll(executiveRequestObligators);
    }

    public void delete(ExecutiveRequestObligator executiveRequestObligator) {
        // Deletes a single row; the list overload below removes several in one call.
        executiveRequestObligatorRepository.delete(executiveRequestObligator);
    }

    public void delete(List<ExecutiveRequestObligator> executiveRequestObligators) {
        executiveRequestObligatorRepository.deleteAll(executiveRequestObligators);
    }

    public Optional<ExecutiveRequestObligator> getByExecutiveRequestIdAndObligatorId(Integer executiveRequestId, Integer obligatorId) {
        // Returns an empty Optional when the obligator is not linked to that executive request.
        return executiveRequestObligatorRepository.findByExecutiveRequestIdAndObligatorId(executiveRequestId,obligatorId);
    }


    public ExecutiveRequestObligatorService(ExecutiveRequestObligatorRepository executiveRequestObligatorRepository) {
        this.executiveRequestObligatorRepository = executiveRequestObligatorRepository;
    }
}
