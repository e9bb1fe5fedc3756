/*
 * Read-only endpoints for nationalities: a paged list and a lookup by id, both delegated to
 * NationalityHandler.
 */
package eg.gov.moj.claims.rest.controller;

import eg.gov.moj.claims.rest.handler.NationalityHandler;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/nationality")
@Tag(name = "Nationality", description = "REST API for Nationality")
public class NationalityController {
	
	private NationalityHandler nationalityHandler;
	
	@GetMapping
	@Operation(summary = "Get All Nationality")
	public ResponseEntity getAll(@RequestParam(value = "page", defaultValue = "0") Integer page,
			  @RequestParam(value = "size", defaultValue = "10") Integer size) {

		// page and size default to 0 and 10 when omitted, as in the other list endpoints.
		return nationalityHandler.getAll(page,size);
	}
	
	@GetMapping("/{id}")
	@Operation(summary = "Get Nationality by ID")
	public ResponseEntity<?> getById(@PathVariable("id") Integer id) {
		// Spring rejects a non-numeric id with a 400 before the handler is called.
		return nationalityHandler.getById(id);
	}

	public NationalityController(NationalityHandler nationalityHandler) {
		// Spring injects the handler through this only constructor.
		this.nationalityHandler = nationalityHandler;
	}

}
