/*
 * Thin layer over IncomingTypeProcedureRepository for the procedures attached to an incoming type.
 * Most methods pass straight through. saveAll is the one that changes data first: it stamps the
 * given incoming type on every procedure, so a whole list is stored under one type in a single
 * call. Procedures can be read back by type, either as a full list or as a page, or matched by
 * their procedure text.
 */
package eg.gov.moj.claims.service;

import eg.gov.moj.claims.entity.IncomingType;
import eg.gov.moj.claims.entity.IncomingTypeProcedure;
import eg.gov.moj.claims.repository.IncomingTypeProcedureRepository;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

@Service
public class IncomingTypeProcedureService {
    private IncomingTypeProcedureRepository incomingTypeProcedureRepository;

    /**
     * PageRequest.of takes a zero-based page and a size of at least one, so page 2 with size 10
     * starts at the 21st row. A negative page, a size below one or a null argument fails before
     * the repository is reached.
     */
    public Page<IncomingTypeProcedure> getAll(Integer page, Integer size) {
        return incomingTypeProcedureRepository.findAll(PageRequest.of(page, size));
    }

    public Optional<IncomingTypeProcedure> getById(Integer id) {
        return incomingTypeProcedureRepository.findById(id);
    }

    /**
     * Unlike getById, this hands back the repository's getById result directly, with no Optional
     * for the caller to check.
     */
    public IncomingTypeProcedure getReferenceById(Integer id) {
        return incomingTypeProcedureRepository.getById(id);
    }

    public IncomingTypeProcedure save(IncomingTypeProcedure incomingTypeProcedure) {
        return incomingTypeProcedureRepository.save(incomingTypeProcedure);
    }

    /**
     * Sets the type on the caller's own objects before saving, so they keep it afterwards even if
     * the save fails; an empty list has nothing to stamp.
     */
    public List<IncomingTypeProcedure> saveAll(IncomingType incomingType, List<IncomingTypeProcedure> incomingTypeProcedures) {
        incomingTypeProcedures.forEach(incomingTypeProcedure -> incomingTypeProcedure.setIncomingType(incomingType));
        return incomingTypeProcedureRepository.saveAll(incomingTypeProcedures);
    }

    /**
     * Same repository call as save; the two differ only in name.
     */
    public IncomingTypeProcedure update(IncomingTypeProcedure incomingTypeProcedure) {
        return incomingTypeProcedureRepository.save(incomingTypeProcedure);
    }

    public void delete(IncomingTypeProcedure incomingTypeProcedure) {
        incomingTypeProcedureRepository.delete(incomingTypeProcedure);
    }

    public void delete(List<IncomingTypeProcedure> incomingTypeProcedure) {
        incomingTypeProcedureRepository.deleteAll(incomingTypeProcedure);
    }
    /**
     * Unpaged counterpart of getByIncomingTypeId, returning every procedure of the type at once.
     */
    public List<IncomingTypeProcedure> getIncomingTypeProcedure(Integer incomingTypeId) {
        return incomingTypeProcedureRepository.findByIncomingTypeId(incomingTypeId);
    }
    public Page<IncomingTypeProcedure> getByIncomingTypeId(Integer incomingTypeId, Integer page, Integer size) {
        return incomingTypeProcedureRepository.findByIncomingTypeId(incomingTypeId, PageRequest.of(page, size));
    }


    public List<IncomingTypeProcedure> getByProcedure(String procedure) {
        return incomingTypeProcedureRepository.findByProcedure(procedure);
    }
    public IncomingTypeProcedureService(IncomingTypeProcedureRepository incomingTypeProcedureRepository) {
        this.incomingTypeProcedureRepository = incomingTypeProcedureRepository;
    }
}
