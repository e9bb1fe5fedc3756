/*
 * Spring Data JPA repository for cities with one paged search whose filters each switch off when
 * their argument is null.
 */
package eg.gov.moj.claims.repository;

import eg.gov.moj.claims.entity.City;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface CityRepository extends JpaRepository<City, Integer> {

	/**
	 * Each predicate is paired with ':param IS NULL', so a null governorate id, enabled flag or
	 * name matches every city. A name such as 'ab' is wrapped by Spring Data into LIKE '%ab%' and
	 * matches anywhere in arabicName. The count query repeats the same predicates so paging totals
	 * agree.
	 */
	@Query(value = "SELECT c FROM City c LEFT JOIN FETCH c.governorate WHERE "
			+ "(c.governorate.id= :governorateId OR :governorateId IS NULL ) AND (c.enabled = :enabled OR :enabled IS NULL) AND"
			+ " ( :arabicName IS NULL OR c.arabicName LIKE %:arabicName%)", 
			countQuery = "SELECT COUNT(c) FROM City c WHERE "
					+ "(c.governorate.id= :governorateId OR :governorateId IS NULL ) AND (c.enabled = :enabled OR :enabled IS NULL) "
					+ "AND (:arabicName IS NULL OR c.arabicName LIKE %:arabicName%)")
	Page<City> findAll(@Param("governorateId") Integer governorateId, @Param("arabicName") String arabicName,
			@Param("enabled") Boolean enabled, Pageable pageable);
}
