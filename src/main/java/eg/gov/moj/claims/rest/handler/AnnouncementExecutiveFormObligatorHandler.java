/*
 * Manages the links between an announcement executive form and obligators, and returns Spring
 * ResponseEntity results for listing, creating, updating and deleting them. The get, save and
 * update methods first load the form through the form service and throw ResourceNotFoundException
 * when it is absent; delete works on the id directly. Listing reads every obligator of the form's
 * request and marks the linked ones as selected. Update sorts incoming DTOs by obligator status
 * into NEW, OLD and DELETE groups, removes the DELETE links first and then saves the NEW ones. All
 * services and mappers come in through the constructor and are only read afterwards.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.constant.ObligatorStatusEnum;
import eg.gov.moj.claims.entity.AnnouncementExecutiveForm;
import eg.gov.moj.claims.entity.AnnouncementExecutiveFormObligator;
import eg.gov.moj.claims.entity.Obligator;
import eg.gov.moj.claims.rest.dto.AnnouncementExecutiveFormObligatorDto;
import eg.gov.moj.claims.rest.dto.ObligatorDto;
import eg.gov.moj.claims.rest.entitymapper.AnnouncementExecutiveFormObligatorMapper;
import eg.gov.moj.claims.rest.entitymapper.ObligatorMapper;
import eg.gov.moj.claims.rest.exception.BusinessValidationException;
import eg.gov.moj.claims.rest.exception.ErrorCodes;
import eg.gov.moj.claims.rest.exception.ResourceNotFoundException;
import eg.gov.moj.claims.service.AnnouncementExecutiveFormObligatorService;
import eg.gov.moj.claims.service.AnnouncementExecutiveFormService;
import eg.gov.moj.claims.service.ObligatorService;

import java.net.URI;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component
public class AnnouncementExecutiveFormObligatorHandler {

    /**
     * Used only to load the form by id, which both checks that it exists and, in listing, gives
     * the request whose obligators are shown.
     */
    private AnnouncementExecutiveFormService announcementExecutiveFormService;

    private AnnouncementExecutiveFormObligatorService announcementExecutiveFormObligatorService;

    /**
     * Supplies every obligator of the form's request for listing, linked or not.
     */
    private ObligatorService obligatorService;

    private ObligatorMapper obligatorMapper;

    /**
     * Turns link DTOs into entities before they are saved, both in save and in the NEW branch of
     * update.
     */
    private AnnouncementExecutiveFormObligatorMapper announcementExecutiveFormObligatorMapper;

    /**
     * Returns all obligators of the form's request, not only the linked ones. Example: the request
     * has obligators 1, 2 and 3 and the form links only 2, so three DTOs come back and only id 2
     * has selected set true.
     */
    public ResponseEntity<?> getAnnouncementExecutiveFormObligators(Integer announcementExecutiveFormId) {

        //check for announcementExecutiveFormService id
        AnnouncementExecutiveForm announcementExecutiveForm = announcementExecutiveFormService.getById(announcementExecutiveFormId).orElseThrow(() ->
                new ResourceNotFoundException(AnnouncementExecutiveForm.class.getSimpleName(), announcementExecutiveFormId));

        //read related obligatior list for this announcementExecutiveForm
        List<AnnouncementExecutiveFormObligator> announcementExecutiveFormObligatorList = announcementExecutiveFormObligatorService.
                getAnnouncementExecutiveFormObligator(announcementExecutiveFormId);

        //read obligator list for this request
        List<Obligator> obligatorList = obligatorService.getAllByRequestId(announcementExecutiveForm.getRequest().getId());
        // Mapping happens before the flags are set, so selection is marked on the DTOs, never on
        // the entities. Unlinked DTOs keep whatever selected value the mapper gives them.
        List<ObligatorDto> obligatorDtoList = obligatorMapper.toDto(obligatorList);

        //make flag "selected" true for obligators already linked to this form
        List<Obligator> selectedObligatorList = announcementExecutiveFormObligatorList.stream()
                .map(s -> s.getObligator()).collect(Collectors.toList());

        obligatorDtoList.forEach(obligatorDto -> {
            // Ids are compared with Objects.equals, so a null id does not throw. Each DTO scans
            // the whole linked list, so the cost grows with obligators times links.
            if (selectedObligatorList.stream().filter(o -> Objects.equals(o.getId(), obligatorDto.getId())).count() > 0) {
                obligatorDto.setSelected(true);
            }
        });
        return ResponseEntity.ok(obligatorDtoList);
    }

    /**
     * Maps and saves every DTO as given, with no status filtering and no validation, unlike
     * update.
     */
    public ResponseEntity<?> save(Integer announcementExecutiveFormId,
                                  List<AnnouncementExecutiveFormObligatorDto> dtos,
                                  String uri) {

        AnnouncementExecutiveForm announcementExecutiveForm = announcementExecutiveFormService.getById(announcementExecutiveFormId).orElseThrow(() ->
                new ResourceNotFoundException(AnnouncementExecutiveForm.class.getSimpleName(), announcementExecutiveFormId));

        List<AnnouncementExecutiveFormObligator> announcementExecutiveFormObligators = announcementExecutiveFormObligatorMapper.toEntity(dtos);

        announcementExecutiveFormObligatorService.saveAll(announcementExecutiveForm, announcementExecutiveFormObligators);

        // The Location header is built by plain concatenation, so uri must already end with a
        // separator. For example, "/announcement-executive-form/" with id 5 gives
        // "/announcement-executive-form/5/announcement-executive-fom-obligator".
        return ResponseEntity.created(URI.create(uri + announcementExecutiveFormId + "/announcement-executive-fom-obligator")).build();
    }

    public ResponseEntity<?> update(Integer announcementExecutiveFormId,
                                    List<AnnouncementExecutiveFormObligatorDto> dtos) {
        //check for announcementExecutiveFormService id
        AnnouncementExecutiveForm announcementExecutiveForm = announcementExecutiveFormService.getById(announcementExecutiveFormId).orElseThrow(() ->
                new ResourceNotFoundException(AnnouncementExecutiveForm.class.getSimpleName(), announcementExecutiveFormId));

        // Statuses are upper-cased before they are compared with the enum strings, so "new" and
        // "New" both match. A null obligator or status throws NullPointerException here. Entries
        // that match none of NEW, OLD or DELETE are ignored by every group.
        List<AnnouncementExecutiveFormObligatorDto> newAnnouncementExecutiveFormObligatorDto = dtos.stream()
                .filter(announcementExecutiveFormObligatorDto -> announcementExecutiveFormObligatorDto.getObligator().getStatus().toUpperCase()
                        .equals(ObligatorStatusEnum.NEW.getObligatorStatus())).collect(Collectors.toList());
        List<AnnouncementExecutiveFormObligatorDto> oldAnnouncementExecutiveFormObligatorDto = dtos.stream()
                .filter(announcementExecutiveFormObligatorDto -> announcementExecutiveFormObligatorDto.getObligator().getStatus().toUpperCase()
                        .equals(ObligatorStatusEnum.OLD.getObligatorStatus())).collect(Collectors.toList());
        // Only OLD entries whose obligator is still selected count toward the rule below. A null
        // selected value throws NullPointerException.
        List<AnnouncementExecutiveFormObligatorDto> oldSelectedAnnouncementExecutiveFormObligatorDto =
                oldAnnouncementExecutiveFormObligatorDto.stream().
                        filter(announcementExecutiveFormObligatorDto -> announcementExecutiveFormObligatorDto.getObligator().getSelected().equals(true)).
                        collect(Collectors.toList());

        // The form must end up with at least one link, so the request needs a NEW entry or a
        // selected OLD entry. The check runs before any deletion. Example: a request holding only
        // DELETE entries is rejected and nothing is removed.
        if (newAnnouncementExecutiveFormObligatorDto.size() == 0 && oldSelectedAnnouncementExecutiveFormObligatorDto.size() == 0) {

            throw new BusinessValidationException(AnnouncementExecutiveForm.class.getSimpleName(), "announcementexecutiveForm Id ",
                    announcementExecutiveForm.getId().toString(), ErrorCodes.ADD_OBLIGATOR.getCode()
            );
        }
        //delete obligators marked for deletion
        deleteOldObligator(announcementExecutiveFormId, dtos);
        //save new obligators
        addNewObligator(announcementExecutiveForm, newAnnouncementExecutiveFormObligatorDto);
        // Deletion runs before addition, so a DELETE and a NEW entry for the same obligator end
        // with the link present. Unlike save, this Location path is fixed rather than built from a
        // given uri.
        return ResponseEntity.created(URI.create("/announcement-executive-form/" + announcementExecutiveFormId + "/announcement-executive-fom-obligator")).build();
    }


    /**
     * The id is treated as a form id, but the form's existence is not checked. When nothing is
     * linked, an empty list goes to the service and the response is still 204 No Content.
     */
    public ResponseEntity<?> delete(Integer id) {

        //delete all obligators linked to this announcement executive form
        List<AnnouncementExecutiveFormObligator> announcementExecutiveFormObligators = announcementExecutiveFormObligatorService.getAnnouncementExecutiveFormObligator(id);

        announcementExecutiveFormObligatorService.delete(announcementExecutiveFormObligators);

        return ResponseEntity.noContent().build();
    }

    // private function to delete obligators whose status is marked as delete
    private void deleteOldObligator(Integer announcementExecutiveFormId,
                                    List<AnnouncementExecutiveFormObligatorDto> dtos) {
        // The DTO list is filtered again here instead of reusing update's groups, with the same
        // upper-casing rule.
        List<AnnouncementExecutiveFormObligatorDto> deletedAnnouncementExecutiveFormObligatorsDto = dtos.stream()
                .filter(announcementExecutiveFormObligatorDto -> announcementExecutiveFormObligatorDto.getObligator().getStatus().toUpperCase()
                        .equals(ObligatorStatusEnum.DELETE.getObligatorStatus())).collect(Collectors.toList());

        //if there is delete obligator need to delete it
        if (deletedAnnouncementExecutiveFormObligatorsDto.size() > 0) {
            // Each DELETE entry costs one lookup by form id and obligator id, so links are matched
            // by the pair rather than by any link id in the DTO.
            for (AnnouncementExecutiveFormObligatorDto dto : deletedAnnouncementExecutiveFormObligatorsDto) {
                // A DELETE entry naming an obligator not linked to this form has nothing to
                // remove and is skipped.
                Optional<AnnouncementExecutiveFormObligator> announcementExecutiveFormObligator = announcementExecutiveFormObligatorService
                        .getByAnnouncementExecutiveFormIdAndObligatorId(announcementExecutiveFormId, dto.getObligator().getId());
                // Only the link row is deleted; the obligator itself is left untouched.
                announcementExecutiveFormObligator.ifPresent(link -> announcementExecutiveFormObligatorService.delete(link));
            }
        }
    }

    //private function save only new obligators
    private void addNewObligator(AnnouncementExecutiveForm announcementExecutiveForm, List<AnnouncementExecutiveFormObligatorDto> newAnnouncementExecutiveFormObligatorDto) {

        // The empty guard skips the mapper and saveAll when the request holds no NEW entries.
        if (newAnnouncementExecutiveFormObligatorDto.size() > 0) {
            // Only NEW DTOs reach the mapper. OLD entries are neither re-saved nor changed, even
            // when their selected flag is false.
            List<AnnouncementExecutiveFormObligator> newAnnouncementExecutiveFormObligators = announcementExecutiveFormObligatorMapper.toEntity(newAnnouncementExecutiveFormObligatorDto);

            announcementExecutiveFormObligatorService.saveAll(announcementExecutiveForm, newAnnouncementExecutiveFormObligators);
        }
    }


    /**
     * Instantiates a new announcement executive form obligator handler.
     *
     * @param announcementExecutiveFormService          the announcement executive form service
     * @param announcementExecutiveFormObligatorService the announcement executive form obligator service
     * @param obligatorService                          the obligator service
     * @param obligatorMapper                           the obligator mapper
     * @param announcementExecutiveFormObligatorMapper  the announcement executive form obligator mapper
     */

    public AnnouncementExecutiveFormObligatorHandler(AnnouncementExecutiveFormService announcementExecutiveFormService,
                                                     AnnouncementExecutiveFormObligatorService announcementExecutiveFormObligatorService,
                                                     ObligatorService obligatorService, ObligatorMapper obligatorMapper,
                                                     AnnouncementExecutiveFormObligatorMapper announcementExecutiveFormObligatorMapper) {
        this.announcementExecutiveFormService = announcementExecutiveFormService;
        this.announcementExecutiveFormObligatorService = announcementExecutiveFormObligatorService;
        this.obligatorService = obligatorService;
        this.obligatorMapper = obligatorMapper;
        this.announcementExecutiveFormObligatorMapper = announcementExecutiveFormObligatorMapper;
    }
}
