/*
 * Spring Data JPA repository for rows linking certificate requests to obligators, either listing a
 * request's obligators or finding one link by both ids.
 */
package eg.gov.moj.claims.repository;

import eg.gov.moj.claims.entity.CertificateRequestObligator;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface CertificateRequestObligatorRepository extends JpaRepository<CertificateRequestObligator, Integer>{
	
	/**
	 * The inner JOIN FETCH loads the obligator with each row in one select and skips rows whose
	 * obligator is null.
	 */
	@Query("SELECT c FROM CertificateRequestObligator c JOIN FETCH c.obligator WHERE c.certificateRequest.id= :certificateRequestId")
	List<CertificateRequestObligator> findByCertificateRequestId(@Param("certificateRequestId") Integer certificateRequestId);
	
	/**
	 * Empty Optional when the obligator is not on the request; a duplicated pair makes the
	 * single-result query throw.
	 */
	@Query("SELECT c FROM CertificateRequestObligator c WHERE c.certificateRequest.id= :certificateRequestId AND c.obligator.id= :obligatorId")
	Optional<CertificateRequestObligator> findByCertificateRequestIdAndObligatorId(
			@Param("certificateRequestId") Integer certificateRequestId,
			@Param("obligatorId") Integer obligatorId);
	
}
