/*
 * Spring Data JPA repository for InvestigationObligator, the rows linking an investigation to an
 * obligator. Both queries JOIN FETCH the obligator, so it loads with each link. Since the fetch is
 * an inner join, links without an obligator are left out.
 */
package eg.gov.moj.claims.repository;

import eg.gov.moj.claims.entity.InvestigationObligator;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * The pair lookup yields an empty Optional when the obligator is not linked to that investigation.
 * A duplicate link for the same pair makes it throw.
 */
@Repository
public interface InvestigationObligatorRepository extends JpaRepository<InvestigationObligator, Integer> {

	// get all by investigation id + eagerly fetch obligator
	@Query("SELECT i FROM InvestigationObligator i JOIN FETCH i.obligator WHERE i.investigation.id= :investigationId")
	List<InvestigationObligator> findByInvestigationId(@Param("investigationId") Integer investigationId);
	
	// get by investigation id + obligator id
	@Query("SELECT i FROM InvestigationObligator i JOIN FETCH i.obligator "
			+ "WHERE i.investigation.id= :investigationId AND i.obligator.id= :obligatorId")
	Optional<InvestigationObligator> findByInvestigationIdAndObligatorId(
			@Param("investigationId") Integer investigationId,
			@Param("obligatorId") Integer obligatorId);

}
