/*
 * Maps PaymentPermissionObligator link records to and from DTOs, with MapStruct generating the
 * copy of id and version. Both associations, payment permission and obligator, are excluded from
 * the generated copy and handled in after-mapping hooks. Outbound they go through
 * PaymentPermissionMapper and ObligatorMapper; inbound they are rebuilt by id lookups through
 * PaymentPermissionService and ObligatorService.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.PaymentPermissionObligator;
import eg.gov.moj.claims.rest.dto.PaymentPermissionObligatorDto;
import eg.gov.moj.claims.service.ObligatorService;
import eg.gov.moj.claims.service.PaymentPermissionService;
import eg.gov.moj.claims.utils.HibernateUtils;

import java.util.List;

import org.mapstruct.AfterMapping;
import org.mapstruct.InheritInverseConfiguration;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.MappingTarget;
import org.mapstruct.Mappings;
import org.mapstruct.NullValueCheckStrategy;
import org.mapstruct.ReportingPolicy;
import org.springframework.beans.factory.annotation.Autowired;

@Mapper(nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS, componentModel = "spring", unmappedTargetPolicy = ReportingPolicy.IGNORE)
public abstract class PaymentPermissionObligatorMapper {

	/**
	 * The two services are used only in toEntityAfterMapping, to turn nested DTO ids back into
	 * entity references.
	 */
	@Autowired
	private ObligatorService obligatorService;
	@Autowired
	private PaymentPermissionService paymentPermissionService;
	/**
	 * The two nested mappers are used only in toDtoAfterMapping. The payment permission DTO built
	 * there also goes through PaymentPermissionMapper's own request hook.
	 */
	@Autowired
	ObligatorMapper obligatorMapper;
	@Autowired
	PaymentPermissionMapper paymentPermissionMapper;

	@Mappings({

			@Mapping(target = "obligator", source = "obligator", ignore = true),

			@Mapping(target = "paymentPermission", source = "paymentPermission", ignore = true)

	})
	public abstract PaymentPermissionObligatorDto toDto(PaymentPermissionObligator relation);

	public abstract List<PaymentPermissionObligatorDto> toDto(List<PaymentPermissionObligator> paymentPermissionObligators);

	@AfterMapping
	public void toDtoAfterMapping(PaymentPermissionObligator entity, @MappingTarget PaymentPermissionObligatorDto dto) {

		// The two checks are independent, so one association can be filled while the other stays
		// unset.
		if (HibernateUtils.isConvertible(entity.getPaymentPermission())) {
			dto.setPaymentPermission(paymentPermissionMapper.toDto(entity.getPaymentPermission()));
		}

		if (HibernateUtils.isConvertible(entity.getObligator())) {
			dto.setObligator(obligatorMapper.toDto(entity.getObligator()));
		}
	}

	@InheritInverseConfiguration
	public abstract PaymentPermissionObligator toEntity(PaymentPermissionObligatorDto paymentPermissionObligatorDto);

	public abstract List<PaymentPermissionObligator> toEntity(List<PaymentPermissionObligatorDto> paymentPermissionObligatorDtos);

	@AfterMapping
	public void toEntityAfterMapping(PaymentPermissionObligatorDto dto, @MappingTarget PaymentPermissionObligator entity) {

		// Only each nested DTO's id is read. A null nested DTO leaves that association untouched,
		// which matters for updateEntityFromDto, where the entity may already hold one.
		if (dto.getPaymentPermission() != null) {
			entity.setPaymentPermission(paymentPermissionService.getReferenceById(dto.getPaymentPermission().getId()));
		}

		if (dto.getObligator() != null) {
			entity.setObligator(obligatorService.getReferenceById(dto.getObligator().getId()));
		}
	}

	@InheritInverseConfiguration
	public abstract PaymentPermissionObligator updateEntityFromDto(PaymentPermissionObligatorDto paymentPermissionObligatorDto,
			@MappingTarget PaymentPermissionObligator paymentPermissionObligator);
}
