/*
 * Serves historical requests: paged listing, full lookup, creation, update and search by
 * transaction details. Creation checks that the office and sub-office exist and rejects a
 * transaction number already used with the same claim source. It also rejects a serial number
 * already in use and requires an office user position for the office. It then stores the request
 * with the create-request status and the historical flag set. Updates are allowed only while the
 * request still has the create-request status.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.constant.RequestStatusCodeEnum;
import eg.gov.moj.claims.entity.Office;
import eg.gov.moj.claims.entity.OfficeUserPosition;
import eg.gov.moj.claims.entity.Request;
import eg.gov.moj.claims.entity.RequestStatus;
import eg.gov.moj.claims.entity.SubOffice;
import eg.gov.moj.claims.rest.dto.RequestDto;
import eg.gov.moj.claims.rest.dto.common.PaginatedResultDto;
import eg.gov.moj.claims.rest.entitymapper.RequestMapper;
import eg.gov.moj.claims.rest.entitymapper.common.PaginationMapper;
import eg.gov.moj.claims.rest.exception.BusinessValidationException;
import eg.gov.moj.claims.rest.exception.ErrorCodes;
import eg.gov.moj.claims.rest.exception.ResourceAlreadyExistsException;
import eg.gov.moj.claims.rest.exception.ResourceNotFoundException;
import eg.gov.moj.claims.rest.exception.UpdateBlockedException;
import eg.gov.moj.claims.service.OfficeService;
import eg.gov.moj.claims.service.OfficeUserPositionService;
import eg.gov.moj.claims.service.RequestService;
import eg.gov.moj.claims.service.RequestStatusService;
import eg.gov.moj.claims.service.SubOfficeService;

import java.net.URI;
import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component
public class HistoricalRequestHandler {


    private RequestService requestService;


    private RequestStatusService requestStatusService;


    private OfficeService officeService;


    private SubOfficeService subOfficeService;


    private RequestMapper requestMapper;


    private PaginationMapper paginationMapper;


    private OfficeUserPositionService officeUserPositionService;


    /**
     * Page and size go straight to RequestService with a trailing true. The page content becomes
     * the data, and the Page itself supplies the pagination block.
     */
    public ResponseEntity<?> getAll(Integer page, Integer size) {

        Page<Request> requestPage = requestService.getAll(page, size, true);
        List<RequestDto> requestDtoList = requestMapper.toDto(requestPage.getContent());
        PaginatedResultDto<RequestDto> paginatedResult = new PaginatedResultDto<>();
        paginatedResult.setData(requestDtoList);
        paginatedResult.setPagination(paginationMapper.toPaginationDto(requestPage));
        return ResponseEntity.ok(paginatedResult);

    }


    /**
     * Uses getFullRequestById rather than a plain lookup, and answers 404 through
     * ResourceNotFoundException when the id is unknown.
     */
    public ResponseEntity<?> getFullRequestById(Integer id) {

        Request request = requestService.getFullRequestById(id)
                .orElseThrow(() -> new ResourceNotFoundException(Request.class.getSimpleName(), id));

        RequestDto requestDto = requestMapper.toDto(request);
        return ResponseEntity.ok(requestDto);
    }


    /**
     * Each check runs before anything is saved, in this order: office, sub-office, duplicate
     * transaction, office user position, then serial number. The first failure throws, and the
     * request is not stored.
     */
    public ResponseEntity<?> save(RequestDto dto) {
        officeService.getById(dto.getOffice().getId())
                .orElseThrow(() -> new ResourceNotFoundException(Office.class.getSimpleName(), dto.getOffice().getId()));

        subOfficeService.getById(dto.getSubOffice().getId())
                .orElseThrow(() -> new ResourceNotFoundException(SubOffice.class.getSimpleName(), dto.getSubOffice().getId()));

        Request request = requestMapper.toEntity(dto);


        // The duplicate search matches transaction number, year, litter and claim source id;
        // getClaimSource() on the mapped entity must therefore be non-null.
        List<Request> existedByTransactionNumber = requestService.findAllByTransactionNumberAndClaimSource(request.getTransactionNumber(),
                request.getTransactionYear(),
                request.getTransactionLitter(),
                request.getClaimSource().getId(), true);

        if (existedByTransactionNumber != null & existedByTransactionNumber.size() > 0) {
            // The reported value joins number, year and litter without separators, and a null
            // litter adds nothing.
            StringBuilder builder = new StringBuilder(request.getTransactionNumber())
                    .append(request.getTransactionYear())
                    .append(request.getTransactionLitter() != null ? request.getTransactionLitter() : "");
            throw new ResourceAlreadyExistsException(Request.class.getSimpleName(), "Transaction Number", builder.toString(),
                    ErrorCodes.DUPLICATE_REQUEST_TRANSACTION_NUMBER.getCode());
        }

        // A request cannot be created for an office that has no office user position; that case
        // fails with ADD_OFFICE_SECRETARY, and the error carries the DTO's toString().
        Optional<OfficeUserPosition> officeUserPosition = officeUserPositionService.getByOffice(request.getOffice().getId());


        if (!officeUserPosition.isPresent()) {
            throw new BusinessValidationException(RequestDto.class.getSimpleName(), "request", dto.toString(),
                    ErrorCodes.ADD_OFFICE_SECRETARY.getCode());
        }


        // The serial lookup passes no historical flag, unlike the list and transaction queries.
        Optional<Request> existedSerialNumber = requestService.getBySerialNumber(dto.getSerialNumber());

        if (existedSerialNumber.isPresent()) {
            throw new ResourceAlreadyExistsException(Request.class.getSimpleName(), "serialNumber", dto.getSerialNumber(), ErrorCodes.DUPLICATE_RESOURCE.getCode());
        }

        // CREATE_REQUEST is the only status that update accepts, so a new request stays editable
        // until its status changes.
        request.setRequestStatus(requestStatusService.getByCode(RequestStatusCodeEnum.CREATE_REQUEST.getStatusCode()).get());
        request.setOfficeUserPosition(officeUserPosition.get());
        request.setHistorical(true);
        requestService.save(request);

        RequestDto requestDto = requestMapper.toDto(request);
        // Returns 201 Created with a Location of /historical-request/ followed by the new id.
        return ResponseEntity.created(URI.create("/historical-request/" + request.getId()))
                .body(requestDto);

    }


    public ResponseEntity<?> update(Integer id, RequestDto dto) {

        Request request = requestService.getFullRequestById(id)
                .orElseThrow(() -> new ResourceNotFoundException(Request.class.getSimpleName(), id));

        RequestStatus requestStatus = request.getRequestStatus();

        // Any other current status blocks the edit with UpdateBlockedException, and the exception
        // carries that status code.
        if (!requestStatus.getCode().equals(RequestStatusCodeEnum.CREATE_REQUEST.getStatusCode())) {
            throw new UpdateBlockedException(Request.class.getSimpleName(), requestStatus.getCode(), ErrorCodes.UPDATE_BLOCKED.getCode());

        }

        Optional<Request> existedSerialNumber = requestService.getBySerialNumber(dto.getSerialNumber());

        // A match on this same id is allowed, so a request can keep its own serial number while
        // other fields change.
        if (existedSerialNumber.isPresent() && !existedSerialNumber.get().getId().equals(id)) {
            throw new ResourceAlreadyExistsException(Request.class.getSimpleName(), "serialNumber", dto.getSerialNumber(), ErrorCodes.DUPLICATE_RESOURCE.getCode());
        }

        Request entity = requestMapper.updateEntityFromDto(dto, request);
        // The historical flag is set again after mapping, so the DTO cannot clear it.
        entity.setHistorical(true);
        requestService.update(request);
        return ResponseEntity.ok().build();
    }


    /**
     * All five search values and a trailing true go to RequestService, and the matches come back
     * as a list of DTOs with status 200.
     */
    public ResponseEntity<?> checkByTransactionNumberAndYearAndLitter(String transactionCategory, String transactionNumber, String transactionYear, String transactionLitter, String serialNumber) {

        List<Request> request = requestService.getByTransactionNumberAndYearAndLitter(transactionCategory, transactionNumber, transactionYear, transactionLitter,serialNumber,true);
        List<RequestDto> requestDto = requestMapper.toDto(request);
        return ResponseEntity.ok(requestDto);
    }

    /**
     * Spring injects all seven collaborators through this constructor.
     */
    public HistoricalRequestHandler(RequestService requestService, RequestStatusService requestStatusService
            , OfficeService officeService, SubOfficeService subOfficeService, RequestMapper requestMapper, PaginationMapper paginationMapper, OfficeUserPositionService officeUserPositionService) {
        this.requestService = requestService;
        this.requestStatusService = requestStatusService;
        this.officeService = officeService;
        this.subOfficeService = subOfficeService;
        this.requestMapper = requestMapper;
        this.paginationMapper = paginationMapper;
        this.officeUserPositionService = officeUserPositionService;
    }
}
