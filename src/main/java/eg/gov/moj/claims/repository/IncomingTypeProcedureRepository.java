/*
 * Spring Data JPA repository for IncomingTypeProcedure rows, which link an incoming type to a
 * procedure. Each query uses JOIN FETCH on the procedure, so the procedure loads in the same
 * query. Because that fetch is an inner join, links without a procedure are never returned.
 */
package eg.gov.moj.claims.repository;

import eg.gov.moj.claims.entity.IncomingTypeProcedure;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface IncomingTypeProcedureRepository extends JpaRepository<IncomingTypeProcedure, Integer> {

	// Pagination
	@Query(
			value = "SELECT i FROM IncomingTypeProcedure i JOIN FETCH i.procedure WHERE i.incomingType.id= :incomingTypeId",
			countQuery = "SELECT COUNT(i) FROM IncomingTypeProcedure i JOIN i.procedure WHERE i.incomingType.id= :incomingTypeId")
	Page<IncomingTypeProcedure> findByIncomingTypeId(
			@Param("incomingTypeId") Integer incomingTypeId, Pageable pageable);

	/**
	 * Unpaged overload of the query above: it returns every link for the incoming type in one
	 * list, or an empty list when none match.
	 */
	@Query("SELECT i FROM IncomingTypeProcedure i JOIN FETCH i.procedure " + 
			"WHERE i.incomingType.id= :incomingTypeId")
	List<IncomingTypeProcedure> findByIncomingTypeId(
			@Param("incomingTypeId") Integer incomingTypeId);
	
	/**
	 * Matches on the procedure's code string, not its numeric id.
	 */
	@Query("SELECT i FROM IncomingTypeProcedure i JOIN FETCH i.procedure " + 
			"WHERE i.procedure.code= :procedure")
	List<IncomingTypeProcedure> findByProcedure(
			@Param("procedure") String procedureCode);

}
