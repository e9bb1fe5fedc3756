/*
 * Spring Data JPA repository for PaymentOrder that pages a request's orders and checks whether a
 * request already has an order.
 */
package eg.gov.moj.claims.repository;

import eg.gov.moj.claims.entity.PaymentOrder;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface PaymentOrderRepository extends JpaRepository<PaymentOrder, Integer> {

	/**
	 * Incoming type is left joined, so orders without one are kept. The count query omits that
	 * join because it cannot change the row count. checkByRequestId returns a single Optional and
	 * throws if a request has more than one order.
	 */
	@Query(value = "SELECT p FROM PaymentOrder p LEFT JOIN FETCH p.incomingType WHERE p.request.id = :requestId", countQuery = "SELECT count(p) FROM PaymentOrder p  WHERE p.request.id = :requestId ")
	Page<PaymentOrder> findAllByRequestId(
			@Param("requestId") Integer requestId, Pageable pageable);
	
//	request constraint
	@Query("SELECT p FROM PaymentOrder p WHERE p.request.id = :requestId")
	Optional<PaymentOrder> checkByRequestId(
			@Param("requestId") Integer requestId);
}
