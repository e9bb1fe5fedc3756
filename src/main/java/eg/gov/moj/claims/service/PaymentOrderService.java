/*
 * Stores payment orders and, through incoming, keeps each order's incoming number tied to a serial
 * kept by IncomingSerialService for the request's office. Plain save and update write the order as
 * given. Incoming may first release the old serial, then replace the number with the one
 * createSerial returns before saving.
 */
package eg.gov.moj.claims.service;

import eg.gov.moj.claims.entity.PaymentOrder;
import eg.gov.moj.claims.repository.PaymentOrderRepository;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

/**
 * <p>Service for {@link PaymentOrder} table data.
 *
 * <ul>
 *     <li>Retrieving entries</li>
 *     <li>Creating entries</li>
 *     <li>Updating entries</li>
 *     <li>Deleting entries</li>
 * </ul>
 */
@Service
public class PaymentOrderService {
    /**
     * <p>instance of {@link PaymentOrderRepository}
     */
    private final PaymentOrderRepository paymentOrderRepository;

    private final IncomingSerialService incomingSerialService;

    public Page<PaymentOrder> getAllByRequest(Integer requestId, Integer page, Integer size) {
        return paymentOrderRepository.findAllByRequestId(requestId, PageRequest.of(page, size));
    }

    public Optional<PaymentOrder> getById(Integer id) {
        return paymentOrderRepository.findById(id);
    }

    public PaymentOrder getReferenceById(Integer id) {
        return paymentOrderRepository.getById(id);
    }

    public PaymentOrder save(PaymentOrder paymentOrder) {
        return paymentOrderRepository.save(paymentOrder);
    }

    public void update(PaymentOrder paymentOrder) {
        paymentOrderRepository.save(paymentOrder);
    }

    /**
     * Example: old number "A" and new "B" release "A" with delete("A", "B", officeId), then store
     * what createSerial(officeId, "B") returns. A null old number, or one equal to two single
     * quotes, releases nothing but still gets a new serial because the new number differs. The
     * order's incoming number is dereferenced in both tests, so it must not be null.
     */
    public void incoming(PaymentOrder paymentOrder, String oldIncomingNumber) {

        // release the previous incoming serial when the number has changed
        if (oldIncomingNumber != null && !oldIncomingNumber.equalsIgnoreCase("''") && !paymentOrder.getIncomingNumber().equals(oldIncomingNumber) ) {
            incomingSerialService.delete(oldIncomingNumber, paymentOrder.getIncomingNumber(), paymentOrder.getRequest().getOffice().getId());
        }
        // an unchanged number is saved as is, otherwise a new serial is registered
        if ( paymentOrder.getIncomingNumber().equals(oldIncomingNumber)) {
            paymentOrderRepository.save(paymentOrder);
        } else {
            String incomingNumber = incomingSerialService.createSerial(paymentOrder.getRequest().getOffice().getId(),paymentOrder.getIncomingNumber());
            paymentOrder.setIncomingNumber(incomingNumber);
            paymentOrderRepository.save(paymentOrder);
        }

    }

    public void delete(PaymentOrder paymentOrder) {
        paymentOrderRepository.delete(paymentOrder);
    }

    /**
     * Returns the repository's checkByRequestId result, an Optional rather than a page as in
     * getAllByRequest.
     */
    public Optional<PaymentOrder> getByRequestId(Integer requestId) {
        return paymentOrderRepository.checkByRequestId(requestId);
    }

    public PaymentOrderService(PaymentOrderRepository paymentOrderRepository, IncomingSerialService incomingSerialService) {
        this.paymentOrderRepository = paymentOrderRepository;
        this.incomingSerialService = incomingSerialService;
    }
}
