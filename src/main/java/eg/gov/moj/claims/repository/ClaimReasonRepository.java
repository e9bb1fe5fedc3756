/*
 * Spring Data JPA repository for claim reasons, offering a filtered paged search, an enabled-only
 * search with a raw LIKE pattern, and an exact-name lookup.
 */
package eg.gov.moj.claims.repository;

import eg.gov.moj.claims.entity.ClaimReason;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface ClaimReasonRepository extends JpaRepository<ClaimReason, Integer> {

	/**
	 * A null name or null enabled flag disables that filter. A non-null name is wrapped as %name%,
	 * so 'ab' matches any reason whose arabicName contains 'ab'.
	 */
	@Query(value = " SELECT c FROM ClaimReason c WHERE (:arabicName IS NULL OR c.arabicName LIKE %:arabicName%) "
			+ "AND (c.enabled = :enabled OR :enabled IS NULL)", countQuery = "SELECT COUNT(c) FROM ClaimReason c WHERE "
					+ "(:arabicName IS NULL OR c.arabicName LIKE %:arabicName%) AND (c.enabled = :enabled OR :enabled IS NULL)")
	Page<ClaimReason> findAll(@Param("arabicName") String arabicName, @Param("enabled") Boolean enabled,
			Pageable pageable);

	/**
	 * Unlike findAll, enabled has no IS NULL escape, so the flag must be supplied. The name goes
	 * to LIKE unwrapped, so the caller adds any % itself: 'ab' matches only 'ab', while '%ab%'
	 * matches substrings. A null name still drops the name filter.
	 */
	@Query(value = " SELECT c FROM ClaimReason c WHERE c.enabled = :enabled AND (c.arabicName LIKE :arabicName OR :arabicName IS NULL)", countQuery = "SELECT COUNT(c) FROM ClaimReason c WHERE c.enabled = :enabled AND (c.arabicName LIKE :arabicName OR :arabicName IS NULL)")
	Page<ClaimReason> findByEnabled(@Param("arabicName") String arabicName, @Param("enabled") Boolean enabled,
			Pageable pageable);

	/**
	 * Exact match on arabicName; two reasons with the same name make this Optional query throw.
	 */
	@Query("SELECT c FROM ClaimReason c WHERE c.arabicName = :arabicName")
	Optional<ClaimReason> findByArabicName(@Param("arabicName") String arabicName);

}
