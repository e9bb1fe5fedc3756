/*
 * Reads procedure rows through a repository given to the constructor; no method here writes.
 */
package eg.gov.moj.claims.service;

import eg.gov.moj.claims.entity.Procedure;
import eg.gov.moj.claims.repository.ProcedureRepository;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

/**
 * <p>Service for retrieving {@link Procedure} table data.
 */
@Service
public class ProcedureService {
    /**
     * <p>instance of {@link ProcedureRepository}
     */
    private ProcedureRepository procedureRepository;

    /**
     * Pages over all procedures with no sort given; page 0 with size 10 returns the first ten rows
     * the store gives.
     */
    public Page<Procedure> getAll(Integer page, Integer size) {
        return procedureRepository.findAll(PageRequest.of(page,size));
    }

    /**
     * Returns the repository's findAllProcedure result as a List with no paging.
     */
    public List<Procedure> getAllExcludingCreation() {
        return procedureRepository.findAllProcedure();
    }

    public Optional<Procedure> getById(Integer id) {
        return procedureRepository.findById(id);
    }

    public Procedure getReferenceById(Integer id) {
        return procedureRepository.getById(id);
    }

    /**
     * Looks a procedure up by its code, empty when none matches.
     */
    public Optional<Procedure> getByCode(String code) {
        return procedureRepository.findByCode(code);
    }

    public ProcedureService(ProcedureRepository procedureRepository) {
        this.procedureRepository = procedureRepository;
    }
}
