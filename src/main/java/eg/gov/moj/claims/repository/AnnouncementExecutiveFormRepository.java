/*
 * Spring Data JPA repository for announcement executive forms, offering a paged listing per
 * request and a single-form lookup by request.
 */
package eg.gov.moj.claims.repository;

import eg.gov.moj.claims.entity.AnnouncementExecutiveForm;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface AnnouncementExecutiveFormRepository extends JpaRepository<AnnouncementExecutiveForm, Integer>{

	/**
	 * Court and executive form are inner fetch joins, and the count query repeats them as inner
	 * joins, so forms lacking either are dropped from both and the page total matches the rows.
	 * Incoming type is a left join, so a form without one still appears.
	 */
	@Query(value= "SELECT a FROM AnnouncementExecutiveForm a JOIN FETCH a.court JOIN FETCH a.executiveForm LEFT JOIN FETCH a.incomingType WHERE a.request.id = :requestId",
			countQuery = "SELECT COUNT(a) FROM AnnouncementExecutiveForm a JOIN a.court JOIN a.executiveForm WHERE a.request.id = :requestId")
	Page<AnnouncementExecutiveForm> findAllByRequest(@Param("requestId") Integer requestId, Pageable pageable);
	
	/**
	 * Empty when the request has no form; more than one form for the request makes this
	 * single-result query throw.
	 */
	@Query("SELECT a FROM AnnouncementExecutiveForm a WHERE a.request.id = :requestId")
	Optional<AnnouncementExecutiveForm> checkByRequestId(@Param("requestId") Integer requestId);
	
}
