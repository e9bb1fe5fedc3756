/*
 * Spring Data repository for documents; its one custom query pages the documents one procedure
 * attached to one request.
 */
package eg.gov.moj.claims.repository;

import eg.gov.moj.claims.entity.Document;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

/**
 * The fetch join loads each document's type in the same select; the count query is given apart
 * because a count cannot carry a fetch join.
 */
@Repository
public interface DocumentRepository extends JpaRepository<Document, Integer> {

	/**
	 * The documents one procedure attached to one request, with their document type.
	 */
	@Query(value = "SELECT d FROM Document d LEFT JOIN FETCH d.documentType WHERE d.request.id = :requestId AND d.procedure.id = :procedureId",
			countQuery = "SELECT COUNT(d) FROM Document d WHERE d.request.id = :requestId AND d.procedure.id = :procedureId")
	Page<Document> findAllByRequestAndProcedure(@Param("requestId") Integer requestId,
			@Param("procedureId") Integer procedureId, Pageable pageable);
}
