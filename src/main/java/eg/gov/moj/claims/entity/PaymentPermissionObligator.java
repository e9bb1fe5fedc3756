/*
 * Link entity for payment_permission_obligator. Each row ties one PaymentPermission
 * (payment_permission_id) to one Obligator (obligator_id), so a permission can have many
 * obligators and an obligator many permissions.
 */
package eg.gov.moj.claims.entity;

import eg.gov.moj.claims.entity.common.JPAEntity;

import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Entity
@Table(name = "payment_permission_obligator")
@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class PaymentPermissionObligator extends JPAEntity {

    /**
     * Both associations use the default eager fetch for many-to-one. Equality compares just these
     * two references, so two rows joining the same pair are equal.
     */
    @ManyToOne
    @JoinColumn(name = "payment_permission_id")
    private PaymentPermission paymentPermission;

    @ManyToOne
    @JoinColumn(name = "obligator_id")
    private Obligator obligator;

    public PaymentPermission getPaymentPermission() {
        return paymentPermission;
    }

    public Obligator getObligator() {
        return obligator;
    }

    public void setPaymentPermission(PaymentPermission paymentPermission) {
        this.paymentPermission = paymentPermission;
    }

    public void setObligator(Obligator obligator) {
        this.obligator = obligator;
    }
}
