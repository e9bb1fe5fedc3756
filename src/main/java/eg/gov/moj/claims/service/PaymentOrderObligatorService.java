/*
 * Manages the rows that link an obligator to a payment order, through a repository given to the
 * constructor. The save methods first point each link at its payment order and only then persist
 * it, so callers pass the parent separately rather than setting it themselves. Update and delete
 * work on links as they already are, singly or as a list.
 */
package eg.gov.moj.claims.service;

import eg.gov.moj.claims.entity.PaymentOrder;
import eg.gov.moj.claims.entity.PaymentOrderObligator;
import eg.gov.moj.claims.repository.PaymentOrderObligatorRepository;

import java.util.List;
import java.util.Optional;

import org.springframework.stereotype.Service;

/**
 * <p>Service for {@link PaymentOrderObligator} table data.
 *
 * <ul>
 *     <li>Retrieving entries</li>
 *     <li>Creating entries</li>
 *     <li>Updating entries</li>
 *     <li>Deleting entries</li>
 * </ul>
 */
@Service
public class PaymentOrderObligatorService {
    /**
     * <p>instance of {@link PaymentOrderObligatorRepository}
     */
    private PaymentOrderObligatorRepository paymentOrderObligatorRepository;

    public List<PaymentOrderObligator> getPaymentObligator(Integer paymentOrderId) {
        return paymentOrderObligatorRepository.findAllByPaymentOrderId(paymentOrderId);
    }

    /**
     * Finds the single link for one order and obligator pair, as an Optional that is empty when
     * the repository finds no such row.
     */
    public Optional<PaymentOrderObligator> getByPaymentOrderIdAndObligatorId(Integer paymentOrderId, Integer obligatorId) {
        return paymentOrderObligatorRepository.findByPaymentOrderIdAndObligatorId(paymentOrderId, obligatorId);
    }

    public Optional<PaymentOrderObligator> getById(Integer id) {
        return paymentOrderObligatorRepository.findById(id);
    }

    public PaymentOrderObligator getReferenceById(Integer id) {
        return paymentOrderObligatorRepository.getById(id);
    }

    /**
     * The back-reference is set on the passed object before save, so whatever order it held before
     * is overwritten by paymentOrder.
     */
    public PaymentOrderObligator save(PaymentOrder paymentOrder, PaymentOrderObligator paymentOrderObligator) {
        paymentOrderObligator.setPaymentOrder(paymentOrder);
        return paymentOrderObligatorRepository.save(paymentOrderObligator);
    }

    public List<PaymentOrderObligator> save(PaymentOrder paymentOrder, List<PaymentOrderObligator> paymentOrderObligators) {
        paymentOrderObligators.forEach(paymentOrderObligator -> paymentOrderObligator.setPaymentOrder(paymentOrder));
        // Every element gets the same paymentOrder before the single saveAll call; an empty list
        // runs no setter.
        return paymentOrderObligatorRepository.saveAll(paymentOrderObligators);
    }

    /**
     * Unlike save, this leaves the payment order reference as the object already carries it.
     */
    public PaymentOrderObligator update(PaymentOrderObligator paymentOrderObligator) {
        return paymentOrderObligatorRepository.save(paymentOrderObligator);
    }

    public void delete(PaymentOrderObligator paymentOrderObligator) {
        paymentOrderObligatorRepository.delete(paymentOrderObligator);
    }

    public void delete(List<PaymentOrderObligator> paymentOrderObligators) {
        paymentOrderObligatorRepository.deleteAll(paymentOrderObligators);
    }

    public PaymentOrderObligatorService(PaymentOrderObligatorRepository paymentOrderObligatorRepository) {
        this.paymentOrderObligatorRepository = paymentOrderObligatorRepository;
    }
}
