/*
 * Exposes a single lookup, GET /Obligator-investigation/{id}, which hands the id to
 * InvestigationObligatorHandler and returns its response. Spring matches paths case-sensitively by
 * default, so clients must send the capital O as part of the URL.
 */
package eg.gov.moj.claims.rest.controller;

import eg.gov.moj.claims.rest.handler.InvestigationObligatorHandler;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/Obligator-investigation")
@Tag(name = "Obligator-investigation", description = "REST API for Obligator investigation ")
public class InvestigationObligatorController {

	private InvestigationObligatorHandler investigationObligatorHandler;

	@GetMapping("/{id}")
	@Operation(summary = "Get Obligator investigation By Id")
	public ResponseEntity<?> getById(@PathVariable("id") Integer id) {
		// The wildcard return type leaves the choice of body type to the handler.
		return investigationObligatorHandler.getById(id);
	}


	public InvestigationObligatorController(InvestigationObligatorHandler investigationObligatorHandler) {
		this.investigationObligatorHandler = investigationObligatorHandler;
	}

}
