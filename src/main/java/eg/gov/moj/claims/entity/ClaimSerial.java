/*
 * Pairs a financial-year string and an integer current serial with a lazily loaded office, mapped
 * to the explicitly named FINANCIAL_YEAR and CURRENT_SERIAL columns.
 */
package eg.gov.moj.claims.entity;

import eg.gov.moj.claims.entity.common.JPAEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Entity
@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class ClaimSerial extends JPAEntity {

    @Column(name = "FINANCIAL_YEAR")
    private String financialYear;

    /**
     * As a boxed Integer, an unset serial is null, and unboxing it throws NullPointerException.
     */
    @Column(name = "CURRENT_SERIAL")
    private Integer currentSerial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "office_id")
    private Office office;

}
