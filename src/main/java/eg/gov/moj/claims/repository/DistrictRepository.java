/*
 * Spring Data JPA repository for districts with one paged search by city, enabled flag and name.
 */
package eg.gov.moj.claims.repository;

import eg.gov.moj.claims.entity.District;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface DistrictRepository extends JpaRepository<District, Integer> {

	/**
	 * The select filters through the alias c of the fetched city, while the count uses d.city.id,
	 * and any null argument drops its filter. ORDER BY d.id DESC puts the highest ids first, and a
	 * sort given in the Pageable is applied after it.
	 */
	@Query(value = "SELECT d FROM District d LEFT JOIN  FETCH d.city c WHERE ( c.id= :cityId OR :cityId IS NULL ) "
			+ " AND ( d.enabled = :enabled OR :enabled IS NULL ) AND (:arabicName IS NULL OR d.arabicName LIKE %:arabicName%)"
			+ " ORDER BY d.id DESC", 
			countQuery = "SELECT COUNT(d) FROM District d WHERE "
					+ "( d.city.id= :cityId OR :cityId IS NULL )  AND ( d.enabled = :enabled OR :enabled IS NULL ) AND "
					+ "(:arabicName IS NULL OR d.arabicName LIKE %:arabicName%)")
	Page<District> findAllByCityAndEnabled(@Param("cityId") Integer cityId,
			@Param("arabicName") String arabicName,
			@Param("enabled") Boolean enabled, Pageable pageable);
	
	
}
