/*
 * Saves sell orders tied to a request and keeps their incoming numbers in step with the incoming
 * serial service. Reads and writes go straight to the repository. Only incoming() also calls the
 * serial service, passing the office of the order's request.
 */
package eg.gov.moj.claims.service;

import eg.gov.moj.claims.entity.SellOrder;
import eg.gov.moj.claims.repository.SellOrderRepository;

import java.util.Optional;

import lombok.AllArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor
public class SellOrderService {

	private final SellOrderRepository sellOrderRepository;
	private final IncomingSerialService incomingSerialService;

	public Page<SellOrder> getAllByRequest(Integer requestId, Integer page, Integer size) {

		return sellOrderRepository.findAllByRequest(requestId, PageRequest.of(page, size));
	}

	public SellOrder getReferenceById(Integer id) {

		return sellOrderRepository.getById(id);
	}

	public SellOrder save(SellOrder sellOrder) {

		return sellOrderRepository.save(sellOrder);
	}

	public Optional<SellOrder> getById(Integer id) {

		return sellOrderRepository.findById(id);
	}

	public void update(SellOrder sellOrder) {

		sellOrderRepository.save(sellOrder);
	}

	/**
	 * The new number must be non-null, since equals is called on it. With old "12" and new "15",
	 * the old serial is deleted, then createSerial(officeId, "15") returns the value stored before
	 * saving. With both "12", the order is saved as is. A null or two-quote old number skips the
	 * delete and still gets a new serial.
	 */
	public void incoming(SellOrder sellOrder, String oldIncomingNumber) {

		if (oldIncomingNumber != null && !oldIncomingNumber.equalsIgnoreCase("''")
				&& !sellOrder.getIncomingNumber().equals(oldIncomingNumber)) {
			incomingSerialService.delete(oldIncomingNumber, sellOrder.getIncomingNumber(),
					sellOrder.getRequest().getOffice().getId());
		}
		if (sellOrder.getIncomingNumber().equals(oldIncomingNumber)) {
			sellOrderRepository.save(sellOrder);
		} else {
			String incomingNumber = incomingSerialService.createSerial(sellOrder.getRequest().getOffice().getId(),
					sellOrder.getIncomingNumber());
			sellOrder.setIncomingNumber(incomingNumber);
			sellOrderRepository.save(sellOrder);
		}

	}

	public void delete(SellOrder sellOrder) {

		sellOrderRepository.delete(sellOrder);
	}

	public Optional<SellOrder> getByRequestId(Integer requestId) {
		return sellOrderRepository.checkByRequestId(requestId);
	}

}
