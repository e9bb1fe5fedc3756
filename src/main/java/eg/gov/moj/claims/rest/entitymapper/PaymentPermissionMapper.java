/*
 * Converts between PaymentPermission entities and their DTOs as a Spring bean whose implementation
 * MapStruct fills in. Plain fields are copied automatically, while the request association is left
 * to hand-written after-mapping hooks. Outbound, the request is converted through RequestMapper;
 * inbound, it is replaced by a reference looked up by id through RequestService.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.PaymentPermission;
import eg.gov.moj.claims.rest.dto.PaymentPermissionDto;
import eg.gov.moj.claims.service.RequestService;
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
public abstract class PaymentPermissionMapper {

	@Autowired
	RequestMapper requestMapper;
	@Autowired
	RequestService requestService;

	@Mappings({

			// Ignored here so the generated copy never touches request; toDtoAfterMapping sets it
			// instead.
			@Mapping(target = "request", source = "request", ignore = true)

	})
	public abstract PaymentPermissionDto toDto(PaymentPermission entity);

	public abstract List<PaymentPermissionDto> toDto(List<PaymentPermission> paymentPermissions);

	@AfterMapping
	public void toDtoAfterMapping(PaymentPermission entity, @MappingTarget PaymentPermissionDto dto) {

		// When this check fails, the DTO's request is left unset.
		if (HibernateUtils.isConvertible(entity.getRequest())) {
			dto.setRequest(requestMapper.toDto(entity.getRequest()));
		}
	}

	@InheritInverseConfiguration
	public abstract PaymentPermission toEntity(PaymentPermissionDto paymentPermissionDto);

	public abstract List<PaymentPermission> toEntity(List<PaymentPermissionDto> paymentPermissionDtos);

	@AfterMapping
	public void toEntityAfterMapping(PaymentPermissionDto dto, @MappingTarget PaymentPermission entity) {

		if (dto.getRequest() != null) {
			// Only the id of the incoming request DTO is read; its other fields are not copied
			// onto the entity.
			entity.setRequest(requestService.getReferenceById(dto.getRequest().getId()));
		}
	}

	/**
	 * Inherits the same inverse configuration as toEntity, so request is again skipped by the
	 * field copy and set only through toEntityAfterMapping.
	 */
	@InheritInverseConfiguration
	public abstract PaymentPermission updateEntityFromDto(PaymentPermissionDto dto,
			@MappingTarget PaymentPermission entity);

}
