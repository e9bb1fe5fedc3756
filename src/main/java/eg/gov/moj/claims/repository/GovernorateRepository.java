/*
 * Spring Data JPA repository for governorates, offering a lookup by Arabic name and a paged list
 * by enabled flag.
 */
package eg.gov.moj.claims.repository;

import eg.gov.moj.claims.entity.Governorate;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface GovernorateRepository extends JpaRepository<Governorate, Integer> {

	/**
	 * Returns the matching governorate, not a boolean, so callers test whether the Optional is
	 * present. Duplicate names make it throw.
	 */
	@Query("SELECT g FROM Governorate g WHERE g.arabicName = :arabicName")
	Optional<Governorate> existsByArabicName(@Param("arabicName") String arabicName);

	@Query(" SELECT g FROM Governorate g WHERE g.enabled = :enabled")
	Page<Governorate> findByStatus(Pageable pageable, @Param("enabled") Boolean enabled);
}
