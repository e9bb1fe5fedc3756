/*
 * Declares how SellOrder and SellOrderDto convert, copying plain properties through MapStruct and
 * handling three associations, court, request and incomingType, by hand. Toward the DTO each
 * association is converted by its own mapper, but only when HibernateUtils.isConvertible accepts
 * it. Toward the entity each nested DTO contributes only its id, which the matching service turns
 * into an entity reference.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.SellOrder;
import eg.gov.moj.claims.rest.dto.SellOrderDto;
import eg.gov.moj.claims.service.CourtService;
import eg.gov.moj.claims.service.IncomingTypeService;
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

@Mapper(componentModel = "spring", nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS, unmappedTargetPolicy = ReportingPolicy.IGNORE)
public abstract class SellOrderMapper {

	@Autowired
	CourtMapper courtMapper;

	@Autowired
	CourtService courtService;

	@Autowired
	RequestMapper requestMapper;

	@Autowired
	RequestService requestService;

	@Autowired
	private IncomingTypeService incomingTypeService;

	@Autowired
	private IncomingTypeMapper incomingTypeMapper;

	@Mappings({ @Mapping(source = "court", target = "court", ignore = true),
			@Mapping(source = "request", target = "request", ignore = true),
			@Mapping(source = "incomingType", target = "incomingType", ignore = true) })
	public abstract SellOrderDto toDto(SellOrder sellOrder);

	public abstract List<SellOrderDto> toDto(List<SellOrder> sellOrderList);

	@AfterMapping
	public void toDtoAfterMapping(SellOrder entity, @MappingTarget SellOrderDto dto) {
		// Each association is checked on its own, so a convertible court with a rejected request
		// yields a DTO with court set and request left unset.
		if (HibernateUtils.isConvertible(entity.getCourt())) {
			dto.setCourt(courtMapper.toDto(entity.getCourt()));
		}
		if (HibernateUtils.isConvertible(entity.getRequest())) {
			dto.setRequest(requestMapper.toDto(entity.getRequest()));
		}
		if (HibernateUtils.isConvertible(entity.getIncomingType())) {
			dto.setIncomingType(incomingTypeMapper.toDto(entity.getIncomingType()));
		}
	}

	@InheritInverseConfiguration
	public abstract SellOrder toEntity(SellOrderDto sellOrderDto);

	public abstract List<SellOrder> toEntity(List<SellOrderDto> sellOrderDtoList);

	@AfterMapping
	public void toEntityAfterMapping(SellOrderDto dto, @MappingTarget SellOrder entity) {
		// A null nested DTO leaves that association as it is, which on update keeps the stored
		// value; otherwise the reference comes from getReferenceById with the nested DTO's id, and
		// its other fields are ignored.
		if (dto.getCourt() != null) {
			entity.setCourt(courtService.getReferenceById(dto.getCourt().getId()));
		}
		if (dto.getRequest() != null) {
			entity.setRequest(requestService.getReferenceById(dto.getRequest().getId()));
		}
		if (dto.getIncomingType() != null) {
			entity.setIncomingType(incomingTypeService.getReferenceById(dto.getIncomingType().getId()));
		}
	}

	@InheritInverseConfiguration
	public abstract SellOrder updateEntityFromDto(SellOrderDto sellOrderDto, @MappingTarget SellOrder sellOrder);
}
