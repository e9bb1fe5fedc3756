/*
 * Serves districts under /district with a filtered paged list, a lookup by id, create, update and
 * delete. Each call is delegated to DistrictHandler, and its ResponseEntity is returned unchanged.
 * Create and update bodies are validated by group before the handler sees them.
 */
package eg.gov.moj.claims.rest.controller;

import eg.gov.moj.claims.rest.dto.DistrictDto;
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
@RequestMapping("/district")
@Tag(name = "district", description = "REST API for district")
@AllArgsConstructor
public class DistrictController {

    private DistrictHandler districtHandler;

    /**
     * Filters go to the handler before page and size. For example, GET
     * /district?cityId=7&enabled=true becomes getAll(7, null, true, 0, 10), and an omitted filter
     * is passed as null.
     */
    @GetMapping
    @Operation(summary = "Get All District Paged ")
    public ResponseEntity getDistrict(@RequestParam(value = "page", defaultValue = "0") Integer page,
                                      @RequestParam(value = "size", defaultValue = "10") Integer size,
                                      @RequestParam(value = "cityId", required = false) Integer cityId,
                                      @RequestParam(value = "arabicName", required = false) String arabicName,
                                      @RequestParam(value = "enabled", required = false) Boolean enabled) {
        return districtHandler.getAll(cityId, arabicName, enabled, page, size);
    }

    /**
     * The id must convert to Integer, or Spring rejects the request before delegation.
     */
    @GetMapping("/{id}")
    @Operation(summary = "Get district by ID")
    public ResponseEntity<?> getById(@PathVariable("id") Integer id) {
        return districtHandler.getById(id);
    }

    /**
     * Only the InsertValidation group is enforced on a new district.
     */
    @PostMapping
    @Operation(summary = "Add district")
    public ResponseEntity save(
            @Validated(InsertValidation.class) @RequestBody DistrictDto dto) {
        return districtHandler.save(dto);
    }

    /**
     * The target id comes from the path; the body must satisfy the UpdateValidation group.
     */
    @PutMapping("/{id}")
    @Operation(summary = "Update district")
    public ResponseEntity update(@PathVariable("id") Integer id,
                                 @Validated(UpdateValidation.class) @RequestBody DistrictDto dto) {
        return districtHandler.update(id, dto);
    }

    /**
     * The handler alone determines the result when no district has this id.
     */
    @DeleteMapping("/{id}")
    @Operation(summary = "Delete district")
    public ResponseEntity delete(@PathVariable("id") Integer id) {
        return districtHandler.delete(id);
    }
}
