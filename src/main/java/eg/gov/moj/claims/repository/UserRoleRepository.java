package eg.gov.moj.claims.repository;

import eg.gov.moj.claims.entity.Role;
import eg.gov.moj.claims.entity.UserRole;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface UserRoleRepository extends JpaRepository<UserRole, Integer> {

	/**
	 * The roles of the user with exactly this username; empty when there are none.
	 */
	@Query("SELECT ur.role FROM UserRole ur WHERE ur.user.username = :username")
	List<Role> findRolesByUsername(@Param("username") String username);
}
