/*
 * Converts payment collection records between the entity and the REST DTO in both directions, and
 * merges a DTO into an existing entity. Each scalar property is copied only when its source value
 * is non-null. Each single-object method then calls the parent's after-mapping hook on the filled
 * target. The list methods pass each element to the single-object methods, so both paths share the
 * same null rules and hooks.
 */
package eg.gov.moj.claims.rest.entitymapper;

import eg.gov.moj.claims.entity.PaymentCollection;
import eg.gov.moj.claims.rest.dto.PaymentCollectionDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class PaymentCollectionMapperImpl extends PaymentCollectionMapper {

    @Override
    public PaymentCollectionDto toDto(PaymentCollection paymentCollection) {
        // A null entity yields null, and the hook is not called.
        if ( paymentCollection == null ) {
            return null;
        }

        PaymentCollectionDto paymentCollectionDto = new PaymentCollectionDto();

        // Null source values are skipped, so the new DTO keeps whatever its constructor set for
        // those properties.
        if ( paymentCollection.getId() != null ) {
            paymentCollectionDto.setId( paymentCollection.getId() );
        }
        if ( paymentCollection.getVersion() != null ) {
            paymentCollectionDto.setVersion( paymentCollection.getVersion() );
        }
        if ( paymentCollection.getPaymentSerialNumber() != null ) {
            paymentCollectionDto.setPaymentSerialNumber( paymentCollection.getPaymentSerialNumber() );
        }
        if ( paymentCollection.getPaymentDate() != null ) {
            paymentCollectionDto.setPaymentDate( paymentCollection.getPaymentDate() );
        }
        if ( paymentCollection.getReceiptNumber() != null ) {
            paymentCollectionDto.setReceiptNumber( paymentCollection.getReceiptNumber() );
        }
        if ( paymentCollection.getGroupNumber() != null ) {
            paymentCollectionDto.setGroupNumber( paymentCollection.getGroupNumber() );
        }
        if ( paymentCollection.getAmount() != null ) {
            paymentCollectionDto.setAmount( paymentCollection.getAmount() );
        }

            // Runs after every scalar copy, so the parent's hook always sees a filled DTO.
            toDtoAfterMapping( paymentCollection, paymentCollectionDto );
        return paymentCollectionDto;
    }

    @Override
    public List<PaymentCollectionDto> toDto(List<PaymentCollection> paymentCollectionList) {
        if ( paymentCollectionList == null ) {
            return null;
        }

        // The list is presized to the input length and keeps its order. A null element becomes a
        // null entry because toDto returns null for it, and an empty input gives an empty list.
        List<PaymentCollectionDto> list = new ArrayList<PaymentCollectionDto>( paymentCollectionList.size() );
        for ( PaymentCollection paymentCollection : paymentCollectionList ) {
            list.add( toDto( paymentCollection ) );
        }

        return list;
    }

    @Override
    public PaymentCollection toEntity(PaymentCollectionDto paymentCollectionDto) {
        if ( paymentCollectionDto == null ) {
            return null;
        }

        // Always a new object, never an instance loaded elsewhere. Only the properties below and
        // whatever toEntityAfterMapping sets are filled.
        PaymentCollection paymentCollection = new PaymentCollection();

        if ( paymentCollectionDto.getId() != null ) {
            paymentCollection.setId( paymentCollectionDto.getId() );
        }
        if ( paymentCollectionDto.getVersion() != null ) {
            paymentCollection.setVersion( paymentCollectionDto.getVersion() );
        }
        if ( paymentCollectionDto.getPaymentSerialNumber() != null ) {
            paymentCollection.setPaymentSerialNumber( paymentCollectionDto.getPaymentSerialNumber() );
        }
        if ( paymentCollectionDto.getPaymentDate() != null ) {
            paymentCollection.setPaymentDate( paymentCollectionDto.getPaymentDate() );
        }
        if ( paymentCollectionDto.getReceiptNumber() != null ) {
            paymentCollection.setReceiptNumber( paymentCollectionDto.getReceiptNumber() );
        }
        if ( paymentCollectionDto.getGroupNumber() != null ) {
            paymentCollection.setGroupNumber( paymentCollectionDto.getGroupNumber() );
        }
        if ( paymentCollectionDto.getAmount() != null ) {
            paymentCollection.setAmount( paymentCollectionDto.getAmount() );
        }

            toEntityAfterMapping( paymentCollectionDto, paymentCollection );
        return paymentCollection;
    }

    @Override
    public List<PaymentCollection> toEntity(List<PaymentCollectionDto> paymentCollectionDtoList) {
        if ( paymentCollectionDtoList == null ) {
            return null;
        }

        // Mirrors the DTO list conversion: same size, same order, and null elements map to null
        // entries.
        List<PaymentCollection> list = new ArrayList<PaymentCollection>( paymentCollectionDtoList.size() );
        for ( PaymentCollectionDto paymentCollectionDto : paymentCollectionDtoList ) {
            list.add( toEntity( paymentCollectionDto ) );
        }

        return list;
    }

    @Override
    public PaymentCollection updateEntityFromDto(PaymentCollectionDto paymentCollectionDto, PaymentCollection paymentCollection) {
        // A null DTO returns null rather than the passed entity, and that entity is left
        // unchanged.
        if ( paymentCollectionDto == null ) {
            return null;
        }

        // Null DTO fields never clear an entity value: a DTO holding only amount changes amount
        // and keeps id, version and the rest. The entity must be non-null once any DTO field is
        // set, since its setters are called directly.
        if ( paymentCollectionDto.getId() != null ) {
            paymentCollection.setId( paymentCollectionDto.getId() );
        }
        if ( paymentCollectionDto.getVersion() != null ) {
            paymentCollection.setVersion( paymentCollectionDto.getVersion() );
        }
        if ( paymentCollectionDto.getPaymentSerialNumber() != null ) {
            paymentCollection.setPaymentSerialNumber( paymentCollectionDto.getPaymentSerialNumber() );
        }
        if ( paymentCollectionDto.getPaymentDate() != null ) {
            paymentCollection.setPaymentDate( paymentCollectionDto.getPaymentDate() );
        }
        if ( paymentCollectionDto.getReceiptNumber() != null ) {
            paymentCollection.setReceiptNumber( paymentCollectionDto.getReceiptNumber() );
        }
        if ( paymentCollectionDto.getGroupNumber() != null ) {
            paymentCollection.setGroupNumber( paymentCollectionDto.getGroupNumber() );
        }
        if ( paymentCollectionDto.getAmount() != null ) {
            paymentCollection.setAmount( paymentCollectionDto.getAmount() );
        }

            // Runs even when every DTO field was null, and uses the same hook as toEntity.
            toEntityAfterMapping( paymentCollectionDto, paymentCollection );
        return paymentCollection;
    }
}
