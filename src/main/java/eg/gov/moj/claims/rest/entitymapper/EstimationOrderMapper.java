/*
 * Declares the MapStruct contract between EstimationOrder and its DTO and handles the request and
 * incoming type links outside the generated field copying. Going out, each link is converted by
 * its own mapper only when HibernateUtils.isConvertible accepts it. Coming in, the nested DTO's id
 * is passed to the matching service's getReferenceById; EstimationObligatorMapper uses this mapper
 * for its estimationOrder link.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.EstimationOrder;
import eg.gov.moj.claims.rest.dto.EstimationOrderDto;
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

@Mapper(nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS, unmappedTargetPolicy= ReportingPolicy.IGNORE, componentModel = "spring")
public abstract class EstimationOrderMapper {
	@Autowired
	private RequestMapper requestMapper;
	@Autowired
	private IncomingTypeMapper incomingTypeMapper;
	
	@Autowired
	private RequestService requestService;
	@Autowired
	private IncomingTypeService incomingTypeService;
	
	/**
	 * Both links are ignored here and by the inverse mappings, so the after-mapping methods alone
	 * set them.
	 */
	@Mappings({
		@Mapping(target = "request", source = "request", ignore = true),		
		@Mapping(target = "incomingType", source = "incomingType", ignore = true)
	})
	public abstract EstimationOrderDto toDto(EstimationOrder entity);
	public abstract List<EstimationOrderDto> toDto(List<EstimationOrder> entityList);
	
	@AfterMapping
	public void toDtoAfterMapping(EstimationOrder entity, @MappingTarget EstimationOrderDto dto) {
		if (HibernateUtils.isConvertible(entity.getRequest())) {
			dto.setRequest(requestMapper.toDto(entity.getRequest()));
		}
		if (HibernateUtils.isConvertible(entity.getIncomingType())) {
			dto.setIncomingType(incomingTypeMapper.toDto(entity.getIncomingType()));
		}
	}
	
	@InheritInverseConfiguration
	public abstract EstimationOrder toEntity(EstimationOrderDto dto);
	
	public abstract List<EstimationOrder> toEntity(List<EstimationOrderDto> dtoList);
	
	@AfterMapping
	public void toEntity(EstimationOrderDto dto, @MappingTarget EstimationOrder entity) {
		// Only the nested DTO's id is used, and a null nested DTO leaves the link unchanged.
		if (dto.getRequest() != null) {
			entity.setRequest(requestService.getReferenceById(dto.getRequest().getId()));
		}		
		if (dto.getIncomingType() != null) {
			entity.setIncomingType(incomingTypeService.getReferenceById(dto.getIncomingType().getId()));
		}		
	}
	
	@InheritInverseConfiguration
	public abstract EstimationOrder updateEntityFromDto(EstimationOrderDto dto,@MappingTarget EstimationOrder entity);
}
