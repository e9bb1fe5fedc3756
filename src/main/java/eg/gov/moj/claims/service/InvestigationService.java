/*
 * Stores investigations and keeps their incoming numbers in step with the per-office register held
 * by IncomingSerialService. incoming is the path that ties them together. When an investigation's
 * number changes, it frees the old number for the request's office, registers the new one and then
 * saves the investigation. The other methods are single repository calls, and the office used by
 * incoming is always the one reached through the investigation's request.
 */
package eg.gov.moj.claims.service;

import eg.gov.moj.claims.entity.Investigation;
import eg.gov.moj.claims.repository.InvestigationRepository;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

@Service
public class InvestigationService {
    InvestigationRepository investigationRepository;
    OutgoingSerialService outgoingSerialService;
    IncomingSerialService incomingSerialService;

    public Page<Investigation> getAllByRequest(Integer requestId, Integer page, Integer size) {
        return investigationRepository.findAllByRequest(requestId, PageRequest.of(page, size));
    }

    public Investigation getReferenceById(Integer id) {
        return investigationRepository.getById(id);
    }

    public Investigation save(Investigation investigation) {
        return investigationRepository.save(investigation);
    }

    public Optional<Investigation> getById(Integer id) {
        return investigationRepository.findById(id);
    }

    public void update(Investigation investigation) {
        investigationRepository.save(investigation);
    }

    /**
     * oldIncomingNumber is the number before this edit; null, or the two-apostrophe literal "''",
     * means there is none to release. Trace for office 3: old "7" and new "8" removes office 3's
     * "7" after checking that "8" is free, then createSerial records "8" and the investigation is
     * saved. If old equals new, the investigation is saved without touching the register.
     * getIncomingNumber must not be null, because equals is called on it.
     */
    public void incoming(Investigation investigation, String oldIncomingNumber) {
        if (oldIncomingNumber != null && !oldIncomingNumber.equalsIgnoreCase("''") &&  !investigation.getIncomingNumber().equals(oldIncomingNumber)) {
          incomingSerialService.delete(oldIncomingNumber,investigation.getIncomingNumber(), investigation.getRequest().getOffice().getId());
        }
        if (investigation.getIncomingNumber().equals(oldIncomingNumber)) {
            investigationRepository.save(investigation);
        } else {
            // createSerial throws if the office already holds the number, leaving the
            // investigation unsaved. Otherwise it returns the same string, so the setter leaves
            // the value as it was.
            String incomingNumber = incomingSerialService.createSerial(investigation.getRequest().getOffice().getId(), investigation.getIncomingNumber());
            investigation.setIncomingNumber(incomingNumber);
            investigationRepository.save(investigation);
        }
    }

    public void delete(Investigation investigation) {
        investigationRepository.delete(investigation);
    }

    /**
     * Only the number is passed to the repository, with no office.
     */
    public Optional<Investigation> getByIncomingNumber(String incomingNumber) {
        return investigationRepository.findByIncomingNumber(incomingNumber);
    }

    public InvestigationService(InvestigationRepository investigationRepository, OutgoingSerialService outgoingSerialService, IncomingSerialService incomingSerialService) {
        this.investigationRepository = investigationRepository;
        this.outgoingSerialService = outgoingSerialService;
        this.incomingSerialService = incomingSerialService;
    }
}
