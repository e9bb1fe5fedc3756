/*
 * Handles role calls on top of RoleService and RoleMapper, with paged lists, a status filter and a
 * status-only update. Before a create or update it checks the code against the roles already
 * stored, because codes must be unique. A role may keep its own code on update. Read, update,
 * status change and delete each load the role by id first and throw ResourceNotFoundException when
 * it is missing. A failed delete is reported as ResourceRelatedException.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.entity.Role;
import eg.gov.moj.claims.rest.dto.RoleDto;
import eg.gov.moj.claims.rest.dto.common.PaginatedResultDto;
import eg.gov.moj.claims.rest.entitymapper.RoleMapper;
import eg.gov.moj.claims.rest.entitymapper.common.PaginationMapper;
import eg.gov.moj.claims.rest.exception.ErrorCodes;
import eg.gov.moj.claims.rest.exception.ResourceAlreadyExistsException;
import eg.gov.moj.claims.rest.exception.ResourceNotFoundException;
import eg.gov.moj.claims.rest.exception.ResourceRelatedException;
import eg.gov.moj.claims.service.RoleService;

import java.net.URI;
import java.util.List;

import lombok.AllArgsConstructor;
import org.springframework.data.domain.Page;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * Request-level logic for roles. A role's code names the authority of its users, so codes stay
 * unique.
 */
@Component
@AllArgsConstructor
public class RoleHandler {
    private RoleService roleService;
    private RoleMapper roleMapper;
    private PaginationMapper paginationMapper;

    /**
     * A null enabled means no status filter.
     */
    public ResponseEntity<?> getAll(Boolean enabled, Integer page, Integer size) {
        // A null enabled reads every role; true or false goes through findByEnabled instead, with
        // the same page and size.
        Page<Role> rolePage = enabled == null ? roleService.getAll(page, size) : roleService.getAllByStatus(enabled, page, size);
        List<RoleDto> roleDtoList = roleMapper.toDto(rolePage.getContent());
        PaginatedResultDto<RoleDto> paginatedResult = new PaginatedResultDto<>();
        paginatedResult.setData(roleDtoList);
        paginatedResult.setPagination(paginationMapper.toPaginationDto(rolePage));
        return ResponseEntity.ok(paginatedResult);
    }

    public ResponseEntity<?> getById(Integer id) {
        Role role = roleService.getById(id).orElseThrow(() -> new ResourceNotFoundException(Role.class.getSimpleName(), id));
        return ResponseEntity.ok(roleMapper.toDto(role));
    }

    public ResponseEntity<?> save(RoleDto dto) {
        // getByCode returns null when no role has the code, so a non-null result means the code is
        // taken. A null code skips the check entirely.
        if (dto.getCode() != null && roleService.getByCode(dto.getCode()) != null) {
            throw new ResourceAlreadyExistsException(Role.class.getSimpleName(), "code", dto.getCode(), ErrorCodes.DUPLICATE_RESOURCE.getCode());
        }
        Role role = roleMapper.toEntity(dto);
        roleService.save(role);
        RoleDto roleDto = roleMapper.toDto(role);
        // Location is "/role/" plus the id read from the entity passed to save.
        return ResponseEntity.created(URI.create("/role/" + role.getId())).body(roleDto);
    }

    public ResponseEntity<?> update(Integer id, RoleDto dto) {
        Role role = roleService.getById(id).orElseThrow(() -> new ResourceNotFoundException(Role.class.getSimpleName(), id));
        // The code is checked only when the DTO has one.
        Role existedByCode = dto.getCode() == null ? null : roleService.getByCode(dto.getCode());
        // The match is ignored when it is the role being updated. Example: role 5 updated with its
        // own code finds role 5 and passes, but an update that reuses role 6's code finds id 6 and
        // throws.
        if (existedByCode != null && !existedByCode.getId().equals(id)) {
            throw new ResourceAlreadyExistsException(Role.class.getSimpleName(), "code", dto.getCode(), ErrorCodes.DUPLICATE_RESOURCE.getCode());
        }
        roleMapper.updateEntityFromDto(dto, role);
        roleService.update(role);
        return ResponseEntity.ok().build();
    }

    public ResponseEntity<?> updateStatus(Integer id, Boolean status) {
        Role role = roleService.getById(id).orElseThrow(() -> new ResourceNotFoundException(Role.class.getSimpleName(), id));
        // Only the enabled flag changes; the other fields keep their loaded values, and save
        // writes them back.
        role.setEnabled(status);
        roleService.update(role);
        // Same answer as ok() with no body.
        return ResponseEntity.status(HttpStatus.OK).build();
    }

    public ResponseEntity<?> delete(Integer id) {
        Role role = roleService.getById(id).orElseThrow(() -> new ResourceNotFoundException(Role.class.getSimpleName(), id));
        // A role that users still hold can't be deleted.
        try {
            roleService.delete(role);
        } catch (Exception exception) {
            // Any exception from delete, whatever its cause, is reported as a related-resource
            // conflict carrying the role's id.
            throw new ResourceRelatedException(Role.class.getSimpleName(), "Id", id.toString(), ErrorCodes.RELATED_RESOURCE.getCode());
        }
        return ResponseEntity.noContent().build();
    }
}
