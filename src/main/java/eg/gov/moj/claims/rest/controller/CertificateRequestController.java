/*
 * Serves certificate requests over HTTP under /certificate-request. Each endpoint delegates once
 * to an injected handler and returns the handler's ResponseEntity as is. Reads, updates, deletes,
 * the outgoing and incoming number steps and document handling go to CertificateRequestHandler.
 * Obligator listing goes to CertificateRequestObligatorHandler. Of the request bodies here, only
 * the document upload is bean-validated, using the InsertValidation group.
 */
package eg.gov.moj.claims.rest.controller;

import eg.gov.moj.claims.rest.dto.CertificateRequestDto;
import eg.gov.moj.claims.rest.dto.DocumentDto;
import eg.gov.moj.claims.rest.handler.CertificateRequestHandler;
import eg.gov.moj.claims.rest.handler.CertificateRequestObligatorHandler;
import eg.gov.moj.claims.rest.validation.InsertValidation;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import lombok.AllArgsConstructor;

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
@RequestMapping(value = "/certificate-request")
@Tag(name = "CertificateRequest", description = "REST API for Certificate Request")
@AllArgsConstructor
public class CertificateRequestController {

    /**
     * Injected through the Lombok all-args constructor; the controller holds no other state.
     */
    private CertificateRequestHandler certificateRequestHandler;
    private CertificateRequestObligatorHandler certificateRequestObligatorHandler;

    @GetMapping("/{id}")
    @Operation(summary = "Get Certificate Request by id")
    public ResponseEntity getById(@PathVariable Integer id) {
        return certificateRequestHandler.getById(id);
    }

    @PutMapping("/{id}")
    @Operation(summary = "Update A Certificate Request")
    public ResponseEntity update(@PathVariable Integer id,
                                 @RequestBody CertificateRequestDto certificateRequestDto) {
        return certificateRequestHandler.update(id, certificateRequestDto);
    }

    @DeleteMapping("/{id}")
    @Operation(summary = "Delete A Certificate Request")
    public ResponseEntity delete(@PathVariable Integer id) {
        return certificateRequestHandler.delete(id);
    }

    /**
     * Only the path id reaches the handler for this step; no body is read.
     */
    @PatchMapping("/{id}/outgoing")
    @Operation(summary = "outgoing number")
    public ResponseEntity outgoing(@PathVariable Integer id) {
        return certificateRequestHandler.outgoing(id);
    }

    /**
     * This step binds a full CertificateRequestDto from the body along with the id, again without
     * a validation group.
     */
    @PatchMapping("/{id}/incoming")
    @Operation(summary = "incoming number")
    public ResponseEntity incoming(@PathVariable Integer id,
                                   @RequestBody CertificateRequestDto certificateRequestDto) {
        return certificateRequestHandler.incoming(id, certificateRequestDto);
    }

    /**
     * Obligators come from the dedicated obligator handler rather than the main request handler.
     */
    @GetMapping("/{id}/certificate-request-obligator")
    @Operation(summary = "Get obligator added to a certificate-request")
    public ResponseEntity getObligator(@PathVariable("id") Integer id) {
        return certificateRequestObligatorHandler.getCertificateRequestObligators(id);
    }

    /**
     * A DocumentDto that fails any InsertValidation constraint is rejected by Spring before the
     * handler runs.
     */
    @PostMapping(value = "/{id}/document")
    @Operation(summary = "add Document at specific certificate request")
    public ResponseEntity saveDocument(@PathVariable(value = "id") Integer id,
                                       @Validated(InsertValidation.class) @RequestBody DocumentDto document) {
        return certificateRequestHandler.saveDocument(id, document);
    }

    /**
     * The page and size query parameters default to 0 and 10, so GET
     * /certificate-request/4/document calls getAllDocument(4, 0, 10).
     */
    @GetMapping(value = "/{id}/document")
    @Operation(summary = "get all Document at request By certificate Request")
    public ResponseEntity getDocument(@PathVariable(value = "id") Integer id,
                                      @RequestParam(value = "page", defaultValue = "0") Integer page,
                                      @RequestParam(value = "size", defaultValue = "10") Integer size) {
        return certificateRequestHandler.getAllDocument(id, page, size);
    }

}
