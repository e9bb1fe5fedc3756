/*
 * Routes /investigation-agency requests for listing, create, read, update, delete and enable
 * toggling to one InvestigationAgencyHandler. Create and update check the body against different
 * validation groups, InsertValidation and UpdateValidation, so a constraint can apply to one
 * operation and not the other. Listing accepts five optional filters besides paging; the
 * controller passes them through without checking them.
 */
package eg.gov.moj.claims.rest.controller;

import eg.gov.moj.claims.rest.dto.InvestigationAgencyDto;
import eg.gov.moj.claims.rest.handler.InvestigationAgencyHandler;
import eg.gov.moj.claims.rest.validation.InsertValidation;
import eg.gov.moj.claims.rest.validation.UpdateValidation;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/investigation-agency")
@Tag(name = "InvestigationAgency", description = "REST API for InvestigationAgency ")
public class InvestigationAgencyController {

	/**
	 * Sole collaborator, set once at construction.
	 */
	private InvestigationAgencyHandler investigationAgencyHandler;

	/**
	 * Any filter absent from the query arrives as null. enabled accepts Spring's boolean strings
	 * such as true or false, and a value it cannot convert gives a 400.
	 */
	@GetMapping
	@Operation(summary = "Get All InvestigationAgency ")
	public ResponseEntity getAll(@RequestParam(value = "page", defaultValue = "0") Integer page,
								 @RequestParam(value = "size", defaultValue = "10") Integer size,
								 @RequestParam(value = "investigationLevelId", required = false) Integer investigationLevelId,
								 @RequestParam(value = "investigationLevelArabicName", required = false) String investigationLevelArabicName,
								 @RequestParam(value = "arabicName", required = false) String arabicName,
								 @RequestParam(value = "preamble", required = false) String preamble,
								 @RequestParam(value = "enabled", required = false) Boolean enabled
	) {

		// The filters go first and page and size last, the reverse of the parameter order above,
		// so this call must follow the handler's signature.
		return investigationAgencyHandler.getAll(investigationLevelId, investigationLevelArabicName, arabicName, preamble, enabled, page, size);
	}

	@PostMapping
	@Operation(summary = "add InvestigationAgency ")
	public ResponseEntity save(@Validated(InsertValidation.class) @RequestBody InvestigationAgencyDto investigationAgencyDto) {

		return investigationAgencyHandler.save(investigationAgencyDto);
	}

	@GetMapping("/{id}")
	@Operation(summary = "get InvestigationAgency By Id")
	public ResponseEntity getById(@PathVariable Integer id) {

		return investigationAgencyHandler.getById(id);
	}

	@DeleteMapping("/{id}")
	@Operation(summary = "delete InvestigationAgency By Id")
	public ResponseEntity delete(@PathVariable Integer id) {

		return investigationAgencyHandler.delete(id);
	}

	/**
	 * Validated under UpdateValidation, so a body that passes the InsertValidation constraints can
	 * still be rejected here with a 400, and the reverse.
	 */
	@PutMapping("/{id}")
	@Operation(summary = "update InvestigationAgency ")
	public ResponseEntity update(@PathVariable Integer id, @Validated(UpdateValidation.class) @RequestBody InvestigationAgencyDto investigationAgencyDto) {

		return investigationAgencyHandler.update(id, investigationAgencyDto);
	}

	/**
	 * status defaults to true, so a PATCH with no status parameter enables the record and
	 * status=false disables it.
	 */
	@PatchMapping("/{id}")
	@Operation(summary = "Update status set enabled true or false")
	public ResponseEntity updateStatus(@PathVariable Integer id, @RequestParam(value = "status", defaultValue = "true", required = false) Boolean status) {

		return investigationAgencyHandler.updateStatus(id, status);
	}


	public InvestigationAgencyController(InvestigationAgencyHandler investigationAgencyHandler) {
		this.investigationAgencyHandler = investigationAgencyHandler;
	}

}
