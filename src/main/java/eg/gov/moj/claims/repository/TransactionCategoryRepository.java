/*
 * Pages transaction categories, optionally filtered by Arabic name.
 */
package eg.gov.moj.claims.repository;

import eg.gov.moj.claims.entity.TransactionCategory;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface TransactionCategoryRepository extends JpaRepository<TransactionCategory, Integer>{
	
	
	/**
	 * A null arabicName returns every category; otherwise it matches anywhere in the name, so "ab"
	 * matches "xaby". The count query keeps the same condition for the page total.
	 */
	@Query(value = "SELECT t FROM TransactionCategory t "
				 + " WHERE (:arabicName IS NULL OR t.arabicName like %:arabicName%)",
				countQuery = "SELECT COUNT(t) FROM TransactionCategory t"
						+ "	 WHERE (:arabicName IS NULL OR t.arabicName like %:arabicName%)")
	Page<TransactionCategory> findAll(@Param("arabicName") String arabicName, Pageable pageable);
}
