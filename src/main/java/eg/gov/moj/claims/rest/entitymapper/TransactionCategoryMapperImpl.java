/*
 * Converts TransactionCategory entities and TransactionCategoryDto objects both ways, singly and
 * as lists, and updates an existing entity from a dto. Every property copy is skipped when the
 * source value is null, so no conversion writes a null into the target. The list methods pass each
 * element to the single-object method of the same direction. updateEntityFromDto applies the same
 * six guarded copies to the caller's entity instead of a new one.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.TransactionCategory;
import eg.gov.moj.claims.rest.dto.TransactionCategoryDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class TransactionCategoryMapperImpl extends TransactionCategoryMapper {

    @Override
    public TransactionCategoryDto toDto(TransactionCategory entity) {
        // A null entity returns null, which also lets the list conversion keep null elements as
        // null entries.
        if ( entity == null ) {
            return null;
        }

        TransactionCategoryDto transactionCategoryDto = new TransactionCategoryDto();

        if ( entity.getId() != null ) {
            transactionCategoryDto.setId( entity.getId() );
        }
        if ( entity.getVersion() != null ) {
            transactionCategoryDto.setVersion( entity.getVersion() );
        }
        if ( entity.getArabicName() != null ) {
            transactionCategoryDto.setArabicName( entity.getArabicName() );
        }
        if ( entity.getEnglishName() != null ) {
            transactionCategoryDto.setEnglishName( entity.getEnglishName() );
        }
        if ( entity.getCode() != null ) {
            transactionCategoryDto.setCode( entity.getCode() );
        }
        if ( entity.getEnabled() != null ) {
            transactionCategoryDto.setEnabled( entity.getEnabled() );
        }

        return transactionCategoryDto;
    }

    @Override
    public List<TransactionCategoryDto> toDto(List<TransactionCategory> entityList) {
        if ( entityList == null ) {
            return null;
        }

        // Capacity matches the input. An empty list gives an empty list, and a null list gives
        // null.
        List<TransactionCategoryDto> list = new ArrayList<TransactionCategoryDto>( entityList.size() );
        for ( TransactionCategory transactionCategory : entityList ) {
            list.add( toDto( transactionCategory ) );
        }

        return list;
    }

    @Override
    public TransactionCategory toEntity(TransactionCategoryDto dto) {
        if ( dto == null ) {
            return null;
        }

        // A new object rather than a loaded one, so fields the dto leaves null keep their
        // constructor values.
        TransactionCategory transactionCategory = new TransactionCategory();

        if ( dto.getId() != null ) {
            transactionCategory.setId( dto.getId() );
        }
        if ( dto.getVersion() != null ) {
            transactionCategory.setVersion( dto.getVersion() );
        }
        if ( dto.getArabicName() != null ) {
            transactionCategory.setArabicName( dto.getArabicName() );
        }
        if ( dto.getEnglishName() != null ) {
            transactionCategory.setEnglishName( dto.getEnglishName() );
        }
        if ( dto.getCode() != null ) {
            transactionCategory.setCode( dto.getCode() );
        }
        if ( dto.getEnabled() != null ) {
            transactionCategory.setEnabled( dto.getEnabled() );
        }

        return transactionCategory;
    }

    @Override
    public List<TransactionCategory> toEntity(List<TransactionCategoryDto> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        List<TransactionCategory> list = new ArrayList<TransactionCategory>( dtoList.size() );
        for ( TransactionCategoryDto transactionCategoryDto : dtoList ) {
            list.add( toEntity( transactionCategoryDto ) );
        }

        return list;
    }

    @Override
    public TransactionCategory updateEntityFromDto(TransactionCategoryDto dto, TransactionCategory entity) {
        // A null dto returns null rather than the entity and leaves the entity unchanged, so a
        // caller reading the return value gets null in that case.
        if ( dto == null ) {
            return null;
        }

        // Null dto fields leave the entity's value in place, giving a partial update. A dto with
        // code "X" and enabled null turns an entity with code "A" and enabled true into code "X"
        // with enabled true. Id and version are overwritten too when the dto carries them. The
        // entity must be non-null once any dto field is non-null, since its setter is called.
        if ( dto.getId() != null ) {
            entity.setId( dto.getId() );
        }
        if ( dto.getVersion() != null ) {
            entity.setVersion( dto.getVersion() );
        }
        if ( dto.getArabicName() != null ) {
            entity.setArabicName( dto.getArabicName() );
        }
        if ( dto.getEnglishName() != null ) {
            entity.setEnglishName( dto.getEnglishName() );
        }
        if ( dto.getCode() != null ) {
            entity.setCode( dto.getCode() );
        }
        if ( dto.getEnabled() != null ) {
            entity.setEnabled( dto.getEnabled() );
        }

        // Returns the same instance that was passed in, after modification.
        return entity;
    }
}
