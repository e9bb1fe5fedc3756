/*
 * Declares the MapStruct contract between EstimationObligator and its DTO and leaves the
 * estimation order and obligator links to hand-written hooks. Going out, each link becomes a
 * nested DTO through its own mapper only when HibernateUtils.isConvertible accepts it. Coming in,
 * only each nested DTO's id is used, passed to the matching service's getReferenceById.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.EstimationObligator;
import eg.gov.moj.claims.rest.dto.EstimationObligatorDto;
import eg.gov.moj.claims.service.EstimationOrderService;
import eg.gov.moj.claims.service.ObligatorService;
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

@Mapper(nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS, unmappedTargetPolicy= ReportingPolicy.IGNORE, componentModel = "spring")
public abstract class EstimationObligatorMapper {
	@Autowired
	private ObligatorService obligatorService;
	@Autowired
	private EstimationOrderService estimationOrderService;
	
	@Autowired
	private ObligatorMapper obligatorMapper;
	@Autowired
	private EstimationOrderMapper estimationOrderMapper;
	
	/**
	 * Ignoring both links keeps the generated toDto from copying them, so only toDtoAfterMapping
	 * sets them.
	 */
	@Mappings({
		@Mapping(target = "estimationOrder", source = "estimationOrder", ignore = true),
		@Mapping(target = "obligator", source = "obligator", ignore = true)
	})
	public abstract EstimationObligatorDto toDto(EstimationObligator entity);
	public abstract List<EstimationObligatorDto> toDto(List<EstimationObligator> entityList);
	
	@AfterMapping
	public void toDtoAfterMapping(EstimationObligator entity, @MappingTarget EstimationObligatorDto dto) {
		if (HibernateUtils.isConvertible(entity.getEstimationOrder())) {
			dto.setEstimationOrder(estimationOrderMapper.toDto(entity.getEstimationOrder()));
		}
		if (HibernateUtils.isConvertible(entity.getObligator())) {
			dto.setObligator(obligatorMapper.toDto(entity.getObligator()));
		}
	}
	
	/**
	 * Inherits the ignores in reverse, so on the way in both links are left to
	 * toEntityAfterMapping.
	 */
	@InheritInverseConfiguration
	public abstract EstimationObligator toEntity(EstimationObligatorDto dto);
	
	public abstract List<EstimationObligator> toEntity(List<EstimationObligatorDto> dtoList);
	
	@AfterMapping
	public void toEntityAfterMapping(EstimationObligatorDto dto, @MappingTarget EstimationObligator entity) {
		// A null nested DTO leaves the link as it is, which for updateEntityFromDto means the
		// existing link is kept.
		if (dto.getEstimationOrder() != null) {
			entity.setEstimationOrder(estimationOrderService.getReferenceById(dto.getEstimationOrder().getId()));
		}
		if (dto.getObligator() != null) {
			entity.setObligator(obligatorService.getReferenceById(dto.getObligator().getId()));
		}
	}
	
	@InheritInverseConfiguration
	public abstract EstimationObligator updateEntityFromDto(EstimationObligatorDto dto,@MappingTarget EstimationObligator entity);


}
