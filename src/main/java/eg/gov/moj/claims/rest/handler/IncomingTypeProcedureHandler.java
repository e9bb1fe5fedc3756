/*
 * Manages which procedures are linked to an incoming type. Reading returns every procedure from
 * ProcedureService.getAllExcludingCreation as DTOs and flags as selected those whose id appears
 * among the type's links. Saving maps the DTOs to link entities and hands them to the service
 * together with the incoming type. Updating first deletes the type's existing links and then saves
 * the new list the same way, so the stored set is replaced rather than merged. Every method first
 * checks that the incoming type exists.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.entity.IncomingType;
import eg.gov.moj.claims.entity.IncomingTypeProcedure;
import eg.gov.moj.claims.entity.Procedure;
import eg.gov.moj.claims.rest.dto.IncomingTypeProcedureDto;
import eg.gov.moj.claims.rest.dto.ProcedureDto;
import eg.gov.moj.claims.rest.entitymapper.IncomingTypeProcedureMapper;
import eg.gov.moj.claims.rest.entitymapper.ProcedureMapper;
import eg.gov.moj.claims.rest.exception.ResourceNotFoundException;
import eg.gov.moj.claims.service.IncomingTypeProcedureService;
import eg.gov.moj.claims.service.IncomingTypeService;
import eg.gov.moj.claims.service.ProcedureService;

import java.net.URI;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component
@AllArgsConstructor
public class IncomingTypeProcedureHandler {

	private IncomingTypeProcedureService incomingTypeProcedureService;
	private IncomingTypeService incomingTypeService;
	private ProcedureService procedureService;
	private ProcedureMapper procedureMapper;
	private IncomingTypeProcedureMapper incomingTypeProcedureMapper;

	/**
	 * Selection is by id match: with procedures 1, 2 and 3 and a single link to procedure 2, only
	 * the DTO with id 2 gets selected set to true, and the others keep the value the mapper gave
	 * them.
	 */
	public ResponseEntity<?> getIncomingTypeProcedures(Integer incomingTypeId) {
		incomingTypeService.getById(incomingTypeId)
				.orElseThrow(() -> new ResourceNotFoundException(IncomingType.class.getSimpleName(), incomingTypeId));
		List<IncomingTypeProcedure> incomingTypeProcedureList = incomingTypeProcedureService
				.getIncomingTypeProcedure(incomingTypeId);
		List<Procedure> procedureList = procedureService.getAllExcludingCreation();
		List<ProcedureDto> procedureDtoList = procedureMapper.toDto(procedureList);
		List<Procedure> selectedProcedureList = incomingTypeProcedureList.stream()
				.map(IncomingTypeProcedure::getProcedure).collect(Collectors.toList());
		procedureDtoList.forEach(procedureDto -> {
			// Objects.equals tolerates a null id on either side, and each DTO scans the whole
			// selected list.
			if (selectedProcedureList.stream().filter(procedure -> Objects.equals(procedure.getId(), procedureDto.getId())).count() > 0)
				procedureDto.setSelected(true);
		});

		return ResponseEntity.ok(procedureDtoList);
	}

	/**
	 * Adds links without removing existing ones, and responds 201 with Location
	 * /incoming-type/{id}/procedure and no body.
	 */
	public ResponseEntity<?> save(Integer incomingTypeId, List<IncomingTypeProcedureDto> dtos) {
		IncomingType incomingType = incomingTypeService.getById(incomingTypeId)
				.orElseThrow(() -> new ResourceNotFoundException(IncomingType.class.getSimpleName(), incomingTypeId));
		List<IncomingTypeProcedure> incomingTypeProcedures = incomingTypeProcedureMapper.toEntity(dtos);
		incomingTypeProcedureService.saveAll(incomingType, incomingTypeProcedures);
		return ResponseEntity.created(URI.create("/incoming-type/" + incomingTypeId + "/procedure")).build();
	}

	/**
	 * Delete then insert: an empty dtos list leaves the incoming type with no linked procedures.
	 * The response is 201 with the same Location as save.
	 */
	public ResponseEntity<?> update(Integer incomingTypeId, List<IncomingTypeProcedureDto> dtos) {
		IncomingType incomingType = incomingTypeService.getById(incomingTypeId)
				.orElseThrow(() -> new ResourceNotFoundException(IncomingType.class.getSimpleName(), incomingTypeId));

		// delete existing records
		List<IncomingTypeProcedure> existedIncomingTypeProcedures = incomingTypeProcedureService
				.getIncomingTypeProcedure(incomingTypeId);
		incomingTypeProcedureService.delete(existedIncomingTypeProcedures);

		// insert new records
		List<IncomingTypeProcedure> incomingTypeProcedures = incomingTypeProcedureMapper.toEntity(dtos);
		incomingTypeProcedureService.saveAll(incomingType, incomingTypeProcedures);

		return ResponseEntity.created(URI.create("/incoming-type/" + incomingTypeId + "/procedure")).build();
	}

}
