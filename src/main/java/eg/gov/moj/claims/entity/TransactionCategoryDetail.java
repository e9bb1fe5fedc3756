/*
 * A lookup entity for a detail entry that belongs to one transaction category, stored in
 * transaction_category_detail.
 */
package eg.gov.moj.claims.entity;

import eg.gov.moj.claims.entity.common.LookupEntity;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Entity
@Table(name = "transaction_category_detail")
@Data @NoArgsConstructor
@EqualsAndHashCode(callSuper = true)
public class TransactionCategoryDetail extends LookupEntity {
    /**
     * Many details can share one category, and that category is fetched only when first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "transaction_category_id")
    private TransactionCategory transactionCategory;
}
