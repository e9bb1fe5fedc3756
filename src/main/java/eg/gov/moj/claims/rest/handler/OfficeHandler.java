/*
 * Spring component that turns office REST calls into service calls: each method loads or checks
 * the records it needs, maps between OfficeDto and the Office entity through OfficeMapper, and
 * wraps the result in a ResponseEntity. A missing office or governorate raises
 * ResourceNotFoundException, which these methods do not catch. Creation and update check
 * uniqueness on the trimmed Arabic name and store that trimmed form, so lookups and stored values
 * agree. Creation also passes the new office to ClaimSerialService, and deletion first asks
 * UserService whether any user still belongs to the office.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.entity.Governorate;
import eg.gov.moj.claims.entity.Office;
import eg.gov.moj.claims.entity.User;
import eg.gov.moj.claims.rest.dto.OfficeDto;
import eg.gov.moj.claims.rest.dto.common.PaginatedResultDto;
import eg.gov.moj.claims.rest.entitymapper.OfficeMapper;
import eg.gov.moj.claims.rest.entitymapper.common.PaginationMapper;
import eg.gov.moj.claims.rest.exception.ErrorCodes;
import eg.gov.moj.claims.rest.exception.ResourceAlreadyExistsException;
import eg.gov.moj.claims.rest.exception.ResourceNotFoundException;
import eg.gov.moj.claims.rest.exception.ResourceRelatedException;
import eg.gov.moj.claims.service.ClaimSerialService;
import eg.gov.moj.claims.service.GovernorateService;
import eg.gov.moj.claims.service.OfficeService;
import eg.gov.moj.claims.service.UserService;

import java.net.URI;
import java.util.List;
import java.util.Optional;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component
public class OfficeHandler {

    private OfficeService officeService;
    private OfficeMapper officeMapper;
    private PaginationMapper paginationMapper;
    private GovernorateService governorateService;
    private ClaimSerialService claimSerialService;
    private UserService userService;

    /**
     * Returns one page of offices plus pagination metadata built from the same page object. A
     * non-null governorateId must name an existing governorate, so an unknown id gives not-found
     * instead of an empty page; a null one skips that check and is passed to the service as is.
     */
    public ResponseEntity<?> getAll(Integer governorateId, String arabicName, String address, Integer page, Integer size, Boolean enabled) {
        if (governorateId != null)
            governorateService.getById(governorateId).orElseThrow(() -> new ResourceNotFoundException(Governorate.class.getSimpleName(), governorateId));
        var officePage = officeService.getAll(governorateId, arabicName, address, page, size, enabled);
        List<OfficeDto> officeDtoList = officeMapper.toDto(officePage.getContent());
        PaginatedResultDto<OfficeDto> paginatedResult = new PaginatedResultDto<>();
        paginatedResult.setData(officeDtoList);
        paginatedResult.setPagination(paginationMapper.toPaginationDto(officePage));
        return ResponseEntity.ok(paginatedResult);
    }

    public ResponseEntity<?> save(OfficeDto dto) {
        // The lookup uses the trimmed name, so " Giza " collides with a stored "Giza", but the
        // error reports the name as sent. A null Arabic name fails with NullPointerException at
        // trim.
        Optional<Office> existedArabicName =
                officeService.getByArabicName(dto.getArabicName().trim());
        if (existedArabicName.isPresent())
            throw new ResourceAlreadyExistsException(Office.class.getSimpleName(), "ArabicName", dto.getArabicName(), ErrorCodes.DUPLICATE_RESOURCE.getCode());

        // The governorate is optional; its id is checked only when one is given.
        if (dto.getGovernorate() != null)
            governorateService.getById(dto.getGovernorate().getId())
                    .orElseThrow(() -> new ResourceNotFoundException(Governorate.class.getSimpleName(), dto.getGovernorate().getId()));

        // The trimmed name overwrites whatever the mapper copied, so the stored value has the same
        // form the uniqueness lookup uses.
        Office office = officeMapper.toEntity(dto);
        office.setArabicName(dto.getArabicName().trim());
        // The office is saved before ClaimSerialService.save receives it, and the Location URI
        // reads its id only after both calls.
        officeService.save(office);
        claimSerialService.save(office);
        OfficeDto officeDto = officeMapper.toDto(office);
        return ResponseEntity.created(URI.create("/office/" + office.getId())).body(officeDto);
    }

    public ResponseEntity<?> update(Integer id, OfficeDto dto) {
        // The office must exist before the name check runs. A matching name passes only when it
        // belongs to this same id: renaming office 7 to its current name finds office 7 and
        // passes, while a name held by office 9 fails.
        Office office = officeService.getById(id).orElseThrow(() -> new ResourceNotFoundException(Office.class.getSimpleName(), id));
        Optional<Office> existedArabicName =
                officeService.getByArabicName(dto.getArabicName().trim());
        if (existedArabicName.isPresent()) {
            if (!existedArabicName.get().getId().equals(id)) {
                throw new ResourceAlreadyExistsException(Office.class.getSimpleName(), "ArabicName", dto.getArabicName(), ErrorCodes.DUPLICATE_RESOURCE.getCode());
            }
        }
        // The mapper copies the DTO onto the loaded entity, then the trimmed name replaces the
        // copied one; the reply is 200 with no body.
        officeMapper.updateEntityFromDto(dto, office);
        office.setArabicName(dto.getArabicName().trim());
        officeService.update(office);
        return ResponseEntity.ok().build();
    }

    public ResponseEntity<?> updateStatus(Integer officeId, Boolean status) {
        Office office = officeService.getById(officeId).orElseThrow(() -> new ResourceNotFoundException(Office.class.getSimpleName(), officeId));
        // Only the enabled flag changes; no user check is made here.
        office.setEnabled(status);
        officeService.update(office);
        return ResponseEntity.status(HttpStatus.OK).build();
    }

    public ResponseEntity<?> delete(Integer id) {
        Office office = officeService.getById(id)
                .orElseThrow(() -> new ResourceNotFoundException(Office.class.getSimpleName(), id));
        // Existence is checked first, so an unknown id gives not-found before any user lookup. An
        // office still linked to a user returns 403 with a plain text body; no exception is
        // thrown.
        // An office that other rows still use gives a related-resource error.
        if (validateDeleteOffice(id)) {
            try {
                officeService.delete(office);
            } catch (Exception exception) {
                throw new ResourceRelatedException(Office.class.getSimpleName(), "Id", id.toString(), ErrorCodes.RELATED_RESOURCE.getCode());
            }
            return ResponseEntity.noContent().build();
        } else {
            return ResponseEntity.status(HttpStatus.FORBIDDEN).body("Office deletion not allowed. It is associated with users.");
        }
    }

    /**
     * True when UserService finds no user linked to the office id; delete uses it to choose
     * between deleting and the 403 reply.
     */
    public boolean validateDeleteOffice(Integer officeId){
        List<User> users = this.userService.findByOfficeId(officeId);
        return users.isEmpty();
    }

    /**
     * Constructor injection; the six collaborators are set once here.
     */
    public OfficeHandler(OfficeService officeService, OfficeMapper officeMapper,
                         PaginationMapper paginationMapper, GovernorateService governorateService, ClaimSerialService claimSerialService, UserService userService) {
        this.officeService = officeService;
        this.officeMapper = officeMapper;
        this.paginationMapper = paginationMapper;
        this.governorateService = governorateService;
        this.claimSerialService = claimSerialService;
        this.userService = userService;
    }
}
