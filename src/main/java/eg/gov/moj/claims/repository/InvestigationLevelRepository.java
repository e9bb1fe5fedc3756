/*
 * Spring Data JPA repository for InvestigationLevel that adds a lookup by code to the inherited
 * CRUD methods.
 */
package eg.gov.moj.claims.repository;

import eg.gov.moj.claims.entity.InvestigationLevel;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * findByCode gives an empty Optional when no level has the code. Because it returns a single
 * Optional, a duplicate code makes it throw instead of picking one.
 */
@Repository
public interface InvestigationLevelRepository extends JpaRepository<InvestigationLevel, Integer> {

//	unique code
	@Query("SELECT i FROM InvestigationLevel i " + 
			"WHERE i.code= :code")
	Optional<InvestigationLevel> findByCode(
			@Param("code") String code);

}
