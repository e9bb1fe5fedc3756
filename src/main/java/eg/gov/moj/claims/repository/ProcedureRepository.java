/*
 * Spring Data JPA repository for Procedure with a list that leaves out the row whose id is 11,
 * plus a lookup by code.
 */
package eg.gov.moj.claims.repository;

import eg.gov.moj.claims.entity.Procedure;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface ProcedureRepository extends JpaRepository<Procedure, Integer> {

	// find all procedures except id 11
	@Query(" SELECT p FROM Procedure p WHERE p.id != 11")
	List<Procedure> findAllProcedure();
	
	/**
	 * Returns an empty Optional for an unknown code. Two procedures sharing a code make this
	 * single-result query throw.
	 */
	@Query("SELECT p FROM Procedure p WHERE p.code= :code")
	Optional<Procedure> findByCode(@Param("code") String code);
	
}
