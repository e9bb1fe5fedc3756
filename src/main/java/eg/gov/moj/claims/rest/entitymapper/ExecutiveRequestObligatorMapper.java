/*
 * Converts between ExecutiveRequestObligator entities and their DTOs. MapStruct copies the plain
 * fields, and hooks handle the executive request and obligator links. Outward, each link is
 * converted through ExecutiveRequestMapper or ObligatorMapper when HibernateUtils.isConvertible
 * accepts it. Inward, each link is resolved by id through ExecutiveRequestService or
 * ObligatorService. Both directions depend on the injected beans, so the mapper must be obtained
 * from Spring.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.ExecutiveRequestObligator;
import eg.gov.moj.claims.rest.dto.ExecutiveRequestObligatorDto;
import eg.gov.moj.claims.service.ExecutiveRequestService;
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

/**
 * Null source properties are skipped, and target properties without a source are ignored without a
 * build error.
 */
@Mapper(componentModel = "spring", nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS, unmappedTargetPolicy = ReportingPolicy.IGNORE)
public abstract class ExecutiveRequestObligatorMapper {

    @Autowired
    private ExecutiveRequestService executiveRequestService;
    @Autowired
    private ExecutiveRequestMapper executiveRequestMapper;


    @Autowired
    private ObligatorService obligatorService;
    @Autowired
    private ObligatorMapper obligatorMapper;



    /**
     * Both links are kept out of automatic mapping so the hook decides whether to convert them.
     */
    @Mappings({
            @Mapping(source = "executiveRequest", target = "executiveRequest", ignore = true),
            @Mapping(source = "obligator", target = "obligator", ignore = true),

    })
    public abstract ExecutiveRequestObligatorDto toDto(ExecutiveRequestObligator entity);

    public abstract List<ExecutiveRequestObligatorDto> toDto(List<ExecutiveRequestObligator> entity);

    /**
     * Converting the executive request also brings in its court, request and incoming type through
     * ExecutiveRequestMapper's own hook, subject to the same isConvertible checks.
     */
    @AfterMapping
    public void toDtoAfterMapping(ExecutiveRequestObligator entity, @MappingTarget ExecutiveRequestObligatorDto dto) {
        if (HibernateUtils.isConvertible(entity.getExecutiveRequest())) {
            dto.setExecutiveRequest(executiveRequestMapper.toDto(entity.getExecutiveRequest()));
        }

        if (HibernateUtils.isConvertible(entity.getObligator())) {
            dto.setObligator(obligatorMapper.toDto(entity.getObligator()));
        }

    }


    /**
     * Inverse of toDto: the links are skipped again and resolved by the hook below.
     */
    @InheritInverseConfiguration
    public abstract ExecutiveRequestObligator toEntity(ExecutiveRequestObligatorDto dto);

    public abstract List<ExecutiveRequestObligator> toEntity(List<ExecutiveRequestObligatorDto> dto);

    /**
     * A nested DTO contributes only its id. A null nested DTO leaves the entity's link unchanged,
     * which keeps existing links during updateEntityFromDto.
     */
    @AfterMapping
    public void toEntity(ExecutiveRequestObligatorDto dto, @MappingTarget ExecutiveRequestObligator entity) {

        if (dto.getExecutiveRequest() != null) {
            entity.setExecutiveRequest(executiveRequestService.getReferenceById(dto.getExecutiveRequest().getId()));
        }

        if (dto.getObligator()!= null) {
            entity.setObligator(obligatorService.getReferenceById(dto.getObligator().getId()));
        }
    }


    /**
     * Updates the given entity in place and changes only the fields that are non-null in the DTO.
     */
    @InheritInverseConfiguration
    public abstract ExecutiveRequestObligator updateEntityFromDto(ExecutiveRequestObligatorDto dto, @MappingTarget ExecutiveRequestObligator entity);

}
