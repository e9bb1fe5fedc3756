/*
 * Declares two-way mapping between TransactionCategoryDetail entities and their DTOs, one at a
 * time or as lists. MapStruct implements the abstract methods as a Spring bean. There are no
 * hooks, so only properties present on both sides are copied. Null source values are skipped, and
 * unmatched target properties are ignored rather than reported.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.TransactionCategoryDetail;
import eg.gov.moj.claims.rest.dto.TransactionCategoryDetailDto;

import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.NullValueCheckStrategy;
import org.mapstruct.ReportingPolicy;

@Mapper(componentModel = "spring", nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS, unmappedTargetPolicy = ReportingPolicy.IGNORE)
public abstract class TransactionCategoryDetailMapper {

    public abstract TransactionCategoryDetailDto toDto( TransactionCategoryDetail TransactionCategoryDetail );

    public abstract List<TransactionCategoryDetailDto> toDto( List<TransactionCategoryDetail> transactionCategoryDetailEntity );

    public abstract List<TransactionCategoryDetail> toEntity( List<TransactionCategoryDetailDto> transactionCategoryDetailDTO );

    public abstract TransactionCategoryDetail toEntity( TransactionCategoryDetailDto transactionCategoryDetailDTO );

}
