/*
 * Stores certificate requests through CertificateRequestRepository and keeps their incoming
 * numbers in step with IncomingSerialService. Paged lists by request come in two forms, all of
 * them or only those the repository's outgoing query returns. Lookups, save, update and delete
 * pass straight through. The incoming method releases the previous serial for the request's office
 * when the number changed, then swaps in a newly created serial before saving.
 */
package eg.gov.moj.claims.service;

import eg.gov.moj.claims.entity.CertificateRequest;
import eg.gov.moj.claims.repository.CertificateRequestRepository;

import java.util.Optional;

import lombok.AllArgsConstructor;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor
public class CertificateRequestService {
    private final CertificateRequestRepository certificateRequestRepository;
    private final IncomingSerialService incomingSerialService;

    /**
     * PageRequest.of rejects a negative page or a size below one; null values fail on unboxing.
     */
    public Page<CertificateRequest> getAllByRequest(Integer requestId, Integer page, Integer size) {
        return certificateRequestRepository.findAllByRequest(requestId, PageRequest.of(page, size));
    }

    /**
     * Same paging as getAllByRequest, but runs the repository's findAllByRequestHaveOutgoing
     * query.
     */
    public Page<CertificateRequest> getAllByRequestHaveOutgoing(Integer requestId, Integer page, Integer size) {
        return certificateRequestRepository.findAllByRequestHaveOutgoing(requestId, PageRequest.of(page, size));
    }

    /**
     * Returns the entity directly instead of an Optional, unlike getById.
     */
    public CertificateRequest getReferenceById(Integer id) {
        return certificateRequestRepository.getById(id);
    }

    public CertificateRequest save(CertificateRequest certificateRequest) {
        return certificateRequestRepository.save(certificateRequest);
    }

    public Optional<CertificateRequest> getById(Integer id) {
        return certificateRequestRepository.findById(id);
    }

    /**
     * Saves like save, but the returned entity is dropped.
     */
    public void update(CertificateRequest certificateRequest) {
        certificateRequestRepository.save(certificateRequest);
    }

    // Releases the old serial when the incoming number changed, then assigns a new serial unless it is unchanged
    public void incoming(CertificateRequest certificateRequest, String oldIncomingNumber) {

        // Release happens only when an old number exists, is not the literal "''", and differs
        // from the current one; the office comes from the parent request.
        if (!(oldIncomingNumber == null || oldIncomingNumber.equalsIgnoreCase("''")) && !certificateRequest.getIncomingNumber().equals(oldIncomingNumber))
            incomingSerialService.delete(oldIncomingNumber, certificateRequest.getIncomingNumber(), certificateRequest.getRequest().getOffice().getId());
        // Example: old "X" and new "X" only saves; old "X" and new "Y" releases "X", then saves
        // with the serial createSerial returns for "Y"; old null and new "Y" skips the release but
        // still creates a serial.
        if (certificateRequest.getIncomingNumber().equals(oldIncomingNumber)) {
            certificateRequestRepository.save(certificateRequest);
        } else {
            String incomingNumber = incomingSerialService.createSerial(certificateRequest.getRequest().getOffice().getId(), certificateRequest.getIncomingNumber());
            certificateRequest.setIncomingNumber(incomingNumber);
            certificateRequestRepository.save(certificateRequest);
        }
    }

    public void delete(CertificateRequest certificateRequest) {
        certificateRequestRepository.delete(certificateRequest);
    }

    /**
     * Looks a certificate request up by its parent request through checkByRequestId and returns an
     * Optional.
     */
    public Optional<CertificateRequest> getByRequestId(Integer requestId) {
        return certificateRequestRepository.checkByRequestId(requestId);
    }
}
