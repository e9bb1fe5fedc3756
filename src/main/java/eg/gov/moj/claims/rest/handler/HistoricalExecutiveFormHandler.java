/*
 * Manages historical executive forms under a parent request: paged listing, creation with
 * obligators, recording outgoing and incoming numbers, update, lookup, deletion and PDF printing.
 * Each method first loads the parent request or the form by id and throws
 * ResourceNotFoundException when it is absent. It then hands persistence to the services and wraps
 * the result in a ResponseEntity. Creation moves the request to the EXECUTIVE_FORM status before
 * saving the form, then saves the obligators through ExecutiveFormObligatorHandler under the new
 * form's id. Outgoing numbers are checked against the historical outgoing-serial store and then
 * recorded there.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.constant.RequestStatusCodeEnum;
import eg.gov.moj.claims.entity.CertificateRequest;
import eg.gov.moj.claims.entity.ExecutiveForm;
import eg.gov.moj.claims.entity.HistoricalOutgoingSerial;
import eg.gov.moj.claims.entity.Request;
import eg.gov.moj.claims.rest.dto.ExecutiveFormDto;
import eg.gov.moj.claims.rest.dto.common.PaginatedResultDto;
import eg.gov.moj.claims.rest.entitymapper.ExecutiveFormMapper;
import eg.gov.moj.claims.rest.entitymapper.common.PaginationMapper;
import eg.gov.moj.claims.rest.exception.BusinessValidationException;
import eg.gov.moj.claims.rest.exception.ErrorCodes;
import eg.gov.moj.claims.rest.exception.ResourceAlreadyExistsException;
import eg.gov.moj.claims.rest.exception.ResourceNotFoundException;
import eg.gov.moj.claims.service.CertificateRequestService;
import eg.gov.moj.claims.service.EstimationOrderService;
import eg.gov.moj.claims.service.ExecutiveFormService;
import eg.gov.moj.claims.service.HistoricalOutgoingSerialService;
import eg.gov.moj.claims.service.OutgoingSerialService;
import eg.gov.moj.claims.service.RequestService;
import eg.gov.moj.claims.service.RequestStatusService;
import eg.gov.moj.claims.support.ReportName;
import eg.gov.moj.claims.utils.JasperReportUtil;

import java.net.URI;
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
 * Lombok builds a constructor over every field, and Spring injects all the collaborators below
 * through it.
 */
@AllArgsConstructor
@Component
public class HistoricalExecutiveFormHandler {

	ExecutiveFormService executiveFormService;

	RequestStatusService requestStatusService;

	EstimationOrderService estimationOrderService;

	RequestService requestService;

	CertificateRequestService certificateRequestService;

	OutgoingSerialService outgoingSerialService;

	ExecutiveFormMapper executiveFormMapper;

	PaginationMapper paginationMapper;

	private JasperReportUtil jasperReportUtil;

	private ExecutiveFormObligatorHandler executiveFormObligatorHandler;

	private HistoricalOutgoingSerialService historicalOutgoingSerialService;

	/**
	 * A null outgoing flag counts as false. For example, outgoing=null lists every form of the
	 * request, while outgoing=true lists only those the service returns as having an outgoing
	 * number.
	 */
	public ResponseEntity<?> getAllByRequest(Integer requestId, Integer page, Integer size, Boolean outgoing) {

		// The lookup result is discarded; it only makes an unknown request id fail with not found
		// instead of returning an empty page.
		requestService.getById(requestId)
				.orElseThrow(() -> new ResourceNotFoundException(Request.class.getSimpleName(), requestId));

		Page<ExecutiveForm> executiveFormPage = null;
		if (outgoing != null && outgoing) {
			executiveFormPage = executiveFormService.getAllByRequestHaveOutgoing(requestId, page, size);
		} else {
			executiveFormPage = executiveFormService.getAllByRequest(requestId, page, size);
		}

		// Only the current page's content is mapped; the totals and page numbers come from the
		// Page object when the pagination is built below.
		List<ExecutiveFormDto> executiveFormDtoList = executiveFormMapper.toDto(executiveFormPage.getContent());

		PaginatedResultDto<ExecutiveFormDto> paginatedResult = new PaginatedResultDto<>();
		paginatedResult.setData(executiveFormDtoList);

		paginatedResult.setPagination(paginationMapper.toPaginationDto(executiveFormPage));

		return ResponseEntity.ok(paginatedResult);
	}

