/*
 * Spring Data JPA repository for courts. It loads each court's governorate, district and city in
 * the same select, both for a filtered paged search and for lookup by id.
 */
package eg.gov.moj.claims.repository;

import eg.gov.moj.claims.entity.Court;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface CourtRepository extends JpaRepository<Court, Integer>{

	/**
	 * A null governorate id, enabled flag or name lifts that filter, and the name is matched as
	 * %name%. The count query repeats the same left joins and predicates, so the page total agrees
	 * with the fetched rows.
	 */
	@Query(value= "SELECT c FROM Court c LEFT JOIN  FETCH c.governorate LEFT JOIN FETCH c.district "
			+ "LEFT JOIN FETCH c.city WHERE (c.governorate.id= :governorateId OR :governorateId IS NULL) "
			+ "AND (c.enabled = :enabled OR :enabled IS NULL)  AND (:arabicName IS NULL OR c.arabicName LIKE %:arabicName%)", 
			countQuery = "SELECT COUNT(c) FROM Court c LEFT JOIN c.governorate LEFT JOIN c.district "
			+ "LEFT JOIN c.city WHERE (c.governorate.id= :governorateId OR :governorateId IS NULL)"
			+ " AND (c.enabled = :enabled OR :enabled IS NULL) AND (:arabicName IS NULL OR c.arabicName LIKE %:arabicName%)")
	Page<Court> findAll(@Param("governorateId") Integer governorateId,
			@Param("enabled") Boolean enabled,
			@Param("arabicName") String arabicName, Pageable pageable);
	
	/**
	 * Replaces the inherited findById with JPQL that fetches the three associations in one select.
	 * An unknown id still yields an empty Optional.
	 */
	@Override
	@Query("SELECT c FROM Court c LEFT JOIN FETCH c.governorate LEFT JOIN FETCH c.district "
			+ "LEFT JOIN FETCH c.city WHERE c.id=:id")
	Optional<Court> findById(@Param("id") Integer id);
}
