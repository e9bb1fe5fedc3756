/*
 * Records outgoing serial strings as historical entries and looks them up by that string, using a
 * constructor-injected repository.
 */
package eg.gov.moj.claims.service;

import eg.gov.moj.claims.entity.HistoricalOutgoingSerial;
import eg.gov.moj.claims.repository.HistoricalOutgoingSerialRepository;

import java.util.Optional;

import org.springframework.stereotype.Service;

@Service
public class HistoricalOutgoingSerialService {

    /**
     * Final field, assigned once in the constructor.
     */
    private final HistoricalOutgoingSerialRepository historicalOutgoingSerialRepository;

    public HistoricalOutgoingSerial save(String outgoingSerial) {
        // Each call builds a new record with only the serial set.
        HistoricalOutgoingSerial historicalOutgoingSerial = new HistoricalOutgoingSerial();
        historicalOutgoingSerial.setOutgoingSerial(outgoingSerial);
        return historicalOutgoingSerialRepository.save(historicalOutgoingSerial);
    }

    public Optional<HistoricalOutgoingSerial> getByOutgoingSerial(String outgoingSerial) {
        // Returns an empty Optional when the serial was never recorded.
        return historicalOutgoingSerialRepository.findByOutgoingSerial(outgoingSerial);
    }

    public HistoricalOutgoingSerialService(HistoricalOutgoingSerialRepository historicalOutgoingSerialRepository) {
        this.historicalOutgoingSerialRepository = historicalOutgoingSerialRepository;
    }
}