	/**
	 * Runs in one transaction, so if a later step throws an unchecked exception, the status change
	 * and the form insert made before it are rolled back with it.
	 */
	@Transactional
	public ResponseEntity<?> save(ExecutiveFormDto dto, Integer requestId) {
		// Retrieve the request by request ID
		Request request = requestService.getById(requestId)
				.orElseThrow(() -> new ResourceNotFoundException(Request.class.getSimpleName(), requestId));

		// A certificate request is required, and its id must exist, before anything is written.
		if (dto.getCertificateRequest() == null) {
			throw new BusinessValidationException(ExecutiveForm.class.getSimpleName(), " request id ",
					requestId.toString(), ErrorCodes.BUSINESS_VALIDATION.getCode());
		}

		certificateRequestService.getById(dto.getCertificateRequest().getId()).orElseThrow(
				() -> new ResourceNotFoundException(CertificateRequest.class.getSimpleName(), dto.getCertificateRequest().getId().toString()));

		// Rejects a null or empty obligator list. Because this check comes before any write, a
		// rejected call leaves the request status untouched.
		if (dto.getExecutiveFormObligatorDtoList() == null || (dto.getExecutiveFormObligatorDtoList() != null
				&& dto.getExecutiveFormObligatorDtoList().size() == 0)) {
			throw new BusinessValidationException(ExecutiveForm.class.getSimpleName(), " request Id ",
					requestId.toString(), ErrorCodes.ADD_OBLIGATOR.getCode());
		}
		// Set request status to EXECUTIVE FORM
		request.setRequestStatus(requestStatusService.getByCode(RequestStatusCodeEnum.EXECUTIVE_FORM.getStatusCode()).get());

		requestService.update(request);

		// Save Executive form
		ExecutiveForm executiveForm = executiveFormMapper.toEntity(dto);
		// The parent request is set on the entity before saving so the form is stored under that
		// request.
		executiveForm.setRequest(request);
		executiveFormService.save(executiveForm);
		// The response DTO is mapped from the same entity instance that was passed to save.
		ExecutiveFormDto executiveFormDto = executiveFormMapper.toDto(executiveForm);

		// The list cannot be null here because the check above already rejected null.
		if (dto.getExecutiveFormObligatorDtoList() != null) {
			// The path prefix passed along is the same base path used for this form's Location
			// header.
			executiveFormObligatorHandler.save(executiveForm.getId(), dto.getExecutiveFormObligatorDtoList(),"/historical-executive-form/");
		}

		// Returns 201 with a Location built from the new id; for example, id 42 gives
		// /historical-executive-form/42.
		return ResponseEntity.created(URI.create("/historical-executive-form/" + executiveForm.getId()))
				.body(executiveFormDto);
	}

	/**
	 * Applies the DTO onto the loaded form first, so the duplicate check uses the outgoing number
	 * as it will be stored. No transaction is declared on this method.
	 */
	public ResponseEntity<?> outgoing(Integer id, ExecutiveFormDto dto) {
		ExecutiveForm executiveForm = executiveFormService.getById(id)
				.orElseThrow(() -> new ResourceNotFoundException(ExecutiveForm.class.getSimpleName(), id));
		ExecutiveForm entity = executiveFormMapper.updateEntityFromDto(dto, executiveForm);

		Optional<HistoricalOutgoingSerial> existedHistoricalOutgoingSerial = historicalOutgoingSerialService
				.getByOutgoingSerial(entity.getOutgoingNumber());

		// A number already present in the historical serial store is rejected with
		// DUPLICATE_RESOURCE before anything is saved.
		if (existedHistoricalOutgoingSerial.isPresent()) {
			throw new ResourceAlreadyExistsException("outgoing number ", entity.getOutgoingNumber(),
					ErrorCodes.DUPLICATE_RESOURCE.getCode());
		}

		// The number is recorded in the serial store before the form is updated.
		historicalOutgoingSerialService.save(entity.getOutgoingNumber());
		executiveFormService.update(entity);

		return ResponseEntity.status(HttpStatus.OK).build();
	}

