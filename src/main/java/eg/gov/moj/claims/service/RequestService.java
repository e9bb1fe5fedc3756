/*
 * Creates, searches and changes requests, joining RequestRepository with ClaimSerialService and
 * RequestStatusService. save is the creation path: it gives non-historical requests a claim serial
 * from the request's office and always sets the creation status before persisting. update writes
 * the request as it is. The search methods pass their filters and a historical flag to the
 * repository, and paged searches order by id descending so the highest ids come first.
 */
package eg.gov.moj.claims.service;

import eg.gov.moj.claims.constant.RequestStatusCodeEnum;
import eg.gov.moj.claims.entity.Request;
import eg.gov.moj.claims.repository.RequestRepository;

import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

/**
 * <p>Service for {@link Request} table data.
 *
 * <ul>
 *     <li>Retrieving entries</li>
 *     <li>Creating entries</li>
 *     <li>Updating entries</li>
 *     <li>Deleting entries</li>
 * </ul>
 */
@Service
public class RequestService {
    /**
     * <p>instance of {@link RequestRepository}
     */
    private RequestRepository requestRepository;

    /**
     * <p>instance of {@link ClaimSerialService}
     */
    private ClaimSerialService claimSerialService;

    /**
     * <p>instance of {@link RequestStatusService}
     */
    private RequestStatusService requestStatusService;


    /**
     * The historical flag goes to the repository along with an unsorted page request.
     */
    public Page<Request> getAll(Integer page, Integer size, Boolean historical) {
        return requestRepository.findAll(PageRequest.of(page,size), historical);
    }

    /**
     * Differs from getBySerialAndOfficeAndStatus only by also passing
     * RequestStatusCodeEnum.getInboxStatus() to the repository query. Page 0 with size 20 returns
     * the 20 matching requests with the highest ids.
     */
    public Page<Request> getSerialAndStatusAndOffice(String serialNumber, Integer requestStatusId,
                                                     Integer officeId,String sourceNumber, String transactionCategory,
                                                     String transactionNumber, String transactionLitter, String transactionYear,
                                                     Date transactionDate, Integer page, Integer size, Boolean historical) {
        return requestRepository.findBySerialAndStatusAndOffice(serialNumber,requestStatusId,officeId,sourceNumber,transactionCategory
                ,transactionNumber,transactionLitter,transactionYear,transactionDate, RequestStatusCodeEnum.getInboxStatus(),
                PageRequest.of(page, size, Sort.by("id").descending()), historical);
    }

    /**
     * Same filters and id-descending order as getSerialAndStatusAndOffice, but without the inbox
     * status argument, so a different repository overload is called.
     */
    public Page<Request> getBySerialAndOfficeAndStatus(String serialNumber, Integer requestStatusId,
                                                       Integer officeId,String sourceNumber, String transactionCategory,
                                                       String transactionNumber, String transactionLitter, String transactionYear,
                                                       Date transactionDate, Integer page, Integer size, Boolean historical) {
        return requestRepository.findBySerialAndStatusAndOffice(serialNumber,requestStatusId,officeId,sourceNumber,transactionCategory
                ,transactionNumber,transactionLitter,transactionYear,transactionDate, PageRequest.of(page, size, Sort.by("id").descending()),
                historical);
    }



    public Optional<Request> getById(Integer id) {
        return requestRepository.findById(id);
    }

    public Request getReferenceById(Integer id) {
        return requestRepository.getById(id);
    }

    /**
     * Uses the repository's findFullRequestById query instead of findById, still wrapped in an
     * Optional.
     */
    public Optional<Request> getFullRequestById(Integer id) {
        return requestRepository.findFullRequestById(id);
    }

    /**
     * getHistorical() is unboxed, so it must be non-null. A true value skips serial generation and
     * keeps whatever serial the request already carries. The status lookup's get() throws
     * NoSuchElementException if no status has the CREATE_REQUEST code.
     */
    public Request save(Request request) {
        if (!request.getHistorical()) {
            //generate claim serial
            String claimSerial = claimSerialService.createClaimSerialForRequest(request.getOffice().getId());
            request.setSerialNumber(claimSerial);
        }
        //set status code
        request.setRequestStatus(requestStatusService.getByCode(RequestStatusCodeEnum.CREATE_REQUEST.getStatusCode()).get());

        return requestRepository.save(request);
    }

    /**
     * Returns all matches as a List, unpaged and with no sort given here.
     */
    public List<Request> getByTransactionNumberAndYearAndLitter(String transactionCategory, String transactionNumber, String transactionYear
            , String transactionLitter, String serialNumber, Boolean historical) {
        return requestRepository.findByTransactionNumberAndYearAndLitter(transactionCategory,transactionNumber,transactionYear, transactionLitter, serialNumber, historical);
    }

    public List<Request> findAllByTransactionNumberAndClaimSource(String transactionNumber, String transactionYear
            , String transactionLitter, Integer claimSourceId, Boolean historical) {
        return requestRepository.findAllByTransactionNumberAndClaimSource(transactionNumber, transactionYear, transactionLitter, claimSourceId, historical);
    }

    /**
     * Skips the serial and status steps of save, so an existing request keeps its serial and
     * status.
     */
    public void update(Request request) {
        requestRepository.save(request);
    }

    public void delete(Request request) {
        requestRepository.delete(request);
    }

    /**
     * Looks up by serial number through checkBySerialNumber, empty when nothing matches.
     */
    public Optional<Request> getBySerialNumber(String serialNumber) {
        return requestRepository.checkBySerialNumber(serialNumber);
    }

    public RequestService(RequestRepository requestRepository, ClaimSerialService claimSerialService,
                          RequestStatusService requestStatusService) {
        this.requestRepository = requestRepository;
        this.claimSerialService = claimSerialService;
        this.requestStatusService = requestStatusService;
    }
}
