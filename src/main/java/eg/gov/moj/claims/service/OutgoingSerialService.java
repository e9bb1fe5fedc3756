/*
 * Hands out running outgoing serial numbers, one counter per office and financial year.
 * createSerial finds that year's counter row for the office, or creates one starting at 1. It then
 * formats the number from year, office id and counter, and stores the counter incremented by one.
 */
package eg.gov.moj.claims.service;

import eg.gov.moj.claims.entity.Office;
import eg.gov.moj.claims.entity.OutgoingSerial;
import eg.gov.moj.claims.repository.OutgoingSerialRepository;
import eg.gov.moj.claims.utils.ClaimsUtils;

import org.springframework.stereotype.Service;

@Service
public class OutgoingSerialService {
    private final OutgoingSerialRepository outgoingSerialRepository;
    private final OfficeService officeService;
    /**
     * Reached only as the orElseGet fallback, so a row is made for the office and year the first
     * time createSerial needs one; starting at 1 makes that the year's first number.
     */
    private OutgoingSerial save(Integer officeId, String financialYear) {
        Office office = officeService.getReferenceById(officeId);
        OutgoingSerial outgoingSerial = new OutgoingSerial();
        outgoingSerial.setCurrentSerial(1);
        outgoingSerial.setOffice(office);
        outgoingSerial.setFinancialYear(financialYear);
        return outgoingSerialRepository.save(outgoingSerial);
    }

    /**
     * synchronized makes calls on this bean run one at a time, so two callers in this process
     * cannot read the same counter between the find and the save. Example: office 4's first call
     * in year Y creates a row at 1, returns "Y/4/1" and stores 2; the next call returns "Y/4/2".
     */
    public synchronized String createSerial(Integer officeId) {
        String currentFinancialYear = ClaimsUtils.getCurrentFinancialYear();
        OutgoingSerial outgoingSerial =
                this.outgoingSerialRepository
                    .findByOfficeAndFinancialYear(officeId, currentFinancialYear)
                    .orElseGet(() -> save(officeId, currentFinancialYear));
        String serial = ClaimsUtils.getCurrentFinancialYear() + "/" + officeId + "/" + outgoingSerial.getCurrentSerial();
        outgoingSerial.setCurrentSerial(outgoingSerial.getCurrentSerial() + 1);
        outgoingSerialRepository.save(outgoingSerial);
        return serial;
    }

    public OutgoingSerialService(OutgoingSerialRepository outgoingSerialRepository, OfficeService officeService) {
        this.outgoingSerialRepository = outgoingSerialRepository;
        this.officeService = officeService;
    }
}
