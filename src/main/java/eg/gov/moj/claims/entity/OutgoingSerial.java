/*
 * Stores, for one office and one financial year, the current value of an outgoing serial counter.
 */
package eg.gov.moj.claims.entity;

import eg.gov.moj.claims.entity.common.JPAEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import lombok.Data;

@Data
@Entity
public class OutgoingSerial extends JPAEntity {

    @Column
    private String financialYear;

    /**
     * A boxed Integer, so an unset counter reads back as null rather than zero.
     */
    @Column
    private Integer currentSerial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "office_id")
    private Office office;
}
