/*
 * Pages transaction types by category, enabled flag and names, loading each type's category in the
 * same statement.
 */
package eg.gov.moj.claims.repository;

import eg.gov.moj.claims.entity.TransactionType;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface TransactionTypeRepository extends JpaRepository<TransactionType, Integer> {
	
	
	/**
	 * Each filter is skipped when its argument is null. The category id filter uses the fetch
	 * alias tc, while the category name filter reaches it through the path t.transactionCategory;
	 * both names match anywhere in the text. Without ORDER BY, the order comes only from the
	 * Pageable. The count query joins the category without fetching and repeats every condition,
	 * so both must change together.
	 */
	@Query(value = "SELECT t FROM TransactionType t LEFT JOIN FETCH t.transactionCategory tc "
				 + " WHERE ( tc.id =:transactionCategoryId  OR :transactionCategoryId IS NULL ) "
				 + "AND ( t.enabled =:enabled OR :enabled IS NULL )"
				 + " AND (:arabicName IS NULL OR t.arabicName like %:arabicName%) "
				 + "AND (:transactionCategoryArabicName IS NULL OR t.transactionCategory.arabicName like %:transactionCategoryArabicName%)",
				 countQuery = "SELECT COUNT(t) FROM TransactionType t LEFT JOIN t.transactionCategory"
				 		+ " WHERE ( t.transactionCategory.id =:transactionCategoryId  OR :transactionCategoryId IS NULL ) "
						 + "AND ( t.enabled =:enabled OR :enabled IS NULL )"
						 + " AND (:arabicName IS NULL OR t.arabicName like %:arabicName%) "
						 + "AND (:transactionCategoryArabicName IS NULL OR t.transactionCategory.arabicName like %:transactionCategoryArabicName%)")
	Page<TransactionType> findAll(@Param("transactionCategoryId") Integer transactionCategoryId,													 
								  @Param("transactionCategoryArabicName") String transactionCategoryArabicName,
								  @Param("arabicName") String arabicName,
								  @Param("enabled") Boolean enabled,
								  Pageable pageable);
	
}
