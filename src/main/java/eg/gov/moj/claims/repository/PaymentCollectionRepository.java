/*
 * Spring Data JPA repository for PaymentCollection that pages a request's collections. Its count
 * query uses the same request filter, so totals match the listed rows.
 */
package eg.gov.moj.claims.repository;

import eg.gov.moj.claims.entity.PaymentCollection;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface PaymentCollectionRepository extends JpaRepository<PaymentCollection, Integer> {

	/**
	 * An unknown or unused requestId gives an empty page with a total of zero.
	 */
	@Query(value = "SELECT p FROM PaymentCollection p WHERE p.request.id = :requestId", countQuery = "SELECT count(p) FROM PaymentCollection p  WHERE p.request.id = :requestId ")
	Page<PaymentCollection> findAllByRequestId(
			@Param("requestId") Integer requestId, Pageable pageable);
}
