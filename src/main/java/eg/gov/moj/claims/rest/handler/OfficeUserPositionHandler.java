/*
 * Spring component that manages links between an office and a user, each link carrying an enabled
 * flag. Save enforces three rules in a fixed order: an office may have only one enabled link, an
 * office–user pair may appear once, and a user may be linked to only one office. Office, user and
 * link ids are resolved first, so a missing record gives not-found before any rule is checked.
 * Update repeats the first and third rules but skips matches that are the link itself; a status
 * change repeats only the first rule. Results are mapped with OfficeUserPositionMapper and
 * returned as ResponseEntity objects.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.entity.Office;
import eg.gov.moj.claims.entity.OfficeUserPosition;
import eg.gov.moj.claims.entity.User;
import eg.gov.moj.claims.rest.dto.OfficeUserPositionDto;
import eg.gov.moj.claims.rest.dto.common.PaginatedResultDto;
import eg.gov.moj.claims.rest.entitymapper.OfficeUserPositionMapper;
import eg.gov.moj.claims.rest.entitymapper.common.PaginationMapper;
import eg.gov.moj.claims.rest.exception.BusinessValidationException;
import eg.gov.moj.claims.rest.exception.ErrorCodes;
import eg.gov.moj.claims.rest.exception.ResourceAlreadyExistsException;
import eg.gov.moj.claims.rest.exception.ResourceNotFoundException;
import eg.gov.moj.claims.rest.exception.ResourceRelatedException;
import eg.gov.moj.claims.service.OfficeService;
import eg.gov.moj.claims.service.OfficeUserPositionService;
import eg.gov.moj.claims.service.UserService;

import java.net.URI;
import java.util.List;
import java.util.Optional;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component
public class OfficeUserPositionHandler {

    private OfficeUserPositionService officeUserPositionService;
    private UserService userService;
    private OfficeService officeService;
    private OfficeUserPositionMapper officeUserPositionMapper;
    private PaginationMapper paginationMapper;

    /**
     * The username, office Arabic name and office id filters go to the service unchanged; no
     * existence check is made here, unlike the office listing.
     */
    public ResponseEntity<?> getAll(String username, String officeArabicName, Integer officeId, Integer page, Integer size) {
        var officeUserPositionPage = officeUserPositionService.getAllByOffice(username, officeArabicName, officeId, page, size);
        List<OfficeUserPositionDto> officeUserPositionDtoList = officeUserPositionMapper.toDto(officeUserPositionPage.getContent());
        PaginatedResultDto<OfficeUserPositionDto> paginatedResult = new PaginatedResultDto<>();
        paginatedResult.setData(officeUserPositionDtoList);
        paginatedResult.setPagination(paginationMapper.toPaginationDto(officeUserPositionPage));
        return ResponseEntity.ok(paginatedResult);
    }

    public ResponseEntity<?> getById(Integer id) {
        OfficeUserPosition officeUserPosition = officeUserPositionService.getById(id)
                .orElseThrow(() -> new ResourceNotFoundException(OfficeUserPosition.class.getSimpleName(), id));
        return ResponseEntity.ok(officeUserPositionMapper.toDto(officeUserPosition));
    }

    public ResponseEntity<?> save(OfficeUserPositionDto dto) {
        // The office is looked up before the user, so when both ids are unknown the error names
        // the office.
        Office office = officeService.getById(dto.getOffice().getId())
                .orElseThrow(() -> new ResourceNotFoundException(Office.class.getSimpleName(), dto.getOffice().getId()));

        User user = userService.getById(dto.getUser().getId())
                .orElseThrow(() -> new ResourceNotFoundException(User.class.getSimpleName(), dto.getUser().getId()));

        // Only an enabled new link is blocked by an existing enabled one; a disabled link can
        // still be added to an office that has an active link. By short-circuit evaluation,
        // dto.getEnabled() is read only when an enabled link exists.
        Optional<OfficeUserPosition> enabledOfficeUserPosition = officeUserPositionService.getByOfficeAndEnable(office.getId());
        if (enabledOfficeUserPosition.isPresent() && dto.getEnabled()) {
            throw new BusinessValidationException(OfficeUserPosition.class.getSimpleName(), "office id", office.getId().toString() + " have active office secretary.", ErrorCodes.HAVE_ACTIVE_OFFICE_SECRETARY.getCode());
        }
        // This runs before the per-user check, which would also match this pair. A repeated pair
        // therefore reports DUPLICATE_RESOURCE rather than USER_ADDED_TO_ANOTHER_OFFICE.
        Optional<OfficeUserPosition> existedOfficeUserPosition =
                officeUserPositionService.getByOfficeAndUser(office.getId(), user.getId());
        if (existedOfficeUserPosition.isPresent()) {
            throw new ResourceAlreadyExistsException(OfficeUserPosition.class.getSimpleName(), "office id", office.getId().toString() + " user id = " + user.getId().toString(), ErrorCodes.DUPLICATE_RESOURCE.getCode());
        }
        // A user who already has a link to any office cannot get another; for example, user 4
        // linked to office 2 cannot be added to office 6.
        Optional<OfficeUserPosition> existedOfficeSecretary =
                officeUserPositionService.getByUser(user.getId());
        if (existedOfficeSecretary.isPresent()) {
            throw new BusinessValidationException(OfficeUserPosition.class.getSimpleName(), "user id", user.getId().toString() + " added to another office.", ErrorCodes.USER_ADDED_TO_ANOTHER_OFFICE.getCode());
        }

        // Only the office is replaced with the loaded entity; the user reference is whatever the
        // mapper built from the DTO.
        OfficeUserPosition officeUserPosition = officeUserPositionMapper.toEntity(dto);
        officeUserPosition.setOffice(office);
        officeUserPositionService.save(officeUserPosition);
        OfficeUserPositionDto officeUserPositionDto = officeUserPositionMapper.toDto(officeUserPosition);
        // The Location URI uses the id read after the save call.
        return ResponseEntity.created(URI.create("/office-user-position/" + officeUserPosition.getId())).body(officeUserPositionDto);
    }

    public ResponseEntity<?> update(Integer id, OfficeUserPositionDto dto) {
        // The link, the target office and the user must all exist, checked in that order.
        OfficeUserPosition officeUserPosition = officeUserPositionService.getById(id).orElseThrow(() -> new ResourceNotFoundException(OfficeUserPosition.class.getSimpleName(), id));
        Office office = officeService.getById(dto.getOffice().getId())
                .orElseThrow(() -> new ResourceNotFoundException(Office.class.getSimpleName(), dto.getOffice().getId()));

        User user = userService.getById(dto.getUser().getId())
                .orElseThrow(() -> new ResourceNotFoundException(User.class.getSimpleName(), dto.getUser().getId()));

        // The office checked is the one named in the DTO, which may differ from the link's current
        // office. A conflict is ignored when the enabled link is this one: if office 3's enabled
        // link has id 10, updating link 10 with enabled true passes, while updating link 11 with
        // enabled true throws.
        Optional<OfficeUserPosition> enabledOfficeUserPosition = officeUserPositionService.getByOfficeAndEnable(office.getId());
        if (enabledOfficeUserPosition.isPresent() && dto.getEnabled())
            if (!enabledOfficeUserPosition.get().getId().equals(id)) {
                throw new BusinessValidationException(OfficeUserPosition.class.getSimpleName(), "office id", office.getId().toString() + " have active office secretary.", ErrorCodes.HAVE_ACTIVE_OFFICE_SECRETARY.getCode());
            }

        Optional<OfficeUserPosition> existedOfficeSecretary =
                officeUserPositionService.getByUser(user.getId());
        // The user may already have a link only if it is this one; a link with another id means
        // the user is placed elsewhere.
        if (existedOfficeSecretary.isPresent()) {
            if (!existedOfficeSecretary.get().getId().equals(id)) {
                throw new BusinessValidationException(OfficeUserPosition.class.getSimpleName(), "user id", dto.getUser().getId().toString() + " added to another office.", ErrorCodes.USER_ADDED_TO_ANOTHER_OFFICE.getCode());
            }
        }

        // The mapper applies the DTO onto the loaded link; the reply is 200 with no body.
        officeUserPositionMapper.updateEntityFromDto(dto, officeUserPosition);
        officeUserPositionService.update(officeUserPosition);
        return ResponseEntity.ok().build();
    }

    public ResponseEntity<?> delete(Integer id) {
        // Any exception from the service delete is reported as RELATED_RESOURCE, whatever its
        // cause.
        OfficeUserPosition officeUserPosition = officeUserPositionService.getById(id).orElseThrow(() -> new ResourceNotFoundException(OfficeUserPosition.class.getSimpleName(), id));
        try {
            officeUserPositionService.delete(officeUserPosition);
        } catch (Exception e) {
            throw new ResourceRelatedException(OfficeUserPosition.class.getSimpleName(), "Id", id.toString(), ErrorCodes.RELATED_RESOURCE.getCode());
        }
        return ResponseEntity.noContent().build();
    }

    public ResponseEntity<?> updateStatus(Integer id, Boolean status) {
        OfficeUserPosition officeUserPosition = officeUserPositionService.getById(id).orElseThrow(() -> new ResourceNotFoundException(OfficeUserPosition.class.getSimpleName(), id));
        // The office comes from the stored link. There is no id exemption here, so enabling fails
        // whenever the office has any enabled link, including this link itself; a false status
        // always passes this check.
        Optional<OfficeUserPosition> enabledOfficeUserPosition = officeUserPositionService.getByOfficeAndEnable(officeUserPosition.getOffice().getId());
        if (enabledOfficeUserPosition.isPresent() && status) {
            throw new BusinessValidationException(OfficeUserPosition.class.getSimpleName(), "office id", officeUserPosition.getOffice().getId().toString() + " have active office secretary.", ErrorCodes.HAVE_ACTIVE_OFFICE_SECRETARY.getCode());
        }
        officeUserPosition.setEnabled(status);
        officeUserPositionService.update(officeUserPosition);
        return ResponseEntity.status(HttpStatus.OK).build();
    }

    /**
     * Constructor injection of the five collaborators.
     */
    public OfficeUserPositionHandler(OfficeUserPositionService officeUserPositionService,
                                     UserService userService,
                                     OfficeService officeService,
                                     OfficeUserPositionMapper officeUserPositionMapper,
                                     PaginationMapper paginationMapper) {
        this.officeUserPositionService = officeUserPositionService;
        this.userService = userService;
        this.officeService = officeService;
        this.officeUserPositionMapper = officeUserPositionMapper;
        this.paginationMapper = paginationMapper;
    }
}
