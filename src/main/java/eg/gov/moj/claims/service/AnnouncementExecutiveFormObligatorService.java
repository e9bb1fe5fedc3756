/*
 * Manages the obligator rows that belong to an announcement executive form, passing each operation
 * through to AnnouncementExecutiveFormObligatorRepository. Saving a batch first points each row at
 * the owning form, so callers may pass rows that are not yet linked. The other methods list a
 * form's rows, look one up by form and obligator, or delete one row or a list of rows.
 */
package eg.gov.moj.claims.service;

import eg.gov.moj.claims.entity.AnnouncementExecutiveForm;
import eg.gov.moj.claims.entity.AnnouncementExecutiveFormObligator;
import eg.gov.moj.claims.repository.AnnouncementExecutiveFormObligatorRepository;

import java.util.List;
import java.util.Optional;

import lombok.AllArgsConstructor;
import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor
public class AnnouncementExecutiveFormObligatorService {

    private AnnouncementExecutiveFormObligatorRepository announcementExecutiveFormObligatorRepository;

    /**
     * Returns every obligator row whose form has the given id, as the repository's derived query
     * finds them.
     */
    public List<AnnouncementExecutiveFormObligator> getAnnouncementExecutiveFormObligator(Integer announcementExecutiveFormId) {
        return announcementExecutiveFormObligatorRepository.findByAnnouncementExecutiveFormId(announcementExecutiveFormId);
    }

    /**
     * Mutates the given rows in place, setting each one's owning form before the batch save, so
     * all of them end up linked to this form even if they pointed elsewhere; an empty list saves
     * nothing.
     */
    public List<AnnouncementExecutiveFormObligator> saveAll(AnnouncementExecutiveForm announcementExecutiveForm, List<AnnouncementExecutiveFormObligator> announcementExecutiveFormObligators) {
        announcementExecutiveFormObligators.forEach(announcementExecutiveFormObligator -> announcementExecutiveFormObligator.setAnnouncementExecutiveForm(announcementExecutiveForm));
        return announcementExecutiveFormObligatorRepository.saveAll(announcementExecutiveFormObligators);
    }

    public void delete(AnnouncementExecutiveFormObligator announcementExecutiveFormObligator) {
        announcementExecutiveFormObligatorRepository.delete(announcementExecutiveFormObligator);
    }

    /**
     * List overload of delete; it removes all the given rows in one repository call.
     */
    public void delete(List<AnnouncementExecutiveFormObligator> announcementExecutiveFormObligators) {
        announcementExecutiveFormObligatorRepository.deleteAll(announcementExecutiveFormObligators);
    }

    /**
     * Empty when this form has no row for that obligator, which lets callers test for a duplicate
     * link before adding one.
     */
    public Optional<AnnouncementExecutiveFormObligator> getByAnnouncementExecutiveFormIdAndObligatorId(Integer announcementExecutiveFormId, Integer obligatorId) {
        return announcementExecutiveFormObligatorRepository.findByAnnouncementExecutiveFormIdAndObligatorId(announcementExecutiveFormId, obligatorId);
    }
}
