/*
 * Spring Data JPA repository for historical outgoing serials, adding a lookup by serial string.
 */
package eg.gov.moj.claims.repository;

import eg.gov.moj.claims.entity.HistoricalOutgoingSerial;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface HistoricalOutgoingSerialRepository extends JpaRepository<HistoricalOutgoingSerial, Integer> {

	/**
	 * Exact string match: empty if the serial is unknown, and an exception if it is stored more
	 * than once.
	 */
	@Query("SELECT o FROM HistoricalOutgoingSerial o WHERE  o.outgoingSerial=:outgoingSerial")
	Optional<HistoricalOutgoingSerial> findByOutgoingSerial(@Param("outgoingSerial") String outgoingSerial);

}
