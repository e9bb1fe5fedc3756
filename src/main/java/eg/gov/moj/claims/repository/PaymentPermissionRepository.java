/*
 * Spring Data JPA repository for PaymentPermission with one paged query listing a request's
 * permissions. The count query applies the same request filter, and a request with no permissions
 * gives an empty page with a total of zero.
 */
package eg.gov.moj.claims.repository;

import eg.gov.moj.claims.entity.PaymentPermission;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface PaymentPermissionRepository extends JpaRepository<PaymentPermission, Integer> {

	// Pagination
	@Query(value = "SELECT p FROM PaymentPermission p WHERE p.request.id = :requestId", countQuery = "SELECT COUNT(p) FROM PaymentPermission p WHERE p.request.id = :requestId")
	Page<PaymentPermission> findAllByRequest(
			@Param("requestId") Integer requestId, Pageable pageable);
	
}
