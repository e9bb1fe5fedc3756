/*
 * Wraps RoleRepository for RoleHandler. Reads can be paged, with or without a status filter, and
 * done by id or by code, while save and update both go through the repository's save. Paging
 * parameters become a PageRequest, so page is zero-based and size at least one.
 */
package eg.gov.moj.claims.service;

import eg.gov.moj.claims.entity.Role;
import eg.gov.moj.claims.repository.RoleRepository;

import java.util.Optional;

import lombok.AllArgsConstructor;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor
public class RoleService {

    private RoleRepository roleRepository;

    public Page<Role> getAll(Integer page, Integer size) {
        return roleRepository.findAll(PageRequest.of(page, size));
    }

    public Page<Role> getAllByStatus(Boolean enabled, Integer page, Integer size) {
        // Same paging as getAll, but only roles whose enabled flag equals the argument.
        return roleRepository.findByEnabled(enabled, PageRequest.of(page, size));
    }

    /**
     * The repository's getById runs a query, so an unknown id gives null here.
     */
    public Role getReferenceById(Integer id) {
        return roleRepository.getById(id);
    }

    public Optional<Role> getById(Integer id) {
        // Empty Optional for an unknown id, which the handler turns into not-found.
        return roleRepository.findById(id);
    }

    /**
     * Null when no role has the code.
     */
    public Role getByCode(String code) {
        // The result is a single Role, not a list, so it assumes at most one role per code, the
        // rule RoleHandler enforces.
        return roleRepository.findByCode(code);
    }

    public Role save(Role role) {
        return roleRepository.save(role);
    }

    public void update(Role role) {
        // Like save, but the stored entity is not returned; a role with a null id would be
        // inserted.
        roleRepository.save(role);
    }

    public void delete(Role role) {
        roleRepository.delete(role);
    }
}
