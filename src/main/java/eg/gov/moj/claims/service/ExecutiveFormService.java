/*
 * Handles the executive forms of a request: paged listings, optionally only forms that have
 * outgoing records, plus lookups, saves, deletes and a check by request id. incoming runs the
 * form's incoming number through IncomingSerialService, releasing the previous number when it
 * changed and storing the serial that service creates.
 */
package eg.gov.moj.claims.service;

import eg.gov.moj.claims.entity.ExecutiveForm;
import eg.gov.moj.claims.repository.ExecutiveFormRepository;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

@Service
public class ExecutiveFormService {


    private final ExecutiveFormRepository executiveFormRepository;
    private final IncomingSerialService incomingSerialService;


    public Page<ExecutiveForm> getAllByRequest(Integer requestId, Integer page, Integer size) {
        return executiveFormRepository.findByRequestId(requestId, PageRequest.of(page, size));
    }

    public Page<ExecutiveForm> getAllByRequestHaveOutgoing(Integer requestId, Integer page, Integer size) {
        return executiveFormRepository.findByRequestIdHaveOutgoing(requestId, PageRequest.of(page, size));
    }


    public Optional<ExecutiveForm> getById(Integer id) {
        return executiveFormRepository.findById(id);
    }

    public ExecutiveForm getReferenceById(Integer id) {
        return executiveFormRepository.getById(id);
    }

    public ExecutiveForm save(ExecutiveForm executiveForm) {
        return executiveFormRepository.save(executiveForm);
    }

    public void update(ExecutiveForm executiveForm) {
        executiveFormRepository.save(executiveForm);
    }

    public void incoming(ExecutiveForm executiveForm, String oldIncomingNumber) {
        // For example, old number A and new number B releases A through delete(A, B, officeId); a
        // null old number or the two-quote literal skips this step. getIncomingNumber, getRequest
        // and getOffice are all dereferenced, so none of them may be null.
        if ((oldIncomingNumber != null && !oldIncomingNumber.equalsIgnoreCase("''") && !executiveForm.getIncomingNumber().equals(oldIncomingNumber))) {
            incomingSerialService.delete(oldIncomingNumber, executiveForm.getIncomingNumber(), executiveForm.getRequest().getOffice().getId());
        }

        // Only an unchanged number skips serial creation. Otherwise createSerial receives the
        // office id and the typed number, and its result replaces the form's incoming number
        // before saving.
        if (executiveForm.getIncomingNumber().equals(oldIncomingNumber)) {
            executiveFormRepository.save(executiveForm);
        } else {
            String incomingNumber = incomingSerialService.createSerial(executiveForm.getRequest().getOffice().getId(), executiveForm.getIncomingNumber());
            executiveForm.setIncomingNumber(incomingNumber);
            executiveFormRepository.save(executiveForm);
        }

    }

    public void delete(ExecutiveForm executiveForm) {
        executiveFormRepository.delete(executiveForm);
    }

    public Optional<ExecutiveForm> getByRequestId(Integer requestId) {
        // Goes through the repository's checkByRequestId query and returns an empty Optional when
        // it finds no form.
        return executiveFormRepository.checkByRequestId(requestId);
    }

    public ExecutiveFormService(ExecutiveFormRepository executiveFormRepository, IncomingSerialService incomingSerialService) {
        this.executiveFormRepository = executiveFormRepository;
        this.incomingSerialService = incomingSerialService;
    }
}
