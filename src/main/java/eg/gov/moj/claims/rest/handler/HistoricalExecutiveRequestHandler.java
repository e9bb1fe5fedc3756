/*
 * Manages historical executive requests under a parent request: paged listing, creation with
 * obligators, recording outgoing and incoming numbers, update, lookup, deletion and PDF printing.
 * Every method loads the parent request or the executive request by id first and throws
 * ResourceNotFoundException when it is missing. Creation moves the request to the
 * EXECUTIVE_REQUEST status, saves the entity, then saves its obligators through
 * ExecutiveRequestObligatorHandler. Outgoing numbers are checked against the historical
 * outgoing-serial store, which they share with executive forms, and are then recorded there.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.constant.RequestStatusCodeEnum;
import eg.gov.moj.claims.entity.ExecutiveRequest;
import eg.gov.moj.claims.entity.HistoricalOutgoingSerial;
import eg.gov.moj.claims.entity.Request;
import eg.gov.moj.claims.rest.dto.ExecutiveRequestDto;
import eg.gov.moj.claims.rest.dto.common.PaginatedResultDto;
import eg.gov.moj.claims.rest.entitymapper.ExecutiveRequestMapper;
import eg.gov.moj.claims.rest.entitymapper.common.PaginationMapper;
import eg.gov.moj.claims.rest.exception.BusinessValidationException;
import eg.gov.moj.claims.rest.exception.ErrorCodes;
import eg.gov.moj.claims.rest.exception.ResourceAlreadyExistsException;
import eg.gov.moj.claims.rest.exception.ResourceNotFoundException;
import eg.gov.moj.claims.service.ExecutiveRequestService;
import eg.gov.moj.claims.service.HistoricalOutgoingSerialService;
import eg.gov.moj.claims.service.OutgoingSerialService;
import eg.gov.moj.claims.service.RequestService;
import eg.gov.moj.claims.service.RequestStatusService;
import eg.gov.moj.claims.support.ReportName;
import eg.gov.moj.claims.utils.JasperReportUtil;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.servlet.http.HttpServletResponse;

import lombok.AllArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * Lombok builds a constructor over every field, and Spring uses it to inject the services, mappers
 * and helper handlers.
 */
@AllArgsConstructor
@Component
public class HistoricalExecutiveRequestHandler {


	ExecutiveRequestService executiveRequestService;

	RequestStatusService requestStatusService;

	RequestService requestService;

	OutgoingSerialService outgoingSerialService;

	ExecutiveRequestMapper executiveRequestMapper;

	PaginationMapper paginationMapper;
	 
    private JasperReportUtil jasperReportUtil;
    
    private ExecutiveRequestObligatorHandler executiveRequestObligatorHandler;
    
    private HistoricalOutgoingSerialService historicalOutgoingSerialService;
	 

	/**
	 * Unlike the form listing, there is no outgoing filter; every executive request of the parent
	 * request is paged.
	 */
	public ResponseEntity<?> getAllByRequest(Integer requestId, Integer page, Integer size){
		
		// The lookup result is discarded; it only turns an unknown request id into not found
		// instead of an empty page.
		requestService.getById(requestId)
				.orElseThrow(() -> new ResourceNotFoundException(Request.class.getSimpleName(), requestId));
		
		Page<ExecutiveRequest> executiveRequestPage = executiveRequestService.getAllByRequest(requestId, page, size);
		
		List<ExecutiveRequestDto> executiveRequestDtoList = executiveRequestMapper
				.toDto(executiveRequestPage.getContent());
		
		PaginatedResultDto<ExecutiveRequestDto> paginatedResult = new PaginatedResultDto<>();
		paginatedResult.setData(executiveRequestDtoList);

		paginatedResult.setPagination(paginationMapper.toPaginationDto(executiveRequestPage));
		
		 return ResponseEntity.ok(paginatedResult);
	}

	/**
	 * Status change, insert and obligator save share one transaction, so an unchecked exception in
	 * a later step rolls back the earlier writes.
	 */
	@Transactional
	public ResponseEntity<?> save(ExecutiveRequestDto dto, Integer requestId) {

		// Retrieve the request by request ID
		Request request = requestService.getById(requestId)
				.orElseThrow(() -> new ResourceNotFoundException(Request.class.getSimpleName(), requestId));

		// Rejects a null or empty obligator list before any write, so a rejected call leaves the
		// status unchanged. No certificate request is required here, unlike for executive forms.
		if (dto.getExecutiveRequestObligatorDtoList() == null || (dto.getExecutiveRequestObligatorDtoList() != null
				&& dto.getExecutiveRequestObligatorDtoList().size() == 0)) {
			throw new BusinessValidationException(ExecutiveRequest.class.getSimpleName(), " request Id ",
					requestId.toString(), ErrorCodes.ADD_OBLIGATOR.getCode());
		}

		// Set request status to EXECUTIVE REQUEST
		request.setRequestStatus(requestStatusService.getByCode(RequestStatusCodeEnum.EXECUTIVE_REQUEST.getStatusCode())
				.get());

		requestService.update(request);

		// Save Executive Request
		ExecutiveRequest executiveRequest = executiveRequestMapper.toEntity(dto);
		// The parent request is attached before saving so the entity is stored under it.
		executiveRequest.setRequest(request);
		executiveRequestService.save(executiveRequest);
		ExecutiveRequestDto executiveRequestDto = executiveRequestMapper.toDto(executiveRequest);

		// Always true at this point, since a null list was rejected above.
		if (dto.getExecutiveRequestObligatorDtoList() != null) {
			executiveRequestObligatorHandler.save(executiveRequest.getId(),
					dto.getExecutiveRequestObligatorDtoList(),"/historical-executive-request/");
		}

		// Returns 201 with a Location built from the new id; for example, id 7 gives
		// /historical-executive-request/7.
		return ResponseEntity.created(URI.create("/historical-executive-request/" + executiveRequest.getId()))
        .body(executiveRequestDto);
	}

