/*
 * Converts between the EstimationOrder entity and ReAnnouncementEstimationOrderDto in both
 * directions, as a Spring bean whose abstract methods are implemented by
 * ReAnnouncementEstimationOrderMapperImpl. Plain fields are copied only when the source value is
 * non-null. The two relations, request and incomingType, are skipped by that copy and filled in
 * afterwards by the @AfterMapping hooks. Toward the DTO they are converted by RequestMapper and
 * IncomingTypeMapper. Toward the entity they are replaced by references fetched by id from
 * RequestService and IncomingTypeService.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.EstimationOrder;
import eg.gov.moj.claims.rest.dto.ReAnnouncementEstimationOrderDto;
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

/**
 * This Mapper class is responsible for generating codes for converting between (EstimationOrder) entity to (ReAnnouncementEstimationOrderDto) DTO and vice versa
 * The configuration provided will be applied to all mapping methods.
 */
@Mapper(componentModel = "spring",
        unmappedTargetPolicy = ReportingPolicy.IGNORE,
        nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS)
public abstract class ReAnnouncementEstimationOrderMapper
{

    @Autowired
    private RequestMapper requestMapper;

    @Autowired
    private IncomingTypeMapper incomingTypeMapper;

    @Autowired
    private RequestService requestService;

    @Autowired
    private IncomingTypeService incomingTypeService;

    /**
     * Both relations are left out of the field copy so that toDtoAfterMapping alone decides
     * whether and how they are converted.
     */
    @Mappings( {
            @Mapping(source = "request", target = "request", ignore = true),
            @Mapping(source = "incomingType", target = "incomingType", ignore = true)
    })
    public abstract ReAnnouncementEstimationOrderDto toDto(EstimationOrder estimationOrder);

    public abstract List<ReAnnouncementEstimationOrderDto> toDto(List<EstimationOrder> estimationOrderList);

    /**
     * Runs after the scalar fields are copied. A relation is converted only when
     * HibernateUtils.isConvertible accepts it; otherwise the DTO leaves it unset.
     */
    @AfterMapping
    public void toDtoAfterMapping(EstimationOrder entity, @MappingTarget ReAnnouncementEstimationOrderDto dto)
    {
        if (HibernateUtils.isConvertible(entity.getRequest()))
            dto.setRequest(requestMapper.toDto(entity.getRequest()));

        if (HibernateUtils.isConvertible(entity.getIncomingType()))
            dto.setIncomingType(incomingTypeMapper.toDto(entity.getIncomingType()));
    }

    /**
     * Inverts the toDto mappings, so request and incomingType are ignored here too and are set
     * only by the toEntity hook below.
     */
    @InheritInverseConfiguration
    public abstract EstimationOrder toEntity(ReAnnouncementEstimationOrderDto dto);

    public abstract List<EstimationOrder> toEntity(List<ReAnnouncementEstimationOrderDto> dtoList);

    /**
     * Only the id of each nested DTO is read, so other fields edited on a nested DTO are not
     * carried onto the referenced entity.
     */
    @AfterMapping
    public void toEntity(ReAnnouncementEstimationOrderDto dto, @MappingTarget EstimationOrder entity)
    {
        if (dto.getRequest() != null)
            entity.setRequest(this.requestService.getReferenceById(dto.getRequest().getId()));

        if (dto.getIncomingType() != null)
            entity.setIncomingType(this.incomingTypeService.getReferenceById(dto.getIncomingType().getId()));
    }

    /**
     * Updates the passed entity in place. DTO fields that are null leave the entity's values
     * unchanged.
     */
    @InheritInverseConfiguration
    public abstract EstimationOrder updateEntityFromDto(ReAnnouncementEstimationOrderDto dto, @MappingTarget EstimationOrder estimationOrder);

}
