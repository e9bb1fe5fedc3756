/*
 * Handles the estimation orders of a request: paged listings, optionally limited to orders with
 * outgoing records, plus lookups, saves and deletes. incoming registers the order's incoming
 * number with IncomingSerialService, so the stored number is the serial that service returns
 * rather than the raw value typed in.
 */
package eg.gov.moj.claims.service;

import eg.gov.moj.claims.entity.EstimationOrder;
import eg.gov.moj.claims.repository.EstimationOrderRepository;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

@Service
public class EstimationOrderService {

    private final EstimationOrderRepository estimationOrderRepository;
    private final IncomingSerialService incomingSerialService;


    public Page<EstimationOrder> getAllByRequest(Integer requestId, Integer page, Integer size, Boolean reAnnouncement) {
        // The reAnnouncement flag is passed through to the query, and page is zero-based.
        return estimationOrderRepository.findByRequestId(requestId, PageRequest.of(page, size), reAnnouncement);
    }

    public Page<EstimationOrder> getAllByRequestHaveOutgoing(Integer requestId, Integer page, Integer size, Boolean reAnnouncement) {
        return estimationOrderRepository.findByRequestIdHaveOutgoing(requestId, PageRequest.of(page, size), reAnnouncement);
    }


    public Optional<EstimationOrder> getById(Integer id) {
        return estimationOrderRepository.findById(id);
    }

    public EstimationOrder getReferenceById(Integer id) {
        return estimationOrderRepository.getById(id);
    }

    public EstimationOrder save(EstimationOrder estimationOrder) {
        return estimationOrderRepository.save(estimationOrder);
    }

    public void update(EstimationOrder estimationOrder) {
        estimationOrderRepository.save(estimationOrder);
    }

    public void incoming(EstimationOrder estimationOrder, String oldIncomingNumber) {
        // A previous number is released only when it is non-null, is not the two-quote literal,
        // and differs from the new one; for example, old A and new B calls delete(A, B, officeId).
        // The new incoming number, the request and its office must all be non-null, since they are
        // read here.
        if ((oldIncomingNumber != null && !oldIncomingNumber.equalsIgnoreCase("''") && !estimationOrder.getIncomingNumber().equals(oldIncomingNumber))) {
            incomingSerialService.delete(oldIncomingNumber, estimationOrder.getIncomingNumber(), estimationOrder.getRequest().getOffice().getId());
        }

        // An unchanged number is saved as is. Any other case, including a null old number, goes to
        // createSerial, and the order is saved with the returned serial.
        if (estimationOrder.getIncomingNumber().equals(oldIncomingNumber)) {
            estimationOrderRepository.save(estimationOrder);
        } else {
            String incomingNumber = incomingSerialService.createSerial(estimationOrder.getRequest().getOffice().getId(), estimationOrder.getIncomingNumber());
            estimationOrder.setIncomingNumber(incomingNumber);
            estimationOrderRepository.save(estimationOrder);
        }

    }

    public void delete(EstimationOrder estimationOrder) {
        estimationOrderRepository.delete(estimationOrder);
    }


    public EstimationOrderService(EstimationOrderRepository estimationOrderRepository, IncomingSerialService incomingSerialService) {
        this.estimationOrderRepository = estimationOrderRepository;
        this.incomingSerialService = incomingSerialService;
    }
}
