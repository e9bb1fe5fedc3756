/*
 * Manages the rows linking obligators to a payment permission through a repository given to the
 * constructor. Lookups go by permission id, by permission and obligator pair, or by row id. The
 * two save methods attach the given permission to each link before persisting. Update and the
 * delete methods act on links as they stand, one at a time or as a list.
 */
package eg.gov.moj.claims.service;

import eg.gov.moj.claims.entity.PaymentPermission;
import eg.gov.moj.claims.entity.PaymentPermissionObligator;
import eg.gov.moj.claims.repository.PaymentPermissionObligatorRepository;

import java.util.List;
import java.util.Optional;

import org.springframework.stereotype.Service;

/**
 * <p>Service for {@link PaymentPermissionObligator} table data.
 *
 * <ul>
 *     <li>Retrieving entries</li>
 *     <li>Creating entries</li>
 *     <li>Updating entries</li>
 *     <li>Deleting entries</li>
 * </ul>
 */
@Service
public class PaymentPermissionObligatorService {
    /**
     * <p>instance of {@link PaymentPermissionObligatorRepository}
     */
    private PaymentPermissionObligatorRepository paymentPermissionObligatorRepository;

    /**
     * Returns every link of one permission as an unpaged List.
     */
    public List<PaymentPermissionObligator> getPaymentPermissionObligator(Integer paymentPermissionId) {
        return paymentPermissionObligatorRepository.findAllByPaymentPermissionId(paymentPermissionId);
    }

    /**
     * Narrows to one permission and obligator pair, returned as an Optional.
     */
    public Optional<PaymentPermissionObligator> getByPaymentPermissionIdAndObligatorId(Integer paymentPermissionId, Integer obligatorId) {
        return paymentPermissionObligatorRepository.findByPaymentPermissionIdAndObligatorId(paymentPermissionId, obligatorId);
    }

    public Optional<PaymentPermissionObligator> getById(Integer id) {
        return paymentPermissionObligatorRepository.findById(id);
    }

    /**
     * Unlike getById, this returns the entity from the repository's getById without an Optional
     * wrapper.
     */
    public PaymentPermissionObligator getReferenceById(Integer id) {
        return paymentPermissionObligatorRepository.getById(id);
    }

    /**
     * setPaymentPermission runs first so the saved row points at the permission passed here,
     * overriding any it already had.
     */
    public PaymentPermissionObligator save(PaymentPermission paymentPermission, PaymentPermissionObligator paymentPermissionObligator) {
        paymentPermissionObligator.setPaymentPermission(paymentPermission);
        return paymentPermissionObligatorRepository.save(paymentPermissionObligator);
    }

    public List<PaymentPermissionObligator> save(PaymentPermission paymentPermission, List<PaymentPermissionObligator> paymentPermissionObligators) {
        paymentPermissionObligators.forEach(paymentPermissionObligator -> paymentPermissionObligator.setPaymentPermission(paymentPermission));
        // All elements get the same permission before one saveAll call persists them together.
        return paymentPermissionObligatorRepository.saveAll(paymentPermissionObligators);
    }

    public PaymentPermissionObligator update(PaymentPermissionObligator paymentPermissionObligator) {
        return paymentPermissionObligatorRepository.save(paymentPermissionObligator);
    }

    public void delete(PaymentPermissionObligator paymentPermissionObligator) {
        paymentPermissionObligatorRepository.delete(paymentPermissionObligator);
    }

    public void delete(List<PaymentPermissionObligator> paymentPermissionObligators) {
        paymentPermissionObligatorRepository.deleteAll(paymentPermissionObligators);
    }

    public PaymentPermissionObligatorService(PaymentPermissionObligatorRepository paymentPermissionObligatorRepository) {
        this.paymentPermissionObligatorRepository = paymentPermissionObligatorRepository;
    }
}
