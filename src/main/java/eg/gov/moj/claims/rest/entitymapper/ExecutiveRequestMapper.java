/*
 * Converts between ExecutiveRequest entities and their DTOs. MapStruct copies the plain fields,
 * and @AfterMapping hooks handle the court, request and incoming type links. Toward the DTO, each
 * link goes through its own mapper only when HibernateUtils.isConvertible accepts it. Toward the
 * entity, each link becomes the reference its service returns for the nested DTO's id. The same
 * entity hook serves both toEntity and updateEntityFromDto.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.ExecutiveRequest;
import eg.gov.moj.claims.rest.dto.ExecutiveRequestDto;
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

/**
 * Because the null check is ALWAYS, a null source property never overwrites the target, which lets
 * updateEntityFromDto act as a partial update.
 */
@Mapper(componentModel = "spring", nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS, unmappedTargetPolicy = ReportingPolicy.IGNORE)
public abstract class ExecutiveRequestMapper {

    /**
     * The mappers convert linked entities outward and the services supply entities for incoming
     * ids. Both are used only inside the two hooks.
     */
    @Autowired
    CourtMapper courtMapper;

    @Autowired
    CourtService courtService;

    @Autowired
    RequestMapper requestMapper;

    @Autowired
    RequestService requestService;

    @Autowired
    private IncomingTypeMapper incomingTypeMapper;
    @Autowired
    private IncomingTypeService incomingTypeService;

    /**
     * The three associations are skipped by automatic mapping so the hook below controls them.
     */
    @Mappings({
            @Mapping(source = "court", target = "court", ignore = true),
            @Mapping(source = "incomingType", target = "incomingType", ignore = true),
            @Mapping(source = "request", target = "request", ignore = true),
    })
    public abstract ExecutiveRequestDto toDto(ExecutiveRequest entity);

    public abstract List<ExecutiveRequestDto> toDto(List<ExecutiveRequest> entity);

    /**
     * A link that fails isConvertible is left null on the DTO rather than converted.
     */
    @AfterMapping
    public void toDtoAfterMapping(ExecutiveRequest entity, @MappingTarget ExecutiveRequestDto dto) {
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


    /**
     * Takes the inverse of toDto, so the three associations are skipped again and set by
     * toEntityAfterMapping.
     */
    @InheritInverseConfiguration
    public abstract ExecutiveRequest toEntity(ExecutiveRequestDto dto);

    public abstract List<ExecutiveRequest> toEntity(List<ExecutiveRequestDto> dtoList);

    /**
     * Uses only the nested id. A null nested DTO leaves the entity's link as it was, so under
     * updateEntityFromDto the existing court, request or incoming type is kept.
     */
    @AfterMapping
    public void toEntityAfterMapping(ExecutiveRequestDto dto, @MappingTarget ExecutiveRequest entity) {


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
    public abstract ExecutiveRequest updateEntityFromDto(ExecutiveRequestDto dto, @MappingTarget ExecutiveRequest entity);
}
