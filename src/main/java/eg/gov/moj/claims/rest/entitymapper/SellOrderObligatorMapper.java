/*
 * Declares the mapping between SellOrderObligator entities and their DTOs, and MapStruct
 * implements the abstract methods as a Spring bean. Scalar properties are copied automatically.
 * The two associations, sell order and obligator, are left out of the automatic copy and filled by
 * after-mapping hooks instead. Going to a DTO, each association becomes a nested DTO built by one
 * of the injected mappers. Going to an entity, each becomes a reference looked up by id through
 * one of the injected services. Null source values are never copied, and target properties with no
 * source are ignored rather than reported.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.SellOrderObligator;
import eg.gov.moj.claims.rest.dto.SellOrderObligatorDto;
import eg.gov.moj.claims.service.ObligatorService;
import eg.gov.moj.claims.service.SellOrderService;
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
public abstract class SellOrderObligatorMapper {

    @Autowired
    private ObligatorService obligatorService;

    @Autowired
    private SellOrderService sellOrderService;

    @Autowired
    private ObligatorMapper obligatorMapper;

    @Autowired
    private SellOrderMapper sellOrderMapper;

    /**
     * Both associations are skipped here so that toDtoAfterMapping alone decides how they are
     * built.
     */
    @Mappings({
        @Mapping(target = "obligator", source = "obligator", ignore = true),
        @Mapping(target = "sellOrder", source = "sellOrder", ignore = true)
    })
    public abstract SellOrderObligatorDto toDto( SellOrderObligator entity );

    public abstract List<SellOrderObligatorDto> toDto( List<SellOrderObligator> entity );

    @AfterMapping
    public void toDtoAfterMapping( SellOrderObligator entity, @MappingTarget SellOrderObligatorDto dto ) {
        // A nested DTO is built only when HibernateUtils.isConvertible accepts the associated
        // value; otherwise that DTO field stays null.
        if ( HibernateUtils.isConvertible( entity.getSellOrder() ) ) {
            dto.setSellOrder( sellOrderMapper.toDto( entity.getSellOrder() ) );
        }
        if ( HibernateUtils.isConvertible( entity.getObligator() ) ) {
            dto.setObligator( obligatorMapper.toDto( entity.getObligator() ) );
        }
    }

    /**
     * Reverses toDto's configuration, so sellOrder and obligator are again skipped by the
     * automatic copy and set only in toEntityAfterMapping.
     */
    @InheritInverseConfiguration
    public abstract SellOrderObligator toEntity( SellOrderObligatorDto dto );

    public abstract List<SellOrderObligator> toEntity( List<SellOrderObligatorDto> dto );

    @AfterMapping
    public void toEntityAfterMapping( SellOrderObligatorDto dto, @MappingTarget SellOrderObligator entity ) {
        // Only the nested DTO's id is used; its other fields are not copied onto the entity. A
        // null nested DTO leaves the entity's current association in place, which matters when
        // updateEntityFromDto is called.
        if ( dto.getSellOrder() != null ) {
            entity.setSellOrder( sellOrderService.getReferenceById( dto.getSellOrder().getId() ) );
        }
        if ( dto.getObligator() != null ) {
            entity.setObligator( obligatorService.getReferenceById( dto.getObligator().getId() ) );
        }

    }

    /**
     * Applies a DTO onto an existing entity using the same inverse configuration and null checks,
     * so any value the DTO leaves absent keeps the entity's current one.
     */
    @InheritInverseConfiguration
    public abstract SellOrderObligator updateEntityFromDto( SellOrderObligatorDto dto, @MappingTarget SellOrderObligator entity );
}
