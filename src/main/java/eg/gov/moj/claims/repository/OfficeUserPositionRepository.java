/*
 * Spring Data JPA repository for OfficeUserPosition, which assigns a user to an office. It offers
 * a filtered page of positions plus single-result lookups by office, by office where enabled is
 * true, by office and user, and by user. Each single lookup returns an empty Optional when nothing
 * matches.
 */
package eg.gov.moj.claims.repository;

import eg.gov.moj.claims.entity.OfficeUserPosition;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * In the page query, a null officeId, username or officeArabicName turns that condition off. The
 * two names match as substrings, and officeId must match exactly. Office and user are fetched with
 * left joins.
 */
@Repository
public interface OfficeUserPositionRepository extends JpaRepository<OfficeUserPosition, Integer> {
	// pagination/filtering/sorting query eagerly fetches user & office
	@Query(value = "SELECT o FROM OfficeUserPosition o LEFT JOIN FETCH o.office LEFT JOIN FETCH o.user WHERE "
			+ "(o.office.id= :officeId OR :officeId IS NULL) AND "
			+ "(:username IS NULL OR o.user.username like %:username%) AND "
			+ "(:officeArabicName IS NULL OR o.office.arabicName like %:officeArabicName%)", countQuery = "SELECT COUNT(o) FROM OfficeUserPosition o WHERE "
					+ "(o.office.id= :officeId OR :officeId IS NULL) AND "
					+ "(:username IS NULL OR o.user.username like %:username%) AND "
					+ "(:officeArabicName IS NULL OR o.office.arabicName like %:officeArabicName%)")
	Page<OfficeUserPosition> findAllByOffice(@Param("username") String username, @Param("officeArabicName") String officeArabicName,
			@Param("officeId") Integer officeId, Pageable pageable);

	@Query("SELECT MAX(o) FROM OfficeUserPosition o WHERE o.office.id= :officeId")
	Optional<OfficeUserPosition> findByOffice(@Param("officeId") Integer officeId);
		
	// the enabled position of the office
	@Query("SELECT o FROM OfficeUserPosition o WHERE ( o.office.id= :officeId and o.enabled = true )")
	Optional<OfficeUserPosition> findByOfficeAndEnable(@Param("officeId") Integer officeId);
	
	/**
	 * Unlike findByOfficeAndEnable, this lookup ignores enabled, so it finds the office-user
	 * pairing whether or not it is active.
	 */
	@Query("SELECT o FROM OfficeUserPosition o WHERE ( o.office.id= :officeId and o.user.id = :userId )")
	Optional<OfficeUserPosition> findByOfficeAndUser(@Param("officeId") Integer officeId , @Param("userId") Integer userId);
	
	/**
	 * Returns a single Optional, so a user holding positions in more than one office makes this
	 * query throw rather than choose one.
	 */
	@Query("SELECT o FROM OfficeUserPosition o WHERE o.user.id = :userId ")
	Optional<OfficeUserPosition> findByUser(@Param("userId") Integer userId);
	
	
}
