/*
 * Serves city reference data under /city: a filtered, paged list, a lookup by id, create, update
 * and delete, each passed straight to CityHandler. The handler's ResponseEntity is returned
 * untouched. Create and update bodies are checked against the InsertValidation and
 * UpdateValidation groups respectively.
 */
package eg.gov.moj.claims.rest.controller;

import eg.gov.moj.claims.rest.dto.CityDto;
import eg.gov.moj.claims.rest.handler.CityHandler;
import eg.gov.moj.claims.rest.handler.DistrictHandler;
import eg.gov.moj.claims.rest.validation.InsertValidation;
import eg.gov.moj.claims.rest.validation.UpdateValidation;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import lombok.AllArgsConstructor;

import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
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
@RequestMapping("/city")
@Tag(name = "city", description = "REST API for city")
@AllArgsConstructor
public class CityController {

    private CityHandler cityHandler;
    private DistrictHandler districtHandler;

    /**
     * The handler takes the filters first and page and size last. For example, GET
     * /city?governorateId=3 becomes getAll(3, null, null, 0, 10); any filter that is left out
     * arrives as null.
     */
    @GetMapping
    @Operation(summary = "Get All City ")
    public ResponseEntity getAll(@RequestParam(value = "page", defaultValue = "0") Integer page,
                                 @RequestParam(value = "size", defaultValue = "10") Integer size,
                                 @RequestParam(value = "governorateId", required = false) Integer governorateId,
                                 @RequestParam(value = "arabicName", required = false) String arabicName,
                                 @RequestParam(value = "enabled", required = false) Boolean enabled) {
        return cityHandler.getAll(governorateId, arabicName, enabled, page, size);
    }


    /**
     * A non-numeric id fails conversion to Integer before the handler is called.
     */
    @GetMapping("/{id}")
    @Operation(summary = "Get city by ID")
    public ResponseEntity<?> getById(@PathVariable("id") Integer id) {
        return cityHandler.getById(id);
    }

    /**
     * Only constraints in the InsertValidation group are enforced on a new city; a failure stops
     * the request before the handler runs.
     */
    @PostMapping
    @Operation(summary = "Add city")
    public ResponseEntity save(
            @Validated(InsertValidation.class) @RequestBody CityDto dto) {
        return cityHandler.save(dto);
    }

    /**
     * The id comes from the path, not the body, and the body is checked against UpdateValidation
     * only.
     */
    @PutMapping("/{id}")
    @Operation(summary = "Update city")
    public ResponseEntity update(@PathVariable("id") Integer id,
                                 @Validated(UpdateValidation.class) @RequestBody CityDto dto) {
        return cityHandler.update(id, dto);
    }

    /**
     * The handler decides the response when the id does not exist.
     */
    @DeleteMapping("/{id}")
    @Operation(summary = "Delete city")
    public ResponseEntity delete(@PathVariable("id") Integer id) {
        return cityHandler.delete(id);
    }

}
