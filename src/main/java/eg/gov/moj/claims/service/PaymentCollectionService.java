/*
 * Reads and writes payment collection rows through one repository handed in by the constructor,
 * with no state beyond that reference. Listing is by request id and paged. Single rows come either
 * wrapped in an Optional or as the repository's getById result. Saving, updating and deleting each
 * pass straight through.
 */
package eg.gov.moj.claims.service;

import eg.gov.moj.claims.entity.PaymentCollection;
import eg.gov.moj.claims.repository.PaymentCollectionRepository;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

/**
 * <p>Service for {@link PaymentCollection} table data.
 *
 * <ul>
 *     <li>Retrieving entries</li>
 *     <li>Creating entries</li>
 *     <li>Updating entries</li>
 *     <li>Deleting entries</li>
 * </ul>
 */
@Service
public class PaymentCollectionService {
    /**
     * <p>instance of {@link PaymentCollectionRepository}
     */
    PaymentCollectionRepository paymentCollectionRepository;

    /**
     * Page numbers start at zero, so page 1 with size 10 asks for the second block of ten rows, at
     * offset 10. PageRequest.of rejects a negative page or a size below one, and a null Integer
     * fails on unboxing.
     */
    public Page<PaymentCollection> getAllByRequest(Integer requestId, Integer page, Integer size) {
        return paymentCollectionRepository.findAllByRequestId(requestId,PageRequest.of(page, size));
    }

    public PaymentCollection getReferenceById(Integer id) {
        return paymentCollectionRepository.getById(id);
    }

    public Optional<PaymentCollection> getById(Integer id) {
        return paymentCollectionRepository.findById(id);
    }

    public PaymentCollection save(PaymentCollection paymentCollection) {
        return paymentCollectionRepository.save(paymentCollection);
    }

    public void update(PaymentCollection paymentCollection) {
        paymentCollectionRepository.save(paymentCollection);
    }

    public void delete(PaymentCollection paymentCollection) {
        paymentCollectionRepository.delete(paymentCollection);
    }

    public PaymentCollectionService(PaymentCollectionRepository paymentCollectionRepository) {
        this.paymentCollectionRepository = paymentCollectionRepository;
    }
}
