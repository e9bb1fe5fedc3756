/*
 * Declares the mapping between SubOffice entities and SubOfficeDto objects. The office and
 * category associations are excluded from the automatic copy and handled by after-mapping hooks.
 * Going to a DTO, they are built by OfficeMapper and TransactionCategoryMapper. Going to an
 * entity, they are looked up by id through OfficeService and TransactionCategoryService. Null
 * source values are skipped, and target properties with no source are ignored rather than
 * reported.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.SubOffice;
import eg.gov.moj.claims.rest.dto.SubOfficeDto;
import eg.gov.moj.claims.service.OfficeService;
import eg.gov.moj.claims.service.TransactionCategoryService;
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
public abstract class SubOfficeMapper {

    @Autowired
    private OfficeMapper officeMapper;

    @Autowired
    private OfficeService officeService;

    @Autowired
    private TransactionCategoryMapper transactionCategoryMapper;

    @Autowired
    private TransactionCategoryService transactionCategoryService;

    /**
     * Both associations are excluded here so that the hook below decides how they are built.
     */
    @Mappings({
        @Mapping(target = "office", source = "office", ignore = true),
        @Mapping(target = "category", source = "category", ignore = true)
    })
    public abstract SubOfficeDto toDto( SubOffice subOffice );

    public abstract List<SubOfficeDto> toDto( List<SubOffice> subOffice );

    @AfterMapping
    public void toDtoAfterMapping( SubOffice entity, @MappingTarget SubOfficeDto dto ) {
        // Each nested DTO is set only when HibernateUtils.isConvertible accepts the value;
        // otherwise it stays null.
        if ( HibernateUtils.isConvertible( entity.getOffice() ) ) {
            dto.setOffice( officeMapper.toDto( entity.getOffice() ) );
        }
        if ( HibernateUtils.isConvertible( entity.getCategory() ) ) {
            dto.setCategory( transactionCategoryMapper.toDto( entity.getCategory() ) );
        }
    }

    public abstract List<SubOffice> toEntity( List<SubOfficeDto> subOfficeDTO );

    /**
     * Inherits the reversed configuration, so office and category are skipped again and set only
     * in toEntityAfterMapping.
     */
    @InheritInverseConfiguration
    public abstract SubOffice toEntity( SubOfficeDto subOfficeDTO );

    @AfterMapping
    public void toEntityAfterMapping( SubOfficeDto dto, @MappingTarget SubOffice entity ) {
        // Only the nested id is read. A null nested DTO leaves the entity's existing office or
        // category unchanged.
        if ( dto.getOffice() != null ) {
            entity.setOffice( officeService.getReferenceById( dto.getOffice().getId() ) );
        }
        if ( dto.getCategory() != null ) {
            entity.setCategory( transactionCategoryService.getReferenceById( dto.getCategory().getId() ) );
        }
    }

    /**
     * Updates the given entity in place under the same rules; absent DTO values keep the entity's
     * current ones.
     */
    @InheritInverseConfiguration
    public abstract SubOffice updateEntityFromDto( SubOfficeDto dto, @MappingTarget SubOffice entity );
}
