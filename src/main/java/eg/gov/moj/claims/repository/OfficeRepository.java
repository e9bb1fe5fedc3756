/*
 * Spring Data JPA repository for Office that also accepts JPA Specifications. It adds a filtered
 * page query and a lookup by exact Arabic name. In the page query each filter is skipped when its
 * parameter is null. Governorate and enabled match exactly, while Arabic name and address match
 * any substring.
 */
package eg.gov.moj.claims.repository;

import eg.gov.moj.claims.entity.Office;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * The page query fixes ORDER BY o.id DESC, so the highest ids come first. The governorate is left
 * joined in the fetch. findByArabicName returns a single Optional, so two offices with the same
 * Arabic name make it throw.
 */
@Repository
public interface OfficeRepository extends JpaRepository<Office, Integer>, JpaSpecificationExecutor<Office> {

	// pagination + filter
	@Query(value = " SELECT o FROM Office o LEFT JOIN FETCH o.governorate WHERE (o.governorate.id = :governorateId OR :governorateId IS NULL ) "
			+ " AND ( o.enabled = :enabled OR :enabled IS NULL ) AND (:arabicName IS NULL OR o.arabicName like %:arabicName%) "
			+ " AND (:address IS NULL OR o.address like %:address%) ORDER BY o.id DESC", countQuery = " SELECT count(o) FROM Office o WHERE ( o.governorate.id = :governorateId OR :governorateId IS NULL )"
					+ "AND ( o.enabled = :enabled OR :enabled IS NULL ) AND (:arabicName IS NULL OR o.arabicName like %:arabicName%) AND (:address IS NULL OR o.address like %:address%)")
	Page<Office> findAll(@Param("governorateId") Integer governorateId, @Param("arabicName") String arabicName,
			@Param("address") String address, @Param("enabled") Boolean enabled, Pageable pageable);
	
	
	

//	unique arabicName
	@Query(" SELECT o FROM Office o WHERE o.arabicName= :arabicName")
	Optional<Office> findByArabicName(@Param("arabicName") String arabicName);
}
