/*
 * Spring Data JPA repository for Obligator. Its queries load each obligator with its court,
 * district, city, governorate and verification type in one query, and its nationality as well. All
 * of these are inner joins except nationality, which is a left join. So an obligator missing any
 * of the others is not returned. In the paged finder, a null paying keeps every obligator of the
 * request, while true or false keeps only that value.
 */
package eg.gov.moj.claims.repository;

import eg.gov.moj.claims.entity.Obligator;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface ObligatorRepository extends JpaRepository<Obligator, Integer> {

	// Pagination + Filtering - Joined Tables to get full address
	@Query(value = "SELECT o FROM Obligator o LEFT JOIN FETCH o.nationality JOIN FETCH o.court JOIN FETCH o.district d JOIN FETCH d.city c "
			+ "JOIN FETCH c.governorate  JOIN FETCH o.verificationType  JOIN FETCH o.request r WHERE o.request.id = :requestId AND "
			+ "(o.paying= :paying OR :paying is null)", countQuery = "SELECT count(o) FROM Obligator o JOIN o.court JOIN o.district d JOIN d.city c "
			+ "JOIN c.governorate JOIN o.verificationType JOIN o.request r WHERE  o.request.id = :requestId AND (o.paying= :paying OR :paying is null)")
	Page<Obligator> findAllByRequestId(@Param("requestId") Integer requestId, @Param("paying") Boolean paying,
			Pageable pageable);
	

	
	/**
	 * Unlike the paged overload, this list overload takes no paying parameter; it keeps only the
	 * request's obligators with paying set to true.
	 */
	@Query("SELECT o FROM Obligator o LEFT JOIN FETCH o.nationality JOIN FETCH o.court JOIN FETCH o.district d JOIN FETCH d.city c "
			+ "JOIN FETCH c.governorate  JOIN FETCH o.verificationType  JOIN FETCH o.request r WHERE o.request.id = :requestId AND "
			+ "o.paying=true")
	List<Obligator> findAllByRequestId(@Param("requestId") Integer requestId);
	
	/**
	 * Overrides the inherited findById to fetch the address chain, nationality and verification
	 * type, but not the request. An obligator lacking a court, district, city, governorate or
	 * verification type comes back as an empty Optional.
	 */
	@Override
	@Query("SELECT o FROM Obligator o JOIN FETCH o.verificationType LEFT JOIN FETCH o.nationality JOIN FETCH o.court JOIN FETCH o.district d JOIN FETCH d.city c JOIN FETCH c.governorate "
			+ "WHERE o.id = :id ")
	Optional<Obligator> findById(@Param("id") Integer id);
}
