/*
 * Spring Data JPA repository for rows linking executive requests to obligators, either listing a
 * request's obligators or fetching one link by both ids.
 */
package eg.gov.moj.claims.repository;

import eg.gov.moj.claims.entity.ExecutiveRequestObligator;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface ExecutiveRequestObligatorRepository extends JpaRepository<ExecutiveRequestObligator, Integer> {
	
	/**
	 * JOIN FETCH loads each obligator in the same select; the inner join drops rows whose
	 * obligator is null.
	 */
	@Query("SELECT e FROM ExecutiveRequestObligator e JOIN FETCH e.obligator WHERE e.executiveRequest.id= :executiveRequestId")
	List<ExecutiveRequestObligator> findByExecutiveRequestId(@Param("executiveRequestId") Integer executiveRequestId);
	
	/**
	 * Empty Optional when the obligator is not on the executive request; two matching rows make
	 * the query throw.
	 */
	@Query("SELECT e FROM ExecutiveRequestObligator e WHERE e.executiveRequest.id= :executiveRequestId AND e.obligator.id= :obligatorId")
	Optional<ExecutiveRequestObligator> findByExecutiveRequestIdAndObligatorId(
			@Param("executiveRequestId") Integer executiveRequestId,
			@Param("obligatorId") Integer obligatorId);
	
}
