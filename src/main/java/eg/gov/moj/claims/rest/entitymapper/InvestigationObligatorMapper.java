/*
 * Declares the MapStruct mapper between InvestigationObligator, which links an investigation to an
 * obligator, and its DTO. The generated code copies the simple fields, and the hooks here handle
 * both associations. Toward the DTO, they pass through InvestigationMapper and ObligatorMapper
 * when HibernateUtils.isConvertible accepts them. Toward the entity, they become references
 * fetched by id from InvestigationService and ObligatorService. The inverse methods inherit the
 * ignores, so associations are only ever set by the hooks.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.InvestigationObligator;
import eg.gov.moj.claims.rest.dto.InvestigationObligatorDto;
import eg.gov.moj.claims.service.InvestigationService;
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

@Mapper(componentModel = "spring", nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS, unmappedTargetPolicy = ReportingPolicy.IGNORE)
public abstract class InvestigationObligatorMapper {

	@Autowired
	private ObligatorService obligatorService;

	@Autowired
	private InvestigationService investigationService;

	@Autowired
	ObligatorMapper obligatorMapper;

	/**
	 * Converting the nested investigation goes through that mapper's own hook, so the resulting
	 * DTO can also carry the investigation's request, agency and incoming type.
	 */
	@Autowired
	InvestigationMapper investigationMapper;

	/**
	 * Both associations are ignored here so that toDtoAfterMapping alone controls their
	 * conversion.
	 */
	@Mappings(value = {
			@Mapping(source = "obligator", target = "obligator", ignore = true),
			@Mapping(source = "investigation", target = "investigation", ignore = true) })
	public abstract InvestigationObligatorDto toDto(InvestigationObligator entity);

	public abstract List<InvestigationObligatorDto> toDto(List<InvestigationObligator> entity);

	@AfterMapping
	public void toDtoAfterMapping(final InvestigationObligator entity, @MappingTarget final InvestigationObligatorDto dto) {
		// When isConvertible rejects an association, the matching DTO field simply stays unset.
		if (HibernateUtils.isConvertible(entity.getInvestigation())) {
			dto.setInvestigation(investigationMapper.toDto(entity.getInvestigation()));
		}

		if (HibernateUtils.isConvertible(entity.getObligator())) {
			dto.setObligator(obligatorMapper.toDto(entity.getObligator()));
		}
	}

	/**
	 * Inheriting the inverse configuration keeps both associations out of generated copying when
	 * building entities.
	 */
	@InheritInverseConfiguration
	public abstract InvestigationObligator toEntity(InvestigationObligatorDto dto);

	public abstract List<InvestigationObligator> toEntity(List<InvestigationObligatorDto> dto);

	@AfterMapping
	public void toEntityAfterMapping(final InvestigationObligatorDto dto, @MappingTarget final InvestigationObligator entity) {
		// Only the nested DTO's id is read. A null nested DTO leaves the entity's current link
		// unchanged.
		if (dto.getInvestigation() != null) {
			entity.setInvestigation(investigationService.getReferenceById(dto.getInvestigation().getId()));
		}
		if (dto.getObligator() != null) {
			entity.setObligator(obligatorService.getReferenceById(dto.getObligator().getId()));
		}
	}

	/**
	 * Updates in place with the same ignores and after-mapping hook as toEntity.
	 */
	@InheritInverseConfiguration
	public abstract InvestigationObligator updateEntityFromDto(InvestigationObligatorDto dto, @MappingTarget InvestigationObligator entity);
}
