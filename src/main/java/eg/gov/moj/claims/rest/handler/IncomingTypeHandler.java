/*
 * Provides create, read, update and delete endpoints for incoming types, plus a query returning
 * the incoming-type links of one procedure. Reads and writes go through IncomingTypeService, with
 * IncomingTypeMapper converting between entity and DTO. Lookup, update and delete load the type by
 * id and throw ResourceNotFoundException when it is absent. Deletion turns any failure from the
 * service into a ResourceRelatedException with the RELATED_RESOURCE code. The procedure query
 * checks the procedure code through ProcedureService before reading links from
 * IncomingTypeProcedureService.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.entity.IncomingType;
import eg.gov.moj.claims.entity.IncomingTypeProcedure;
import eg.gov.moj.claims.entity.Procedure;
import eg.gov.moj.claims.rest.dto.IncomingTypeDto;
import eg.gov.moj.claims.rest.dto.IncomingTypeProcedureDto;
import eg.gov.moj.claims.rest.dto.common.PaginatedResultDto;
import eg.gov.moj.claims.rest.entitymapper.IncomingTypeMapper;
import eg.gov.moj.claims.rest.entitymapper.IncomingTypeProcedureMapper;
import eg.gov.moj.claims.rest.entitymapper.common.PaginationMapper;
import eg.gov.moj.claims.rest.exception.ErrorCodes;
import eg.gov.moj.claims.rest.exception.ResourceNotFoundException;
import eg.gov.moj.claims.rest.exception.ResourceRelatedException;
import eg.gov.moj.claims.service.IncomingTypeProcedureService;
import eg.gov.moj.claims.service.IncomingTypeService;
import eg.gov.moj.claims.service.ProcedureService;

import java.net.URI;
import java.util.List;
import java.util.Optional;

import lombok.AllArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component
@AllArgsConstructor
public class IncomingTypeHandler {

    private IncomingTypeService incomingTypeService;
    private ProcedureService procedureService;
    private IncomingTypeProcedureService incomingTypeProcedureService;
    private IncomingTypeMapper incomingTypeMapper;
    private PaginationMapper paginationMapper;
    private IncomingTypeProcedureMapper incomingTypeProcedureMapper;

    /**
     * Filters by Arabic name through the service and returns the page with its pagination
     * metadata. No existence check is made, since an empty page is a valid answer.
     */
    public ResponseEntity<?> getAll(String arabicName, Integer page, Integer size) {

        Page<IncomingType> incomingTypePage = incomingTypeService.getAll(arabicName, page, size);
        final List<IncomingTypeDto> incomingTypeDtos = incomingTypeMapper.toDto(incomingTypePage.getContent());
        PaginatedResultDto<IncomingTypeDto> paginatedResult = new PaginatedResultDto<>();
        paginatedResult.setData(incomingTypeDtos);
        paginatedResult.setPagination(paginationMapper.toPaginationDto(incomingTypePage));
        return ResponseEntity.ok(paginatedResult);
    }

    public ResponseEntity<?> getById(Integer id) {
        IncomingType incomingType = incomingTypeService.getById(id)
                .orElseThrow(() -> new ResourceNotFoundException(IncomingType.class.getSimpleName(), id));
        return ResponseEntity.ok(incomingTypeMapper.toDto(incomingType));
    }

    /**
     * Maps, saves, then maps back, so both the response body and the Location header
     * /incoming-type/{id} carry the id assigned on save.
     */
    public ResponseEntity<?> save(IncomingTypeDto dto) {
        IncomingType incomingType = incomingTypeMapper.toEntity(dto);
        incomingTypeService.save(incomingType);
        IncomingTypeDto incomingTypeDto = incomingTypeMapper.toDto(incomingType);
        return ResponseEntity.created(URI.create("/incoming-type/" + incomingType.getId())).body(incomingTypeDto);
    }

    /**
     * The mapper copies the DTO onto the loaded entity, so the update is applied to the persisted
     * record rather than to a new entity built from the DTO.
     */
    public ResponseEntity<?> update(Integer id, IncomingTypeDto dto) {
        IncomingType incomingType = incomingTypeService.getById(id)
                .orElseThrow(() -> new ResourceNotFoundException(IncomingType.class.getSimpleName(), id));
        IncomingType entity = incomingTypeMapper.updateEntityFromDto(dto, incomingType);
        incomingTypeService.update(entity);
        return ResponseEntity.ok().build();
    }

    public ResponseEntity<?> delete(Integer id) {
        IncomingType incomingType = incomingTypeService.getById(id)
                .orElseThrow(() -> new ResourceNotFoundException(IncomingType.class.getSimpleName(), id));

        // Any exception from delete, whatever its cause, is reported as the incoming type being
        // related to other data, with the id passed as a string.
        try {
            incomingTypeService.delete(incomingType);

        } catch (Exception e) {
            throw new ResourceRelatedException(IncomingType.class.getSimpleName(), "Id", id.toString(),
                    ErrorCodes.RELATED_RESOURCE.getCode());
        }
        return ResponseEntity.noContent().build();
    }

    /**
     * Looks the procedure up by code and fails with not-found if it is missing, then returns the
     * incoming-type links recorded for that code.
     */
    public ResponseEntity<?> getIncomingTypeByProcedure(String procedure) {
        // check if procedure exists
        Optional<Procedure> existedProcedure = procedureService.getByCode(procedure);
        if (!existedProcedure.isPresent())
            throw new ResourceNotFoundException(Procedure.class.getSimpleName(), procedure);

        List<IncomingTypeProcedure> incomingTypeProcedureList = incomingTypeProcedureService.getByProcedure(procedure);
        // Clears the procedure reference on each link before mapping, so the returned DTOs leave
        // out the procedure the caller already named.
        incomingTypeProcedureList.stream().forEach(incomingTypeProcedure -> incomingTypeProcedure.setProcedure(null));
        List<IncomingTypeProcedureDto> incomingTypeProcedureDtoList = incomingTypeProcedureMapper.toDto(incomingTypeProcedureList);
        return ResponseEntity.ok(incomingTypeProcedureDtoList);

    }
}
