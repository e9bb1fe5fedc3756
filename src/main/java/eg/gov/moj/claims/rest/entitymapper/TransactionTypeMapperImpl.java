/*
 * Implements TransactionTypeMapper by copying id, version, names, code and enabled in both
 * directions, with a null check on each. It then calls the matching after-mapping hook for the
 * nested category. The list methods run each element through the single-object method of the same
 * direction. updateEntityFromDto writes into the caller's entity: it handles the category itself
 * when the dto has none and leaves it to toEntityAfterMapping otherwise.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.TransactionType;
import eg.gov.moj.claims.rest.dto.TransactionTypeDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class TransactionTypeMapperImpl extends TransactionTypeMapper {

    @Override
    public TransactionTypeDto toDto(TransactionType entity) {
        // Returning early also keeps toDtoAfterMapping from being called with a null entity, which
        // that hook does not check.
        if ( entity == null ) {
            return null;
        }

        TransactionTypeDto transactionTypeDto = new TransactionTypeDto();

        if ( entity.getId() != null ) {
            transactionTypeDto.setId( entity.getId() );
        }
        if ( entity.getVersion() != null ) {
            transactionTypeDto.setVersion( entity.getVersion() );
        }
        if ( entity.getArabicName() != null ) {
            transactionTypeDto.setArabicName( entity.getArabicName() );
        }
        if ( entity.getEnglishName() != null ) {
            transactionTypeDto.setEnglishName( entity.getEnglishName() );
        }
        if ( entity.getCode() != null ) {
            transactionTypeDto.setCode( entity.getCode() );
        }
        if ( entity.getEnabled() != null ) {
            transactionTypeDto.setEnabled( entity.getEnabled() );
        }

        // Called after the scalar copies, so the hook only adds the category and does not override
        // anything set above.
        toDtoAfterMapping( entity, transactionTypeDto );

        return transactionTypeDto;
    }

    @Override
    public List<TransactionTypeDto> toDto(List<TransactionType> entityList) {
        if ( entityList == null ) {
            return null;
        }

        // Keeps order and size. A null element gives a null entry because toDto returns null for
        // it.
        List<TransactionTypeDto> list = new ArrayList<TransactionTypeDto>( entityList.size() );
        for ( TransactionType transactionType : entityList ) {
            list.add( toDto( transactionType ) );
        }

        return list;
    }

    @Override
    public TransactionType toEntity(TransactionTypeDto dto) {
        if ( dto == null ) {
            return null;
        }

        // The category is not copied here. toEntityAfterMapping sets it when the dto has one, so a
        // dto without a category gives an entity whose category is left as constructed.
        TransactionType transactionType = new TransactionType();

        if ( dto.getId() != null ) {
            transactionType.setId( dto.getId() );
        }
        if ( dto.getVersion() != null ) {
            transactionType.setVersion( dto.getVersion() );
        }
        if ( dto.getArabicName() != null ) {
            transactionType.setArabicName( dto.getArabicName() );
        }
        if ( dto.getEnglishName() != null ) {
            transactionType.setEnglishName( dto.getEnglishName() );
        }
        if ( dto.getCode() != null ) {
            transactionType.setCode( dto.getCode() );
        }
        if ( dto.getEnabled() != null ) {
            transactionType.setEnabled( dto.getEnabled() );
        }

        toEntityAfterMapping( dto, transactionType );

        return transactionType;
    }

    @Override
    public List<TransactionType> toEntity(List<TransactionTypeDto> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        // Same per-element rules as toEntity, so each element that has a category triggers one
        // getReferenceById call.
        List<TransactionType> list = new ArrayList<TransactionType>( dtoList.size() );
        for ( TransactionTypeDto transactionTypeDto : dtoList ) {
            list.add( toEntity( transactionTypeDto ) );
        }

        return list;
    }

    @Override
    public TransactionType updateEntityFromDto(TransactionTypeDto dto, TransactionType entity) {
        // A null dto returns null and leaves the entity untouched, its category included. Only a
        // non-null dto with a null category clears the category.
        if ( dto == null ) {
            return null;
        }

        // Scalar fields follow partial-update rules: a null in the dto keeps the entity's current
        // value.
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
        // Unlike the scalar fields, a null category in the dto clears the entity's link instead of
        // keeping it. A non-null one is never copied into the current category: the hook below
        // sets the reference looked up by id, and the previous category row stays as it was.
        if ( dto.getTransactionCategory() == null ) {
            entity.setTransactionCategory( null );
        }

        // Given a dto category with id 7 and an entity linked to category 3, the hook replaces the
        // link with the reference for id 7. With a null dto category the hook does nothing, and
        // the null set above remains.
        toEntityAfterMapping( dto, entity );

        return entity;
    }
}
