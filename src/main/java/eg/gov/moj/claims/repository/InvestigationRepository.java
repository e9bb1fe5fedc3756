/*
 * Spring Data JPA repository for Investigation that pages a request's investigations, finds one by
 * incoming number, and replaces the inherited findById. The paged list and findById fetch the
 * agency with an inner join and the incoming type with a left join. As a result, an investigation
 * without an incoming type is still returned, but one without an agency is not.
 */
package eg.gov.moj.claims.repository;

import eg.gov.moj.claims.entity.Investigation;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * The paged count query joins only the agency, as the main query does, so both count the same
 * rows; the left-joined incoming type cannot change the total. The overridden findById also
 * inner-fetches the request, so an investigation without a request comes back empty.
 */
@Repository
public interface InvestigationRepository extends JpaRepository<Investigation, Integer> {

	// Pagination
	@Query(value = "SELECT investigation FROM Investigation investigation JOIN FETCH investigation.investigationAgency i "
			+ "LEFT JOIN FETCH investigation.incomingType t "
			+ " WHERE investigation.request.id= :requestId "
			, countQuery = "SELECT COUNT(investigation) FROM Investigation investigation JOIN investigation.investigationAgency "
					+ "WHERE investigation.request.id= :requestId")
	Page<Investigation> findAllByRequest(
			@Param("requestId") Integer requestId, Pageable pageable);
	
//	incomingNumber
	@Query("Select i FROM Investigation i WHERE i.incomingNumber= :incomingNumber")
	Optional<Investigation> findByIncomingNumber(@Param("incomingNumber") String incomingNumber);
	
	// eagerly fetch request, agency & incomingType
	@Override
	@Query("SELECT i FROM Investigation i JOIN FETCH i.investigationAgency a "
			+ " LEFT JOIN FETCH i.incomingType t JOIN FETCH i.request "
			+ "WHERE i.id= :id")
	Optional<Investigation> findById(@Param("id") Integer id);


}
