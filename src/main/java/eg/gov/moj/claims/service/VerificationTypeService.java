/*
 * Read-only access to verification types: an unfiltered page, a lookup by id returning Optional,
 * and a lazy reference by id.
 */
package eg.gov.moj.claims.service;

import eg.gov.moj.claims.entity.VerificationType;
import eg.gov.moj.claims.repository.VerificationTypeRepository;

import java.util.Optional;

import lombok.AllArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor
public class VerificationTypeService {
	
	private VerificationTypeRepository verificationTypeRepository;
	
	public Page<VerificationType> getAll(Integer page , Integer size ){
		
		// Page numbers start at zero; a negative page or a size under one makes PageRequest.of
		// throw.
		return verificationTypeRepository.findAll(PageRequest.of(page, size));
	}

	public Optional<VerificationType> getById(Integer id) {
		return verificationTypeRepository.findById(id);
	}

	public VerificationType getReferenceById(Integer id) {
		return verificationTypeRepository.getById(id);
		
	}

}
