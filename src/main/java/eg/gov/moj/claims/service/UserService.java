/*
 * Reads users through UserRepository: by id as an Optional, as a reference, by username with full
 * data, and as the list of users in one office.
 */
package eg.gov.moj.claims.service;

import eg.gov.moj.claims.entity.User;
import eg.gov.moj.claims.repository.UserRepository;

import java.util.List;
import java.util.Optional;

import lombok.AllArgsConstructor;
import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor
public class UserService {

    private UserRepository userRepository;

    /**
     * Loads the user with its office.
     */
    public Optional<User> getById(Integer id) {
        return userRepository.findById(id);
    }

    public User getReferenceById(Integer id) {
        // Returns what the repository's getById gives, with no Optional, so an unknown id is not
        // reported here.
        return userRepository.getById(id);
    }

    /**
     * Loads the user with its office, by exact username.
     */
    public Optional<User> getFullDataByUserName(String userName) {
        return userRepository.findFullDataByUsername(userName);
    }

    public List<User> findByOfficeId(Integer officeId) {
        // Users whose office id matches; a derived list query gives an empty list when none match.
        return userRepository.findByOfficeId(officeId);
    }
}
