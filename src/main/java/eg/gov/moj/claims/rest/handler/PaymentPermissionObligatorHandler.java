/*
 * Manages the links between a payment permission and the obligators of its request. For reading,
 * it lists every obligator of the owning request and marks as selected those already linked to the
 * permission. For writing, update sorts the incoming entries by their upper-cased obligator status
 * into NEW, OLD and DELETE groups. It requires at least one NEW entry or one selected OLD entry,
 * removes the links named by DELETE entries and then stores the NEW ones. save stores a whole list
 * of links, and delete removes every link of a permission id; PaymentPermissionHandler calls save,
 * update and delete and ignores their responses.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.constant.ObligatorStatusEnum;
import eg.gov.moj.claims.entity.Obligator;
import eg.gov.moj.claims.entity.PaymentPermission;
import eg.gov.moj.claims.entity.PaymentPermissionObligator;
import eg.gov.moj.claims.rest.dto.ObligatorDto;
import eg.gov.moj.claims.rest.dto.PaymentPermissionObligatorDto;
import eg.gov.moj.claims.rest.entitymapper.ObligatorMapper;
import eg.gov.moj.claims.rest.entitymapper.PaymentPermissionObligatorMapper;
import eg.gov.moj.claims.rest.exception.BusinessValidationException;
import eg.gov.moj.claims.rest.exception.ErrorCodes;
import eg.gov.moj.claims.rest.exception.ResourceNotFoundException;
import eg.gov.moj.claims.service.ObligatorService;
import eg.gov.moj.claims.service.PaymentPermissionObligatorService;
import eg.gov.moj.claims.service.PaymentPermissionService;

import java.net.URI;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component
public class PaymentPermissionObligatorHandler {

    private PaymentPermissionObligatorService paymentPermissionObligatorService;
    private PaymentPermissionService paymentPermissionService;
    private PaymentPermissionObligatorMapper paymentPermissionObligatorMapper;
    private ObligatorMapper obligatorMapper;
    private ObligatorService obligatorService;

    /**
     * get all payment permission Obligator related to a paymentPermission
     *
     * @param paymentPermissionId paymentPermissionId
     * @return {@link ResponseEntity}
     */
    public ResponseEntity<?> getAllByPaymentPermissionId(Integer paymentPermissionId) {
        PaymentPermission paymentPermission = paymentPermissionService.getById(paymentPermissionId)
                .orElseThrow(
                        () -> new ResourceNotFoundException(
                                PaymentPermission.class.getSimpleName(), paymentPermissionId)
                );
        // These are only the obligators already linked to this permission.
        List<PaymentPermissionObligator> paymentPermissionObligatorList = this.paymentPermissionObligatorService.getPaymentPermissionObligator(paymentPermissionId);
        // All obligators of the owning request are returned, not only the linked ones, so a client
        // can choose among them.
        List<Obligator> obligatorList = this.obligatorService.getAllByRequestId(paymentPermission.getRequest().getId());
        List<ObligatorDto> obligatorDtoList = this.obligatorMapper.toDto(obligatorList);
        // Reduced to the obligator entities so that they can be matched by id below.
        List<Obligator> selectedObligatorList = paymentPermissionObligatorList.stream().map(PaymentPermissionObligator::getObligator).collect(Collectors.toList());
        obligatorDtoList.forEach(obligatorDto -> {
            // Matches by id with Objects.equals; for example, if the request has obligators 1, 2
            // and 3 and only 2 is linked, only DTO 2 gets selected=true, while the others keep
            // whatever the mapper set.
            if (selectedObligatorList.stream().filter(obligator -> Objects.equals(obligator.getId(), obligatorDto.getId())).count() > 0)
                obligatorDto.setSelected(true);
        });
        return ResponseEntity.ok(obligatorDtoList);
    }

    /**
     * get payment permission obligator details by Id
     *
     * @param id id of payment permission obligator
     * @return {@link ResponseEntity}
     */
    public ResponseEntity<?> getById(Integer id) {
        // Here the id is that of a link record, not of a payment permission.
        PaymentPermissionObligator paymentPermissionObligator = paymentPermissionObligatorService.getById(id)
                .orElseThrow(
                        () -> new ResourceNotFoundException(
                                PaymentPermissionObligator.class.getSimpleName(), id));
        PaymentPermissionObligatorDto paymentPermissionObligatorDto = paymentPermissionObligatorMapper.toDto(paymentPermissionObligator);
        return ResponseEntity.ok(paymentPermissionObligatorDto);
    }

    /**
     * insert payment permission obligator
     *
     * @param paymentPermissionId     paymentPermissionId
     * @param paymentPermissionObligatorDtos payment permission obligator details
     * @return {@link ResponseEntity}
     */
    public ResponseEntity<?> save(
            Integer paymentPermissionId, List<PaymentPermissionObligatorDto> paymentPermissionObligatorDtos) {
        PaymentPermission paymentPermission = paymentPermissionService.getById(paymentPermissionId)
                .orElseThrow(() -> new ResourceNotFoundException(PaymentPermission.class.getSimpleName(), paymentPermissionId));
        List<PaymentPermissionObligator> paymentPermissionObligators =
                paymentPermissionObligatorMapper.toEntity(paymentPermissionObligatorDtos);
        // The service is given the permission and the mapped links together.
        paymentPermissionObligatorService.save(paymentPermission, paymentPermissionObligators);
        // The Location path is written with these capital letters and points at the permission's
        // link collection, not at a single link.
        return ResponseEntity.created(
                URI.create("/payment-Permission/" + paymentPermissionId + "/payment-Permission-obligator")).build();
    }

    /**
     * update payment permission obligator
     *
     * @param paymentPermissionId          paymentPermission Id
     * @param paymentPermissionObligatorDtos payment permission obligator details
     * @return {@link ResponseEntity}
     */
    public ResponseEntity<?> update(Integer paymentPermissionId, List<PaymentPermissionObligatorDto> paymentPermissionObligatorDtos) {
        PaymentPermission paymentPermission = paymentPermissionService.getById(paymentPermissionId)
                .orElseThrow(() -> new ResourceNotFoundException(PaymentPermission.class.getSimpleName(), paymentPermissionId));
        // The status is upper-cased before it is compared, so "new" and "New" both count as NEW;
        // an entry whose status matches none of NEW, OLD or DELETE is ignored by every group.
        List<PaymentPermissionObligatorDto> newPaymentPermissionObligatorDto = paymentPermissionObligatorDtos.stream().filter(paymentPermissionObligatorDto -> paymentPermissionObligatorDto.getObligator().getStatus().toUpperCase().equals(ObligatorStatusEnum.NEW.getObligatorStatus())).collect(Collectors.toList());
        List<PaymentPermissionObligatorDto> oldPaymentPermissionObligatorDto = paymentPermissionObligatorDtos.stream().filter(paymentPermissionObligatorDto -> paymentPermissionObligatorDto.getObligator().getStatus().toUpperCase().equals(ObligatorStatusEnum.OLD.getObligatorStatus())).collect(Collectors.toList());
        // OLD entries count toward the check below only when their obligator is marked selected.
        List<PaymentPermissionObligatorDto> oldSelectedPaymentPermissionObligatorDto = oldPaymentPermissionObligatorDto.stream().filter(paymentPermissionObligatorDto -> paymentPermissionObligatorDto.getObligator().getSelected().equals(true)).collect(Collectors.toList());
        // For example, a list holding only DELETE entries and unselected OLD entries is rejected
        // here, before any link is deleted or added.
        if (newPaymentPermissionObligatorDto.size() == 0 && oldSelectedPaymentPermissionObligatorDto.size() == 0)
            throw new BusinessValidationException(PaymentPermission.class.getSimpleName(), "PaymentPermission Id ", paymentPermission.getId().toString(), ErrorCodes.ADD_OBLIGATOR.getCode());
        // The full list is passed in and filtered for DELETE entries there; those removals run
        // before the NEW links are stored.
        deleteOldObligator(paymentPermissionId, paymentPermissionObligatorDtos);
        addNewObligator(paymentPermission, newPaymentPermissionObligatorDto);
        // Answers 201 Created even though this is an update, with the same Location as save.
        return ResponseEntity.created(
                URI.create("/payment-Permission/" + paymentPermissionId + "/payment-Permission-obligator")).build();
    }

    /**
     * delete all payment permission obligators of a payment permission
     *
     * @param id payment permission Id
     * @return {@link ResponseEntity}
     */
    public ResponseEntity<?> delete(Integer id) {
        // id is a payment permission id; every link of that permission is fetched and removed, and
        // an empty list is handed to the service as it is.
        List<PaymentPermissionObligator> paymentPermissionObligators
                = paymentPermissionObligatorService.getPaymentPermissionObligator(id);
        paymentPermissionObligatorService.delete(paymentPermissionObligators);
        return ResponseEntity.noContent().build();
    }

    /**
     * Removes the link for each entry whose status upper-cases to DELETE, finding it by the
     * permission id and the obligator id.
     */
    private void deleteOldObligator(Integer paymentPermissionId, List<PaymentPermissionObligatorDto> paymentPermissionObligatorDtos) {
        List<PaymentPermissionObligatorDto> deletedPaymentPermissionObligatorDto = paymentPermissionObligatorDtos.stream().filter(paymentPermissionObligatorDto -> paymentPermissionObligatorDto.getObligator().getStatus().toUpperCase().equals(ObligatorStatusEnum.DELETE.getObligatorStatus())).collect(Collectors.toList());
        if (deletedPaymentPermissionObligatorDto.size() > 0) {
            for (PaymentPermissionObligatorDto paymentPermissionObligatorDto : deletedPaymentPermissionObligatorDto) {
                // A DELETE entry with no link has nothing to remove and is skipped.
                Optional<PaymentPermissionObligator> paymentPermissionObligator = paymentPermissionObligatorService.getByPaymentPermissionIdAndObligatorId(paymentPermissionId, paymentPermissionObligatorDto.getObligator().getId());
                paymentPermissionObligator.ifPresent(link -> paymentPermissionObligatorService.delete(link));
            }
        }
    }

    private void addNewObligator(PaymentPermission paymentPermission, List<PaymentPermissionObligatorDto> newPaymentPermissionObligatorDto) {
        // An empty list skips both the mapper and the service.
        if (newPaymentPermissionObligatorDto.size() > 0) {
            List<PaymentPermissionObligator> newPaymentPermissionObligators = paymentPermissionObligatorMapper.toEntity(newPaymentPermissionObligatorDto);
            paymentPermissionObligatorService.save(paymentPermission, newPaymentPermissionObligators);
        }
    }

    /**
     * Constructor injection; the five collaborators are set once here.
     */
    public PaymentPermissionObligatorHandler(PaymentPermissionObligatorService paymentPermissionObligatorService, PaymentPermissionService paymentPermissionService, PaymentPermissionObligatorMapper paymentPermissionObligatorMapper, ObligatorMapper obligatorMapper, ObligatorService obligatorService) {
        this.paymentPermissionObligatorService = paymentPermissionObligatorService;
        this.paymentPermissionService = paymentPermissionService;
        this.paymentPermissionObligatorMapper = paymentPermissionObligatorMapper;
        this.obligatorMapper = obligatorMapper;
        this.obligatorService = obligatorService;
    }
}
