/*
 * Reads and updates claim sources through a field-injected repository, with zero-based paging and
 * an optional filter on the enabled flag.
 */
package eg.gov.moj.claims.service;

import eg.gov.moj.claims.entity.ClaimSource;
import eg.gov.moj.claims.repository.ClaimSourceRepository;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

@Service
public class ClaimSourceService {


    @Autowired
    private ClaimSourceRepository claimSourceRepository;


    public Optional<ClaimSource> getById(Integer id) {
        // Returns an empty Optional when no source has this id.
        return claimSourceRepository.findById(id);

    }

    public Page<ClaimSource> getAll(Integer page, Integer size) {
        return claimSourceRepository.findAll(PageRequest.of(page, size));
    }

    public Page<ClaimSource> getByEnabled(Integer page, Integer size, Boolean enabled) {
        return claimSourceRepository.findByEnabled(enabled,PageRequest.of(page, size));
    }

    public ClaimSource getReferenceById(Integer id) {
        // Unlike getById above, the result is not wrapped in an Optional.
        return claimSourceRepository.getById(id);
    }


    public void update(ClaimSource claimSource) {
        // The saved instance is not returned, so callers keep using the object they passed in.
        claimSourceRepository.save(claimSource);
    }
}
