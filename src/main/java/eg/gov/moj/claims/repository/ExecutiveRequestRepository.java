/*
 * Spring Data JPA repository for executive requests, offering a paged listing per request and a
 * lookup of the one tied to a request.
 */
package eg.gov.moj.claims.repository;

import eg.gov.moj.claims.entity.ExecutiveRequest;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface ExecutiveRequestRepository extends JpaRepository<ExecutiveRequest, Integer>{

	/**
	 * Court is an inner fetch join and the count also joins court, so executive requests without a
	 * court are excluded from both and totals stay consistent. Incoming type is a left join and
	 * may be absent.
	 */
	@Query(value= "SELECT e FROM ExecutiveRequest e JOIN FETCH e.court LEFT JOIN FETCH e.incomingType "
			+ "WHERE e.request.id = :requestId",
			countQuery = "SELECT COUNT(e) FROM ExecutiveRequest e JOIN e.court WHERE e.request.id = :requestId")
	Page<ExecutiveRequest> findAllByRequest(@Param("requestId") Integer requestId, Pageable pageable);

	/**
	 * Empty when the request has none; several matches make this single-result query throw.
	 */
	@Query("SELECT e FROM ExecutiveRequest e WHERE e.request.id = :requestId")
	Optional<ExecutiveRequest> checkByRequestId(@Param("requestId") Integer requestId);

}
