/*
 * Reads and maintains governorates through the repository. It offers paged listings sorted by
 * Arabic name, optionally filtered by the enabled flag, plus a lookup by Arabic name.
 */
package eg.gov.moj.claims.service;

import eg.gov.moj.claims.entity.Governorate;
import eg.gov.moj.claims.repository.GovernorateRepository;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

@Service
public class GovernorateService {


    private GovernorateRepository governorateRepository;

    public List<Governorate> getAll() {
        return governorateRepository.findAll();
    }

    public Governorate getReferenceById(Integer id) {
        return governorateRepository.getById(id);
    }

    public Page<Governorate> getAll(Integer page, Integer size) {
        // Pages are sorted ascending by arabicName, since Sort.by uses ascending order by default.
        return governorateRepository.findAll(PageRequest.of(page, size, Sort.by("arabicName")));
    }

    public Governorate findById(Integer id) {
        // Optional.get throws NoSuchElementException when no governorate has this id; getById
        // below returns the Optional instead.
        return governorateRepository.findById(id).get();
    }

    public Governorate save(Governorate governorate) {
        return governorateRepository.save(governorate);
    }

    public void update(Governorate governorate) {
        governorateRepository.save(governorate);
    }

    public void delete(Governorate governorate) {
        governorateRepository.delete(governorate);
    }

    public Optional<Governorate> getById(Integer id) {
        return governorateRepository.findById(id);
    }

    public Optional<Governorate> checkNamesExist(
            String arabicName) {
        // Returns the repository's Optional for this Arabic name.
        return governorateRepository.existsByArabicName(arabicName);
    }

    public Page<Governorate> getAllByStatus(Integer page, Integer size, Boolean enabled) {
        // Uses the same sort as the paged getAll; the enabled filter goes to findByStatus.
        return governorateRepository.findByStatus(PageRequest.of(page, size, Sort.by("arabicName")), enabled);
    }

    public GovernorateService(GovernorateRepository governorateRepository) {
        this.governorateRepository = governorateRepository;
    }
}
