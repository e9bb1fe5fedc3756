/*
 * Records incoming serial numbers per office and keeps each office's numbers distinct.
 * createSerial and delete both first ask the repository whether the office already holds the
 * number they are about to introduce. If it does, they throw ResourceAlreadyExistsException with
 * the DUPLICATE_RESOURCE code. The private save builds the new row against an office obtained
 * through OfficeService. To change a number, call delete and then createSerial: delete only clears
 * the old row, and createSerial adds the new one.
 */
package eg.gov.moj.claims.service;

import eg.gov.moj.claims.entity.IncomingSerial;
import eg.gov.moj.claims.entity.Office;
import eg.gov.moj.claims.repository.IncomingSerialRepository;
import eg.gov.moj.claims.rest.exception.ErrorCodes;
import eg.gov.moj.claims.rest.exception.ResourceAlreadyExistsException;

import java.util.Optional;

import org.springframework.stereotype.Service;

@Service
public class IncomingSerialService {
    private final IncomingSerialRepository incomingSerialRepository;
    private final OfficeService officeService;

    /**
     * Called only by createSerial, once the duplicate check has passed; the office comes from
     * OfficeService.getReferenceById and is just attached to the new row.
     */
    private IncomingSerial save(Integer officeId, String incomingSerial) {
        Office office = officeService.getReferenceById(officeId);
        IncomingSerial newIncomingSerial = new IncomingSerial();
        newIncomingSerial.setIncomingSerial(incomingSerial);
        newIncomingSerial.setOffice(office);
        return incomingSerialRepository.save(newIncomingSerial);
    }

    /**
     * Returns its input unchanged once saved, so callers can treat the result as the stored
     * number. Example: if office 5 already has "12", createSerial(5, "12") throws and saves
     * nothing, while createSerial(5, "13") saves and returns "13".
     */
    public String createSerial(Integer officeId, String incomingSerial) {
        Optional<IncomingSerial> existedIncomingSerial = incomingSerialRepository.findByOffice(officeId,incomingSerial);
        if (existedIncomingSerial.isPresent()) {
            throw new ResourceAlreadyExistsException(IncomingSerial.class.getSimpleName(),
                    "IncomingSerial ",
                    existedIncomingSerial.get().getIncomingSerial(),
                    ErrorCodes.DUPLICATE_RESOURCE.getCode());
        }
        save(officeId, incomingSerial);
        return incomingSerial;
    }

    /**
     * Rejects newIncomingSerial if the office already holds it. Only then removes the office's row
     * for oldIncomingSerial. Nothing new is saved here.
     */
    public void delete(String oldIncomingSerial,  String newIncomingSerial, Integer officeId) {
        Optional<IncomingSerial> existedIncomingSerial = incomingSerialRepository.findByOffice(officeId, newIncomingSerial);
        if (existedIncomingSerial.isPresent()) {
            throw new ResourceAlreadyExistsException(IncomingSerial.class.getSimpleName(),
                    "IncomingSerial ",
                    existedIncomingSerial.get().getIncomingSerial(),
                    ErrorCodes.DUPLICATE_RESOURCE.getCode());
        }
        // Only this office's row goes: other offices keep the same number.
        incomingSerialRepository.findByOffice(officeId, oldIncomingSerial).ifPresent(incomingSerialRepository::delete);
    }

    public IncomingSerialService(IncomingSerialRepository incomingSerialRepository, OfficeService officeService) {
        this.incomingSerialRepository = incomingSerialRepository;
        this.officeService = officeService;
    }
}
