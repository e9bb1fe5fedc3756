/*
 * Passes city operations straight through to CityRepository: a filtered paged list, lookups by id,
 * save, update and delete. No rules are added on top of the repository.
 */
package eg.gov.moj.claims.service;

import eg.gov.moj.claims.entity.City;
import eg.gov.moj.claims.repository.CityRepository;

import java.util.Optional;

import lombok.AllArgsConstructor;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor
public class CityService {

    private CityRepository cityRepository;

    /**
     * Filters go to the repository query unchanged and may be null; PageRequest.of rejects a
     * negative page or a size below one.
     */
    public Page<City> getAll(Integer governorateId, String arabicName, Boolean enabled, Integer page, Integer size) {
        return cityRepository.findAll(governorateId, arabicName, enabled, PageRequest.of(page, size));
    }

    /**
     * Returns the entity directly instead of the Optional that getById gives.
     */
    public City getReferenceById(Integer id) {
        return cityRepository.getById(id);
    }

    public Optional<City> getById(Integer id) {
        return cityRepository.findById(id);
    }

    public City save(City city) {
        return cityRepository.save(city);
    }

    /**
     * Same save as save, with the result discarded.
     */
    public void update(City city) {
        cityRepository.save(city);
    }

    public void delete(City city) {
        cityRepository.delete(city);
    }
}
