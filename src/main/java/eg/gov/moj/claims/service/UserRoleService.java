/*
 * Reads and deletes user-role links through UserRoleRepository, and lists the roles held by a
 * given username.
 */
package eg.gov.moj.claims.service;

import eg.gov.moj.claims.entity.Role;
import eg.gov.moj.claims.entity.UserRole;
import eg.gov.moj.claims.repository.UserRoleRepository;

import java.util.List;
import java.util.Optional;

import lombok.AllArgsConstructor;
import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor
public class UserRoleService {

    private UserRoleRepository userRoleRepository;

    public List<Role> getRoleByUsername(String username) {
        // Returns Role entities, not the UserRole links, for the given username.
        return userRoleRepository.findRolesByUsername(username);
    }

    public Optional<UserRole> getById(Integer id) {
        // Empty Optional for an unknown link id; UserRoleHandler turns that into not-found.
        return userRoleRepository.findById(id);
    }

    public void delete(UserRole userRole) {
        userRoleRepository.delete(userRole);
    }
}
