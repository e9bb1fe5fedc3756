/*
 * Passes claim reason operations through to ClaimReasonRepository: two filtered paged queries,
 * lookups by id or Arabic name, save, update and delete. The two list methods take the same
 * filters in a different parameter order and call different repository queries. No rules are added
 * beyond the repository's.
 */
package eg.gov.moj.claims.service;

import eg.gov.moj.claims.entity.ClaimReason;
import eg.gov.moj.claims.repository.ClaimReasonRepository;

import java.util.Optional;

import lombok.AllArgsConstructor;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor
public class ClaimReasonService {

    private ClaimReasonRepository claimReasonRepository;

    /**
     * Takes page and size first, unlike getAll, and calls the repository's findByEnabled query;
     * PageRequest.of rejects a negative page or a size below one.
     */
    public Page<ClaimReason> getByEnabled(Integer page, Integer size, String arabicName, Boolean enabled) {
        return claimReasonRepository.findByEnabled(arabicName, enabled, PageRequest.of(page, size));
    }

    /**
     * Same filters as getByEnabled, but in the order name, enabled, page, size, and it runs the
     * repository's findAll query.
     */
    public Page<ClaimReason> getAll(String arabicName, Boolean enabled, Integer page, Integer size) {
        return claimReasonRepository.findAll(arabicName, enabled, PageRequest.of(page, size));
    }

    /**
     * Returns the entity itself rather than an Optional.
     */
    public ClaimReason getReferenceById(Integer id) {
        return claimReasonRepository.getById(id);
    }

    public ClaimReason save(ClaimReason claimReason) {
        return claimReasonRepository.save(claimReason);
    }

    /**
     * Saves like save but returns nothing.
     */
    public void update(ClaimReason claimReason) {
        claimReasonRepository.save(claimReason);
    }

    public void delete(ClaimReason claimReason) {
        claimReasonRepository.delete(claimReason);
    }

    public Optional<ClaimReason> getById(Integer id) {
        return claimReasonRepository.findById(id);
    }

    /**
     * Returns an Optional, empty when no claim reason has that Arabic name, so callers can check
     * whether a name is already taken.
     */
    public Optional<ClaimReason> getByArabicName(String arabicName) {
        return claimReasonRepository.findByArabicName(arabicName);
    }

}
