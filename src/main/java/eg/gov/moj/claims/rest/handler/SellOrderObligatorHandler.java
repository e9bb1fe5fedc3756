/*
 * Serves the HTTP operations that list, read, create, replace and remove the links between one
 * sell order and its obligators. getAllBySellOrderId, save and update first load the sell order
 * and throw ResourceNotFoundException when it is absent. Entities and DTOs are converted through
 * the two mappers, and links are stored through SellOrderObligatorService. update sorts the
 * incoming entries by obligator status. NEW entries are saved, DELETE entries are removed through
 * deleteOldObligator, and OLD entries are kept, with deletions run before additions.
 */
package eg.gov.moj.claims.rest.handler;

import eg.gov.moj.claims.constant.ObligatorStatusEnum;
import eg.gov.moj.claims.entity.Obligator;
import eg.gov.moj.claims.entity.SellOrder;
import eg.gov.moj.claims.entity.SellOrderObligator;
import eg.gov.moj.claims.rest.dto.ObligatorDto;
import eg.gov.moj.claims.rest.dto.SellOrderObligatorDto;
import eg.gov.moj.claims.rest.entitymapper.ObligatorMapper;
import eg.gov.moj.claims.rest.entitymapper.SellOrderObligatorMapper;
import eg.gov.moj.claims.rest.exception.BusinessValidationException;
import eg.gov.moj.claims.rest.exception.ErrorCodes;
import eg.gov.moj.claims.rest.exception.ResourceNotFoundException;
import eg.gov.moj.claims.service.ObligatorService;
import eg.gov.moj.claims.service.SellOrderObligatorService;
import eg.gov.moj.claims.service.SellOrderService;

import java.net.URI;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

@Component
public class SellOrderObligatorHandler {
	private SellOrderObligatorService sellOrderObligatorService;
	private SellOrderService sellOrderService;
	private SellOrderObligatorMapper sellOrderObligatorMapper;
	private ObligatorMapper obligatorMapper;
	private ObligatorService obligatorService;

	public ResponseEntity<?> getAllBySellOrderId(Integer sellOrderId) {
		// The sell order is needed here for its request, not only for the existence check.
		SellOrder sellOrder = sellOrderService.getById(sellOrderId)
				.orElseThrow(() -> new ResourceNotFoundException(SellOrder.class.getSimpleName(), sellOrderId));
		List<SellOrderObligator> sellOrderObligatorList = sellOrderObligatorService.getBySellOrderId(sellOrderId);
		// The listed obligators come from the sell order's request, not from the links, so the
		// response holds every obligator of that request, whether linked or not.
		List<Obligator> obligatorList = obligatorService.getAllByRequestId(sellOrder.getRequest().getId());
		List<ObligatorDto> obligatorDtoList = obligatorMapper.toDto(obligatorList);
		// These are the obligators already linked to this sell order; they are used only to set
		// the selected flag below.
		List<Obligator> selectedObligatorList = sellOrderObligatorList.stream()
				.map(SellOrderObligator::getObligator)
				.collect(Collectors.toList());
		// A DTO is marked selected when any linked obligator has the same id, and Objects.equals
		// compares ids without throwing on null. Example: the request has obligators 1, 2 and 3,
		// and only 2 is linked, so DTO 2 gets selected=true and DTOs 1 and 3 keep whatever value
		// the mapper gave them.
		for (ObligatorDto obligatorDto: obligatorDtoList) {
			if(selectedObligatorList.stream().filter(obligator -> Objects.equals(obligator.getId(), obligatorDto.getId())).count()>0)
				obligatorDto.setSelected(true);
		}
		return ResponseEntity.ok(obligatorDtoList);
	}

	public ResponseEntity<?> getById(Integer id) {
		SellOrderObligator sellOrderObligator = sellOrderObligatorService.getById(id)
				.orElseThrow(() -> new ResourceNotFoundException(SellOrderObligator.class.getSimpleName(), id));
		SellOrderObligatorDto sellOrderObligatorDto = sellOrderObligatorMapper.toDto(sellOrderObligator);
		return ResponseEntity.ok(sellOrderObligatorDto);
	}

	/**
	 * uri is a caller-supplied prefix joined with no separator added, so it must end in one. For
	 * example, "/sell-order/" with id 7 gives a Location of "/sell-order/7/sell-order-obligator".
	 */
	public ResponseEntity<?> save(Integer sellOrderId, List<SellOrderObligatorDto> dtos, String uri) {
		SellOrder sellOrder = sellOrderService.getById(sellOrderId)
				.orElseThrow(() -> new ResourceNotFoundException(SellOrder.class.getSimpleName(), sellOrderId));
		List<SellOrderObligator> sellOrderObligators = sellOrderObligatorMapper.toEntity(dtos);
		// Every mapped entry is saved against the loaded sell order, with no filtering by status.
		sellOrderObligatorService.save(sellOrder, sellOrderObligators);
		return ResponseEntity.created(URI.create(uri + sellOrderId + "/sell-order-obligator")).build();
	}

