/*
 * Serves HTTP requests for historical certificate requests under one base path. Each endpoint
 * forwards the path id, plus the body for writes, to a handler and returns that handler's
 * ResponseEntity as is, so the response shape comes from the handler. Reads, updates, deletion and
 * the outgoing and incoming number patches go to one handler. Obligators linked to a request come
 * from a second handler. The constructor sets both handlers once, and all requests share them.
 */
package eg.gov.moj.claims.rest.controller;

import eg.gov.moj.claims.rest.dto.CertificateRequestDto;
import eg.gov.moj.claims.rest.handler.CertificateRequestObligatorHandler;
import eg.gov.moj.claims.rest.handler.HistoricalCertificateRequestHandler;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/historical-certificate-request")
@Tag(name = "HistoricalCertificateRequest", description = "REST API for Historical Certificate Request")
public class HistoricalCertificateRequestController {

    /**
     * The target of all routes except getObligator. It is set only by the constructor.
     */
    private HistoricalCertificateRequestHandler historicalCertificateRequestHandler;

    /**
     * Queried by getObligator alone.
     */
    private CertificateRequestObligatorHandler certificateRequestObligatorHandler;

    /**
     * The id must convert to Integer. A non-numeric path segment fails during binding, before the
     * handler is invoked.
     */
    @GetMapping(value = "/{id}")
    @Operation(summary = "Get Historical Certificate Request by id")
    public ResponseEntity getById(@PathVariable Integer id) {
        return historicalCertificateRequestHandler.getById(id);
    }

    @PutMapping(value = "/{id}")
    @Operation(summary = "Update A Historical Certificate Request")
    public ResponseEntity update(@PathVariable Integer id, @RequestBody CertificateRequestDto certificateRequestDto) {
        return historicalCertificateRequestHandler.update(id, certificateRequestDto);
    }

    @DeleteMapping(value = "/{id}")
    @Operation(summary = "Delete A Historical Certificate Request")
    public ResponseEntity delete(@PathVariable Integer id) {
        return historicalCertificateRequestHandler.delete(id);
    }

    /**
     * The outgoing and incoming patches share the PUT body type. No validation runs on them, so
     * the handler decides which fields count.
     */
    @PatchMapping(value = "/{id}/outgoing")
    @Operation(summary = "outgoing number")
    public ResponseEntity outgoing(@PathVariable Integer id, @RequestBody CertificateRequestDto dto) {
        return historicalCertificateRequestHandler.outgoing(id, dto);
    }

    @PatchMapping(value = "/{id}/incoming")
    @Operation(summary = "incoming number")
    public ResponseEntity incoming(@PathVariable Integer id, @RequestBody CertificateRequestDto dto) {
        return historicalCertificateRequestHandler.incoming(id, dto);
    }

    /**
     * The path id names the certificate request, not an obligator, and the obligator handler lists
     * entries for that request.
     */
    @GetMapping("/{id}/certificate-request-obligator")
    @Operation(summary = "Get obligator added to a Historical certificate-request")
    public ResponseEntity getObligator(@PathVariable(value = "id") Integer id) {
        return certificateRequestObligatorHandler.getCertificateRequestObligators(id);
    }

    /**
     * As the sole constructor, this is what Spring uses for injection. Both fields get their only
     * values here.
     */
    public HistoricalCertificateRequestController(HistoricalCertificateRequestHandler historicalCertificateRequestHandler, CertificateRequestObligatorHandler certificateRequestObligatorHandler) {
        this.historicalCertificateRequestHandler = historicalCertificateRequestHandler;
        this.certificateRequestObligatorHandler = certificateRequestObligatorHandler;
    }
}
