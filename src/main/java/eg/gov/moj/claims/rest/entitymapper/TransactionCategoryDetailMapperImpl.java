/*
 * Converts TransactionCategoryDetail entities to TransactionCategoryDetailDto objects and back,
 * one at a time or as lists. Each single-object method builds a new target and copies id, version,
 * arabicName, englishName, code and enabled only when the source value is non-null. A null source
 * field therefore leaves the target's field as the new object's constructor set it. The nested
 * TransactionCategory is converted through the two protected helpers at the end, which copy the
 * same six fields, rather than through a separate mapper bean. The list methods loop over the
 * single-object methods, so they share all their null rules.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.TransactionCategory;
import eg.gov.moj.claims.entity.TransactionCategoryDetail;
import eg.gov.moj.claims.rest.dto.TransactionCategoryDetailDto;
import eg.gov.moj.claims.rest.dto.TransactionCategoryDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring bean, so it can be injected wherever a TransactionCategoryDetailMapper is
 * asked for.
 */
@Component
public class TransactionCategoryDetailMapperImpl extends TransactionCategoryDetailMapper {

    @Override
    public TransactionCategoryDetailDto toDto(TransactionCategoryDetail entity) {
        // A null entity maps to a null dto instead of throwing, and the list method relies on this
        // for null elements.
        if ( entity == null ) {
            return null;
        }

        TransactionCategoryDetailDto transactionCategoryDetailDto = new TransactionCategoryDetailDto();

        // Each field is guarded separately. An entity with id 5 and a null code gives a dto with
        // id 5 and its code left at the dto's default.
        if ( entity.getId() != null ) {
            transactionCategoryDetailDto.setId( entity.getId() );
        }
        if ( entity.getVersion() != null ) {
            transactionCategoryDetailDto.setVersion( entity.getVersion() );
        }
        if ( entity.getArabicName() != null ) {
            transactionCategoryDetailDto.setArabicName( entity.getArabicName() );
        }
        if ( entity.getEnglishName() != null ) {
            transactionCategoryDetailDto.setEnglishName( entity.getEnglishName() );
        }
        if ( entity.getCode() != null ) {
            transactionCategoryDetailDto.setCode( entity.getCode() );
        }
        if ( entity.getEnabled() != null ) {
            transactionCategoryDetailDto.setEnabled( entity.getEnabled() );
        }
        // The category is converted by value into a new TransactionCategoryDto carrying the same
        // six scalar fields.
        if ( entity.getTransactionCategory() != null ) {
            transactionCategoryDetailDto.setTransactionCategory( transactionCategoryToTransactionCategoryDto( entity.getTransactionCategory() ) );
        }

        return transactionCategoryDetailDto;
    }

    @Override
    public List<TransactionCategoryDetailDto> toDto(List<TransactionCategoryDetail> entityList) {
        if ( entityList == null ) {
            return null;
        }

        // Pre-sized to the input, and order is kept. A null element becomes a null entry, so a
        // list of three with one null gives three results. Empty input gives an empty list, and
        // null input gives null.
        List<TransactionCategoryDetailDto> list = new ArrayList<TransactionCategoryDetailDto>( entityList.size() );
        for ( TransactionCategoryDetail transactionCategoryDetail : entityList ) {
            list.add( toDto( transactionCategoryDetail ) );
        }

        return list;
    }

