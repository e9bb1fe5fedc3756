/*
 * Spring component handling payment collections recorded against a request. Listing and saving
 * first resolve the request, so an unknown request id gives not-found. Saving is transactional: it
 * moves the request to the payment-collection status and then stores the new collection linked to
 * that request. Get, update and delete work on a collection by its own id and leave the request's
 * status unchanged.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.constant.RequestStatusCodeEnum;
import eg.gov.moj.claims.entity.PaymentCollection;
import eg.gov.moj.claims.entity.Request;
import eg.gov.moj.claims.rest.dto.PaymentCollectionDto;
import eg.gov.moj.claims.rest.dto.common.PaginatedResultDto;
import eg.gov.moj.claims.rest.entitymapper.PaymentCollectionMapper;
import eg.gov.moj.claims.rest.entitymapper.common.PaginationMapper;
import eg.gov.moj.claims.rest.exception.ErrorCodes;
import eg.gov.moj.claims.rest.exception.ResourceNotFoundException;
import eg.gov.moj.claims.rest.exception.ResourceRelatedException;
import eg.gov.moj.claims.service.PaymentCollectionService;
import eg.gov.moj.claims.service.RequestService;
import eg.gov.moj.claims.service.RequestStatusService;

import java.net.URI;
import java.util.List;

import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class PaymentCollectionHandler {

    /**
     * These fields are package-private and are set only by the constructor.
     */
    PaymentCollectionService paymentCollectionService;
    RequestService requestService;
    PaymentCollectionMapper paymentCollectionMapper;
    PaginationMapper paginationMapper;
    RequestStatusService requestStatusService;

    /**
     * Checks that the request exists, then returns one page of its collections with pagination
     * data from the same page object.
     */
    public ResponseEntity getAllByRequest(Integer requestId, Integer page, Integer size) {
        requestService.getById(requestId).orElseThrow(() -> new ResourceNotFoundException(Request.class.getSimpleName(), requestId));
        var paymentCollectionPage = paymentCollectionService.getAllByRequest(requestId, page, size);
        List<PaymentCollectionDto> paymentCollectionDtoList = paymentCollectionMapper.toDto(paymentCollectionPage.getContent());
        PaginatedResultDto<PaymentCollectionDto> paginatedResult = new PaginatedResultDto<>();
        paginatedResult.setData(paymentCollectionDtoList);
        paginatedResult.setPagination(paginationMapper.toPaginationDto(paymentCollectionPage));
        return ResponseEntity.ok(paginatedResult);
    }

    public ResponseEntity<?> getById(Integer id) {
        PaymentCollection paymentCollection = paymentCollectionService.getById(id)
                .orElseThrow(() -> new ResourceNotFoundException(PaymentCollection.class.getSimpleName(), id));
        PaymentCollectionDto paymentCollectionDto = paymentCollectionMapper.toDto(paymentCollection);
        return ResponseEntity.ok(paymentCollectionDto);
    }

    @Transactional
    public ResponseEntity<?> save(Integer requestId, PaymentCollectionDto dto) {
        // When the call goes through the Spring proxy, a runtime exception in any later step rolls
        // back the status change together with the insert.
        Request request = requestService.getById(requestId)
                .orElseThrow(() -> new ResourceNotFoundException(Request.class.getSimpleName(), requestId));

        // Optional.get throws NoSuchElementException when no status has the PAYMENT_COLLECTION
        // code, before anything is written. The status is set on every save, even when the request
        // already has it.
        request.setRequestStatus(requestStatusService.getByCode(RequestStatusCodeEnum.PAYMENT_COLLECTION.getStatusCode()).get());
        requestService.update(request);

        // The mapper builds the entity, then the loaded request replaces any request reference it
        // carries.
        PaymentCollection paymentCollection = paymentCollectionMapper.toEntity(dto);
        paymentCollection.setRequest(request);
        paymentCollectionService.save(paymentCollection);
        PaymentCollectionDto paymentCollectionDto = paymentCollectionMapper.toDto(paymentCollection);
        return ResponseEntity.created(URI.create("/payment-collection/" + paymentCollection.getId())).body(paymentCollectionDto);
    }

    public ResponseEntity<?> update(Integer id, PaymentCollectionDto dto) {
        PaymentCollection paymentCollection = paymentCollectionService.getById(id)
                .orElseThrow(() -> new ResourceNotFoundException(PaymentCollection.class.getSimpleName(), id));
        // Only the fields the mapper copies change; the request and its status are not touched
        // here.
        paymentCollectionMapper.updateEntityFromDto(dto, paymentCollection);
        paymentCollectionService.update(paymentCollection);
        return ResponseEntity.ok().build();
    }

    public ResponseEntity<?> delete(Integer id) {
        PaymentCollection paymentCollection = paymentCollectionService.getById(id)
                .orElseThrow(() -> new ResourceNotFoundException(PaymentCollection.class.getSimpleName(), id));

        try {
            // Any exception from the delete becomes RELATED_RESOURCE; the request keeps its
            // payment-collection status afterwards.
            paymentCollectionService.delete(paymentCollection);
        } catch (Exception e) {
            throw new ResourceRelatedException(PaymentCollection.class.getSimpleName(), "Id", id.toString(), ErrorCodes.RELATED_RESOURCE.getCode());
        }

        return ResponseEntity.noContent().build();
    }

    public PaymentCollectionHandler(PaymentCollectionService paymentCollectionService, RequestService requestService, PaymentCollectionMapper paymentCollectionMapper, PaginationMapper paginationMapper, RequestStatusService requestStatusService) {
        this.paymentCollectionService = paymentCollectionService;
        this.requestService = requestService;
        this.paymentCollectionMapper = paymentCollectionMapper;
        this.paginationMapper = paginationMapper;
        this.requestStatusService = requestStatusService;
    }

}
