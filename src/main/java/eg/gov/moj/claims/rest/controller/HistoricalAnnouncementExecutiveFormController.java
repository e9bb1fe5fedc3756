/*
 * Serves HTTP requests for historical announcement executive forms under one base path. Each
 * endpoint passes the path id, and for writes the request body, straight to a handler and returns
 * that handler's ResponseEntity unchanged, so status codes and bodies are decided there. Reads,
 * updates, deletion and the two numbering patches go to one handler, while listing a form's
 * obligators goes to a second. The two handlers are the only state: the constructor sets them once
 * and every request shares them.
 */
package eg.gov.moj.claims.rest.controller;

import eg.gov.moj.claims.rest.dto.AnnouncementExecutiveFormDto;
import eg.gov.moj.claims.rest.handler.AnnouncementExecutiveFormObligatorHandler;
import eg.gov.moj.claims.rest.handler.HistoricalAnnouncementExecutiveFormHandler;
import eg.gov.moj.claims.rest.validation.UpdateValidation;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/historical-announcement-executive-form")
@Tag(name = "HistoricalAnnouncementExecutiveForm", description = "REST API for Historical Announcement Executive Form")
public class HistoricalAnnouncementExecutiveFormController {

    /**
     * Handles every route in this controller except the obligator lookup. It is assigned only in
     * the constructor and never reassigned.
     */
    private HistoricalAnnouncementExecutiveFormHandler historicalAnnouncementExecutiveFormHandler;


    /**
     * Used only by getObligator.
     */
    private AnnouncementExecutiveFormObligatorHandler announcementExecutiveFormObligatorHandler;


    /**
     * Spring converts the path id to Integer before this method runs, so a non-numeric id fails
     * there and the handler is never called.
     */
    @GetMapping(value = "/{id}")
    @Operation(summary = "Get Historical Announcement Executive Form by id")
    public ResponseEntity getById(@PathVariable Integer id) {
        return historicalAnnouncementExecutiveFormHandler.getById(id);
    }

    /**
     * The body is checked only against constraints in the UpdateValidation group. A failing body
     * raises MethodArgumentNotValidException, so the handler never sees invalid update data.
     */
    @PutMapping(value = "/{id}")
    @Operation(summary = "Update A Historical Announcement Executive Form")
    public ResponseEntity update(@PathVariable Integer id, @Validated(UpdateValidation.class) @RequestBody AnnouncementExecutiveFormDto announcementExecutiveFormDto) {
        return historicalAnnouncementExecutiveFormHandler.update(id, announcementExecutiveFormDto);
    }

    @DeleteMapping(value = "/{id}")
    @Operation(summary = "Delete A Historical Announcement Executive Form")
    public ResponseEntity delete(@PathVariable Integer id) {
        return historicalAnnouncementExecutiveFormHandler.delete(id);
    }

    /**
     * Neither numbering patch validates its body. Which DTO fields are read, and any checks on
     * them, are left to the handler.
     */
    @PatchMapping(value = "/{id}/outgoing")
    @Operation(summary = "outgoing number")
    public ResponseEntity outgoing(@PathVariable Integer id, @RequestBody AnnouncementExecutiveFormDto dto) {
        return historicalAnnouncementExecutiveFormHandler.outgoing(id, dto);
    }

    @PatchMapping(value = "/{id}/incoming")
    @Operation(summary = "incoming number")
    public ResponseEntity incoming(@PathVariable Integer id, @RequestBody AnnouncementExecutiveFormDto dto) {
        return historicalAnnouncementExecutiveFormHandler.incoming(id, dto);
    }

    /**
     * The id is the announcement executive form's id, and the obligators linked to that form are
     * looked up by it.
     */
    @GetMapping("/{id}/announcement-executive-form-obligator")
    @Operation(summary = "Get obligator added to a Historical Announcement Executive Form")
    public ResponseEntity getObligator(@PathVariable(value = "id") Integer id) {
        return announcementExecutiveFormObligatorHandler.getAnnouncementExecutiveFormObligators(id);
    }

    /**
     * Spring injects both handlers through this only constructor, and nothing else writes the
     * fields.
     */
    public HistoricalAnnouncementExecutiveFormController(HistoricalAnnouncementExecutiveFormHandler historicalAnnouncementExecutiveFormHandler, AnnouncementExecutiveFormObligatorHandler announcementExecutiveFormObligatorHandler) {
        this.historicalAnnouncementExecutiveFormHandler = historicalAnnouncementExecutiveFormHandler;
        this.announcementExecutiveFormObligatorHandler = announcementExecutiveFormObligatorHandler;
    }
}
