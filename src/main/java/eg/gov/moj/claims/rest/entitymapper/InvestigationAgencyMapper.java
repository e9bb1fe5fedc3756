/*
 * Declares the mapping between InvestigationAgency entities and their DTOs, with the investigation
 * level association kept out of the automatic copy. Toward the DTO, InvestigationLevelMapper
 * converts the level when HibernateUtils.isConvertible accepts it. Toward the entity, the level is
 * replaced by a reference from InvestigationLevelService, using only the nested DTO's id. The
 * update method inherits the inverse configuration and also runs the entity hook.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.InvestigationAgency;
import eg.gov.moj.claims.rest.dto.InvestigationAgencyDto;
import eg.gov.moj.claims.service.InvestigationLevelService;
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

@Mapper(componentModel = "spring", unmappedTargetPolicy = ReportingPolicy.IGNORE, nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS)
public abstract class InvestigationAgencyMapper {

	/**
	 * Package-private fields injected by Spring. The after-mapping hooks read them, so the mapper
	 * must be used as a Spring bean rather than constructed directly.
	 */
	@Autowired
	InvestigationLevelMapper investigationLevelMapper;

	@Autowired
	InvestigationLevelService investigationLevelService;

	/*
	 * ========================================================================
	 * ===================== To DTO ========================================
	 * ========================================================================
	 * =====================
	 */
	@Mappings({ @Mapping(source = "investigationLevel", target = "investigationLevel", ignore = true) })
	public abstract InvestigationAgencyDto toDto(InvestigationAgency investigationAgency);

	public abstract List<InvestigationAgencyDto> toDto(List<InvestigationAgency> investigationAgencyList);

	/**
	 * Leaves the DTO's level unset when isConvertible rejects the entity's level.
	 */
	@AfterMapping
	public void toDtoAfterMapping(InvestigationAgency investigationAgency, @MappingTarget InvestigationAgencyDto dto) {
		// investigationLevel
		if (HibernateUtils.isConvertible(investigationAgency.getInvestigationLevel())) {
			dto.setInvestigationLevel(investigationLevelMapper.toDto(investigationAgency.getInvestigationLevel()));
		}
	}

	/*
	 * ========================================================================
	 * ===================== To Entity =====================================
	 * ========================================================================
	 * =====================
	 */
	@InheritInverseConfiguration
	public abstract InvestigationAgency toEntity(InvestigationAgencyDto investigationAgencyDto);

	public abstract List<InvestigationAgency> toEntity(List<InvestigationAgencyDto> investigationAgencyDtoList);

	/**
	 * A null level in the DTO leaves the entity's level unchanged. Otherwise the reference is
	 * looked up by id, so other level fields sent in the DTO are not applied.
	 */
	@AfterMapping
	public void toEntityAfterMapping(InvestigationAgencyDto dto, @MappingTarget InvestigationAgency investigationAgency) {

		// Investigation Level
		if (dto.getInvestigationLevel() != null) {
			investigationAgency.setInvestigationLevel(
					investigationLevelService.getReferenceById(dto.getInvestigationLevel().getId()));
		}

	}

	/*
	 * ========================================================================
	 * ===================== To Update Objects
	 * ========================================================================
	 * =====================
	 */
	@InheritInverseConfiguration
	public abstract InvestigationAgency updateEntityFromDto(InvestigationAgencyDto investigationAgencyDto,
			@MappingTarget InvestigationAgency investigationAgency);

}