	public ResponseEntity<?> update(Integer sellOrderId, List<SellOrderObligatorDto> dtos) {
		SellOrder sellOrder = sellOrderService.getById(sellOrderId)
				.orElseThrow(() -> new ResourceNotFoundException(SellOrder.class.getSimpleName(), sellOrderId));

		// The DTO status is upper-cased before it is compared with the enum's string, so the case
		// of the incoming status does not matter on the DTO side.
		List<SellOrderObligatorDto> newSellOrderObligatorDto = dtos.stream()
				.filter(sellOrderObligatorDto -> sellOrderObligatorDto.getObligator().getStatus().toUpperCase()
						.equals(ObligatorStatusEnum.NEW.getObligatorStatus()))
				.collect(Collectors.toList());

		List<SellOrderObligatorDto> oldSellOrderObligatorDto = dtos.stream().filter(
				sellOrderObligatorDto -> sellOrderObligatorDto.getObligator().getStatus().toUpperCase().equals(ObligatorStatusEnum.OLD.getObligatorStatus()))
				.collect(Collectors.toList());

		// Only old entries still marked selected count as keeping an obligator on the sell order.
		List<SellOrderObligatorDto> oldSelectedSellOrderObligatorDto = oldSellOrderObligatorDto.stream()
				.filter(sellOrderObligatorDto -> sellOrderObligatorDto.getObligator().getSelected().equals(true))
				.collect(Collectors.toList());

		// The update is rejected with ADD_OBLIGATOR when it would add nothing and keep nothing
		// selected. For example, a list holding only DELETE entries fails here, before anything is
		// deleted.
		if (newSellOrderObligatorDto.size() == 0 && oldSelectedSellOrderObligatorDto.size() == 0) {
			throw new BusinessValidationException(SellOrder.class.getSimpleName(), "SellOrder Id ", sellOrder.getId().toString(), ErrorCodes.ADD_OBLIGATOR.getCode());
		}
		// The full list is passed because deleteOldObligator picks out the DELETE entries itself.
		// Additions run only after deletions finish.
		deleteOldObligator(sellOrderId, dtos);
		addNewObligator(sellOrder,newSellOrderObligatorDto);
		// Unlike save, the Location prefix here is fixed to "/sell-order/" and does not depend on
		// a caller-supplied uri.
		return ResponseEntity.created(URI.create("/sell-order/" + sellOrderId + "/sell-order-obligator")).build();

	}

	/**
	 * The id is a sell order id: every link of that sell order is removed. The sell order is not
	 * loaded first, and the response is 204 whatever the list held.
	 */
	public ResponseEntity<?> delete(Integer id) {
		List<SellOrderObligator> sellOrderObligators = sellOrderObligatorService.getBySellOrderId(id);
		sellOrderObligatorService.delete(sellOrderObligators);
		return ResponseEntity.noContent().build();
	}

	/**
	 * Each DELETE entry's link is found by sell order id and obligator id and deleted one at a
	 * time; an entry naming an obligator not linked to this sell order is skipped.
	 */
	private void deleteOldObligator(Integer sellOrderId, List<SellOrderObligatorDto> dtos) {
		// Status matching is case-insensitive on the DTO side, the same way update matches it.
		List<SellOrderObligatorDto> deletedSellOrderObligatorDto = dtos.stream()
				.filter(sellOrderObligatorDto -> sellOrderObligatorDto.getObligator().getStatus().toUpperCase()
						.equals(ObligatorStatusEnum.DELETE.getObligatorStatus()))
				.collect(Collectors.toList());
		if (deletedSellOrderObligatorDto.size() > 0) {
			for (SellOrderObligatorDto dto : deletedSellOrderObligatorDto) {
				Optional<SellOrderObligator> sellOrderObligator = sellOrderObligatorService.getBySellOrderIdAndObligatorId(sellOrderId,dto.getObligator().getId());
				sellOrderObligator.ifPresent(link -> sellOrderObligatorService.delete(link));
			}
		}
	}

	/**
	 * When there are no new entries, the mapper and the service are not called at all.
	 */
	private void addNewObligator(SellOrder sellOrder, List<SellOrderObligatorDto> newSellOrderObligatorDto) {
		if (newSellOrderObligatorDto.size() > 0) {
		    List<SellOrderObligator> newSellOrderObligators = sellOrderObligatorMapper.toEntity(newSellOrderObligatorDto);
			sellOrderObligatorService.save(sellOrder, newSellOrderObligators);
		}
	}

	public SellOrderObligatorHandler(SellOrderObligatorService sellOrderObligatorService, SellOrderService sellOrderService, SellOrderObligatorMapper sellOrderObligatorMapper, ObligatorMapper obligatorMapper, ObligatorService obligatorService) {
		this.sellOrderObligatorService = sellOrderObligatorService;
		this.sellOrderService = sellOrderService;
		this.sellOrderObligatorMapper = sellOrderObligatorMapper;
		this.obligatorMapper = obligatorMapper;
		this.obligatorService = obligatorService;
	}
}
