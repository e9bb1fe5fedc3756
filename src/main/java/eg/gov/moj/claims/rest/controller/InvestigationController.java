/*
 * Routes /investigation requests to InvestigationHandler for reading, updating and deleting an
 * investigation. The same handler serves the outgoing and incoming PATCH actions and the attaching
 * and listing of documents. The obligator list for an investigation goes to
 * InvestigationObligatorHandler instead. Every path is keyed by the investigation id, which Spring
 * converts to an Integer; a non-numeric id is rejected with a 400.
 */
package eg.gov.moj.claims.rest.controller;

import eg.gov.moj.claims.rest.dto.DocumentDto;
import eg.gov.moj.claims.rest.dto.InvestigationDto;
import eg.gov.moj.claims.rest.handler.InvestigationHandler;
import eg.gov.moj.claims.rest.handler.InvestigationObligatorHandler;
import eg.gov.moj.claims.rest.validation.InsertValidation;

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
@RequestMapping("/investigation")
@Tag(name = "Investigation", description = "REST API for Investigation ")
public class InvestigationController {

	/**
	 * Handles the investigation record, its outgoing and incoming actions, and its documents.
	 */
	private InvestigationHandler investigationHandler;
	/**
	 * Used only to list the obligators linked to an investigation.
	 */
	private InvestigationObligatorHandler investigationObligatorHandler;

	@GetMapping("/{id}")
	@Operation(summary = "get Investigation By Id")
	public ResponseEntity getById(@PathVariable Integer id) {

		return investigationHandler.getById(id);
	}

	@DeleteMapping("/{id}")
	@Operation(summary = "delete Investigation By Id")
	public ResponseEntity delete(@PathVariable Integer id) {

		return investigationHandler.delete(id);
	}

	@PutMapping("/{id}")
	@Operation(summary = "update Investigation ")
	public ResponseEntity update(@PathVariable Integer id, @RequestBody InvestigationDto investigationDto) {

		// The body is bound without a validation group, so no bean validation runs on it at this
		// layer.
		return investigationHandler.update(id, investigationDto);
	}

	@PatchMapping("/{id}/outgoing")
	@Operation(summary = "outgoing number")
	public ResponseEntity outgoing(@PathVariable Integer id) {

		// Takes no body; the path id alone tells the handler which investigation to act on.
		return investigationHandler.outgoing(id);
	}

	@PatchMapping("/{id}/incoming")
	@Operation(summary = "incoming number")
	public ResponseEntity incoming(@PathVariable Integer id,@Validated(InsertValidation.class) @RequestBody InvestigationDto investigationDto) {

		// Unlike update, this body is validated against InsertValidation before the handler runs,
		// and a failing body yields a 400.
		return investigationHandler.incoming(id, investigationDto);
	}




	@GetMapping("/{id}/investigation-obligator")
	@Operation(summary = "Get obligator added to a investigation")
	public ResponseEntity getObligator(
			@PathVariable("id") Integer id) {
		// Delegates to the obligator handler rather than investigationHandler, passing only the
		// investigation id.
		return investigationObligatorHandler.getInvestigationObligators(id);
	}
	//------------------------------------Start API for Document-------------------------------
	@PostMapping("/{id}/document")
	@Operation(summary = "add Document at specific investigation")
	public ResponseEntity saveDocument( @PathVariable("id") Integer id,@Validated(InsertValidation.class)@RequestBody DocumentDto documentDto) {

		// The document body must pass the InsertValidation group, then goes to the handler
		// together with the path id.
		return investigationHandler.saveDocument(id,documentDto);
	}

	/**
	 * Lists the documents of one investigation page by page; page and size default to 0 and 10
	 * when absent.
	 */
	@GetMapping("/{id}/document")
	@Operation(summary = "get all Document at request By investigation")
	public ResponseEntity getDocument( @PathVariable("id") Integer id,@RequestParam(value = "page", defaultValue = "0") Integer page,
											  @RequestParam(value = "size", defaultValue = "10") Integer size) {

		return investigationHandler.getAllDocument(id,page,size);
	}
	//------------------------------------End  API for Document-------------------------------
	public InvestigationController(InvestigationHandler investigationHandler, InvestigationObligatorHandler investigationObligatorHandler) {
		// Spring fills both handlers through this constructor.
		this.investigationHandler = investigationHandler;
		this.investigationObligatorHandler = investigationObligatorHandler;

	}
}
