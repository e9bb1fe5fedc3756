/*
 * Spring Data JPA repository for PaymentOrderObligator, the links between a payment order and an
 * obligator. The list query fetches only the obligator. The pair lookup fetches both the payment
 * order and the obligator, using inner joins.
 */
package eg.gov.moj.claims.repository;

import eg.gov.moj.claims.entity.PaymentOrderObligator;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * The pair lookup returns an empty Optional when the obligator is not on that order, and throws if
 * the same pair is stored twice.
 */
@Repository
public interface PaymentOrderObligatorRepository extends JpaRepository<PaymentOrderObligator, Integer> {

	// all by paymentOrder id + eagerly fetch obligator
	@Query("SELECT p FROM PaymentOrderObligator p JOIN FETCH p.obligator "
			+ "WHERE p.paymentOrder.id= :paymentOrderId")
	List<PaymentOrderObligator> findAllByPaymentOrderId(
			@Param("paymentOrderId") Integer paymentOrderId);
	
	// by paymentOrder id + obligator id
	@Query("SELECT p FROM PaymentOrderObligator p JOIN FETCH p.paymentOrder JOIN FETCH p.obligator "
			+ "WHERE p.paymentOrder.id= :paymentOrderId and p.obligator.id= :obligatorId")
	Optional<PaymentOrderObligator> findByPaymentOrderIdAndObligatorId(
			@Param("paymentOrderId") Integer paymentOrderId,
			@Param("obligatorId") Integer obligatorId);

}
