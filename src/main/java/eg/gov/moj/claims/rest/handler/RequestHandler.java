/*
 * Implements create, read, update, status change and delete for requests, turning service results
 * into ResponseEntity objects with DTO bodies. Creation and update both enforce that no other
 * non-historical request shares the same transaction number, year, litter and claim source, and
 * that the transaction year is not in the future. A new request starts in the CREATE_REQUEST
 * status, bound to the office's enabled user position. It can then be edited only while it stays
 * in that status. Status changes go through updateStatus, which accepts any status code that
 * exists.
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
import eg.gov.moj.claims.rest.exception.ResourceRelatedException;
import eg.gov.moj.claims.rest.exception.UpdateBlockedException;
import eg.gov.moj.claims.service.OfficeService;
import eg.gov.moj.claims.service.OfficeUserPositionService;
import eg.gov.moj.claims.service.RequestService;
import eg.gov.moj.claims.service.RequestStatusService;
import eg.gov.moj.claims.service.SubOfficeService;

import java.net.URI;
import java.time.Year;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.data.domain.Page;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * Spring builds this component through its single constructor, so all collaborators are set before
 * any method runs.
 */
@Component
public class RequestHandler {

	private RequestService requestService;
	private RequestStatusService requestStatusService;
	private OfficeUserPositionService officeUserPositionService;
	private OfficeService officeService;
	private SubOfficeService subOfficeService;
	private RequestMapper requestMapper;
	private PaginationMapper paginationMapper;

	public ResponseEntity<?> getAll(Integer page, Integer size) {
		// Passes false as the last argument, the same flag used in the duplicate checks and
		// search.
		Page<Request> requestPage = requestService.getAll(page, size, false);
		List<RequestDto> requestDtoList = requestMapper.toDto(requestPage.getContent());

		PaginatedResultDto<RequestDto> paginatedResult = new PaginatedResultDto<>();
		paginatedResult.setData(requestDtoList);
		paginatedResult.setPagination(paginationMapper.toPaginationDto(requestPage));
		return ResponseEntity.ok(paginatedResult);
	}

	public ResponseEntity<?> getFullRequestById(Integer id) {
		Request request = requestService.getFullRequestById(id)
				.orElseThrow(() -> new ResourceNotFoundException(Request.class.getSimpleName(), id));
		RequestDto requestDto = requestMapper.toDto(request);
		return ResponseEntity.ok(requestDto);
	}

	/**
	 * Returns a plain list, not a page; with no match the body is an empty list and the status is
	 * still 200.
	 */
	public ResponseEntity<?> checkByTransactionNumberAndYearAndLitter(String transactionCategory,
			String transactionNumber, String transactionYear, String transactionLitter, String serialNumber) {

		List<Request> request = requestService.getByTransactionNumberAndYearAndLitter(transactionCategory,
				transactionNumber, transactionYear, transactionLitter, serialNumber, false);
		List<RequestDto> requestDto = requestMapper.toDto(request);
		return ResponseEntity.ok(requestDto);

	}

	public ResponseEntity<?> save(RequestDto dto) {

		// Office and sub-office must both exist before mapping; a DTO missing either object fails
		// with NullPointerException before any lookup.
		officeService.getById(dto.getOffice().getId())
				.orElseThrow(() -> new ResourceNotFoundException(Office.class.getSimpleName(), dto.getOffice().getId()));
		subOfficeService.getById(dto.getSubOffice().getId()).orElseThrow(
				() -> new ResourceNotFoundException(SubOffice.class.getSimpleName(), dto.getSubOffice().getId()));

		Request request = requestMapper.toEntity(dto);

		// Duplicates are detected on transaction number, year, litter and claim source together.
		List<Request> existedByTransactionNumber = requestService.findAllByTransactionNumberAndClaimSource(
				request.getTransactionNumber(), request.getTransactionYear(), request.getTransactionLitter(),
				request.getClaimSource().getId(), false);
		if ((existedByTransactionNumber != null) & (existedByTransactionNumber.size() > 0)) {
			// The message value concatenates the parts without separators; number "15", year "7"
			// and no litter give "157".
			StringBuilder builder = new StringBuilder(request.getTransactionNumber())
					.append(request.getTransactionYear())
					.append(request.getTransactionLitter() != null ? request.getTransactionLitter() : "");

			throw new ResourceAlreadyExistsException(Request.class.getSimpleName(), "Transaction Number",
					builder.toString(), ErrorCodes.DUPLICATE_REQUEST_TRANSACTION_NUMBER.getCode());
		}

		// The year is stored as text and parsed here, so a non-numeric year throws
		// NumberFormatException; a year one above the current one is rejected, the current year
		// passes.
		int years = Integer.parseInt(request.getTransactionYear());
		int currentYear = Year.now().getValue();
		if (years > currentYear) {
			throw new BusinessValidationException(Request.class.getSimpleName(), "Transaction Year",
					request.getTransactionYear(), ErrorCodes.GREATER_THAN_CURRENT_YEAR_TRANSACTION_YEAR.getCode());
		}

		// The office must already have an enabled user position (its office secretary), which
		// becomes the request's officeUserPosition.
		Optional<OfficeUserPosition> officeUserPosition = officeUserPositionService
				.getByOfficeAndEnable(request.getOffice().getId());
		// Without an enabled position for the office the request cannot be created; the whole DTO
		// text is reported as the offending value.
		if (!officeUserPosition.isPresent()) {
			throw new BusinessValidationException(RequestDto.class.getSimpleName(), "request", dto.toString(),
					ErrorCodes.ADD_OFFICE_SECRETARY.getCode());
		}
		// Every new request starts in CREATE_REQUEST status and is marked non-historical.
		request.setRequestStatus(
				requestStatusService.getByCode(RequestStatusCodeEnum.CREATE_REQUEST.getStatusCode()).get());
		request.setOfficeUserPosition(officeUserPosition.get());
		request.setHistorical(false);
		requestService.save(request);

		RequestDto requestDto = requestMapper.toDto(request);

		// The id is read after save, so Location uses the generated id.
		return ResponseEntity.created(URI.create("/request/" + request.getId())).body(requestDto);

	}

