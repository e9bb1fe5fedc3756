/*
 * Searches sub offices by office, category, enabled flag and name, and finds one by exact Arabic
 * name. The search loads each sub office's office and category in the same statement.
 */
package eg.gov.moj.claims.repository;

import eg.gov.moj.claims.entity.SubOffice;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface SubOfficeRepository extends JpaRepository<SubOffice, Integer> {

	/**
	 * Each filter is skipped when its argument is null, so a null enabled returns enabled and
	 * disabled rows together. arabicName and category match anywhere in the text, while the id
	 * filters match exactly. Results run newest id first. The count query keeps a plain left join
	 * on category so the category name filter still works, and its conditions must stay in step
	 * with the main query.
	 */
	@Query(
			value = "SELECT s FROM SubOffice s "
					+ " LEFT JOIN FETCH s.office"
					+ " LEFT JOIN FETCH s.category "
					+ " WHERE "
					+ " ( s.office.id= :officeId OR :officeId IS NULL ) "
					+ " AND ( s.enabled = :enabled OR :enabled IS NULL ) "
					+ " AND ( s.category.id = :categoryId OR :categoryId IS NULL ) "
					+ " AND ( :arabicName IS NULL OR s.arabicName like %:arabicName%) "
					+ " AND (:category IS NULL OR " + " s.category.arabicName like %:category%)"
					+ " ORDER BY s.id DESC",
					countQuery = "SELECT COUNT(s) FROM SubOffice s LEFT JOIN s.category "
							+ " WHERE"
							+ " ( s.office.id= :officeId OR :officeId IS NULL ) "
							+ " AND ( s.enabled = :enabled OR :enabled IS NULL ) "
							+" AND ( s.category.id = :categoryId OR :categoryId IS NULL ) "
							+ " AND (:arabicName IS NULL OR s.arabicName like %:arabicName%)"
							+ " AND (:category IS NULL OR " + " s.category.arabicName like %:category%)"
							)
	Page<SubOffice> findAll(@Param("officeId") Integer officeId, @Param("categoryId") Integer categoryId, @Param("arabicName") String arabicName, 
			@Param("category") String category, @Param("enabled") Boolean enabled, Pageable pageable);
	
	/**
	 * Exact, case-sensitive per the database collation is not assumed; matches the whole name, and
	 * several matches raise an error from Spring Data.
	 */
	@Query(" SELECT s FROM SubOffice s WHERE s.arabicName= :arabicName")
	Optional<SubOffice> findByArabicName(@Param("arabicName") String arabicName);
}
