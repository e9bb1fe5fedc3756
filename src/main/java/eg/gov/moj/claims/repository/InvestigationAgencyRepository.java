/*
 * Spring Data JPA repository for InvestigationAgency with one paged, filtered search that JOIN
 * FETCHes each agency's investigation level. Each of the five filters drops out when its parameter
 * is null. enabled and investigationLevelId must match exactly, while arabicName, preamble and the
 * level's Arabic name match as substrings. The count query repeats the same conditions so totals
 * line up with the page.
 */
package eg.gov.moj.claims.repository;

import eg.gov.moj.claims.entity.InvestigationAgency;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * Example: investigationLevelId = 3, enabled = true and the three text filters null gives only
 * enabled agencies at level 3. Passing every filter as null pages through all agencies that have a
 * level.
 */
@Repository
public interface InvestigationAgencyRepository extends JpaRepository<InvestigationAgency, Integer> {

	// Pagination
	@Query(value = "SELECT i FROM InvestigationAgency i JOIN FETCH i.investigationLevel  WHERE "
			+ "(i.enabled= :enabled OR :enabled IS NULL) "
			+ "AND (i.investigationLevel.id= :investigationLevelId OR :investigationLevelId IS NULL) AND "
			+ "(:arabicName IS NULL OR i.arabicName like %:arabicName%) AND "
			+ "(:preamble IS NULL OR i.preamble like %:preamble%)"
			+ " AND (:investigationLevelArabicName IS NULL OR i.investigationLevel.arabicName like %:investigationLevelArabicName%)"
			, countQuery = "SELECT COUNT(i) FROM InvestigationAgency i " + "WHERE "
					+ "(i.enabled= :enabled OR :enabled IS NULL) "
					+ "AND (i.investigationLevel.id= :investigationLevelId OR :investigationLevelId IS NULL) AND "
					+ "(:arabicName IS NULL OR i.arabicName like %:arabicName%) AND "
					+ "(:preamble IS NULL OR i.preamble like %:preamble%)"
					+ "AND (:investigationLevelArabicName IS NULL OR i.investigationLevel.arabicName like %:investigationLevelArabicName%)")
	Page<InvestigationAgency> findAll(
			@Param("investigationLevelId") Integer investigationLevelId,
			@Param("investigationLevelArabicName") String investigationLevelArabicName,
			@Param("arabicName") String arabicName, @Param("preamble") String preamble,
			@Param("enabled") Boolean enabled, Pageable pageable);

}
