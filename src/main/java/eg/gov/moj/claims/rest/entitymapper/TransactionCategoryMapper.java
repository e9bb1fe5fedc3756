/*
 * Declares the conversions between TransactionCategory and TransactionCategoryDto that
 * TransactionCategoryMapperImpl provides, including an in-place update of an existing entity.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.TransactionCategory;
import eg.gov.moj.claims.rest.dto.TransactionCategoryDto;

import java.util.List;

import org.mapstruct.InheritInverseConfiguration;
import org.mapstruct.Mapper;
import org.mapstruct.MappingTarget;
import org.mapstruct.NullValueCheckStrategy;

/**
 * ALWAYS null checks make every property copy conditional on a non-null source value. The spring
 * component model exposes the implementation as a Spring bean.
 */
@Mapper(componentModel = "spring", nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS)
public abstract class TransactionCategoryMapper {

    public abstract TransactionCategoryDto toDto(TransactionCategory entity);

    public abstract List<TransactionCategoryDto> toDto(List<TransactionCategory> entityList);

    public abstract TransactionCategory toEntity(TransactionCategoryDto dto);

    public abstract List<TransactionCategory> toEntity(List<TransactionCategoryDto> dtoList);

    /**
     * Reuses the reverse of the toDto configuration. With no explicit mappings here, all
     * same-named properties are copied into the given entity, which is also returned.
     */
    @InheritInverseConfiguration
    public abstract TransactionCategory updateEntityFromDto(TransactionCategoryDto dto, @MappingTarget TransactionCategory entity);
}
