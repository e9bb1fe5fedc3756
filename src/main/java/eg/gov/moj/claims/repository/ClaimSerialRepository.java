/*
 * Spring Data JPA repository for claim serial rows tied to offices, offering lookup by office id,
 * a full list and deletion by office.
 */
package eg.gov.moj.claims.repository;

import eg.gov.moj.claims.entity.ClaimSerial;
import eg.gov.moj.claims.entity.Office;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface ClaimSerialRepository extends JpaRepository<ClaimSerial, Integer> {

	/**
	 * Filters on office id only. It returns null when the office has no row and throws if the
	 * office has several.
	 */
	@Query("SELECT c FROM ClaimSerial c WHERE c.office.id = :officeId")
	ClaimSerial getByOfficeAndFinancialYear(@Param("officeId") Integer officeId);
	
	@Query("SELECT c FROM ClaimSerial c")
	List<ClaimSerial> getAll();

	/**
	 * Derived delete: Spring Data loads the office's rows and removes each one, which needs an
	 * active transaction.
	 */
	void deleteByOffice(Office office);
}
