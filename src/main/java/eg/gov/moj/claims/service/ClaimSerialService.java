/*
 * Keeps one running claim counter per office and turns it into serial strings. save opens a
 * counter at 1, createClaimSerialForRequest hands out the stored number and advances it, and
 * update moves every counter onto the current financial year, all through the injected repository.
 */
package eg.gov.moj.claims.service;

import eg.gov.moj.claims.entity.ClaimSerial;
import eg.gov.moj.claims.entity.Office;
import eg.gov.moj.claims.repository.ClaimSerialRepository;
import eg.gov.moj.claims.utils.ClaimsUtils;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

@Service
public class ClaimSerialService {


    private ClaimSerialRepository claimSerialRepository;

    public List<ClaimSerial> getAll() {
        return claimSerialRepository.findAll();
    }

    public Page<ClaimSerial> getAll(Integer page, Integer size) {
        return claimSerialRepository.findAll(PageRequest.of(page, size));
    }

    public ClaimSerial save(Office office) {
        ClaimSerial claimSerial = new ClaimSerial();
        // Numbering starts at 1, so the first serial handed out for this office ends in /1.
        claimSerial.setCurrentSerial(1);
        claimSerial.setOffice(office);
        claimSerial.setFinancialYear(ClaimsUtils.getCurrentFinancialYear());
        return claimSerialRepository.save(claimSerial);
    }


    public void update() {
        List<ClaimSerial> claimSerialList = claimSerialRepository.getAll();
        // Only the financial year changes; each counter keeps its current number.
        claimSerialList.forEach(claimSerial -> claimSerial.setFinancialYear(ClaimsUtils.getCurrentFinancialYear().toString()));
        claimSerialRepository.saveAll(claimSerialList);
    }

    public String createClaimSerialForRequest(Integer officeId) {
        ClaimSerial claimSerial = claimSerialRepository.getByOfficeAndFinancialYear(officeId);
        // The serial uses the counter's value before the increment: with office 7 and a stored
        // counter of 12, the result is the current financial year followed by /7/12, and 13 is
        // stored for the next call.
        String finalSerialValue = ClaimsUtils.getCurrentFinancialYear() + "/" + officeId + "/" + claimSerial.getCurrentSerial();
        claimSerial.setCurrentSerial(claimSerial.getCurrentSerial() + 1);
        claimSerialRepository.save(claimSerial);
        return finalSerialValue;
    }

    public ClaimSerialService(ClaimSerialRepository claimSerialRepository) {
        this.claimSerialRepository = claimSerialRepository;
    }
}
