package eg.gov.moj.claims.repository;

import eg.gov.moj.claims.entity.OutgoingSerial;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

/**
 * At most one serial may match an office and financial year; a second match makes the call throw
 * instead of returning.
 */
public interface OutgoingSerialRepository extends JpaRepository<OutgoingSerial, Integer> {

	// get the only one outgoing serial existing in this office in this financial year
	@Query("SELECT o FROM OutgoingSerial o WHERE o.office.id = :officeId AND o.financialYear=:financialYear")
	Optional<OutgoingSerial> findByOfficeAndFinancialYear(
			@Param("officeId") Integer officeId, @Param("financialYear") String financialYear);
	
	
	
}
