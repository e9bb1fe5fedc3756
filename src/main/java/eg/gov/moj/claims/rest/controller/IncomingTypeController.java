/*
 * Maps CRUD requests under /incoming-type, plus a lookup by procedure, onto IncomingTypeHandler,
 * and maps the /{id}/procedure sub-resource onto IncomingTypeProcedureHandler. Each method only
 * binds request data and passes it on; the handlers decide what response to return. The two
 * handlers are called independently, so the procedure entries for an id are managed apart from the
 * type record itself.
 */
package eg.gov.moj.claims.rest.controller;

import eg.gov.moj.claims.rest.dto.IncomingTypeDto;
import eg.gov.moj.claims.rest.dto.IncomingTypeProcedureDto;
import eg.gov.moj.claims.rest.handler.IncomingTypeHandler;
import eg.gov.moj.claims.rest.handler.IncomingTypeProcedureHandler;
import eg.gov.moj.claims.rest.validation.InsertValidation;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.util.List;

import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/incoming-type")
@Tag(name = "incoming-type", description = "REST API for incoming-type")

public class IncomingTypeController {

	/**
	 * Serves the type records themselves: listing, create, read, update, delete and lookup by
	 * procedure.
	 */
	private IncomingTypeHandler incomingTypeHandler;
	/**
	 * Serves the list of procedure entries attached to one type id.
	 */
	private IncomingTypeProcedureHandler incomingTypeProcedureHandler;

	/**
	 * arabicName is optional and reaches the handler as null when absent; page and size default to
	 * 0 and 10.
	 */
	@GetMapping
	@Operation(summary = "get All Paged incoming-type ")
	public ResponseEntity getAll(@RequestParam(value = "page", defaultValue = "0") Integer page,
			@RequestParam(value = "size", defaultValue = "10") Integer size,
			@RequestParam(value="arabicName", required = false) String arabicName)
	{

		// The handler takes the name filter first, ahead of page and size, which is the reverse of
		// the parameter order above.
		return incomingTypeHandler.getAll(arabicName,page, size);
	}

	/**
	 * Only constraints in the InsertValidation group are checked; a body that fails them is
	 * rejected with a 400 before the handler is called.
	 */
	@PostMapping
	@Operation(summary = "Add incoming-type")
	public ResponseEntity save(@Validated(InsertValidation.class)@RequestBody IncomingTypeDto incomingTypeDto) {

		return incomingTypeHandler.save(incomingTypeDto);
	}

	@GetMapping("/{id}")
	@Operation(summary = "get incoming-type By Id")
	public ResponseEntity getById(@PathVariable Integer id) {

		return incomingTypeHandler.getById(id);
	}

	/**
	 * procedure is a required query parameter, so a request without it fails with a 400. A request
	 * for /incoming-type/procedure reaches this method rather than getById, because Spring prefers
	 * the literal segment over the {id} pattern.
	 */
	@GetMapping("/procedure")
	@Operation(summary = "get incoming-type By procedure")
	public ResponseEntity getByProcedure(@RequestParam String procedure) {

		return incomingTypeHandler.getIncomingTypeByProcedure(procedure);
	}

	@DeleteMapping("/{id}")
	@Operation(summary = "delete incoming-type By Id")
	public ResponseEntity delete(@PathVariable Integer id) {

		return incomingTypeHandler.delete(id);
	}

	/**
	 * Unlike save, this body is bound without a validation group, so no bean validation runs on it
	 * here.
	 */
	@PutMapping("/{id}")
	@Operation(summary = "update incoming-type ")
	public ResponseEntity update(@PathVariable Integer id, @RequestBody IncomingTypeDto incomingTypeDto) {

		return incomingTypeHandler.update(id, incomingTypeDto);
	}

	/**
	 * Takes all procedure entries in one JSON array body and pairs them with the type id from the
	 * path.
	 */
	@PostMapping("/{id}/procedure")
	@Operation(summary = "Add procedure to incoming-type")
	public ResponseEntity addProcedures(@PathVariable Integer id,
			@RequestBody List<IncomingTypeProcedureDto> incomingTypeProcedureDtoList) {
		return incomingTypeProcedureHandler.save(id, incomingTypeProcedureDtoList);
	}

	@GetMapping("/{id}/procedure")
	@Operation(summary = "Get procedure added to a incoming-type")
	public ResponseEntity getProcedures(
			@PathVariable("id") Integer id,
			@RequestParam(value = "page", defaultValue = "0") Integer page,
			@RequestParam(value = "size", defaultValue = "10") Integer size
	) {
		return incomingTypeProcedureHandler.getIncomingTypeProcedures(id);
	}

	/**
	 * Receives a list with the same shape as addProcedures and hands it, with the path id, to the
	 * handler's update.
	 */
	@PutMapping("/{id}/procedure")
	@Operation(summary = "Update procedure to incoming-type")
	public ResponseEntity updateProcedures(@PathVariable Integer id,
			@RequestBody List<IncomingTypeProcedureDto> incomingTypeProcedureDtoList) {
		return incomingTypeProcedureHandler.update(id, incomingTypeProcedureDtoList);
	}

	/**
	 * Spring injects both handlers through this constructor.
	 */
	public IncomingTypeController(IncomingTypeHandler incomingTypeHandler, IncomingTypeProcedureHandler incomingTypeProcedureHandler) {
		this.incomingTypeHandler = incomingTypeHandler;
		this.incomingTypeProcedureHandler = incomingTypeProcedureHandler;
	}

}
