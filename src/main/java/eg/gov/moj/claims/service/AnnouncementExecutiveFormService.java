/*
 * Stores announcement executive forms through AnnouncementExecutiveFormRepository and keeps their
 * incoming numbers in step with IncomingSerialService. Most methods pass straight through: a paged
 * list per request, lookups by id or request, save, update and delete. The incoming method is the
 * one with logic: it compares the form's current incoming number with the previous one, releases
 * the old serial for the request's office when it changed, and replaces the number with a freshly
 * created serial before saving.
 */
package eg.gov.moj.claims.service;

import eg.gov.moj.claims.entity.AnnouncementExecutiveForm;
import eg.gov.moj.claims.repository.AnnouncementExecutiveFormRepository;

import java.util.Optional;

import lombok.AllArgsConstructor;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor
public class AnnouncementExecutiveFormService {
    private final AnnouncementExecutiveFormRepository announcementExecutiveFormRepository;
    private final IncomingSerialService incomingSerialService;

    /**
     * PageRequest.of rejects a negative page or a size below one, and a null page or size fails on
     * unboxing.
     */
    public Page<AnnouncementExecutiveForm> getAllByRequest(Integer requestId, Integer page, Integer size) {
        return announcementExecutiveFormRepository.findAllByRequest(requestId, PageRequest.of(page, size));
    }

    /**
     * Returns the entity directly instead of an Optional, unlike getById below.
     */
    public AnnouncementExecutiveForm getReferenceById(Integer id) {
        return announcementExecutiveFormRepository.getById(id);
    }

    public AnnouncementExecutiveForm save(AnnouncementExecutiveForm announcementExecutiveForm) {
        return announcementExecutiveFormRepository.save(announcementExecutiveForm);
    }

    public Optional<AnnouncementExecutiveForm> getById(Integer id) {
        return announcementExecutiveFormRepository.findById(id);
    }

    /**
     * Same repository save as save, but the returned entity is discarded.
     */
    public void update(AnnouncementExecutiveForm announcementExecutiveForm) {
        announcementExecutiveFormRepository.save(announcementExecutiveForm);
    }

    // Releases the old serial when the incoming number changed, then assigns a new serial unless it is unchanged
    public void incoming(AnnouncementExecutiveForm announcementExecutiveForm, String oldIncomingNumber) {
        // The old serial is released only when an old number exists, is not the literal "''", and
        // differs from the new one; the office id comes from the form's request.
        if (!(oldIncomingNumber == null || oldIncomingNumber.equalsIgnoreCase("''")) && !announcementExecutiveForm.getIncomingNumber().equals(oldIncomingNumber))
            incomingSerialService.delete(oldIncomingNumber, announcementExecutiveForm.getIncomingNumber(), announcementExecutiveForm.getRequest().getOffice().getId());
        // Example: old "A" and new "A" just saves; old "A" and new "B" releases "A", then stores
        // the serial createSerial returns for "B"; old null and new "B" skips the release and
        // still creates a serial.
        if (announcementExecutiveForm.getIncomingNumber().equals(oldIncomingNumber)) {
            announcementExecutiveFormRepository.save(announcementExecutiveForm);
        } else {
            String incomingNumber = incomingSerialService.createSerial(announcementExecutiveForm.getRequest().getOffice().getId(), announcementExecutiveForm.getIncomingNumber());
            announcementExecutiveForm.setIncomingNumber(incomingNumber);
            announcementExecutiveFormRepository.save(announcementExecutiveForm);
        }
    }

    public void delete(AnnouncementExecutiveForm announcementExecutiveForm) {
        announcementExecutiveFormRepository.delete(announcementExecutiveForm);
    }

    /**
     * Looks a form up by its request through the repository's checkByRequestId query and returns
     * an Optional.
     */
    public Optional<AnnouncementExecutiveForm> getByRequestId(Integer requestId) {
        return announcementExecutiveFormRepository.checkByRequestId(requestId);
    }
}
