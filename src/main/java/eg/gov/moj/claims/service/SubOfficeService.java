/*
 * Thin service over the sub-office repository, offering a paged filtered search, lookup by id or
 * Arabic name, and save, update and delete, each a single repository call.
 */
package eg.gov.moj.claims.service;

import eg.gov.moj.claims.entity.SubOffice;
import eg.gov.moj.claims.repository.SubOfficeRepository;

import java.util.Optional;

import lombok.AllArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

/**
 * Lombok builds a constructor over the repository field, which Spring uses to inject it.
 */
@Service
@AllArgsConstructor
public class SubOfficeService {

	private SubOfficeRepository subOfficeRepository;

	public Page<SubOffice> getAll(Integer officeId, Integer categoryId, String arabicName, String category,
			Boolean enabled, Integer page, Integer size) {

		// PageRequest.of takes a zero-based page and rejects a negative page or a size below one;
		// a null page or size fails on unboxing.
		return subOfficeRepository.findAll(officeId, categoryId, arabicName, category, enabled,
				PageRequest.of(page, size));
	}

	public SubOffice getReferenceById(Integer id) {

		return subOfficeRepository.getById(id);
	}

	public Optional<SubOffice> getById(Integer id) {

		return subOfficeRepository.findById(id);
	}

	public SubOffice save(SubOffice subOffice) {

		return subOfficeRepository.save(subOffice);
	}

	public void update(SubOffice subOffice) {

		subOfficeRepository.save(subOffice);
	}

	public void delete(SubOffice subOffice) {

		subOfficeRepository.delete(subOffice);
	}

	public Optional<SubOffice> getByArabicName(String arabicName) {

		return subOfficeRepository.findByArabicName(arabicName);
	}

}
