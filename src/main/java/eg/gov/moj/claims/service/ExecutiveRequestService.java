/*
 * Handles the executive requests that belong to a request: a paged listing, lookups, saves,
 * deletes and a check by request id. incoming keeps the incoming number in step with
 * IncomingSerialService: a changed number releases the old one and stores a freshly created
 * serial, while an unchanged one is simply saved.
 */
package eg.gov.moj.claims.service;

import eg.gov.moj.claims.entity.ExecutiveRequest;
import eg.gov.moj.claims.repository.ExecutiveRequestRepository;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

@Service
public class ExecutiveRequestService {

    private final ExecutiveRequestRepository executiveRequestRepository;
    private final IncomingSerialService incomingSerialService;

    public Page<ExecutiveRequest> getAllByRequest(Integer requestId, Integer page, Integer size) {
        // page is a zero-based index, and a null page or size fails when unboxed.
        return executiveRequestRepository.findAllByRequest(requestId, PageRequest.of(page, size));
    }

    public ExecutiveRequest getReferenceById(Integer id) {
        return executiveRequestRepository.getById(id);
    }

    public ExecutiveRequest save(ExecutiveRequest executiveRequest) {
        return executiveRequestRepository.save(executiveRequest);
    }

    public Optional<ExecutiveRequest> getById(Integer id) {
        return executiveRequestRepository.findById(id);
    }

    public void update(ExecutiveRequest executiveRequest) {
        executiveRequestRepository.save(executiveRequest);
    }

    public void incoming(ExecutiveRequest executiveRequest, String oldIncomingNumber) {

        // The old number is released only if it is present, is not the two-quote literal, and
        // differs from the new one; for example, old A and new B leads to delete(A, B, officeId).
        if ((oldIncomingNumber != null && !oldIncomingNumber.equalsIgnoreCase("''") && !executiveRequest.getIncomingNumber().equals(oldIncomingNumber))) {
            incomingSerialService.delete(oldIncomingNumber, executiveRequest.getIncomingNumber(), executiveRequest.getRequest().getOffice().getId());
        }

        // equals against a null old number is false, so a first registration always goes through
        // createSerial, and the returned serial replaces the typed number.
        if (executiveRequest.getIncomingNumber().equals(oldIncomingNumber)) {
            executiveRequestRepository.save(executiveRequest);
        } else {
            String incomingNumber = incomingSerialService.createSerial(executiveRequest.getRequest().getOffice().getId(), executiveRequest.getIncomingNumber());
           executiveRequest.setIncomingNumber(incomingNumber);
           executiveRequestRepository.save(executiveRequest);
        }

    }

    public void delete(ExecutiveRequest executiveRequest) {
        executiveRequestRepository.delete(executiveRequest);
    }

    public Optional<ExecutiveRequest> getByRequestId(Integer requestId) {
        return executiveRequestRepository.checkByRequestId(requestId);
    }


    public ExecutiveRequestService(ExecutiveRequestRepository executiveRequestRepository, IncomingSerialService incomingSerialService) {
        this.executiveRequestRepository = executiveRequestRepository;
        this.incomingSerialService = incomingSerialService;
    }
}
