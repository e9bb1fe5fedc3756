/*
 * Passes district operations through to the repository: a paged listing filtered by city, Arabic
 * name and enabled flag, plus single lookups, save and delete.
 */
package eg.gov.moj.claims.service;

import eg.gov.moj.claims.entity.District;
import eg.gov.moj.claims.repository.DistrictRepository;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

@Service
public class DistrictServices {


    private DistrictRepository districtRepository;

    public Page<District> getAllByCityAndEnabled(Integer cityId, String arabicName, Boolean enabled, Integer page, Integer size) {
        // All three filters and the paging go to one repository query, and page is zero-based.
        return districtRepository.findAllByCityAndEnabled(cityId,arabicName, enabled, PageRequest.of(page, size));
    }

    public District getReferenceById(Integer id) {
        return districtRepository.getById(id);
    }

    public Optional<District> getById(Integer id) {
        // Returns an empty Optional when no district has this id, whereas getReferenceById returns
        // the entity type directly.
        return districtRepository.findById(id);
    }


    public District save(District district) {
        return districtRepository.save(district);
    }

    public void update(District district) {
        districtRepository.save(district);
    }

    public void delete(District district) {
        districtRepository.delete(district);
    }

    public DistrictServices(DistrictRepository districtRepository) {
        this.districtRepository = districtRepository;
    }
}
