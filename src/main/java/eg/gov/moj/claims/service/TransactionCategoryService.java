/*
 * CRUD service for transaction categories, each method a single repository call; the listing is
 * paged and filtered by Arabic name.
 */
package eg.gov.moj.claims.service;

import eg.gov.moj.claims.entity.TransactionCategory;
import eg.gov.moj.claims.repository.TransactionCategoryRepository;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

@Service
public class TransactionCategoryService {

	@Autowired
	private TransactionCategoryRepository transactionCategoryRepository;

	public TransactionCategory getReferenceById(Integer id) {
		return transactionCategoryRepository.getById(id);
	}

	public Page<TransactionCategory> getAll(Integer page, Integer size, String arabicName) {

		// The page number is zero-based, so page 0 with size 10 returns the first ten matches.
		return transactionCategoryRepository.findAll(arabicName, PageRequest.of(page, size));
	}

	public TransactionCategory save(TransactionCategory transactionCategory) {

		// Returns the entity the repository gives back, which callers should use after saving in
		// place of the argument; update drops it.
		return transactionCategoryRepository.save(transactionCategory);
	}

	public void update(TransactionCategory transactionCategory) {

		transactionCategoryRepository.save(transactionCategory);

	}

	public void delete(TransactionCategory transactionCategory) {

		transactionCategoryRepository.delete(transactionCategory);
	}

	public Optional<TransactionCategory> getById(Integer id) {

		return transactionCategoryRepository.findById(id);
	}
}
