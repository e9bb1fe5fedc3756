/*
 * CRUD service for transaction types, with a paged search by category id, category Arabic name,
 * own Arabic name and enabled flag, all passed straight to the repository.
 */
package eg.gov.moj.claims.service;

import eg.gov.moj.claims.entity.TransactionType;
import eg.gov.moj.claims.repository.TransactionTypeRepository;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

@Service
public class TransactionTypeService {

	@Autowired
	private TransactionTypeRepository transactionTypeRepository;

	public Page<TransactionType> getAll(Integer transactionCategoryId, String transactionCategoryArabicName,
			String arabicName, Boolean enabled, Integer page, Integer size) {

		// The filters are forwarded by position; transactionCategoryArabicName and arabicName are
		// both Strings, so swapping them would still compile.
		return transactionTypeRepository.findAll(transactionCategoryId, transactionCategoryArabicName, arabicName,
				enabled, PageRequest.of(page, size));
	}

	public TransactionType save(TransactionType transactionType) {

		return transactionTypeRepository.save(transactionType);

	}

	public void update(TransactionType transactionType) {

		transactionTypeRepository.save(transactionType);
	}

	public void delete(TransactionType transactionType) {

		transactionTypeRepository.delete(transactionType);
	}

	public Optional<TransactionType> getById(Integer id) {

		return transactionTypeRepository.findById(id);
	}

	public TransactionType getReferenceById(Integer id) {

		// Gives a lazy reference without a query, suited to setting a relation; an unknown id
		// fails only when its fields are read.
		return transactionTypeRepository.getById(id);
	}

}
