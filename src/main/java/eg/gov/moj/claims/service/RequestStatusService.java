/*
 * Reads request status rows through a repository given to the constructor; nothing here writes.
 */
package eg.gov.moj.claims.service;

import eg.gov.moj.claims.entity.RequestStatus;
import eg.gov.moj.claims.repository.RequestStatusRepository;

import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Service;

/**
 * <p>Service for retrieving {@link RequestStatus} table data.
 */
@Service
public class RequestStatusService {
    /**
     * <p>instance of {@link RequestStatusRepository}
     */
    private RequestStatusRepository requestStatusRepository;

    /**
     * Unsorted paging; page is zero-based.
     */
    public Page<RequestStatus> getAll(Integer page, Integer size) {
        return requestStatusRepository.findAll(PageRequest.of(page, size));
    }

    public Optional<RequestStatus> getById(Integer id) {
        return requestStatusRepository.findById(id);
    }

    public RequestStatus getReferenceById(Integer id) {
        return requestStatusRepository.getById(id);
    }

    /**
     * RequestService.save calls this with the CREATE_REQUEST code and calls get() on the result,
     * so that status row has to exist for requests to be created.
     */
    public Optional<RequestStatus> getByCode(String code) {
        return requestStatusRepository.findByCode(code);
    }

    public RequestStatusService(RequestStatusRepository requestStatusRepository) {
        this.requestStatusRepository = requestStatusRepository;
    }
}