    @Override
    public TransactionCategoryDetail toEntity(TransactionCategoryDetailDto dto) {
        if ( dto == null ) {
            return null;
        }

        // The result is a new object, not one read from storage, and only the fields the dto
        // carries are filled.
        TransactionCategoryDetail transactionCategoryDetail = new TransactionCategoryDetail();

        if ( dto.getId() != null ) {
            transactionCategoryDetail.setId( dto.getId() );
        }
        if ( dto.getVersion() != null ) {
            transactionCategoryDetail.setVersion( dto.getVersion() );
        }
        if ( dto.getArabicName() != null ) {
            transactionCategoryDetail.setArabicName( dto.getArabicName() );
        }
        if ( dto.getEnglishName() != null ) {
            transactionCategoryDetail.setEnglishName( dto.getEnglishName() );
        }
        if ( dto.getCode() != null ) {
            transactionCategoryDetail.setCode( dto.getCode() );
        }
        if ( dto.getEnabled() != null ) {
            transactionCategoryDetail.setEnabled( dto.getEnabled() );
        }
        // The nested category becomes a new TransactionCategory built from the dto's values, not
        // an existing category found by id. Every non-null field of the nested dto lands on it.
        if ( dto.getTransactionCategory() != null ) {
            transactionCategoryDetail.setTransactionCategory( transactionCategoryDtoToTransactionCategory( dto.getTransactionCategory() ) );
        }

        return transactionCategoryDetail;
    }

    @Override
    public List<TransactionCategoryDetail> toEntity(List<TransactionCategoryDetailDto> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        // Same order and null handling as the dto list method: each element goes through toEntity,
        // so null elements stay null.
        List<TransactionCategoryDetail> list = new ArrayList<TransactionCategoryDetail>( dtoList.size() );
        for ( TransactionCategoryDetailDto transactionCategoryDetailDto : dtoList ) {
            list.add( toEntity( transactionCategoryDetailDto ) );
        }

        return list;
    }

    /**
     * Called by toDto above. It returns null for a null category, though toDto already skips that
     * case.
     */
    protected TransactionCategoryDto transactionCategoryToTransactionCategoryDto(TransactionCategory transactionCategory) {
        if ( transactionCategory == null ) {
            return null;
        }

        TransactionCategoryDto transactionCategoryDto = new TransactionCategoryDto();

        if ( transactionCategory.getId() != null ) {
            transactionCategoryDto.setId( transactionCategory.getId() );
        }
        if ( transactionCategory.getVersion() != null ) {
            transactionCategoryDto.setVersion( transactionCategory.getVersion() );
        }
        if ( transactionCategory.getArabicName() != null ) {
            transactionCategoryDto.setArabicName( transactionCategory.getArabicName() );
        }
        if ( transactionCategory.getEnglishName() != null ) {
            transactionCategoryDto.setEnglishName( transactionCategory.getEnglishName() );
        }
        if ( transactionCategory.getCode() != null ) {
            transactionCategoryDto.setCode( transactionCategory.getCode() );
        }
        if ( transactionCategory.getEnabled() != null ) {
            transactionCategoryDto.setEnabled( transactionCategory.getEnabled() );
        }

        return transactionCategoryDto;
    }

    /**
     * Mirror of the helper above for toEntity. It copies the same six fields from the nested dto
     * into a new TransactionCategory, and fields that are null in the dto are left unset.
     */
    protected TransactionCategory transactionCategoryDtoToTransactionCategory(TransactionCategoryDto transactionCategoryDto) {
        if ( transactionCategoryDto == null ) {
            return null;
        }

        TransactionCategory transactionCategory = new TransactionCategory();

        if ( transactionCategoryDto.getId() != null ) {
            transactionCategory.setId( transactionCategoryDto.getId() );
        }
        if ( transactionCategoryDto.getVersion() != null ) {
            transactionCategory.setVersion( transactionCategoryDto.getVersion() );
        }
        if ( transactionCategoryDto.getArabicName() != null ) {
            transactionCategory.setArabicName( transactionCategoryDto.getArabicName() );
        }
        if ( transactionCategoryDto.getEnglishName() != null ) {
            transactionCategory.setEnglishName( transactionCategoryDto.getEnglishName() );
        }
        if ( transactionCategoryDto.getCode() != null ) {
            transactionCategory.setCode( transactionCategoryDto.getCode() );
        }
        if ( transactionCategoryDto.getEnabled() != null ) {
            transactionCategory.setEnabled( transactionCategoryDto.getEnabled() );
        }

        return transactionCategory;
    }
}
