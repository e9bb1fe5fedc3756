/*
 * Read-only access to nationalities: a zero-based paged listing and two lookups by id, one as an
 * Optional from findById and one as the repository's getById result. Nothing here saves or
 * deletes.
 */
package eg.gov.moj.claims.service;

import eg.gov.moj.claims.entity.Nationality;
import eg.gov.moj.claims.repository.NationalityRepository;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

@Service
public class NationalityService {
    private NationalityRepository nationalityRepository;

    /**
     * A page below zero or a size below one makes PageRequest.of throw before any query runs.
     */
    public Page<Nationality> getAll(Integer page, Integer size) {
        return nationalityRepository.findAll(PageRequest.of(page, size));
    }

    public Optional<Nationality> getById(Integer id) {
        return nationalityRepository.findById(id);
    }

    public Nationality getReferenceById(Integer id) {
        return nationalityRepository.getById(id);
    }

    public NationalityService(NationalityRepository nationalityRepository) {
        this.nationalityRepository = nationalityRepository;
    }
}
