/*
 * Maintains offices and their claim serials. Listing filters by governorate, Arabic name, address
 * and enabled flag, and sorts by id from highest to lowest. delete runs in one transaction that
 * removes the office's claim serial before the office itself. The remaining methods are direct
 * lookups, save and update against OfficeRepository, and getReferenceById is what both serial
 * services use to attach their rows to an office.
 */
package eg.gov.moj.claims.service;

import eg.gov.moj.claims.entity.Office;
import eg.gov.moj.claims.repository.ClaimSerialRepository;
import eg.gov.moj.claims.repository.OfficeRepository;
import eg.gov.moj.claims.repository.UserRepository;

import java.util.Optional;

import javax.transaction.Transactional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

@Service
public class OfficeService {
    private OfficeRepository officeRepository;
    private UserRepository userRepository;
    private ClaimSerialRepository claimSerialRepository;
    /**
     * Pages are ordered by id descending, so with ids 1 to 25 and size 10, page 0 holds 25 to 16
     * and page 2 holds 5 to 1.
     */
    public Page<Office> getAll(Integer governorateId, String arabicName, String address, Integer page, Integer size, Boolean enabled) {
        return officeRepository.findAll(governorateId, arabicName, address, enabled, PageRequest.of(page, size, Sort.by("id").descending()));
    }

    public Office getReferenceById(Integer id){
        return officeRepository.getById(id);
    }

    public Office save(Office office){
        return officeRepository.save(office);
    }

    public void update(Office office) {
        officeRepository.save(office);
    }

    /**
     * The office's claim serial, made with it, goes with it; both stay when the office is still
     * used.
     */
    @Transactional
    public void delete(Office office) {
        // Spring applies the transaction only when delete is called through the bean, not from
        // another method of this same class.
        claimSerialRepository.deleteByOffice(office);
        officeRepository.delete(office);
    }

    public Optional<Office> getById(Integer id){
        return officeRepository.findById(id);
    }
    /**
     * Empty when the repository finds no office by that Arabic name.
     */
    public Optional<Office> getByArabicName(String arabicName){
        return officeRepository.findByArabicName(arabicName);
    }


    public OfficeService(OfficeRepository officeRepository, UserRepository userRepository, ClaimSerialRepository claimSerialRepository) {
        this.officeRepository = officeRepository;
        this.userRepository = userRepository;
        this.claimSerialRepository = claimSerialRepository;
    }
}
