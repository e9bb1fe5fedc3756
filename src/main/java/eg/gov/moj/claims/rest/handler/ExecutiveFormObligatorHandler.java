/*
 * Manages the links between an executive form and the obligators of its request. Reads return
 * every obligator of the request, with those already linked to the form marked as selected.
 * Updates sort the incoming list by each obligator's status: links are removed for DELETE entries,
 * then added for NEW ones, and OLD entries leave existing links untouched. Save stores a link for
 * each DTO, and delete removes all links of a form.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.constant.ObligatorStatusEnum;
import eg.gov.moj.claims.entity.ExecutiveForm;
import eg.gov.moj.claims.entity.ExecutiveFormObligator;
import eg.gov.moj.claims.entity.Obligator;
import eg.gov.moj.claims.rest.dto.ExecutiveFormObligatorDto;
import eg.gov.moj.claims.rest.dto.ObligatorDto;
import eg.gov.moj.claims.rest.entitymapper.ExecutiveFormObligatorMapper;
import eg.gov.moj.claims.rest.entitymapper.ObligatorMapper;
import eg.gov.moj.claims.rest.exception.BusinessValidationException;
import eg.gov.moj.claims.rest.exception.ErrorCodes;
import eg.gov.moj.claims.rest.exception.ResourceNotFoundException;
import eg.gov.moj.claims.service.ExecutiveFormObligatorService;
import eg.gov.moj.claims.service.ExecutiveFormService;
import eg.gov.moj.claims.service.ObligatorService;

import java.net.URI;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component
public class ExecutiveFormObligatorHandler {

    private ExecutiveFormService executiveFormService;
    private ExecutiveFormObligatorService executiveFormObligatorService;
    private ObligatorService obligatorService;
    private ObligatorMapper obligatorMapper;
    private ExecutiveFormObligatorMapper executiveFormObligatorMapper;

    public ExecutiveFormObligatorHandler(ExecutiveFormService executiveFormService,
                                         ExecutiveFormObligatorService executiveFormObligatorService,
                                         ObligatorService obligatorService,
                                         ObligatorMapper obligatorMapper,
                                         ExecutiveFormObligatorMapper executiveFormObligatorMapper) {
        this.executiveFormService = executiveFormService;
        this.executiveFormObligatorService = executiveFormObligatorService;
        this.obligatorService = obligatorService;
        this.obligatorMapper = obligatorMapper;
        this.executiveFormObligatorMapper = executiveFormObligatorMapper;
    }

    /**
     * Returns the request's obligators, not just the linked ones, with the linked ones flagged.
     */
    public ResponseEntity<?> getExecutiveFormObligators(Integer executiveFormId) {
        ExecutiveForm executiveForm = executiveFormService.getById(executiveFormId)
                .orElseThrow(() -> new ResourceNotFoundException(ExecutiveForm.class.getSimpleName(), executiveFormId));

        List<ExecutiveFormObligator> executiveFormObligatorList = executiveFormObligatorService.getExecutiveFormObligator(executiveFormId);
        List<Obligator> obligatorList = obligatorService.getAllByRequestId(executiveForm.getRequest().getId());

        List<ObligatorDto> obligatorDtoList = obligatorMapper.toDto(obligatorList);

        List<Obligator> selectedObligatorList = executiveFormObligatorList.stream()
                .map(ExecutiveFormObligator::getObligator)
                .collect(Collectors.toList());

        // Mark the request's obligators already linked to this executive form
        obligatorDtoList.forEach(obligatorDto -> {
            // Matches by id with Objects.equals, so null ids are compared without error. For
            // example, request obligators 1, 2 and 3 with links to 2 leave only 2 selected, and
            // others keep whatever the mapper set.
            long selectedCount = selectedObligatorList.stream()
                    .filter(selectedObligator -> Objects.equals(selectedObligator.getId(), obligatorDto.getId()))
                    .count();
            if (selectedCount > 0L) {
                obligatorDto.setSelected(true);
            }
        });
        return ResponseEntity.ok(obligatorDtoList);
    }

    /**
     * Stores a link for each DTO under the form. With uri "/executive-form/" and id 7, the
     * Location is /executive-form/7/executive-fom-obligator.
     */
    public ResponseEntity<?> save(Integer executiveFormId, List<ExecutiveFormObligatorDto> dtos,String uri) {
        ExecutiveForm executiveForm = executiveFormService.getById(executiveFormId)
                .orElseThrow(() -> new ResourceNotFoundException(ExecutiveForm.class.getSimpleName(), executiveFormId));

        List<ExecutiveFormObligator> executiveFormObligators = executiveFormObligatorMapper.toEntity(dtos);
        executiveFormObligatorService.saveAll(executiveForm, executiveFormObligators);

        return ResponseEntity.created(URI.create(uri + executiveFormId + "/executive-fom-obligator")).build();
    }

    /**
     * Applies a mixed list of NEW, OLD and DELETE entries to the form's links.
     */
    public ResponseEntity<?> update(Integer executiveFormId, List<ExecutiveFormObligatorDto> dtos) {

        ExecutiveForm executiveForm = executiveFormService.getById(executiveFormId)
                .orElseThrow(() -> new ResourceNotFoundException(ExecutiveForm.class.getSimpleName(), executiveFormId));

        // Status strings are upper-cased before comparison, so their case does not matter; a null
        // obligator or status throws NullPointerException.
        List<ExecutiveFormObligatorDto> newExecutiveFormObligatorDto = dtos.stream()
                .filter(executiveFormObligatorDto -> executiveFormObligatorDto.getObligator()
                        .getStatus().toUpperCase()
                        .equals(ObligatorStatusEnum.NEW.getObligatorStatus()))
                .collect(Collectors.toList());

        List<ExecutiveFormObligatorDto> oldExecutiveFormObligatorDto = dtos.stream()
                .filter(executiveFormObligatorDto -> executiveFormObligatorDto.getObligator()
                        .getStatus().toUpperCase()
                        .equals(ObligatorStatusEnum.OLD.getObligatorStatus()))
                .collect(Collectors.toList());


        // OLD entries count toward the minimum only when selected is true, and getSelected() must
        // be non-null for them.
        List<ExecutiveFormObligatorDto> oldSelectedExecutiveFormObligatorDto = oldExecutiveFormObligatorDto.stream()
                .filter(executiveFormObligatorDto -> executiveFormObligatorDto.getObligator().getSelected().equals(true))
                .collect(Collectors.toList());

        // Needs at least one NEW or selected OLD entry; a list of only DELETE or unselected OLD
        // entries is rejected before any link changes.
        if ((newExecutiveFormObligatorDto.size() == 0) && (oldSelectedExecutiveFormObligatorDto.size() == 0)) {
            throw new BusinessValidationException(ExecutiveForm.class.getSimpleName(),
                    "executiveForm Id ",
                    executiveForm.getId().toString(),
                    ErrorCodes.ADD_OBLIGATOR.getCode());
        }

        // Removals run before additions. Unselected OLD entries are neither removed nor re-added.
        deleteOldObligator(executiveFormId, dtos);
        addNewObligator(executiveForm, newExecutiveFormObligatorDto);

        // Responds 201 even when the call only removed links.
        return ResponseEntity.created(URI.create("/executive-form/" + executiveFormId + "/executive-fom-obligator")).build();
    }


    /**
     * The id is the executive form id. All its links are fetched and handed to the service in one
     * call, and a form with no links passes an empty list.
     */
    public ResponseEntity<?> delete(Integer id) {
        List<ExecutiveFormObligator> executiveFormObligators = executiveFormObligatorService.getExecutiveFormObligator(id);
        executiveFormObligatorService.delete(executiveFormObligators);
        return ResponseEntity.noContent().build();
    }


    /**
     * Looks up each DELETE entry's link by form id and obligator id.
     */
    private void deleteOldObligator(Integer executiveFormId, List<ExecutiveFormObligatorDto> dtos) {
        List<ExecutiveFormObligatorDto> deletedExecutiveFormObligatorsDto = dtos.stream()
                .filter(executiveFormObligatorDto -> executiveFormObligatorDto.getObligator()
                        .getStatus().toUpperCase()
                        .equals(ObligatorStatusEnum.DELETE.getObligatorStatus()))
                .collect(Collectors.toList());
        if (deletedExecutiveFormObligatorsDto.size() > 0) {
            for (ExecutiveFormObligatorDto dto : deletedExecutiveFormObligatorsDto) {
                Optional<ExecutiveFormObligator> executiveFormObligator = executiveFormObligatorService
                        .getByExecutiveFormIdAndObligatorId(executiveFormId, dto.getObligator().getId());
                // A DELETE entry naming an obligator not linked to this form has nothing to
                // remove and is skipped.
                executiveFormObligator.ifPresent(link -> executiveFormObligatorService.delete(link));
            }
        }
    }

    /**
     * An empty list skips the mapper and the service entirely.
     */
    private void addNewObligator(ExecutiveForm executiveForm, List<ExecutiveFormObligatorDto> newExecutiveFormObligatorDto) {
        if (newExecutiveFormObligatorDto.size() > 0) {
            List<ExecutiveFormObligator> newExecutiveFormObligators = executiveFormObligatorMapper.toEntity(newExecutiveFormObligatorDto);
            executiveFormObligatorService.saveAll(executiveForm, newExecutiveFormObligators);
        }
    }

}
