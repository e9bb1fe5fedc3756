/*
 * Declares TransactionType and TransactionTypeDto conversions whose scalar fields are copied by
 * TransactionTypeMapperImpl, while the two after-mapping hooks handle the nested transaction
 * category. Going to the dto, the category is converted by value through the injected
 * TransactionCategoryMapper. Going to the entity, only the nested dto's id is used, to fetch a
 * category reference from TransactionCategoryService.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.TransactionType;
import eg.gov.moj.claims.rest.dto.TransactionTypeDto;
import eg.gov.moj.claims.service.TransactionCategoryService;
import eg.gov.moj.claims.utils.HibernateUtils;

import java.util.List;

import org.mapstruct.AfterMapping;
import org.mapstruct.InheritInverseConfiguration;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.MappingTarget;
import org.mapstruct.NullValueCheckStrategy;
import org.springframework.beans.factory.annotation.Autowired;

@Mapper(componentModel = "spring", nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS)
public abstract class TransactionTypeMapper {

	@Autowired
	private TransactionCategoryMapper transactionCategoryMapper;
	@Autowired
	private TransactionCategoryService transactionCategoryService;

	/**
	 * Turned off here so the category is filled only by toDtoAfterMapping below.
	 */
	@Mapping(source = "transactionCategory", target = "transactionCategory", ignore = true)
	public abstract TransactionTypeDto toDto(TransactionType entity);

	public abstract List<TransactionTypeDto> toDto(List<TransactionType> entityList);

	@AfterMapping
	public void toDtoAfterMapping(TransactionType entity, @MappingTarget TransactionTypeDto dto) {
		// The category is converted only when HibernateUtils.isConvertible accepts it. Otherwise
		// the dto's category stays unset.
		if (HibernateUtils.isConvertible(entity.getTransactionCategory())) {
			dto.setTransactionCategory(transactionCategoryMapper.toDto(entity.getTransactionCategory()));
		}

	}

	/**
	 * Inherits the reversed toDto setup, including the ignored category, so the default mapping
	 * never builds a category from the nested dto.
	 */
	@InheritInverseConfiguration
	public abstract TransactionType toEntity(TransactionTypeDto dto);

	public abstract List<TransactionType> toEntity(List<TransactionTypeDto> dtoList);

	@AfterMapping
	public void toEntityAfterMapping(TransactionTypeDto dto, @MappingTarget TransactionType entity) {
		// Any other fields of the nested dto are dropped, and only its id reaches
		// getReferenceById.
		if (dto.getTransactionCategory() != null)
			entity.setTransactionCategory(
					transactionCategoryService.getReferenceById(dto.getTransactionCategory().getId()));
	}

    /**
     * Its nested category is set only in toEntityAfterMapping, by id.
     */
    public abstract TransactionType updateEntityFromDto(TransactionTypeDto dto, @MappingTarget TransactionType entity);
}
