/*
 * Joins one obligator to one estimation order as a row of estimation_obligator, with both links
 * stored as lazy many-to-one foreign keys.
 */
package eg.gov.moj.claims.entity;

import eg.gov.moj.claims.entity.common.JPAEntity;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Entity
@Table(name = "estimation_obligator")
@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class EstimationObligator extends JPAEntity {

    /**
     * Equality compares only this link and estimationOrder, because callSuper=false leaves the
     * inherited JPAEntity fields out.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "obligator_id")
    private Obligator obligator;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "estimation_order_id")
    private EstimationOrder estimationOrder;
}
