/*
 * Maps plain CRUD for investigation levels under /investigation-level onto
 * InvestigationLevelHandler, passing paging values and request bodies straight through. Neither
 * save nor update applies a validation group, so no bean validation runs on the bodies at this
 * layer.
 */
package eg.gov.moj.claims.rest.controller;

import eg.gov.moj.claims.rest.dto.InvestigationLevelDto;
import eg.gov.moj.claims.rest.handler.InvestigationLevelHandler;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import org.springframework.http.ResponseEntity;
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
@RequestMapping("/investigation-level")
@Tag(name = "Investigation Level", description = "REST API for Investigation Level ")
public class InvestigationLevelController {

	/**
	 * Set once by the constructor and shared by all endpoints.
	 */
	private InvestigationLevelHandler investigationLevelHandler;

	/**
	 * page and size default to 0 and 10; a non-numeric value is rejected with a 400 during
	 * Spring's conversion.
	 */
	@GetMapping
	@Operation(summary = "Get All Investigation Level")
	public ResponseEntity getAll(@RequestParam(value = "page", defaultValue = "0") Integer page,
			@RequestParam(value = "size", defaultValue = "10") Integer size) {

		return investigationLevelHandler.getAll(page, size);
	}

	@PostMapping
	@Operation(summary = "add Investigation Level")
	public ResponseEntity save(@RequestBody InvestigationLevelDto investigationLevelDto) {

		return investigationLevelHandler.save(investigationLevelDto);
	}

	@GetMapping("/{id}")
	@Operation(summary = "get Investigation Level By Id")
	public ResponseEntity getById(@PathVariable Integer id) {

		return investigationLevelHandler.getById(id);
	}

	@PutMapping("/{id}")
	@Operation(summary = "update Investigation Level")
	public ResponseEntity update(@PathVariable Integer id, @RequestBody InvestigationLevelDto investigationLevelDto) {

		// Both the path id and the body reach the handler, which decides how they are combined.
		return investigationLevelHandler.update(id, investigationLevelDto);
	}

	@DeleteMapping("/{id}")
	@Operation(summary = "delete Investigation Level By Id")
	public ResponseEntity delete(@PathVariable Integer id) {

		// A non-numeric id fails conversion with a 400 before the handler is reached.
		return investigationLevelHandler.delete(id);
	}

	public InvestigationLevelController(InvestigationLevelHandler investigationLevelHandler) {
		this.investigationLevelHandler = investigationLevelHandler;
	}

}
