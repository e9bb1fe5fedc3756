/*
 * Spring Data JPA repository for links between estimation orders and obligators, either listing
 * all links of an order or finding the one link for an order and obligator.
 */
package eg.gov.moj.claims.repository;

import eg.gov.moj.claims.entity.EstimationObligator;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface EstimationObligatorRepository extends JpaRepository<EstimationObligator, Integer> {

	/**
	 * JOIN FETCH brings each obligator in the same select; as an inner join, it skips rows that
	 * have no obligator.
	 */
	@Query("SELECT e FROM EstimationObligator e JOIN FETCH e.obligator WHERE e.estimationOrder.id= :estimationOrderId")
	List<EstimationObligator> findByEstimationOrderId(@Param("estimationOrderId") Integer estimationOrderId);
	
	/**
	 * Empty Optional if the obligator is not on the order; two matching rows make it throw.
	 */
	@Query("SELECT e FROM EstimationObligator e WHERE e.estimationOrder.id= :estimationOrderId AND e.obligator.id= :obligatorId")
	Optional<EstimationObligator> findByEstimationOrderIdAndObligatorId(@Param("estimationOrderId") Integer estimationOrderId,
			@Param("obligatorId") Integer obligatorId);

}