	public ResponseEntity<?> incoming(Integer id, ExecutiveFormDto dto) {
		ExecutiveForm executiveForm = executiveFormService.getById(id)
				.orElseThrow(() -> new ResourceNotFoundException(ExecutiveForm.class.getSimpleName(), id));
		// Read before the mapper overwrites the entity, so the service receives both the previous
		// and the new incoming number.
		String oldIncomingNumber = executiveForm.getIncomingNumber();

		ExecutiveForm entity = executiveFormMapper.updateEntityFromDto(dto, executiveForm);

		executiveFormService.incoming(entity, oldIncomingNumber);

		return ResponseEntity.status(HttpStatus.OK).build();
	}

	/**
	 * The form is updated before the obligator list is validated, so rejecting an empty list
	 * relies on this transaction's rollback to undo that update.
	 */
	@Transactional
	public ResponseEntity<?> update(Integer id, ExecutiveFormDto dto) {
		ExecutiveForm executiveForm = executiveFormService.getById(id)
				.orElseThrow(() -> new ResourceNotFoundException(ExecutiveForm.class.getSimpleName(), id));

		// Same certificate-request rule as save; the error cites the form's parent request id.
		if (dto.getCertificateRequest() == null) {
			throw new BusinessValidationException(ExecutiveForm.class.getSimpleName(), " request id ",
					executiveForm.getRequest().getId().toString(), ErrorCodes.BUSINESS_VALIDATION.getCode());
		}

		certificateRequestService.getById(dto.getCertificateRequest().getId()).orElseThrow(
				() -> new ResourceNotFoundException(CertificateRequest.class.getSimpleName(), dto.getCertificateRequest().getId().toString()));

		ExecutiveForm entity = executiveFormMapper.updateEntityFromDto(dto, executiveForm);

		executiveFormService.update(entity);

		if (dto.getExecutiveFormObligatorDtoList() == null || (dto.getExecutiveFormObligatorDtoList() != null
				&& dto.getExecutiveFormObligatorDtoList().size() == 0)) {
			throw new BusinessValidationException(ExecutiveForm.class.getSimpleName(), "request Id ",
					executiveForm.getRequest().getId().toString(), ErrorCodes.ADD_OBLIGATOR.getCode());
		}

		if (dto.getExecutiveFormObligatorDtoList() != null) {
			executiveFormObligatorHandler.update(executiveForm.getId(), dto.getExecutiveFormObligatorDtoList());
		}

		return ResponseEntity.ok().build();
	}

	public ResponseEntity<?> getById(Integer id) {
		ExecutiveForm executiveForm = executiveFormService.getById(id)
				.orElseThrow(() -> new ResourceNotFoundException(ExecutiveForm.class.getSimpleName(), id));
		return ResponseEntity.ok(executiveFormMapper.toDto(executiveForm));
	}

	/**
	 * Obligators are deleted by form id before the form itself is deleted.
	 */
	public ResponseEntity<?> delete(Integer id) {
		ExecutiveForm executiveForm = executiveFormService.getById(id)
				.orElseThrow(() -> new ResourceNotFoundException(ExecutiveForm.class.getSimpleName(), id));
		executiveFormObligatorHandler.delete(id);
		executiveFormService.delete(executiveForm);

		return ResponseEntity.noContent().build();
	}

	/**
	 * Streams the executive form report into the servlet response, passing both ids as report
	 * parameters. Neither id is checked for existence here.
	 */
	public void getPdfReport(HttpServletResponse response, Integer requestId, Integer executiveFormId) {
		Map<String, Object> params = new HashMap<>();
		params.put("requestId", requestId);
		params.put("executiveFormId", executiveFormId);
		jasperReportUtil.generatePdfReport(response, ReportName.executiveForm, params);

	}
}
