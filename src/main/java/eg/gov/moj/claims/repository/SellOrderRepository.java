package eg.gov.moj.claims.repository;

import eg.gov.moj.claims.entity.SellOrder;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface SellOrderRepository extends JpaRepository<SellOrder, Integer> {
	
	/**
	 * The inner fetch of court returns only orders that have one; incomingType may be null. The
	 * count query keeps the inner join on court but drops the fetches.
	 */
	@Query(value = "SELECT s FROM SellOrder s JOIN FETCH s.court LEFT JOIN FETCH s.incomingType WHERE s.request.id = :requestId", 
			countQuery =  "SELECT COUNT(s) FROM SellOrder s JOIN s.court WHERE s.request.id = :requestId")
	Page<SellOrder> findAllByRequest(@Param("requestId") Integer requestId, Pageable pageable);
	
	/**
	 * At most one order per request is expected, so more than one match throws.
	 */
	@Query(
			"SELECT s FROM SellOrder s WHERE s.request.id = :requestId")
	Optional<SellOrder> checkByRequestId(@Param("requestId") Integer requestId);
}
