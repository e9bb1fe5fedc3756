/*
 * Reads and writes payment permission rows through a repository given to the constructor, keeping
 * no other state. Listing is paged by request id. Single rows come as an Optional or from the
 * repository's getById, and save, update and delete pass the entity straight to the repository.
 */
package eg.gov.moj.claims.service;

import eg.gov.moj.claims.entity.PaymentPermission;
import eg.gov.moj.claims.repository.PaymentPermissionRepository;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

/**
 * <p>Service for {@link PaymentPermission} table data.
 *
 * <ul>
 *     <li>Retrieving entries</li>
 *     <li>Creating entries</li>
 *     <li>Updating entries</li>
 *     <li>Deleting entries</li>
 * </ul>
 */
@Service
public class PaymentPermissionService {
    /**
     * <p>instance of {@link PaymentPermissionRepository}
     */
    private PaymentPermissionRepository paymentPermissionRepository;

    public Page<PaymentPermission> getAllByRequest(Integer requestId, Integer page, Integer size) {
        // Unlike the payment order and collection services, this calls findAllByRequest. Page is
        // zero-based, so page 0 with size 25 yields the first 25 rows.
        return paymentPermissionRepository.findAllByRequest(requestId, PageRequest.of(page, size));
    }

    public PaymentPermission getReferenceById(Integer id) {
        return paymentPermissionRepository.getById(id);
    }

    public Optional<PaymentPermission> getById(Integer id) {
        return paymentPermissionRepository.findById(id);
    }

    public PaymentPermission save(PaymentPermission paymentPermission) {
        return paymentPermissionRepository.save(paymentPermission);
    }

    /**
     * Writes through save like the save method but returns nothing to the caller.
     */
    public void update(PaymentPermission paymentPermission) {
        paymentPermissionRepository.save(paymentPermission);
    }

    public void delete(PaymentPermission paymentPermission) {
        paymentPermissionRepository.delete(paymentPermission);
    }

    public PaymentPermissionService(PaymentPermissionRepository paymentPermissionRepository) {
        this.paymentPermissionRepository = paymentPermissionRepository;
    }
}
