/*
 * Reads request statuses, adding a lookup by status code to the inherited CRUD methods.
 */
package eg.gov.moj.claims.repository;

import eg.gov.moj.claims.entity.RequestStatus;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface RequestStatusRepository extends JpaRepository<RequestStatus, Integer> {

	/**
	 * Exact match on code; an unknown code gives an empty Optional.
	 */
	@Query(" SELECT r FROM RequestStatus r WHERE r.code= :code")
	Optional<RequestStatus> findByCode(@Param("code") String code);

}
