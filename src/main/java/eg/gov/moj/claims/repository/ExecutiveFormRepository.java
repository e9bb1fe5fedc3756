/*
 * Spring Data JPA repository for executive forms. It pages a request's forms, optionally only
 * those with an outgoing number, and looks up the form tied to a request.
 */
package eg.gov.moj.claims.repository;

import eg.gov.moj.claims.entity.ExecutiveForm;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface ExecutiveFormRepository extends JpaRepository<ExecutiveForm, Integer> {

	/**
	 * Court, certificate request and incoming type are all left fetch joins, so forms missing any
	 * of them still appear. The count query needs no joins because these joins filter nothing.
	 */
	@Query(value = "SELECT e FROM ExecutiveForm e LEFT JOIN FETCH e.court LEFT JOIN FETCH e.certificateRequest "
			+ "LEFT JOIN FETCH e.incomingType WHERE e.request.id = :requestId", 
			countQuery = "SELECT count(e) FROM ExecutiveForm e WHERE e.request.id = :requestId")
	Page<ExecutiveForm> findByRequestId(@Param("requestId") Integer requestId, Pageable pageable);

	/**
	 * The outgoingNumber IS NOT NULL filter sits in both queries, so the total counts only forms
	 * with an outgoing number. For instance, four forms with one unnumbered give a total of three.
	 */
	@Query(value = "SELECT e FROM ExecutiveForm e LEFT JOIN FETCH e.court LEFT JOIN FETCH e.certificateRequest "
			+ "LEFT JOIN FETCH e.incomingType WHERE e.request.id = :requestId AND e.outgoingNumber IS NOT NULL",
			countQuery = "SELECT count(e) FROM ExecutiveForm e WHERE e.request.id = :requestId AND e.outgoingNumber "
					+ "IS NOT NULL")
	Page<ExecutiveForm> findByRequestIdHaveOutgoing(@Param("requestId") Integer requestId, Pageable pageable);

	/**
	 * Single-result lookup by request: empty when there is none, and an exception when the request
	 * has several forms.
	 */
	@Query("SELECT e FROM ExecutiveForm e WHERE e.request.id = :requestId")
	Optional<ExecutiveForm> checkByRequestId(@Param("requestId") Integer requestId);

}
