/*
 * Serves a request's own documents under the CREATE_REQUEST procedure: save looks up the request
 * and that procedure, maps the DTO, attaches both and stores it; getAllByRequest pages the same
 * pair and turns each stored path into a full address. Both throw ResourceNotFoundException when
 * the request id has no row.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.constant.ProcedureEnum;
import eg.gov.moj.claims.entity.Document;
import eg.gov.moj.claims.entity.Procedure;
import eg.gov.moj.claims.entity.Request;
import eg.gov.moj.claims.rest.dto.DocumentDto;
import eg.gov.moj.claims.rest.dto.common.PaginatedResultDto;
import eg.gov.moj.claims.rest.entitymapper.DocumentMapper;
import eg.gov.moj.claims.rest.entitymapper.common.PaginationMapper;
import eg.gov.moj.claims.rest.exception.ResourceNotFoundException;
import eg.gov.moj.claims.service.DocumentService;
import eg.gov.moj.claims.service.ProcedureService;
import eg.gov.moj.claims.service.RequestService;

import java.net.URI;
import java.util.List;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * The request's own documents: those attached under the CREATE_REQUEST procedure.
 */
@Component
public class DocumentHandler {
	private DocumentService documentService;
	private DocumentMapper documentMapper;
	private RequestService requestService;
	private ProcedureService procedureService;
	private PaginationMapper paginationMapper;

	/**
	 * Base put in front of each document's path when listing, read from
	 * app.document-server-domain.
	 */
	@Value("${app.document-server-domain}")
	private String serverDomain;

	public DocumentHandler(DocumentService documentService, DocumentMapper documentMapper, RequestService requestService,
			ProcedureService procedureService, PaginationMapper paginationMapper) {
		this.documentService = documentService;
		this.documentMapper = documentMapper;
		this.requestService = requestService;
		this.procedureService = procedureService;
		this.paginationMapper = paginationMapper;
	}

	public ResponseEntity<?> save(Integer requestId, DocumentDto dto) {
		Request request = requestService.getById(requestId)
				.orElseThrow(() -> new ResourceNotFoundException(Request.class.getSimpleName(), requestId));
		// Calls get() unchecked, so the CREATE_REQUEST procedure row must exist; without it this
		// throws NoSuchElementException.
		Procedure procedure = procedureService.getByCode(ProcedureEnum.CREATE_REQUEST.getProcedure()).get();
		// Whatever request and procedure the mapper set are replaced by the next two lines, so the
		// document belongs to the path's request.
		Document document = documentMapper.toEntity(dto);
		document.setRequest(request);
		document.setProcedure(procedure);
		documentService.save(document);
		// Location names the request's document list, not the new document; the body is mapped
		// after save so it reflects the entity as save left it.
		return ResponseEntity.created(URI.create("/request/" + requestId + "/document")).body(documentMapper.toDto(document));
	}

	/**
	 * Each path is given as serverDomain + path (backslashes turned into slashes) + name.
	 */
	public ResponseEntity<?> getAllByRequest(Integer requestId, Integer page, Integer size) {
		Request request = requestService.getById(requestId)
				.orElseThrow(() -> new ResourceNotFoundException(Request.class.getSimpleName(), requestId));
		Procedure procedure = procedureService.getByCode(ProcedureEnum.CREATE_REQUEST.getProcedure()).get();
		// Documents attached under other procedures are not listed.
		Page<Document> documentPage = documentService.getAllByRequestAndProcedure(request.getId(), procedure.getId(), page, size);
		List<DocumentDto> documentDtoList = documentMapper.toDto(documentPage.getContent());
		documentDtoList.forEach(documentDto -> {
			// Documents without a path are returned as stored. Example: domain "srv/", path
			// "req\12\", name "a.pdf" gives "srv/req/12/a.pdf"; no separator is added between
			// parts.
			if (documentDto.getPath() != null)
				documentDto.setPath(serverDomain + documentDto.getPath().replace("\\", "/") + documentDto.getName());
		});
		PaginatedResultDto<DocumentDto> paginatedResult = new PaginatedResultDto<>();
		paginatedResult.setData(documentDtoList);
		// Pagination comes from the Page, not the list, so the item count is the total across all
		// pages.
		paginatedResult.setPagination(paginationMapper.toPaginationDto(documentPage));
		return ResponseEntity.ok(paginatedResult);
	}
}
