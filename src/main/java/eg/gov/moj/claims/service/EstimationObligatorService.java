/*
 * Manages the obligator rows attached to an estimation order. It lists them by order id, looks one
 * up by order and obligator id, saves a batch after linking each row to its order, and deletes one
 * row or a list.
 */
package eg.gov.moj.claims.service;

import eg.gov.moj.claims.entity.EstimationObligator;
import eg.gov.moj.claims.entity.EstimationOrder;
import eg.gov.moj.claims.repository.EstimationObligatorRepository;

import java.util.List;
import java.util.Optional;

import org.springframework.stereotype.Service;

@Service
public class EstimationObligatorService {

    private EstimationObligatorRepository estimationObligatorRepository;


    public List<EstimationObligator> getEstimationObligator(Integer estimationOrderId) {
        return estimationObligatorRepository.findByEstimationOrderId(estimationOrderId);
    }

    public List<EstimationObligator> saveAll(EstimationOrder estimationOrder, List<EstimationObligator> estimationObligators) {
        // Every row is pointed at the given order before saving, so callers need not set the link
        // themselves; an empty list saves nothing.
        estimationObligators.forEach(estimationObligator -> estimationObligator.setEstimationOrder(estimationOrder));
        return estimationObligatorRepository.saveAll(estimationObligators);
    }

    public void delete(EstimationObligator estimationObligators) {
        estimationObligatorRepository.delete(estimationObligators);
    }

    public void delete(List<EstimationObligator> estimationObligators) {
        estimationObligatorRepository.deleteAll(estimationObligators);
    }

    public Optional<EstimationObligator> getByEstimationOrderIdAndObligatorId(Integer estimationOrderId, Integer obligatorId) {
        // Returns an empty Optional when that obligator is not linked to that order.
        return estimationObligatorRepository.findByEstimationOrderIdAndObligatorId(estimationOrderId,obligatorId);
    }

    public EstimationObligatorService(EstimationObligatorRepository estimationObligatorRepository) {
        this.estimationObligatorRepository = estimationObligatorRepository;
    }
}