	public ResponseEntity<?> outgoing(Integer id, ExecutiveRequestDto dto) {
		ExecutiveRequest executiveRequest = executiveRequestService.getById(id)
				.orElseThrow(() -> new ResourceNotFoundException(ExecutiveRequest.class.getSimpleName(), id));
		// The DTO is merged into the loaded entity first, so the duplicate check tests the
		// outgoing number that will be stored.
		ExecutiveRequest entity = executiveRequestMapper.updateEntityFromDto(dto, executiveRequest);
		
		Optional<HistoricalOutgoingSerial> existedHistoricalOutgoingSerial = historicalOutgoingSerialService
				.getByOutgoingSerial(entity.getOutgoingNumber());

		// Any number already recorded in the historical serial store, including one recorded for
		// an executive form, is rejected as a duplicate.
		if (existedHistoricalOutgoingSerial.isPresent()) {
			throw new ResourceAlreadyExistsException("outgoing number ", entity.getOutgoingNumber(),
					ErrorCodes.DUPLICATE_RESOURCE.getCode());
		}
		
		// The number is recorded before the entity update; no transaction is declared on this
		// method.
		historicalOutgoingSerialService.save(entity.getOutgoingNumber());
		executiveRequestService.update(entity);

		return ResponseEntity.status(HttpStatus.OK).build();
		
	}

	public ResponseEntity<?> incoming(Integer id, ExecutiveRequestDto dto) {
		ExecutiveRequest executiveRequest = executiveRequestService.getById(id)
				.orElseThrow(() -> new ResourceNotFoundException(ExecutiveRequest.class.getSimpleName(), id));

		// Captured before the mapper overwrites it, so the service gets both the previous and the
		// new incoming number.
		String oldIncomingNumber = executiveRequest.getIncomingNumber();
		ExecutiveRequest entity = executiveRequestMapper.updateEntityFromDto(dto, executiveRequest);
		executiveRequestService.incoming(entity, oldIncomingNumber);

		return ResponseEntity.status(HttpStatus.OK).build();
		
	}

	/**
	 * The entity is updated before the obligator list is validated, so rejecting an empty list
	 * depends on this transaction rolling back that update.
	 */
	@Transactional
	public ResponseEntity<?> update(Integer id, ExecutiveRequestDto dto) {
		ExecutiveRequest executiveRequest = executiveRequestService.getById(id)
				.orElseThrow(() -> new ResourceNotFoundException(ExecutiveRequest.class.getSimpleName(), id));

		ExecutiveRequest entity = executiveRequestMapper.updateEntityFromDto(dto, executiveRequest);

		executiveRequestService.update(entity);

		if (dto.getExecutiveRequestObligatorDtoList() == null || (dto.getExecutiveRequestObligatorDtoList() != null
				&& dto.getExecutiveRequestObligatorDtoList().size() == 0)) {
			throw new BusinessValidationException(ExecutiveRequest.class.getSimpleName(), "request Id ",
					executiveRequest.getRequest().getId().toString(), ErrorCodes.ADD_OBLIGATOR.getCode());
		}

		if (dto.getExecutiveRequestObligatorDtoList() != null) {
			executiveRequestObligatorHandler.update(executiveRequest.getId(), dto.getExecutiveRequestObligatorDtoList());
		}

		return ResponseEntity.ok().build();
	}

	public ResponseEntity<?> getById(Integer id) {
		ExecutiveRequest executiveRequest = executiveRequestService.getById(id)
				.orElseThrow(() -> new ResourceNotFoundException(ExecutiveRequest.class.getSimpleName(), id));
		return ResponseEntity.ok(executiveRequestMapper.toDto(executiveRequest));
	}

	/**
	 * Obligators are removed by the executive request id before the entity itself is deleted.
	 */
	public ResponseEntity<?> delete(Integer id) {
		ExecutiveRequest executiveRequest = executiveRequestService.getById(id)
				.orElseThrow(() -> new ResourceNotFoundException(ExecutiveRequest.class.getSimpleName(), id));
		executiveRequestObligatorHandler.delete(id);
		executiveRequestService.delete(executiveRequest);

		return ResponseEntity.noContent().build();
	}

	/**
	 * Prints the authorization report with the authorizationObligator subreport, passing both ids
	 * as report parameters. Neither id is checked for existence here.
	 */
	public void getPdfReport(HttpServletResponse response, Integer requestId, Integer executiveRequestId) {
		Map<String, Object> params = new HashMap<>();
		params.put("requestId", requestId);
		params.put("executiveRequestId", executiveRequestId);
		List<ReportName> subReport = new ArrayList<>();
		subReport.add(ReportName.authorizationObligator);
		jasperReportUtil.generatePdfReportWithSubReport(response, ReportName.authorization, subReport, params);
	}

}
