/*
 * Sub-office reference record under an office, tied to a transaction category; the field category
 * maps to transaction_category_id.
 */
package eg.gov.moj.claims.entity;

import eg.gov.moj.claims.entity.common.LookupEntity;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Equality includes both links with JPAEntity's id and version.
 */
@Entity
@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class SubOffice extends LookupEntity {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "office_id")
    private Office office;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "transaction_category_id")
    private TransactionCategory category;
}
