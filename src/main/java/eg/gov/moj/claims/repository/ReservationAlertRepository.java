/*
 * Reads reservation alerts tied to a request, either as a page or as a single alert.
 */
package eg.gov.moj.claims.repository;

import eg.gov.moj.claims.entity.ReservationAlert;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface ReservationAlertRepository extends JpaRepository<ReservationAlert, Integer> {

	/**
	 * Pages the alerts of one request with the request fetched in the same statement; the count
	 * query skips the join because the id condition alone selects the same rows.
	 */
	@Query(value = "SELECT r FROM ReservationAlert r JOIN FETCH r.request WHERE r.request.id = :requestId", 
			countQuery =  "SELECT COUNT(r) FROM ReservationAlert r WHERE r.request.id = :requestId")
	Page<ReservationAlert> findAllByRequest(@Param("requestId") Integer requestId, Pageable pageable);
	
	
	/**
	 * Expects at most one alert per request; Spring Data raises an error if several match.
	 */
	@Query(
			"SELECT r FROM ReservationAlert r WHERE r.request.id = :requestId")
	Optional<ReservationAlert> checkByRequestId(@Param("requestId") Integer requestId);
}
