/*
 * Read-only lookups of transaction category details: a page filtered by parent category, or one
 * detail by id.
 */
package eg.gov.moj.claims.service;

import eg.gov.moj.claims.entity.TransactionCategoryDetail;
import eg.gov.moj.claims.repository.TransactionCategoryDetailRepository;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

@Service
public class TransactionCategoryDetailService {

	@Autowired
	private TransactionCategoryDetailRepository transactionCategoryDetailRepository;

	public Page<TransactionCategoryDetail> getAllByTransactionCategory(Integer transactionCategoryId, Integer page,
			Integer size) {
		return transactionCategoryDetailRepository.findAllByTransactionCategory(transactionCategoryId,
				PageRequest.of(page, size));
	}

	/**
	 * Returns a lazy JPA reference without querying; its fields load on first access, and an
	 * unknown id only fails then.
	 */
	public TransactionCategoryDetail getReferenceById(Integer id) {
		return transactionCategoryDetailRepository.getById(id);
	}

	/**
	 * Unlike getReferenceById, this queries at once and yields empty for an unknown id.
	 */
	public Optional<TransactionCategoryDetail> getById(Integer id) {

		return transactionCategoryDetailRepository.findById(id);
	}
}
