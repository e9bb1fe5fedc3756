/*
 * Declares the MapStruct mapper, as a Spring bean, between Investigation and InvestigationDto. The
 * generated subclass copies the simple fields and then calls the after-mapping hooks here to
 * handle the request, investigationAgency and incomingType associations. Toward the DTO, each
 * association is converted by its own mapper, but only when HibernateUtils.isConvertible accepts
 * it. Toward the entity, each association becomes a reference that its service looks up by the
 * nested DTO's id. Property null checks are always generated, and unmapped target properties are
 * not reported.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.Investigation;
import eg.gov.moj.claims.rest.dto.InvestigationDto;
import eg.gov.moj.claims.service.IncomingTypeService;
import eg.gov.moj.claims.service.InvestigationAgencyService;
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
public abstract class InvestigationMapper {

	@Autowired
	private RequestMapper requestMapper;

	@Autowired
	private RequestService requestService;

	@Autowired
	private InvestigationAgencyMapper investigationAgencyMapper;

	@Autowired
	private InvestigationAgencyService investigationAgencyService;

	@Autowired
	private IncomingTypeService incomingTypeService;

	@Autowired
	private IncomingTypeMapper incomingTypeMapper;

	/**
	 * The three associations are excluded from generated copying so that toDtoAfterMapping alone
	 * decides whether and how they are filled.
	 */
	@Mappings(value = {
			@Mapping(source = "request", target = "request", ignore = true),
			@Mapping(source = "investigationAgency", target = "investigationAgency", ignore = true),
			@Mapping(source = "incomingType", target = "incomingType", ignore = true)
	})
	public abstract InvestigationDto toDto(Investigation entity);

	public abstract List<InvestigationDto> toDto(List<Investigation> entity);

	@AfterMapping
	public void toDtoAfterMapping(final Investigation investigation, @MappingTarget final InvestigationDto dto) {

		// When isConvertible rejects the association, the DTO's request stays unset rather than
		// being converted.
		if (HibernateUtils.isConvertible(investigation.getRequest())) {
			dto.setRequest(requestMapper.toDto(investigation.getRequest()));
		}

		if (HibernateUtils.isConvertible(investigation.getInvestigationAgency())) {
			dto.setInvestigationAgency(investigationAgencyMapper.toDto(investigation.getInvestigationAgency()));
		}

		if (HibernateUtils.isConvertible(investigation.getIncomingType())) {
			dto.setIncomingType(incomingTypeMapper.toDto(investigation.getIncomingType()));
		}
	}

	/**
	 * Reversing toDto's configuration carries over the three ignores, so the generated toEntity
	 * leaves the associations to toEntityAfterMapping.
	 */
	@InheritInverseConfiguration
	public abstract Investigation toEntity(InvestigationDto dto);

	public abstract List<Investigation> toEntity(List<InvestigationDto> dto);

	/**
	 * Runs after both toEntity and updateEntityFromDto. Only the id of each nested DTO is used;
	 * its other fields never reach the entity.
	 */
	@AfterMapping
	public void toEntityAfterMapping(final InvestigationDto dto, @MappingTarget final Investigation investigation) {

		// A null request in the DTO leaves the entity's current request as it is, so during an
		// update this association cannot be cleared through the DTO.
		if (dto.getRequest() != null) {
			investigation.setRequest(requestService.getReferenceById(dto.getRequest().getId()));
		}
		if (dto.getInvestigationAgency() != null) {
			investigation.setInvestigationAgency(investigationAgencyService.getReferenceById(dto.getInvestigationAgency().getId()));
		}
		if (dto.getIncomingType() != null) {
			investigation.setIncomingType(incomingTypeService.getReferenceById(dto.getIncomingType().getId()));
		}
	}

	/**
	 * Updates the given entity in place using the same inherited ignores and the same
	 * after-mapping hook as toEntity.
	 */
	@InheritInverseConfiguration
	public abstract Investigation updateEntityFromDto(InvestigationDto dto, @MappingTarget Investigation entity);
}
