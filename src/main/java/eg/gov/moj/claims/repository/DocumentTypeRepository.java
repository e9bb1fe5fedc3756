/*
 * Spring Data JPA repository for document types that exposes only the inherited CRUD, paging and
 * sorting methods.
 */
package eg.gov.moj.claims.repository;

import eg.gov.moj.claims.entity.DocumentType;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface DocumentTypeRepository extends JpaRepository<DocumentType, Integer> {

}
