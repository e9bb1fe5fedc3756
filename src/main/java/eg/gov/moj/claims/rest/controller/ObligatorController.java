/*
 * Serves read, update and delete for one obligator under /obligator/{id}, passing the path id to
 * ObligatorHandler in each case. Update is the only endpoint with a body, and that body is checked
 * against the UpdateValidation group.
 */
package eg.gov.moj.claims.rest.controller;

import eg.gov.moj.claims.rest.dto.ObligatorDto;
import eg.gov.moj.claims.rest.handler.ObligatorHandler;
import eg.gov.moj.claims.rest.validation.UpdateValidation;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/obligator")
@Tag(name = "Obligator", description = "REST API for Obligators")
public class ObligatorController {

	/**
	 * Set once at construction and shared by all three endpoints.
	 */
	private ObligatorHandler obligatorHandler;

	@GetMapping("/{id}")
	@Operation(summary = "Get Obligator By Id")
	public ResponseEntity<?> getById(@PathVariable("id") Integer id) {
		return obligatorHandler.getById(id);
	}

	@PutMapping("/{id}")
	@Operation(summary = "Update Obligator By Id")
	public ResponseEntity<?> update(@PathVariable("id") Integer id,
			@Validated(UpdateValidation.class) @RequestBody ObligatorDto obligator) {
		// The body reaches this line only after it passes the UpdateValidation constraints;
		// otherwise Spring answers with a 400 and the handler is not called.
		return obligatorHandler.update(id, obligator);
	}

	@DeleteMapping("/{id}")
	@Operation(summary = "Delete Obligator By Id")
	public ResponseEntity<?> delete(@PathVariable("id") Integer id) {
		// The id is the only input; the handler decides the response, including for an id that
		// matches no obligator.
		return obligatorHandler.delete(id);
	}

	public ObligatorController(ObligatorHandler obligatorHandler) {
		this.obligatorHandler = obligatorHandler;
	}

}
