/*
 * Passes court operations through to the repository: paging filtered by governorate, enabled flag
 * and Arabic name, plus lookup, save and delete.
 */
package eg.gov.moj.claims.service;

import eg.gov.moj.claims.entity.Court;
import eg.gov.moj.claims.repository.CourtRepository;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

@Service
public class CourtService {

    private CourtRepository courtRepository;


    public Page<Court> getAll(Integer governorateId, Boolean enabled, String arabicName ,Integer page, Integer size) {
        // PageRequest.of takes a zero-based page index and throws IllegalArgumentException for a
        // negative page or a size below 1.
        return courtRepository.findAll(governorateId,enabled,arabicName,PageRequest.of(page, size));
    }

    public Court getReferenceById(Integer id) {
        return courtRepository.getById(id);
    }

    public Court save(Court court) {
        return courtRepository.save(court);
    }

    public Optional<Court> getById(Integer id) {
        return courtRepository.findById(id);
    }

    public void update(Court court) {
        // This is the same call as save, but the stored entity is not returned.
        courtRepository.save(court);
    }

    public void delete(Court court) {
        courtRepository.delete(court);
    }

    public CourtService(CourtRepository courtRepository) {
        this.courtRepository = courtRepository;
    }
}
