/*
 * Spring Data JPA repository for incoming serials, looked up either within one office or across
 * all offices.
 */
package eg.gov.moj.claims.repository;

import eg.gov.moj.claims.entity.IncomingSerial;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface IncomingSerialRepository extends JpaRepository<IncomingSerial, Integer> {

	/**
	 * Matches office id and serial together, so the same serial may exist under other offices.
	 * Within one office, a second match makes the query throw.
	 */
	@Query("SELECT i FROM IncomingSerial i WHERE i.office.id = :officeId AND i.incomingSerial= :incomingSerial")
	Optional<IncomingSerial> findByOffice(@Param("officeId") Integer officeId,
			@Param("incomingSerial") String incomingSerial);
	
	/**
	 * Ignores office and returns every row carrying this serial, or an empty list when none does.
	 */
	@Query("SELECT i FROM IncomingSerial i WHERE i.incomingSerial= :incomingSerial")
	List<IncomingSerial> findByIncomingSerial(@Param("incomingSerial") String incomingSerial);

}
