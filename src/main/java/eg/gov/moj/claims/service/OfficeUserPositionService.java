/*
 * Looks up and maintains the positions that tie users to offices. Besides a filtered, zero-based
 * paged listing, it offers single-result lookups by office, through findByOfficeAndEnable, by
 * office and user, and by user. Each of these returns an Optional straight from the repository,
 * and save, update and delete are single repository calls.
 */
package eg.gov.moj.claims.service;

import eg.gov.moj.claims.entity.OfficeUserPosition;
import eg.gov.moj.claims.repository.OfficeUserPositionRepository;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

@Service
public class OfficeUserPositionService {
    private OfficeUserPositionRepository officeUserPositionRepository;

    /**
     * Filters go to the repository as username, office Arabic name and office id, with a
     * PageRequest built from page and size.
     */
    public Page<OfficeUserPosition> getAllByOffice(String username, String officeArabicName, Integer officeId, Integer page, Integer size) {
        return officeUserPositionRepository.findAllByOffice(username, officeArabicName, officeId, PageRequest.of(page, size));
    }

    public OfficeUserPosition getReferenceById(Integer id){
        return officeUserPositionRepository.getById(id);
    }

    public OfficeUserPosition save(OfficeUserPosition officeUserPosition){
        return officeUserPositionRepository.save(officeUserPosition);
    }

    /**
     * Same save as save, with the result discarded.
     */
    public void update(OfficeUserPosition officeUserPosition) {
        officeUserPositionRepository.save(officeUserPosition);
    }

    public void delete(OfficeUserPosition officeUserPosition) {
        officeUserPositionRepository.delete(officeUserPosition);
    }

    public Optional<OfficeUserPosition> getById(Integer id){
        return officeUserPositionRepository.findById(id);
    }
    /**
     * Returns at most one position as an Optional; how an office with several positions is handled
     * is decided in the repository, not here.
     */
    public Optional<OfficeUserPosition> getByOffice(Integer officeId){
        return officeUserPositionRepository.findByOffice(officeId);
    }

    public Optional<OfficeUserPosition> getByOfficeAndEnable(Integer officeId){
        return officeUserPositionRepository.findByOfficeAndEnable(officeId);
    }

    /**
     * Empty when the user holds no position in that office.
     */
    public Optional<OfficeUserPosition> getByOfficeAndUser(Integer officeId,Integer userId){
        return officeUserPositionRepository.findByOfficeAndUser(officeId,userId);
    }

    public Optional<OfficeUserPosition> getByUser(Integer userId){
        return officeUserPositionRepository.findByUser(userId);
    }

    public OfficeUserPositionService(OfficeUserPositionRepository officeUserPositionRepository) {
        this.officeUserPositionRepository = officeUserPositionRepository;
    }
}
