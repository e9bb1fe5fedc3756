/*
 * Stores verification types through the inherited CRUD and paging methods only.
 */
package eg.gov.moj.claims.repository;

import eg.gov.moj.claims.entity.VerificationType;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface VerificationTypeRepository extends JpaRepository<VerificationType, Integer> {

	
}
