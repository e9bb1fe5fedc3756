/*
 * Spring Data JPA repository for estimation orders. It pages a request's orders, split by the
 * reAnnouncement flag, and can limit the page to orders that carry an outgoing number.
 */
package eg.gov.moj.claims.repository;

import eg.gov.moj.claims.entity.EstimationOrder;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface EstimationOrderRepository extends JpaRepository<EstimationOrder, Integer> {

	@Query(value = "SELECT estimationOrder FROM EstimationOrder estimationOrder LEFT JOIN FETCH "
			+ "estimationOrder.incomingType WHERE estimationOrder.request.id = :requestId "
			+ "AND estimationOrder.reAnnouncement= :reAnnouncement", countQuery = "SELECT count(estimationOrder) FROM "
					+ "EstimationOrder estimationOrder WHERE estimationOrder.request.id = :requestId "
					+ "AND estimationOrder.reAnnouncement= :reAnnouncement")
	Page<EstimationOrder> findByRequestId(@Param("requestId") Integer requestId, Pageable pageable,
			@Param("reAnnouncement") Boolean reAnnouncement);

	/**
	 * Adds outgoingNumber IS NOT NULL to both select and count. For example, a request with five
	 * orders, two re-announced and one of the other three lacking an outgoing number, returns two
	 * rows for reAnnouncement false.
	 */
	@Query(value = "SELECT estimationOrder FROM EstimationOrder estimationOrder LEFT JOIN FETCH "
			+ "estimationOrder.incomingType WHERE estimationOrder.request.id =:requestId "
			+ "AND estimationOrder.outgoingNumber IS NOT NULL "
			+ "AND estimationOrder.reAnnouncement= :reAnnouncement", countQuery = "SELECT count(estimationOrder) FROM "
					+ "EstimationOrder estimationOrder WHERE estimationOrder.request.id = :requestId "
					+ "AND estimationOrder.outgoingNumber IS NOT NULL "
					+ "AND estimationOrder.reAnnouncement= :reAnnouncement")
	Page<EstimationOrder> findByRequestIdHaveOutgoing(@Param("requestId") Integer requestId, Pageable pageable,
			@Param("reAnnouncement") Boolean reAnnouncement);

}
