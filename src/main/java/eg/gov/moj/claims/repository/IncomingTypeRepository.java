/*
 * Spring Data JPA repository for IncomingType with one paged search. A null arabicName returns all
 * rows; otherwise it returns rows whose Arabic name contains the text anywhere, through the %...%
 * LIKE pattern Spring Data wraps around the parameter. The count query repeats the filter, so page
 * totals agree with the listed rows.
 */
package eg.gov.moj.claims.repository;

import eg.gov.moj.claims.entity.IncomingType;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface IncomingTypeRepository extends JpaRepository<IncomingType, Integer> {

	// Pagination
	@Query(value = "SELECT i FROM IncomingType i WHERE "
			+ "(:arabicName IS NULL OR i.arabicName LIKE %:arabicName%)", countQuery = "SELECT COUNT(i) FROM IncomingType i "
					+ "WHERE (:arabicName IS NULL OR i.arabicName LIKE %:arabicName%)")
	Page<IncomingType> findAll(
			@Param("arabicName") String arabicName, Pageable pageable);

}
