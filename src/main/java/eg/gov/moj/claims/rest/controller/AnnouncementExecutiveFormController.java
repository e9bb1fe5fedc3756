/*
 * Serves announcement executive forms over HTTP under /Announcement-executive-form. Each endpoint
 * makes exactly one call on an injected handler and returns that handler's ResponseEntity
 * unchanged, so the status code and body are decided there. Form reads, updates, deletes, the
 * outgoing and incoming number steps and the form's documents go to
 * AnnouncementExecutiveFormHandler. Listing a form's obligators goes to
 * AnnouncementExecutiveFormObligatorHandler. The controller keeps no state besides the two
 * handlers and checks no order between the endpoints.
 */
package eg.gov.moj.claims.rest.controller;

import eg.gov.moj.claims.rest.dto.AnnouncementExecutiveFormDto;
import eg.gov.moj.claims.rest.dto.DocumentDto;
import eg.gov.moj.claims.rest.handler.AnnouncementExecutiveFormHandler;
import eg.gov.moj.claims.rest.handler.AnnouncementExecutiveFormObligatorHandler;
import eg.gov.moj.claims.rest.validation.InsertValidation;
import eg.gov.moj.claims.rest.validation.UpdateValidation;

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
@RequestMapping(value = "/Announcement-executive-form")
@Tag(name = "AnnouncementExecutiveForm", description = "REST API for Announcement Executive Form")
@AllArgsConstructor
public class AnnouncementExecutiveFormController {
    /**
     * Both handlers arrive through the Lombok all-args constructor, which Spring uses for
     * constructor injection; nothing here reassigns them after construction.
     */
    private AnnouncementExecutiveFormHandler announcementExecutiveFormHandler;
    private AnnouncementExecutiveFormObligatorHandler announcementExecutiveFormObligatorHandler;

    @GetMapping("/{id}")
    @Operation(summary = "Get Announcement Executive Form by id")
    public ResponseEntity getById(@PathVariable Integer id) {
        return announcementExecutiveFormHandler.getById(id);
    }

    /**
     * The body is checked only against constraints in the UpdateValidation group, and a failure
     * makes Spring reject the request before the handler is called. The path id and the body are
     * passed separately, so the handler gets both.
     */
    @PutMapping("/{id}")
    @Operation(summary = "Update An Announcement Executive Form")
    public ResponseEntity update(@PathVariable Integer id,
                                 @Validated(UpdateValidation.class) @RequestBody AnnouncementExecutiveFormDto announcementExecutiveFormDto) {
        return announcementExecutiveFormHandler.update(id, announcementExecutiveFormDto);
    }

    @DeleteMapping("/{id}")
    @Operation(summary = "Delete An Announcement Executive Form")
    public ResponseEntity delete(@PathVariable Integer id) {
        return announcementExecutiveFormHandler.delete(id);
    }

    /**
     * This step takes no body: the handler receives only the form id.
     */
    @PatchMapping("/{id}/outgoing")
    @Operation(summary = "outgoing number")
    public ResponseEntity outgoing(@PathVariable Integer id) {
        return announcementExecutiveFormHandler.outgoing(id);
    }

    @PatchMapping("/{id}/incoming")
    @Operation(summary = "incoming number")
    public ResponseEntity incoming(@PathVariable Integer id,
                                   @RequestBody AnnouncementExecutiveFormDto announcementExecutiveFormDto) {
        return announcementExecutiveFormHandler.incoming(id, announcementExecutiveFormDto);
    }

    /**
     * Obligators are read through the separate obligator handler, keyed by the form id from the
     * path.
     */
    @GetMapping("/{id}/announcement-executive-form-obligator")
    @Operation(summary = "Get obligator added to a Announcement Executive Form")
    public ResponseEntity getObligator(@PathVariable("id") Integer id) {
        return announcementExecutiveFormObligatorHandler.getAnnouncementExecutiveFormObligators(id);
    }

    /**
     * The document body must pass the InsertValidation group before the handler stores it against
     * the path id.
     */
    @PostMapping(value = "/{id}/document")
    @Operation(summary = "add Document at specific Announcement Executive Form")
    public ResponseEntity saveDocument(@PathVariable(value = "id") Integer id,
                                       @Validated(InsertValidation.class) @RequestBody DocumentDto document) {
        return announcementExecutiveFormHandler.saveDocument(id, document);
    }

    /**
     * With no query string the handler gets page 0 and size 10, while ?page=2 yields page 2 and
     * size 10. The values are passed on as given, with no range check here.
     */
    @GetMapping(value = "/{id}/document")
    @Operation(summary = "get all Document at request By Announcement Executive Form ")
    public ResponseEntity getDocument(@PathVariable(value = "id") Integer id,
                                      @RequestParam(value = "page", defaultValue = "0") Integer page,
                                      @RequestParam(value = "size", defaultValue = "10") Integer size) {
        return announcementExecutiveFormHandler.getAllDocument(id, page, size);
    }

}
