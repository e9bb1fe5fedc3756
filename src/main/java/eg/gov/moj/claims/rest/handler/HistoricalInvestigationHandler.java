/*
 * Handles the historical investigations of a claims request: listing, creating, reading, updating
 * and deleting them, recording their outgoing and incoming numbers, and producing a PDF report.
 * Each method first loads the Request or Investigation through its service and throws
 * ResourceNotFoundException when it is absent. It then converts between InvestigationDto and the
 * entity with InvestigationMapper. Obligators are passed to InvestigationObligatorHandler only
 * after the investigation is stored, since they are keyed by its id. Creating an investigation
 * also moves the owning request to the INVESTIGATION status.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.constant.RequestStatusCodeEnum;
import eg.gov.moj.claims.entity.HistoricalOutgoingSerial;
import eg.gov.moj.claims.entity.IncomingType;
import eg.gov.moj.claims.entity.Investigation;
import eg.gov.moj.claims.entity.Request;
import eg.gov.moj.claims.rest.dto.InvestigationDto;
import eg.gov.moj.claims.rest.dto.common.PaginatedResultDto;
import eg.gov.moj.claims.rest.entitymapper.InvestigationMapper;
import eg.gov.moj.claims.rest.entitymapper.common.PaginationMapper;
import eg.gov.moj.claims.rest.exception.BusinessValidationException;
import eg.gov.moj.claims.rest.exception.ErrorCodes;
import eg.gov.moj.claims.rest.exception.ResourceAlreadyExistsException;
import eg.gov.moj.claims.rest.exception.ResourceNotFoundException;
import eg.gov.moj.claims.service.HistoricalOutgoingSerialService;
import eg.gov.moj.claims.service.IncomingTypeService;
import eg.gov.moj.claims.service.InvestigationService;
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
import javax.transaction.Transactional;

import lombok.AllArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * Lombok builds one constructor over all the fields below in declaration order, and Spring injects
 * the collaborators through it.
 */
@Component
@AllArgsConstructor
public class HistoricalInvestigationHandler {

	InvestigationService investigationService;
	RequestService requestService;
	private RequestStatusService requestStatusService;
	OutgoingSerialService outgoingSerialService;
	private InvestigationObligatorHandler investigationObligatorHandler;
	private IncomingTypeService incomingTypeService;
	InvestigationMapper investigationMapper;
	PaginationMapper paginationMapper;
	private JasperReportUtil jasperReportUtil;
	private HistoricalOutgoingSerialService historicalOutgoingSerialService;
	
	/**
	 * The request lookup only turns an unknown requestId into a not-found error instead of an
	 * empty page; the data and the paging info both come from the same Page.
	 */
	public ResponseEntity<?> getAll(Integer requestId,Integer page, Integer size) {
		requestService.getById(requestId).orElseThrow(() -> new ResourceNotFoundException(Request.class.getSimpleName(), requestId));
		Page<Investigation> investigationPage = investigationService.getAllByRequest(requestId, page, size);

		List<InvestigationDto> investigationDtoList = investigationMapper.toDto(investigationPage.getContent());

		PaginatedResultDto<InvestigationDto> paginatedResult = new PaginatedResultDto<>();
		paginatedResult.setData(investigationDtoList);
		paginatedResult.setPagination(paginationMapper.toPaginationDto(investigationPage));
		return ResponseEntity.ok(paginatedResult);

	}

