/*
 * Spring Data JPA repository for PaymentPermissionObligator, the links between a payment
 * permission and an obligator. The list query fetches only the obligator. The pair lookup fetches
 * both the permission and the obligator with inner joins, so links missing either are not found.
 */
package eg.gov.moj.claims.repository;

import eg.gov.moj.claims.entity.PaymentPermissionObligator;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * The pair lookup returns an empty Optional when the obligator is not on that permission. A
 * duplicate pair makes it throw rather than choose one.
 */
@Repository
public interface PaymentPermissionObligatorRepository extends JpaRepository<PaymentPermissionObligator, Integer> {

	// all by paymentPermission id + eagerly fetch obligator
	@Query("SELECT p FROM PaymentPermissionObligator p JOIN FETCH p.obligator "
			+ "WHERE p.paymentPermission.id= :paymentPermissionId")
	List<PaymentPermissionObligator> findAllByPaymentPermissionId(
			@Param("paymentPermissionId") Integer paymentPermissionId);
	
	// by paymentPermission id + obligator id
	@Query("SELECT p FROM PaymentPermissionObligator p JOIN FETCH p.paymentPermission JOIN FETCH p.obligator "
			+ "WHERE p.paymentPermission.id= :paymentPermissionId and p.obligator.id= :obligatorId")
	Optional<PaymentPermissionObligator> findByPaymentPermissionIdAndObligatorId(
			@Param("paymentPermissionId") Integer paymentPermissionId,
			@Param("obligatorId") Integer obligatorId);

}
