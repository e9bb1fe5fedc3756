/*
 * Manages the rows linking obligators to a sell order through a repository given to the
 * constructor. Lookups go by sell order id, by sell order and obligator pair, or by row id. Both
 * save methods set the sell order on each link before persisting. Update and the delete methods
 * leave the link as given.
 */
package eg.gov.moj.claims.service;

import eg.gov.moj.claims.entity.SellOrder;
import eg.gov.moj.claims.entity.SellOrderObligator;
import eg.gov.moj.claims.repository.SellOrderObligatorRepository;

import java.util.List;
import java.util.Optional;

import org.springframework.stereotype.Service;

/**
 * <p>Service for {@link SellOrderObligator} table data.
 *
 * <ul>
 *     <li>Retrieving entries</li>
 *     <li>Creating entries</li>
 *     <li>Updating entries</li>
 *     <li>Deleting entries</li>
 * </ul>
 */
@Service
public class SellOrderObligatorService {
    /**
     * <p>instance of {@link SellOrderObligatorRepository}
     */
    private SellOrderObligatorRepository sellOrderObligatorRepository;


    /**
     * Returns all links of one sell order as an unpaged List.
     */
    public List<SellOrderObligator> getBySellOrderId(Integer sellOrderId) {
        return sellOrderObligatorRepository.findAllBySellOrderId(sellOrderId);
    }

    public Optional<SellOrderObligator> getBySellOrderIdAndObligatorId(Integer sellOrderId, Integer obligatorId) {
        return sellOrderObligatorRepository.findBySellOrderIdAndObligatorId(sellOrderId, obligatorId);
    }

    public Optional<SellOrderObligator> getById(Integer id) {
        return sellOrderObligatorRepository.findById(id);
    }

    public SellOrderObligator getReferenceById(Integer id) {
        return sellOrderObligatorRepository.getById(id);
    }

    /**
     * The back-reference is replaced by sellOrder before saving, whatever the object held.
     */
    public SellOrderObligator save(SellOrder sellOrder, SellOrderObligator sellOrderObligator) {
        sellOrderObligator.setSellOrder(sellOrder);
        return sellOrderObligatorRepository.save(sellOrderObligator);
    }

    public List<SellOrderObligator> save(SellOrder sellOrder, List<SellOrderObligator> sellOrderObligators) {
        // Every element is given the same sell order, then one saveAll call persists the whole
        // list.
        sellOrderObligators.forEach(sellOrderObligator -> sellOrderObligator.setSellOrder(sellOrder));
        return sellOrderObligatorRepository.saveAll(sellOrderObligators);
    }

    /**
     * Keeps the sell order the object already references, unlike save.
     */
    public SellOrderObligator update(SellOrderObligator sellOrderObligator) {
        return sellOrderObligatorRepository.save(sellOrderObligator);
    }

    public void delete(SellOrderObligator sellOrderObligator) {
        sellOrderObligatorRepository.delete(sellOrderObligator);
    }

    /**
     * Removes the given links in one deleteAll call.
     */
    public void delete(List<SellOrderObligator> sellOrderObligators) {
        sellOrderObligatorRepository.deleteAll(sellOrderObligators);
    }

    public SellOrderObligatorService(SellOrderObligatorRepository sellOrderObligatorRepository) {
        this.sellOrderObligatorRepository = sellOrderObligatorRepository;
    }
}
