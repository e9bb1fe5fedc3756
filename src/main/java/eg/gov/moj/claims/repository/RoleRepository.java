/*
 * Reads roles by enabled flag, id or code, with the inherited CRUD methods.
 */
package eg.gov.moj.claims.repository;

import eg.gov.moj.claims.entity.Role;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface RoleRepository extends JpaRepository<Role, Integer> {
	
	/**
	 * Pages roles with the exact enabled value; with no count query given, Spring Data derives
	 * one.
	 */
	@Query(" SELECT r FROM Role r WHERE r.enabled = :enabled")
	Page<Role> findByEnabled(@Param("enabled") Boolean enabled, Pageable pageable);
	
	/**
	 * Overrides the inherited getById so it runs this query at once instead of giving a lazy
	 * reference; when no role has the id, it returns null.
	 */
	@Override
	@Query(" SELECT r FROM Role r WHERE r.id= :roleId")
	Role getById(@Param("roleId") Integer roleId);

	/**
	 * Returns null when no role has the code.
	 */
	@Query(" SELECT r FROM Role r WHERE r.code= :code")
	Role findByCode(@Param("code") String code);

}
