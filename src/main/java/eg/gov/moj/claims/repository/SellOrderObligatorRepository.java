/*
 * Reads the links between sell orders and obligators, loading the obligator with each link.
 */
package eg.gov.moj.claims.repository;

import eg.gov.moj.claims.entity.SellOrderObligator;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface SellOrderObligatorRepository extends JpaRepository<SellOrderObligator, Integer> {
	
	/**
	 * Lists the links of one sell order; the inner fetch join returns only links that have an
	 * obligator, already loaded.
	 */
	@Query("SELECT s FROM SellOrderObligator s JOIN FETCH s.obligator WHERE s.sellOrder.id= :sellOrderId")
	List<SellOrderObligator> findAllBySellOrderId(@Param("sellOrderId") Integer sellOrderId);

	/**
	 * Finds the single link for this sell order and obligator pair, with both sides loaded; an
	 * absent pair gives an empty Optional.
	 */
	@Query(
			" SELECT s FROM SellOrderObligator s JOIN FETCH s.sellOrder JOIN FETCH s.obligator WHERE s.sellOrder.id= :sellOrderId and s.obligator.id= :obligatorId"
			)
	Optional<SellOrderObligator> findBySellOrderIdAndObligatorId(@Param("sellOrderId") Integer sellOrderId, @Param("obligatorId") Integer obligatorId);
	
}
