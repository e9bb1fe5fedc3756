/*
 * JPA join entity in which each row links one payment order to one obligator, letting an order
 * have many obligators and an obligator many orders.
 */
package eg.gov.moj.claims.entity;

import eg.gov.moj.claims.entity.common.JPAEntity;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Entity
@SuppressWarnings("all")
@lombok.Getter
@lombok.ToString
@lombok.Setter
@lombok.EqualsAndHashCode
public class PaymentOrderObligator extends JPAEntity {

    /**
     * Both links are lazy foreign keys held in this row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "payment_order_id")
    private PaymentOrder paymentOrder;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "obligator_id")
    private Obligator obligator;
}