	public ResponseEntity<?> update(Integer id, RequestDto dto) {
		Request request = requestService.getFullRequestById(id)
				.orElseThrow(() -> new ResourceNotFoundException(Request.class.getSimpleName(), id));

		List<Request> existedByTransactionNumber = requestService.findAllByTransactionNumberAndClaimSource(
				dto.getTransactionNumber(), dto.getTransactionYear(), dto.getTransactionLitter(),
				dto.getClaimSource().getId(), false);

		// The request being edited is dropped from the matches, so keeping its own number, year
		// and litter is not reported as a duplicate.
		List<Request> otherExistedByTransactionNumber = existedByTransactionNumber.stream()
				.filter(existedByTransactionNumberCheck -> !existedByTransactionNumberCheck.getId().equals(id))
				.collect(Collectors.toList());

		if (existedByTransactionNumber != null && existedByTransactionNumber.size() > 0
				&& otherExistedByTransactionNumber.size() > 0) {
			StringBuilder builder = new StringBuilder(dto.getTransactionNumber()).append(dto.getTransactionYear())
					.append(dto.getTransactionLitter() != null ? dto.getTransactionLitter() : "");

			throw new ResourceAlreadyExistsException(Request.class.getSimpleName(), "Transaction Number",
					builder.toString(), ErrorCodes.DUPLICATE_REQUEST_TRANSACTION_NUMBER.getCode());
		}

		RequestStatus requestStatus = request.getRequestStatus();

		// Edits are allowed only while the request is still in CREATE_REQUEST status; any later
		// status blocks them and reports that status code.
		if (!requestStatus.getCode().equals(RequestStatusCodeEnum.CREATE_REQUEST.getStatusCode())) {
			throw new UpdateBlockedException(Request.class.getSimpleName(), requestStatus.getCode(),
					ErrorCodes.UPDATE_BLOCKED.getCode());
		}

		Request entity = requestMapper.updateEntityFromDto(dto, request);

		// The year is read from request after the mapper has applied the DTO to it.
		int years = Integer.parseInt(request.getTransactionYear());
		int currentYear = Year.now().getValue();

		if (years > currentYear) {
			throw new BusinessValidationException(Request.class.getSimpleName(), "Transaction Year",
					entity.getTransactionYear(), ErrorCodes.GREATER_THAN_CURRENT_YEAR_TRANSACTION_YEAR.getCode());
		}

		// Only transaction category id 1 keeps a litter; for every other category it is cleared to
		// null.
		if (!dto.getTransactionCategory().getId().equals(1)) {
			entity.setTransactionLitter(null);
		}

		entity.setHistorical(false);

		// The entity loaded at the start is the one passed to the service.
		requestService.update(request);

		return ResponseEntity.ok().build();
	}

	/**
	 * Sets any existing status code without checking the current status, so it can move a request
	 * forwards or backwards.
	 */
	public ResponseEntity<?> updateStatus(Integer id, String statusCode) {

		Request request = requestService.getById(id)
				.orElseThrow(() -> new ResourceNotFoundException(Request.class.getSimpleName(), id));
		RequestStatus requestStatus = requestStatusService.getByCode(statusCode)
				.orElseThrow(() -> new ResourceNotFoundException(RequestStatus.class.getSimpleName(), statusCode));
		request.setRequestStatus(requestStatus);

		requestService.update(request);

		return ResponseEntity.ok().build();
	}

	public ResponseEntity<?> delete(Integer id) {

		Request request = requestService.getById(id)
				.orElseThrow(() -> new ResourceNotFoundException(Request.class.getSimpleName(), id));

		// Any failure from the delete, whatever its cause, is reported as a related-resource
		// conflict for this id.
		try {
			requestService.delete(request);
		} catch (Exception exception) {
			throw new ResourceRelatedException(Request.class.getSimpleName(), "Id", id.toString(),
					ErrorCodes.RELATED_RESOURCE.getCode());
		}

		return ResponseEntity.noContent().build();

	}

	public RequestHandler(RequestService requestService, RequestStatusService requestStatusService,
			OfficeUserPositionService officeUserPositionService, OfficeService officeService,
			SubOfficeService subOfficeService, RequestMapper requestMapper, PaginationMapper paginationMapper) {
		super();
		this.requestService = requestService;
		this.requestStatusService = requestStatusService;
		this.officeUserPositionService = officeUserPositionService;
		this.officeService = officeService;
		this.subOfficeService = subOfficeService;
		this.requestMapper = requestMapper;
		this.paginationMapper = paginationMapper;
	}
}