	/**
	 * Rejects a null or empty obligator list with ADD_OBLIGATOR before anything is written. Then
	 * it sets the request's status, stores the investigation and its obligators, and returns 201
	 * with the new id in Location, e.g. id 42 gives /historical-investigation/42.
	 */
	@Transactional
	public ResponseEntity<?> save(InvestigationDto dto,Integer requestId) {
		Request request = requestService.getById(requestId).orElseThrow(() -> new ResourceNotFoundException(Request.class.getSimpleName(), requestId));
		if (dto.getInvestigationObligatorDtoList()==null || dto.getInvestigationObligatorDtoList().size()==0) {
			throw new BusinessValidationException(Investigation.class.getSimpleName()," request Id ",requestId.toString(),ErrorCodes.ADD_OBLIGATOR.getCode());
		}
		// Optional.get() throws NoSuchElementException if no status carries the INVESTIGATION
		// code.
		request.setRequestStatus(requestStatusService.getByCode(RequestStatusCodeEnum.INVESTIGATION.getStatusCode()).get());
		requestService.update(request);
		Investigation investigation = investigationMapper.toEntity(dto);
		investigation.setRequest(request);

		investigationService.save(investigation);
		// The same instance's id is used for the obligators and the Location header, so save must
		// leave the generated id on it.
		InvestigationDto investigationDto = investigationMapper.toDto(investigation);

		if (dto.getInvestigationObligatorDtoList() != null) {
			investigationObligatorHandler.save(investigation.getId(), dto.getInvestigationObligatorDtoList(),
					"/historical-investigation/");
		}

		return ResponseEntity.created(URI.create("/historical-investigation/" + investigation.getId())).body(investigationDto);
	
	}

	
	/**
	 * Applies the DTO first, then fails with DUPLICATE_RESOURCE if the resulting outgoing number
	 * is already in the historical outgoing serial store. Otherwise it records the number and
	 * updates the investigation. A second investigation that reuses the number is therefore
	 * stopped here.
	 */
	public ResponseEntity<?> outgoing(Integer id, InvestigationDto dto) {
		Investigation investigation = investigationService.getById(id).orElseThrow(() -> new ResourceNotFoundException(Investigation.class.getSimpleName(), id));

		Investigation entity = investigationMapper.updateEntityFromDto(dto, investigation);

		Optional<HistoricalOutgoingSerial> existedHistoricalOutgoingSerial = historicalOutgoingSerialService.getByOutgoingSerial(entity.getOutgoingNumber());
		if (existedHistoricalOutgoingSerial.isPresent()) {
			throw new ResourceAlreadyExistsException("outgoing number ", entity.getOutgoingNumber(), ErrorCodes.DUPLICATE_RESOURCE.getCode());
		}
		historicalOutgoingSerialService.save(entity.getOutgoingNumber());
		investigationService.update(entity);

		return ResponseEntity.status(HttpStatus.OK).build();

	}

	
	public ResponseEntity<?> incoming(Integer id, InvestigationDto dto) {
		Investigation investigation = investigationService.getById(id).orElseThrow(() -> new ResourceNotFoundException(Investigation.class.getSimpleName(), id));
		// dto.getIncomingType() must be non-null; reading its id otherwise throws
		// NullPointerException.
		incomingTypeService.getById(dto.getIncomingType().getId()).orElseThrow(() -> new ResourceNotFoundException(IncomingType.class.getSimpleName(), dto.getIncomingType().getId()));
		// Read before the mapper applies the DTO, so the service gets the incoming number the
		// investigation held before this call alongside the updated entity.
		String oldIncomingNumber = investigation.getIncomingNumber();
		Investigation entity = investigationMapper.updateEntityFromDto(dto, investigation);

		investigationService.incoming(entity, oldIncomingNumber);

		return ResponseEntity.status(HttpStatus.OK).build();

	}

	
	/**
	 * Applies the DTO and updates the investigation. It then requires a non-empty obligator list,
	 * failing with ADD_OBLIGATOR and the owning request's id, and hands the list to
	 * InvestigationObligatorHandler.update.
	 */
	@Transactional
	public ResponseEntity<?> update(Integer id, InvestigationDto dto) {
		Investigation investigation = investigationService.getById(id).orElseThrow(() -> new ResourceNotFoundException(Investigation.class.getSimpleName(), id));
		Investigation entity = investigationMapper.updateEntityFromDto(dto, investigation);

		investigationService.update(entity);
		if (dto.getInvestigationObligatorDtoList()==null || dto.getInvestigationObligatorDtoList().size()==0) {
			throw new BusinessValidationException(Investigation.class.getSimpleName()," request Id ",investigation.getRequest().getId().toString(),ErrorCodes.ADD_OBLIGATOR.getCode());
		}
		if (dto.getInvestigationObligatorDtoList() != null) {
		
				investigationObligatorHandler.update(investigation.getId(), dto.getInvestigationObligatorDtoList());
			}

		return ResponseEntity.ok().build();
	}

	public ResponseEntity<?> getById(Integer id) {

		Investigation investigation = investigationService.getById(id).orElseThrow(() -> new ResourceNotFoundException(Investigation.class.getSimpleName(), id));
		return ResponseEntity.ok(investigationMapper.toDto(investigation));
	}

	
	public ResponseEntity<?> delete(Integer id) {
		// Obligators are removed through their handler before the investigation itself; returns
		// 204.
		Investigation investigation = investigationService.getById(id).orElseThrow(() -> new ResourceNotFoundException(Investigation.class.getSimpleName(), id));
		investigationObligatorHandler.delete(id);

		investigationService.delete(investigation);

		return ResponseEntity.noContent().build();
	}

	/**
	 * Writes the investigationRequest Jasper report as PDF into the servlet response,
	 * parameterised by both ids. Its sub-reports are passed in the order listed.
	 */
	public void getPdfReport(HttpServletResponse response,Integer requestId,Integer investigationId) {
		Map<String, Object> params = new HashMap<>();
		
		params.put("requestId", requestId);
		params.put("investigationId", investigationId);

		List<ReportName> subReport= new ArrayList<>();
		subReport.add(ReportName.policeLevel);
		subReport.add(ReportName.governorateLevel);
		subReport.add(ReportName.investigationObligator);

		
		jasperReportUtil.generatePdfReportWithSubReport(response,ReportName.investigationRequest,subReport,params);

	}
}
