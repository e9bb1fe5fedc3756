/*
 * Handles create, read, update, delete and paged search for sub offices, each turned into an HTTP
 * response. Referenced offices and transaction categories are looked up first, and a missing one
 * ends the call with ResourceNotFoundException. Arabic names are kept unique by looking up the
 * trimmed name before saving or updating. Pages from the service are wrapped in a
 * PaginatedResultDto that carries both the mapped rows and the paging data.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.entity.Office;
import eg.gov.moj.claims.entity.SubOffice;
import eg.gov.moj.claims.entity.TransactionCategory;
import eg.gov.moj.claims.rest.dto.SubOfficeDto;
import eg.gov.moj.claims.rest.dto.common.PaginatedResultDto;
import eg.gov.moj.claims.rest.entitymapper.SubOfficeMapper;
import eg.gov.moj.claims.rest.entitymapper.common.PaginationMapper;
import eg.gov.moj.claims.rest.exception.ErrorCodes;
import eg.gov.moj.claims.rest.exception.ResourceAlreadyExistsException;
import eg.gov.moj.claims.rest.exception.ResourceNotFoundException;
import eg.gov.moj.claims.rest.exception.ResourceRelatedException;
import eg.gov.moj.claims.service.OfficeService;
import eg.gov.moj.claims.service.SubOfficeService;
import eg.gov.moj.claims.service.TransactionCategoryService;

import java.net.URI;
import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component
public class SubOfficeHandler {
	private SubOfficeService subOfficeService;
	private SubOfficeMapper subOfficeMapper;
	private OfficeService officeService;
	private TransactionCategoryService transactionCategoryService;
	private PaginationMapper paginationMapper;

	/**
	 * A null officeId or categoryId skips its existence check and is passed to the service as
	 * null. Only ids that are given must exist; a missing one ends the call before any search
	 * runs.
	 */
	public ResponseEntity getAll(Integer officeId, Integer categoryId, String arabicName, String category, Boolean enabled, Integer page, Integer size) {
		if (officeId != null) {
			officeService.getById(officeId)
					.orElseThrow(() -> new ResourceNotFoundException(Office.class.getSimpleName(), officeId));
		}
		if (categoryId != null) {
			transactionCategoryService.getById(categoryId)
					.orElseThrow(() -> new ResourceNotFoundException(TransactionCategory.class.getSimpleName(), categoryId));
		}

		Page<SubOffice> subOfficePage = subOfficeService.getAll(officeId, categoryId, arabicName, category, enabled, page, size);

		List<SubOfficeDto> subOfficeDtoList = subOfficeMapper.toDto(subOfficePage.getContent());
		PaginatedResultDto<SubOfficeDto> paginatedResult = new PaginatedResultDto<>();
		paginatedResult.setData(subOfficeDtoList);
		paginatedResult.setPagination(paginationMapper.toPaginationDto(subOfficePage));
		return ResponseEntity.ok(paginatedResult);
	}

	public ResponseEntity<?> getById(Integer id) {
		SubOffice subOffice = subOfficeService.getById(id)
				.orElseThrow(() -> new ResourceNotFoundException(SubOffice.class.getSimpleName(), id));
		SubOfficeDto subOfficeDto = subOfficeMapper.toDto(subOffice);
		return ResponseEntity.ok(subOfficeDto);
	}

	public ResponseEntity<?> save(SubOfficeDto dto) {

		// The lookup uses the trimmed name, but the duplicate error reports the name exactly as
		// sent. So "X " clashes with an existing "X".
		Optional<SubOffice> existedArabicName = subOfficeService.getByArabicName(dto.getArabicName().trim());
		if (existedArabicName.isPresent()) {
			throw new ResourceAlreadyExistsException(SubOffice.class.getSimpleName(), "ArabicName", dto.getArabicName(), ErrorCodes.DUPLICATE_RESOURCE.getCode());
		}

		// The office must exist. The loaded entity is set on the new sub office, replacing the
		// office the mapper built from the DTO.
		Integer officeId = dto.getOffice().getId();
		Office office = officeService.getById(officeId)
				.orElseThrow(() -> new ResourceNotFoundException(Office.class.getSimpleName(), officeId));
		// The category is optional and is only checked for existence; the entity's category is
		// whatever the mapper produced.
		if (dto.getCategory() != null) {
			transactionCategoryService.getById(dto.getCategory().getId())
					.orElseThrow(() -> new ResourceNotFoundException(TransactionCategory.class.getSimpleName(), dto.getCategory().getId()));
		}

		SubOffice subOffice = subOfficeMapper.toEntity(dto);
		subOffice.setOffice(office);

		subOfficeService.save(subOffice);

		// The response body and the Location are built after save. For example, id 12 gives
		// "/sub-office/12".
		SubOfficeDto subOfficeDto = subOfficeMapper.toDto(subOffice);
		return ResponseEntity.created(URI.create("/sub-office/" + subOffice.getId())).body(subOfficeDto);
	}

	public ResponseEntity<?> update(Integer id, SubOfficeDto dto) {
		SubOffice subOffice = subOfficeService.getById(id)
				.orElseThrow(() -> new ResourceNotFoundException(SubOffice.class.getSimpleName(), id));

		Optional<SubOffice> existedArabicName = subOfficeService.getByArabicName(dto.getArabicName().trim());
		// A name match is allowed when it is the record being updated, so keeping the same name
		// passes. Example: updating id 5 to a name held by id 9 is rejected.
		if (existedArabicName.isPresent() && !existedArabicName.get().getId().equals(id)) {
			throw new ResourceAlreadyExistsException(SubOffice.class.getSimpleName(), "ArabicName", dto.getArabicName(), ErrorCodes.DUPLICATE_RESOURCE.getCode());
		}
		// The mapper copies the DTO onto the loaded entity, and the entity it returns is what gets
		// updated.
		SubOffice entity = subOfficeMapper.updateEntityFromDto(dto, subOffice);
		subOfficeService.update(entity);
		return ResponseEntity.ok().build();
	}

	public ResponseEntity<?> delete(Integer id) {
		SubOffice subOffice = subOfficeService.getById(id)
				.orElseThrow(() -> new ResourceNotFoundException(SubOffice.class.getSimpleName(), id));
		// Any exception from delete, whatever its cause, is reported as RELATED_RESOURCE for this
		// id.
		try {
			subOfficeService.delete(subOffice);
		}
		catch(Exception exception){
			throw new ResourceRelatedException(SubOffice.class.getSimpleName(), "Id", id.toString(), ErrorCodes.RELATED_RESOURCE.getCode());
		}
		return ResponseEntity.noContent().build();
	}

	public SubOfficeHandler(SubOfficeService subOfficeService, SubOfficeMapper subOfficeMapper, OfficeService officeService, TransactionCategoryService transactionCategoryService, PaginationMapper paginationMapper) {
		this.subOfficeService = subOfficeService;
		this.subOfficeMapper = subOfficeMapper;
		this.officeService = officeService;
		this.transactionCategoryService = transactionCategoryService;
		this.paginationMapper = paginationMapper;
	}
}
