/*
 * Serves courts under /court with a filtered paged list, create, lookup, delete, update and an
 * enabled-flag toggle. Every endpoint makes one call on CourtHandler and returns its
 * ResponseEntity as is. Create and update bodies must pass the InsertValidation and
 * UpdateValidation groups before the handler is reached.
 */
package eg.gov.moj.claims.rest.controller;

import eg.gov.moj.claims.rest.dto.CourtDto;
import eg.gov.moj.claims.rest.handler.CourtHandler;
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
@RequestMapping("/court")
@Tag(name = "court", description = "REST API for Court ")
@AllArgsConstructor
public class CourtController {

    private CourtHandler courtHandler;

    /**
     * The handler's argument order differs from the request: governorateId, enabled, arabicName,
     * then page and size. For example, GET /court?arabicName=x&enabled=true becomes getAll(null,
     * true, "x", 0, 10), and swapping the middle two would mis-bind a String to a Boolean.
     */
    @GetMapping
    @Operation(summary = "Get All Court ")
    public ResponseEntity getAll(@RequestParam(value = "page",defaultValue = "0") Integer page,
                                 @RequestParam(value = "size",defaultValue = "10") Integer size,
                                 @RequestParam(value = "governorateId", required = false) Integer governorateId,
                                 @RequestParam(value = "arabicName",required = false) String arabicName,
                                 @RequestParam(value = "enabled",required = false) Boolean enabled){
        return courtHandler.getAll(governorateId,enabled,arabicName,page,size);
    }

    /**
     * A body failing any InsertValidation constraint is rejected by Spring before save runs.
     */
    @PostMapping
    @Operation(summary = "Add Court ")
    public ResponseEntity save(@Validated(InsertValidation.class) @RequestBody CourtDto courtDto){
        return courtHandler.save(courtDto);
    }

    /**
     * A non-numeric id fails binding before the handler is called.
     */
    @GetMapping("/{id}")
    @Operation(summary = "Get Court By Id")
    public ResponseEntity getById(@PathVariable Integer id){
        return courtHandler.getById(id);
    }

    @DeleteMapping("/{id}")
    @Operation(summary = "delete Court By Id")
    public ResponseEntity delete(@PathVariable Integer id){
        return courtHandler.delete(id);
    }

    /**
     * The path id and the body go separately to the handler, and only UpdateValidation constraints
     * are checked.
     */
    @PutMapping("/{id}")
    @Operation(summary = "update Court ")
    public ResponseEntity update(@PathVariable Integer id,@Validated(UpdateValidation.class) @RequestBody CourtDto courtDto){
        return courtHandler.update(id,courtDto);
    }

    /**
     * A missing or empty status defaults to true, so PATCH /court/2 enables the court and
     * ?status=false disables it.
     */
    @PatchMapping("/{id}")
    @Operation(summary = "Update status set enabled true or false")
    public ResponseEntity updateStatus(@PathVariable Integer id,
                                        @RequestParam(value = "status", defaultValue = "true", required = false) Boolean status) {
        return courtHandler.updateStatus(id, status);
    }
}
