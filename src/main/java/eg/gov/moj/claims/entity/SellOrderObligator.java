/*
 * Join entity that links one sell order to one obligator, so a sell order gains obligators through
 * several rows of this type.
 */
package eg.gov.moj.claims.entity;

import eg.gov.moj.claims.entity.common.JPAEntity;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Entity @Data @NoArgsConstructor @EqualsAndHashCode
public class SellOrderObligator extends JPAEntity {
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "sell_order_id")
    private SellOrder sellOrder;
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "obligator_id")
    private Obligator obligator;
}
