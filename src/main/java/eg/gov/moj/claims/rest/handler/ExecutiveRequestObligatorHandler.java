/*
 * Maintains which obligators of a parent request are linked to an executive request, through
 * ExecutiveRequestObligator link rows. Reads merge all obligators of the parent request with the
 * existing links and set selected on those already linked. For updates, the obligator status is
 * upper-cased and compared with ObligatorStatusEnum to choose the action. NEW entries are saved as
 * links, DELETE entries have their link removed, and OLD entries are left as they are.
 * ExecutiveRequestHandler calls save, update and delete as part of its own create, update and
 * delete.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.constant.ObligatorStatusEnum;
import eg.gov.moj.claims.entity.ExecutiveRequest;
import eg.gov.moj.claims.entity.ExecutiveRequestObligator;
import eg.gov.moj.claims.entity.Obligator;
import eg.gov.moj.claims.rest.dto.ExecutiveRequestObligatorDto;
import eg.gov.moj.claims.rest.dto.ObligatorDto;
import eg.gov.moj.claims.rest.entitymapper.ExecutiveRequestObligatorMapper;
import eg.gov.moj.claims.rest.entitymapper.ObligatorMapper;
import eg.gov.moj.claims.rest.exception.BusinessValidationException;
import eg.gov.moj.claims.rest.exception.ErrorCodes;
import eg.gov.moj.claims.rest.exception.ResourceNotFoundException;
import eg.gov.moj.claims.service.ExecutiveRequestObligatorService;
import eg.gov.moj.claims.service.ExecutiveRequestService;
import eg.gov.moj.claims.service.ObligatorService;

import java.net.URI;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component
@AllArgsConstructor
public class ExecutiveRequestObligatorHandler {
    private ExecutiveRequestService executiveRequestService;
    private ExecutiveRequestObligatorService executiveRequestObligatorService;
    private ObligatorService obligatorService;
    private ObligatorMapper obligatorMapper;
    private ExecutiveRequestObligatorMapper executiveRequestObligatorMapper;

    /**
     * Lists every obligator of the parent request, not only the linked ones. An obligator is
     * marked selected when some existing link points to an obligator with the same id. For
     * example, request obligators 3, 5 and 8 with one link to 5 give only 5 as selected.
     */
    public ResponseEntity<?> getExecutiveRequestObligators(Integer executiveRequestId) {

        ExecutiveRequest executiveRequest = executiveRequestService.getById((executiveRequestId)).orElseThrow(() -> new ResourceNotFoundException(ExecutiveRequest.class.getSimpleName(), executiveRequestId));
        List<ExecutiveRequestObligator> executiveRequestObligatorList = executiveRequestObligatorService.getExecutiveRequestObligator(executiveRequestId);
        List<Obligator> obligatorList = obligatorService.getAllByRequestId(executiveRequest.getRequest().getId());
        List<ObligatorDto> obligatorDtoList = obligatorMapper.toDto(obligatorList);
        List<Obligator> selectedObligatorList = executiveRequestObligatorList.stream().map(ExecutiveRequestObligator::getObligator).collect(Collectors.toList());

        obligatorDtoList.forEach(obligatorDto -> {
            // Objects.equals compares the Integer ids by value and accepts null ids.
            if (selectedObligatorList.stream().filter(obligator -> Objects.equals(obligator.getId(), obligatorDto.getId())).count() > 0)
                obligatorDto.setSelected(true);
        });

        return ResponseEntity.ok(obligatorDtoList);
    }

    /**
     * Maps all DTOs to link entities and saves them against the executive request without looking
     * at status. The Location is uri + id + "/executive-Request-obligator".
     */
    public ResponseEntity<?> save(Integer executiveRequestId, List<ExecutiveRequestObligatorDto> dtos, String uri) {
        ExecutiveRequest executiveRequest = executiveRequestService.getById((executiveRequestId)).orElseThrow(() -> new ResourceNotFoundException(ExecutiveRequest.class.getSimpleName(), executiveRequestId));
        List<ExecutiveRequestObligator> executiveRequestObligators = executiveRequestObligatorMapper.toEntity(dtos);

        executiveRequestObligatorService.saveAll(executiveRequest, executiveRequestObligators);

        return ResponseEntity.created(URI.create(uri + executiveRequestId + "/executive-Request-obligator")).build();
    }

    /**
     * At least one NEW entry, or one OLD entry with selected true, is required; otherwise
     * ADD_OBLIGATOR is thrown before any change. For example, [OLD selected, DELETE 4] passes and
     * removes the link to obligator 4, while [DELETE 4] alone throws.
     */
    public ResponseEntity<?> update(Integer executiveRequestId, List<ExecutiveRequestObligatorDto> dtos) {
        ExecutiveRequest executiveRequest = executiveRequestService.getById((executiveRequestId)).orElseThrow(() -> new ResourceNotFoundException(ExecutiveRequest.class.getSimpleName(), executiveRequestId));

        List<ExecutiveRequestObligatorDto> newExecutiveRequestObligatorDto = dtos.stream().filter(executiveRequestObligatorDto -> executiveRequestObligatorDto.getObligator().getStatus().toUpperCase().equals(ObligatorStatusEnum.NEW.getObligatorStatus())).collect(Collectors.toList());
        List<ExecutiveRequestObligatorDto> oldExecutiveRequestObligatorDto = dtos.stream().filter(executiveRequestObligatorDto -> executiveRequestObligatorDto.getObligator().getStatus().toUpperCase().equals(ObligatorStatusEnum.OLD.getObligatorStatus())).collect(Collectors.toList());
        // Only OLD entries feed this check; the selected flag on NEW or DELETE entries is not read
        // here.
        List<ExecutiveRequestObligatorDto> oldSelectedExecutiveRequestObligatorDto = oldExecutiveRequestObligatorDto.stream().filter(executiveRequestObligatorDto -> executiveRequestObligatorDto.getObligator().getSelected().equals(true)).collect(Collectors.toList());

        if (newExecutiveRequestObligatorDto.size() == 0 && oldSelectedExecutiveRequestObligatorDto.size() == 0)
            throw new BusinessValidationException(ExecutiveRequest.class.getSimpleName(), "executiveRequest Id ", executiveRequest.getId().toString(), ErrorCodes.ADD_OBLIGATOR.getCode());

        // Deletions run first, then new links are saved; OLD entries cause no write.
        deleteOldObligator(executiveRequestId, dtos);

        addNewObligator(executiveRequest, newExecutiveRequestObligatorDto);

        return ResponseEntity.created(URI.create("/executive-request/" + executiveRequestId + "/executive-request-obligator")).build();
    }

    /**
     * The id is an executive request id. Every link of that executive request is loaded and
     * removed, and the executive request itself is left untouched.
     */
    public ResponseEntity<?> delete(Integer id) {
        List<ExecutiveRequestObligator> executiveRequestObligators = executiveRequestObligatorService.getExecutiveRequestObligator(id);
        executiveRequestObligatorService.delete(executiveRequestObligators);
        return ResponseEntity.noContent().build();
    }


    /**
     * Removes the link for each DTO whose status is DELETE, looking it up by executive request id
     * and obligator id.
     */
    private void deleteOldObligator(Integer executiveRequestId, List<ExecutiveRequestObligatorDto> dtos) {
        List<ExecutiveRequestObligatorDto> deletedExecutiveRequestObligatorsDto = dtos.stream()
                .filter(executiveRequestObligatorDto -> executiveRequestObligatorDto.getObligator().getStatus().toUpperCase().equals(ObligatorStatusEnum.DELETE.getObligatorStatus()))
                .collect(Collectors.toList());

        if (deletedExecutiveRequestObligatorsDto.size() > 0) {
            for (ExecutiveRequestObligatorDto dto : deletedExecutiveRequestObligatorsDto) {
                // An obligator marked DELETE that is not linked has nothing to remove and is
                // skipped.
                Optional<ExecutiveRequestObligator> executiveRequestObligator = executiveRequestObligatorService.getByExecutiveRequestIdAndObligatorId(executiveRequestId, dto.getObligator().getId());
                executiveRequestObligator.ifPresent(link -> executiveRequestObligatorService.delete(link));
            }
        }
    }

    /**
     * Saves links only for NEW entries; an empty list makes no service call.
     */
    private void addNewObligator(ExecutiveRequest executiveRequest, List<ExecutiveRequestObligatorDto> newExecutiveRequestObligatorDto) {
        if (newExecutiveRequestObligatorDto.size() > 0) {
            List<ExecutiveRequestObligator> newExecutiveRequestObligators = executiveRequestObligatorMapper.toEntity(newExecutiveRequestObligatorDto);
            executiveRequestObligatorService.saveAll(executiveRequest, newExecutiveRequestObligators);
        }
    }


}
