/*
 * Join entity whose rows each link one Investigation to one Obligator.
 */
package eg.gov.moj.claims.entity;

import eg.gov.moj.claims.entity.common.JPAEntity;

import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import lombok.Data;

@Entity
@Data
public class InvestigationObligator extends JPAEntity {

    /**
     * No fetch type is set, so both references use the ManyToOne default and load eagerly.
     */
    @ManyToOne
    @JoinColumn(name = "investigation_id")
    private Investigation investigation;

    @ManyToOne
    @JoinColumn(name = "obligator_id")
    private Obligator obligator;
}
