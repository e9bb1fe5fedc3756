/*
 * Pages the detail rows that belong to one transaction category.
 */
package eg.gov.moj.claims.repository;

import eg.gov.moj.claims.entity.TransactionCategoryDetail;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface TransactionCategoryDetailRepository extends JpaRepository<TransactionCategoryDetail, Integer>{

	
	/**
	 * Selects details whose category id equals the argument; no ORDER BY is given, so the order
	 * comes only from the Pageable's sort, if any. The count query uses the same condition.
	 */
	@Query(value = "SELECT t FROM TransactionCategoryDetail t "
 				 + " WHERE t.transactionCategory.id = :transactionCategoryId", 
 				 	countQuery = "SELECT count(t) FROM TransactionCategoryDetail t "
 			 				 + " WHERE t.transactionCategory.id = :transactionCategoryId")
	
	Page<TransactionCategoryDetail> findAllByTransactionCategory(@Param("transactionCategoryId")  Integer transactionCategoryId,
																 Pageable pageable);
}
