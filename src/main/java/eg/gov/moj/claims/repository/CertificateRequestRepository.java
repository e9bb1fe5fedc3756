/*
 * Spring Data JPA repository for certificate requests. It pages a request's certificate requests,
 * optionally narrowed to those with an outgoing number, and looks up the one tied to a request.
 */
package eg.gov.moj.claims.repository;

import eg.gov.moj.claims.entity.CertificateRequest;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface CertificateRequestRepository extends JpaRepository<CertificateRequest, Integer>{

	
	/**
	 * All three fetches are left joins, so a certificate request missing a court, estimation order
	 * or incoming type still appears. The count query leaves the joins out because they filter
	 * nothing.
	 */
	@Query(value= "SELECT c FROM CertificateRequest c LEFT JOIN FETCH c.court LEFT JOIN FETCH c.estimationOrder "
			+ "LEFT JOIN FETCH c.incomingType WHERE c.request.id = :requestId",
			countQuery = "SELECT COUNT(c) FROM CertificateRequest c WHERE c.request.id = :requestId")
	Page<CertificateRequest> findAllByRequest(@Param("requestId") Integer requestId, Pageable pageable);
	
	/**
	 * Adds outgoingNumber IS NOT NULL to both the select and the count so totals match the page.
	 * For example, a request with three certificates, one without an outgoing number, reports a
	 * total of two.
	 */
	@Query(value= "SELECT c FROM CertificateRequest c LEFT JOIN FETCH c.court LEFT JOIN FETCH c.estimationOrder "
			+ "LEFT JOIN FETCH c.incomingType WHERE c.request.id = :requestId AND c.outgoingNumber IS NOT NULL",
			countQuery = "SELECT COUNT(c) FROM CertificateRequest c WHERE c.request.id = :requestId "
					+ "AND c.outgoingNumber IS NOT NULL")
	Page<CertificateRequest> findAllByRequestHaveOutgoing(@Param("requestId") Integer requestId, Pageable pageable);

	/**
	 * Single-result lookup: empty when none exists, and an exception if the request has several
	 * certificate requests.
	 */
	@Query("SELECT c FROM CertificateRequest c WHERE c.request.id = :requestId")
	Optional<CertificateRequest> checkByRequestId(@Param("requestId") Integer requestId);

}
