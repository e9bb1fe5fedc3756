/*
 * Spring Data JPA repository for claim sources that adds a paged lookup by enabled flag.
 */
package eg.gov.moj.claims.repository;

import eg.gov.moj.claims.entity.ClaimSource;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface ClaimSourceRepository extends JpaRepository<ClaimSource, Integer> {

	/**
	 * Enabled has no IS NULL escape here, unlike the name searches elsewhere, so callers must pass
	 * true or false.
	 */
	@Query(" SELECT c FROM ClaimSource c WHERE c.enabled = :enabled")
	Page<ClaimSource> findByEnabled(@Param("enabled") Boolean enabled, Pageable pageable);
}
