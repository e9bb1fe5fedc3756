/*
 * Declares how IncomingTypeProcedure entities map to and from their DTOs. Scalar properties are
 * mapped automatically, while the incoming type and procedure associations are left out of the
 * automatic copy and handled in after-mapping hooks. Toward the DTO, the hooks convert them with
 * the injected IncomingTypeMapper and ProcedureMapper. Toward the entity, the hooks replace them
 * with references loaded by id through IncomingTypeService and ProcedureService.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.IncomingTypeProcedure;
import eg.gov.moj.claims.rest.dto.IncomingTypeProcedureDto;
import eg.gov.moj.claims.service.IncomingTypeService;
import eg.gov.moj.claims.service.ProcedureService;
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
public abstract class IncomingTypeProcedureMapper {

	/*
	 * ========================================================================
	 * ===================== @Autowired SERVICE and MAPPER objects
	 * ========================================================================
	 * =====================
	 */
	@Autowired
	private IncomingTypeService incomingTypeService;

	@Autowired
	private ProcedureService procedureService;

	@Autowired
	private IncomingTypeMapper incomingTypeMapper;

	@Autowired
	private ProcedureMapper procedureMapper;

	/*
	 * ========================================================================
	 * ===================== To DTO Objects
	 * ========================================================================
	 * =====================
	 */
	@Mappings({
			// Ignoring both associations keeps the automatic copy from mapping them directly, and
			// toDtoAfterMapping fills them instead.
			@Mapping(source = "incomingType", target = "incomingType", ignore = true),
			@Mapping(source = "procedure", target = "procedure", ignore = true) })
	public abstract IncomingTypeProcedureDto toDto(IncomingTypeProcedure incomingTypeProcedure);

	public abstract List<IncomingTypeProcedureDto> toDto(List<IncomingTypeProcedure> incomingTypeProcedures);

	/**
	 * Runs after the scalar copy. Each association is converted only when
	 * HibernateUtils.isConvertible accepts it; otherwise the DTO field stays unset.
	 */
	@AfterMapping
	public void toDtoAfterMapping(IncomingTypeProcedure entity, @MappingTarget IncomingTypeProcedureDto dto) {
		// incomingType
		if (HibernateUtils.isConvertible(entity.getIncomingType())) {
			dto.setIncomingType(incomingTypeMapper.toDto(entity.getIncomingType()));
		}

		// procedure
		if (HibernateUtils.isConvertible(entity.getProcedure())) {
			dto.setProcedure(procedureMapper.toDto(entity.getProcedure()));
		}
	}

	/*
	 * ========================================================================
	 * ===================== To Entity Objects
	 * ========================================================================
	 * =====================
	 */
	@InheritInverseConfiguration
	public abstract IncomingTypeProcedure toEntity(IncomingTypeProcedureDto incomingTypeProcedureDto);

	/**
	 * The single-object toEntity above inherits the inverse of toDto's mappings, so both
	 * associations are skipped there as well and are set only by toEntityAfterMapping. This list
	 * form applies that mapping to each element.
	 */
	public abstract List<IncomingTypeProcedure> toEntity(List<IncomingTypeProcedureDto> incomingTypeProcedureDtoList);

	/**
	 * Only the nested DTO's id is used, because the entity gets a reference from getReferenceById,
	 * so other fields of the nested incoming type or procedure DTO are not copied. A null nested
	 * DTO leaves the entity's association as it was, which on update keeps the stored link.
	 */
	@AfterMapping
	public void toEntityAfterMapping(IncomingTypeProcedureDto dto, @MappingTarget IncomingTypeProcedure entity) {
		// Incoming Type
		if (dto.getIncomingType() != null) {
			entity.setIncomingType(incomingTypeService.getReferenceById(dto.getIncomingType().getId()));
		}

		// Procedure
		if (dto.getProcedure() != null) {
			entity.setProcedure(procedureService.getReferenceById(dto.getProcedure().getId()));
		}
	}

	/*
	 * ========================================================================
	 * ===================== To Update Objects
	 * ========================================================================
	 * =====================
	 */
	@InheritInverseConfiguration
	public abstract IncomingTypeProcedure updateEntityFromDto(IncomingTypeProcedureDto incomingTypeProcedureDto,
			@MappingTarget IncomingTypeProcedure incomingTypeProcedure);
}
